/*
 * Builds the camera-choice screen from its layout and exposes backCameraButton, frontCameraButton
 * and toolbar through one holder. The inflate overloads produce the view tree and hand it to bind,
 * which checks five IDs in order. It either returns a complete binding or throws naming the first
 * absent ID. The object keeps no other state, and getRoot returns the CoordinatorLayout that the
 * caller sets as its content.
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
import com.privirio.scancode.ui.custom_views.SettingsRadioButton;

public final class ChooseCameraBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SettingsRadioButton backCameraButton;

  @NonNull
  public final SettingsRadioButton frontCameraButton;

  @NonNull
  public final Toolbar toolbar;

  private ChooseCameraBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SettingsRadioButton backCameraButton,
      @NonNull SettingsRadioButton frontCameraButton, @NonNull ConstraintLayout nativeAdCamera,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull NestedScrollView scrollView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backCameraButton = backCameraButton;
    this.frontCameraButton = frontCameraButton;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the tree is created detached, so the root's layout_* attributes are not
    // applied until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root rather than the parent, which bind
    // needs; addView then attaches it only on request, and that path requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_choose_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseCameraBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById also matches the root view itself; the cast to SettingsRadioButton throws
      // ClassCastException if the ID belongs to a view of another type.
      id = R.id.button_back_camera;
      SettingsRadioButton backCameraButton = (SettingsRadioButton) rootView.findViewById(id);
      if (backCameraButton == null) {
        break missingId;
      }

      id = R.id.button_front_camera;
      SettingsRadioButton frontCameraButton = (SettingsRadioButton) rootView.findViewById(id);
      if (frontCameraButton == null) {
        break missingId;
      }

      id = R.id.native_ad_camera;
      ConstraintLayout nativeAdCamera = (ConstraintLayout) rootView.findViewById(id);
      if (nativeAdCamera == null) {
        break missingId;
      }

      // No lookup is needed because the root is the coordinator; a root of any other type makes
      // this cast throw.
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

      return new ChooseCameraBinding((CoordinatorLayout) rootView, backCameraButton,
          frontCameraButton, nativeAdCamera, coordinatorLayout, scrollView, toolbar);
    }
    // Reached only through a break, with id still holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
