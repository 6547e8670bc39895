/*
 * Inflates the theme-choice screen and holds its three theme SettingsRadioButton fields together
 * with the coordinator and the toolbar. Construction always goes through bind, which checks six
 * IDs in sequence and throws on the first missing one. Callers therefore get either every view or
 * an exception. getRoot supplies the CoordinatorLayout to set as the content view.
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

public final class ChooseThemeBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The three radio buttons are the first lookups in bind, so a layout missing one of them fails
   * before native_ad, scroll_view or toolbar are checked.
   */
  @NonNull
  public final SettingsRadioButton darkThemeButton;

  @NonNull
  public final SettingsRadioButton lightThemeButton;

  @NonNull
  public final SettingsRadioButton systemThemeButton;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final Toolbar toolbar;

  private ChooseThemeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SettingsRadioButton darkThemeButton,
      @NonNull SettingsRadioButton lightThemeButton,
      @NonNull SettingsRadioButton systemThemeButton, @NonNull ConstraintLayout nativeAd,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull NestedScrollView scrollView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.darkThemeButton = darkThemeButton;
    this.lightThemeButton = lightThemeButton;
    this.systemThemeButton = systemThemeButton;
    this.coordinatorLayout = coordinatorLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached so the returned view is the layout root; parent may be null
    // only when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_choose_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseThemeBinding bind(@NonNull View rootView) {
    int id;
    // Each break skips the remaining lookups and the return, landing at the throw with id set to
    // the ID just tried.
    missingId: {
      id = R.id.button_dark_theme;
      SettingsRadioButton darkThemeButton = (SettingsRadioButton) rootView.findViewById(id);
      if (darkThemeButton == null) {
        break missingId;
      }

      id = R.id.button_light_theme;
      SettingsRadioButton lightThemeButton = (SettingsRadioButton) rootView.findViewById(id);
      if (lightThemeButton == null) {
        break missingId;
      }

      id = R.id.button_system_theme;
      SettingsRadioButton systemThemeButton = (SettingsRadioButton) rootView.findViewById(id);
      if (systemThemeButton == null) {
        break missingId;
      }

      id = R.id.native_ad;
      ConstraintLayout nativeAd = (ConstraintLayout) rootView.findViewById(id);
      if (nativeAd == null) {
        break missingId;
      }

      // The root doubles as coordinatorLayout; a root of another type makes this cast throw before
      // the remaining lookups run.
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

      // Reaching this return means every lookup above found its view.
      return new ChooseThemeBinding((CoordinatorLayout) rootView, darkThemeButton,
          lightThemeButton, systemThemeButton, nativeAd, coordinatorLayout, scrollView, toolbar);
    }
    // The message carries the full resource name, for example
    // com.privirio.scancode:id/button_light_theme when that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
