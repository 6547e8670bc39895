/*
 * Binds the views of the show_activity_generator_result layout to typed fields, so callers reach
 * the result text, result image, toolbar and ad container without looking each one up again. The
 * two inflate methods inflate that layout and then pass its root to bind, which every path goes
 * through. bind looks up each required id in a fixed order. It either builds the binding or
 * throws, naming the first id it could not find. The root view must be a ConstraintLayout, because
 * bind casts it to one.
 */
package com.privirio.scancode.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.appbar.AppBarLayout;
import com.privirio.scancode.R;

public final class GeneratorResultBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Frame found under the native_ad_placement_main_screen_mail_2 id.
   */
  @NonNull
  public final FrameLayout adContainer;

  /**
   * TextView found under R.id.result.
   */
  @NonNull
  public final TextView resultText;

  @NonNull
  public final ImageView resultImage;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, and only after every lookup has found a view.
   */
  private GeneratorResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Guideline guideline,
      @NonNull FrameLayout nativeAdPlacementMainScreenMail2, @NonNull TextView result,
      @NonNull ImageView resultImage, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adContainer = nativeAdPlacementMainScreenMail2;
    this.resultText = result;
    this.resultImage = resultImage;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeneratorResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeneratorResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so that addView below is the only place the root is
    // attached. Passing parent still lets the inflater build layout params that fit that parent.
    View root = inflater.inflate(R.layout.show_activity_generator_result, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeneratorResultBinding bind(@NonNull View rootView) {
    // id always holds the id last tried. Breaking out of the labeled block leaves it on the
    // missing one, so the message below names that view. For example, if the result TextView is
    // absent, id equals R.id.result and the exception text ends with that id's resource name.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.native_ad_placement_main_screen_mail_2;
      FrameLayout nativeAdPlacementMainScreenMail2 = rootView.findViewById(id);
      if (nativeAdPlacementMainScreenMail2 == null) {
        break missingId;
      }

      id = R.id.result;
      TextView result = rootView.findViewById(id);
      if (result == null) {
        break missingId;
      }

      id = R.id.resultImage;
      ImageView resultImage = rootView.findViewById(id);
      if (resultImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout.
      return new GeneratorResultBinding((ConstraintLayout) rootView, appBarLayout, guideline,
          nativeAdPlacementMainScreenMail2, result, resultImage, toolbar);
    }
    // getResourceName returns the full package:type/entry form, which makes the message name the
    // exact resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
