/*
 * Binds a list screen layout that holds a RecyclerView, a native ad container and two
 * ConstraintLayout sections. It exposes the list, the ad container and view_barcode_check. bind
 * looks up each child in a fixed order and throws a NullPointerException naming the first absent
 * id. There is no inflate method, so the layout must be inflated before bind is called.
 */
package com.privirio.scancode.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.privirio.scancode.R;

public final class GeneratedListBinding {
  @NonNull
  public final RecyclerView activityGeneratedList;

  @NonNull
  public final FrameLayout nativeAdLayout1;

  @NonNull
  public final ConstraintLayout viewBarcodeCheck;

  private GeneratedListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView activityGeneratedList,
      @NonNull RelativeLayout activityHistoryContent, @NonNull FrameLayout nativeAdLayout1,
      @NonNull ConstraintLayout vi, @NonNull ConstraintLayout viewBarcodeCheck) {
    this.activityGeneratedList = activityGeneratedList;
    this.nativeAdLayout1 = nativeAdLayout1;
    this.viewBarcodeCheck = viewBarcodeCheck;
  }

  @NonNull
  public static GeneratedListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.activity_generated_list;
      RecyclerView activityGeneratedList = (RecyclerView) rootView.findViewById(id);
      if (activityGeneratedList == null) {
        break missingId;
      }

      // The root itself fills the activityHistoryContent slot. It is cast right after the list
      // lookup, so a root that is not a RelativeLayout throws ClassCastException even when
      // native_ad_layout_1, vi or view_barcode_check is also missing.
      RelativeLayout activityHistoryContent = (RelativeLayout) rootView;

      id = R.id.native_ad_layout_1;
      FrameLayout nativeAdLayout1 = (FrameLayout) rootView.findViewById(id);
      if (nativeAdLayout1 == null) {
        break missingId;
      }

      // vi has to exist for bind to succeed, but it is not kept in a field.
      id = R.id.vi;
      ConstraintLayout vi = (ConstraintLayout) rootView.findViewById(id);
      if (vi == null) {
        break missingId;
      }

      id = R.id.view_barcode_check;
      ConstraintLayout viewBarcodeCheck = (ConstraintLayout) rootView.findViewById(id);
      if (viewBarcodeCheck == null) {
        break missingId;
      }

      return new GeneratedListBinding((RelativeLayout) rootView, activityGeneratedList,
          activityHistoryContent, nativeAdLayout1, vi, viewBarcodeCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
