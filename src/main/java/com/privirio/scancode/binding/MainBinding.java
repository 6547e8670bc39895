/*
 * Inflates the main screen and binds its views, including two included sub-layouts that are
 * wrapped in their own binding objects, BuyDialogBinding and ToolbarBinding. bind walks fifteen
 * IDs in a fixed order and passes each included layout's root to the matching nested bind as soon
 * as it is found. It throws with the resource name of the first ID that resolves to nothing.
 * adView, content, the two ExtendedFloatingActionButton labels, premiumCard and the nested
 * bindings are kept as public fields, and getRoot returns the ConstraintLayout root.
 */
package com.privirio.scancode.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.privirio.scancode.R;

public final class MainBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adView;

  /**
   * Wraps the view found under R.id.buy_premium_inapp_dialog; its inner views are reached through
   * this nested binding rather than through MainBinding.
   */
  @NonNull
  public final BuyDialogBinding buyPremiumInappDialog;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ExtendedFloatingActionButton labelFormat;

  @NonNull
  public final ExtendedFloatingActionButton labelInformation;

  @NonNull
  public final ConstraintLayout premiumCard;

  /**
   * Nested binding for the view under R.id.toolbar_, built during bind the same way as
   * buyPremiumInappDialog.
   */
  @NonNull
  public final ToolbarBinding toolbarInclude;

  /**
   * The constructor is private, so only bind creates instances, after all fifteen lookups and both
   * nested binds have completed.
   */
  private MainBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adView,
      @NonNull BuyDialogBinding buyPremiumInappDialog, @NonNull FrameLayout content,
      @NonNull Guideline guideline1, @NonNull Guideline guideline1Inside,
      @NonNull Guideline guideline1InsideUpper, @NonNull Guideline guideline1V,
      @NonNull Guideline guideline2Outside, @NonNull Guideline guideline2V,
      @NonNull ExtendedFloatingActionButton labelFormat,
      @NonNull ExtendedFloatingActionButton labelInformation,
      @NonNull BottomNavigationView navigation, @NonNull ConstraintLayout premiumCard,
      @NonNull ToolbarBinding toolbarInclude, @NonNull ConstraintLayout view1) {
    this.rootView = rootView;
    this.adView = adView;
    this.buyPremiumInappDialog = buyPremiumInappDialog;
    this.content = content;
    this.labelFormat = labelFormat;
    this.labelInformation = labelInformation;
    this.premiumCard = premiumCard;
    this.toolbarInclude = toolbarInclude;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated detached so that bind receives the layout root; addView runs only
    // when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break leaves it pointing at the missing view's
    // ID.
    missingId: {
      id = R.id.ad_view;
      FrameLayout adView = (FrameLayout) rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.buy_premium_inapp_dialog;
      // This is looked up as a plain View because only its presence is checked here; its typed
      // views come from the nested bind on the next step.
      View buyPremiumInappDialog = rootView.findViewById(id);
      if (buyPremiumInappDialog == null) {
        break missingId;
      }
      // The nested bind runs immediately, so anything it throws surfaces before content and the
      // later IDs are checked.
      BuyDialogBinding binding_buyPremiumInappDialog = BuyDialogBinding.bind(buyPremiumInappDialog);

      id = R.id.content;
      FrameLayout content = (FrameLayout) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // Six Guideline lookups follow in a fixed order; the first one absent from the layout is the
      // ID the exception reports.
      id = R.id.guideline1_;
      Guideline guideline1 = (Guideline) rootView.findViewById(id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline1_inside;
      Guideline guideline1Inside = (Guideline) rootView.findViewById(id);
      if (guideline1Inside == null) {
        break missingId;
      }

      id = R.id.guideline1_inside_;
      Guideline guideline1InsideUpper = (Guideline) rootView.findViewById(id);
      if (guideline1InsideUpper == null) {
        break missingId;
      }

      id = R.id.guideline1_v;
      Guideline guideline1V = (Guideline) rootView.findViewById(id);
      if (guideline1V == null) {
        break missingId;
      }

      id = R.id.guideline2_outside;
      Guideline guideline2Outside = (Guideline) rootView.findViewById(id);
      if (guideline2Outside == null) {
        break missingId;
      }

      id = R.id.guideline2_v;
      Guideline guideline2V = (Guideline) rootView.findViewById(id);
      if (guideline2V == null) {
        break missingId;
      }

      id = R.id.labelFormat;
      // Both labels must be ExtendedFloatingActionButton; a view of another type under these IDs
      // makes the cast throw ClassCastException.
      ExtendedFloatingActionButton labelFormat = (ExtendedFloatingActionButton) rootView.findViewById(id);
      if (labelFormat == null) {
        break missingId;
      }

      id = R.id.labelInformation;
      ExtendedFloatingActionButton labelInformation = (ExtendedFloatingActionButton) rootView.findViewById(id);
      if (labelInformation == null) {
        break missingId;
      }

      id = R.id.navigation;
      BottomNavigationView navigation = (BottomNavigationView) rootView.findViewById(id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.premium_card;
      ConstraintLayout premiumCard = (ConstraintLayout) rootView.findViewById(id);
      if (premiumCard == null) {
        break missingId;
      }

      id = R.id.toolbar_;
      View toolbarInclude = rootView.findViewById(id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // As with the dialog above, the nested bind runs before view_1 is looked up.
      ToolbarBinding binding_toolbarInclude = ToolbarBinding.bind(toolbarInclude);

      id = R.id.view_1;
      ConstraintLayout view1 = (ConstraintLayout) rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      // The nested bindings, not the raw included views, go into the constructor, so the fields
      // give typed access to the included layouts.
      return new MainBinding((ConstraintLayout) rootView, adView, binding_buyPremiumInappDialog,
          content, guideline1, guideline1Inside, guideline1InsideUpper, guideline1V,
          guideline2Outside, guideline2V, labelFormat, labelInformation, navigation, premiumCard,
          binding_toolbarInclude, view1);
    }
    // Example: with premium_card missing, the message ends in
    // com.privirio.scancode:id/premium_card.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
