/*
 * Inflates the all-permissions screen layout and gathers typed references to its views in one
 * holder. Both inflate overloads end in bind, which looks up each required view ID in a fixed
 * order and stops at the first one not found, throwing with that ID's resource name. Only a fully
 * resolved layout yields an instance. Callers use getRoot as the content view and reach toolbar,
 * delimiterAppearance and coordinatorLayout through the public final fields.
 */
package com.privirio.scancode.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.privirio.scancode.R;

public final class AllPermissionsBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final View delimiterAppearance;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final Toolbar toolbar;

  private AllPermissionsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View delimiterAppearance, @NonNull ConstraintLayout nativeAdPerm,
      @NonNull ConstraintLayout nativeAdPerm2, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull NestedScrollView scrollView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.delimiterAppearance = delimiterAppearance;
    this.coordinatorLayout = coordinatorLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the layout's own root and parent
    // only supplies layout parameters; attaching happens below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_all_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllPermissionsBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being looked up, so after a break it names the missing view; the
    // lookup order decides which one is reported when several are absent.
    missingId: {
      id = R.id.delimiter_appearance;
      View delimiterAppearance = rootView.findViewById(id);
      if (delimiterAppearance == null) {
        break missingId;
      }

      id = R.id.native_ad_perm;
      ConstraintLayout nativeAdPerm = (ConstraintLayout) rootView.findViewById(id);
      if (nativeAdPerm == null) {
        break missingId;
      }

      id = R.id.native_ad_perm_;
      ConstraintLayout nativeAdPerm2 = (ConstraintLayout) rootView.findViewById(id);
      if (nativeAdPerm2 == null) {
        break missingId;
      }

      // The root itself serves as the coordinator, so no lookup is needed; this cast, and the one
      // in the return below, throws ClassCastException if the layout's root is not a
      // CoordinatorLayout.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new AllPermissionsBinding((CoordinatorLayout) rootView, delimiterAppearance,
          nativeAdPerm, nativeAdPerm2, coordinatorLayout, scrollView, toolbar);
    }
    // getResourceName gives the package:type/entry form, for example
    // com.privirio.scancode:id/toolbar when the toolbar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
