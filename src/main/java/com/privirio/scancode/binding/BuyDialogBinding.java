/*
 * Looks up the views of a buy dialog layout under an already inflated root and keeps two
 * LinearLayout rows, continueWithAds and goProBtnDialog. bind checks five child ids in a fixed
 * order and throws a NullPointerException naming the first absent one. If all five are present, it
 * casts the root to ConstraintLayout and builds the binding.
 */
package com.privirio.scancode.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.privirio.scancode.R;

public final class BuyDialogBinding {
  /**
   * Never null once bind returns, because bind throws rather than build a binding with a missing
   * view.
   */
  @NonNull
  public final LinearLayout continueWithAds;

  @NonNull
  public final LinearLayout goProBtnDialog;

  private BuyDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buyIllustration1, @NonNull LinearLayout continueWithAds,
      @NonNull LinearLayout goProBtnDialog, @NonNull LinearLayout proImage,
      @NonNull LinearLayout proImage1, @NonNull ConstraintLayout root) {
    this.continueWithAds = continueWithAds;
    this.goProBtnDialog = goProBtnDialog;
  }

  @NonNull
  public static BuyDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      // buy_illustration1, proImage and proImage1 are not kept in fields, but each must still
      // exist or bind fails.
      id = R.id.buy_illustration1;
      LinearLayout buyIllustration1 = (LinearLayout) rootView.findViewById(id);
      if (buyIllustration1 == null) {
        break missingId;
      }

      id = R.id.continue_with_ads;
      LinearLayout continueWithAds = (LinearLayout) rootView.findViewById(id);
      if (continueWithAds == null) {
        break missingId;
      }

      id = R.id.go_pro_btn_dialog;
      LinearLayout goProBtnDialog = (LinearLayout) rootView.findViewById(id);
      if (goProBtnDialog == null) {
        break missingId;
      }

      id = R.id.proImage;
      LinearLayout proImage = (LinearLayout) rootView.findViewById(id);
      if (proImage == null) {
        break missingId;
      }

      id = R.id.proImage1;
      LinearLayout proImage1 = (LinearLayout) rootView.findViewById(id);
      if (proImage1 == null) {
        break missingId;
      }

      ConstraintLayout root = (ConstraintLayout) rootView;

      return new BuyDialogBinding((ConstraintLayout) rootView, buyIllustration1, continueWithAds,
          goProBtnDialog, proImage, proImage1, root);
    }
    // Only the first missing id is reported. If continue_with_ads and proImage are both absent,
    // the message names continue_with_ads, because the block exits at that check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
