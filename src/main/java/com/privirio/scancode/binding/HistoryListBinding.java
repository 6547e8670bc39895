/*
 * Binds the history list layout: a RecyclerView, a native ad container and two ConstraintLayout
 * sections, of which the list, the ad container and view_1 are kept as fields. bind checks each
 * child id in a fixed order, reuses the root as the content layout, and throws a
 * NullPointerException naming the first absent id. Its structure matches GeneratedListBinding,
 * except for the list id and view_1 in place of view_barcode_check.
 */
package com.privirio.scancode.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.privirio.scancode.R;

public final class HistoryListBinding {
  @NonNull
  public final RecyclerView activityHistoryList;

  @NonNull
  public final FrameLayout nativeAdLayout1;

  @NonNull
  public final ConstraintLayout view1;

  private HistoryListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView activityHistoryList,
      @NonNull RelativeLayout activityHistoryContent, @NonNull FrameLayout nativeAdLayout1,
      @NonNull ConstraintLayout vi, @NonNull ConstraintLayout view1) {
    this.activityHistoryList = activityHistoryList;
    this.nativeAdLayout1 = nativeAdLayout1;
    this.view1 = view1;
  }

  @NonNull
  public static HistoryListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.activity_history_list;
      RecyclerView activityHistoryList = (RecyclerView) rootView.findViewById(id);
      if (activityHistoryList == null) {
        break missingId;
      }

      // The root serves as activityHistoryContent without a lookup. A root that is not a
      // RelativeLayout throws ClassCastException here, before native_ad_layout_1, vi and view_1
      // are checked.
      RelativeLayout activityHistoryContent = (RelativeLayout) rootView;

      id = R.id.native_ad_layout_1;
      FrameLayout nativeAdLayout1 = (FrameLayout) rootView.findViewById(id);
      if (nativeAdLayout1 == null) {
        break missingId;
      }

      // vi must be present for bind to succeed, though only view_1 of the two sections is stored.
      id = R.id.vi;
      ConstraintLayout vi = (ConstraintLayout) rootView.findViewById(id);
      if (vi == null) {
        break missingId;
      }

      id = R.id.view_1;
      ConstraintLayout view1 = (ConstraintLayout) rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      return new HistoryListBinding((RelativeLayout) rootView, activityHistoryList,
          activityHistoryContent, nativeAdLayout1, vi, view1);
    }
    // If view_1 alone is missing, id still holds view_1's value from its assignment, so the
    // message names view_1 rather than an earlier child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
