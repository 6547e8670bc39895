/*
 * Inflates the search-engine choice screen and collects adView, the eight SettingsRadioButton
 * options, the coordinator and the toolbar into one holder. Both inflate overloads funnel into
 * bind. bind resolves thirteen IDs one after another and throws NullPointerException with the
 * resource name of the first ID that is absent, so a returned binding never holds a null view.
 * Callers attach getRoot as content and read the public fields to wire up the choices.
 */
package com.privirio.scancode.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.privirio.scancode.R;
import com.privirio.scancode.ui.custom_views.SettingsRadioButton;

public final class ChooseSearchEngineBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Found under R.id.ad_view; bind fails when it is absent, so callers can add children to it
   * without a null check.
   */
  @NonNull
  public final FrameLayout adView;

  /**
   * bind resolves these radio buttons in the same order they are declared here, so the earliest
   * missing one in this list is the one reported.
   */
  @NonNull
  public final SettingsRadioButton askEveryTimeButton;

  @NonNull
  public final SettingsRadioButton bingButton;

  @NonNull
  public final SettingsRadioButton duckDuckGoButton;

  @NonNull
  public final SettingsRadioButton googleButton;

  @NonNull
  public final SettingsRadioButton noneButton;

  @NonNull
  public final SettingsRadioButton qwantButton;

  @NonNull
  public final SettingsRadioButton yahooButton;

  @NonNull
  public final SettingsRadioButton yandexButton;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The constructor is private, so instances come only from bind, after every lookup has
   * succeeded.
   */
  private ChooseSearchEngineBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout adView, @NonNull SettingsRadioButton askEveryTimeButton,
      @NonNull SettingsRadioButton bingButton, @NonNull SettingsRadioButton duckDuckGoButton,
      @NonNull SettingsRadioButton googleButton, @NonNull SettingsRadioButton noneButton,
      @NonNull SettingsRadioButton qwantButton, @NonNull SettingsRadioButton yahooButton,
      @NonNull SettingsRadioButton yandexButton, @NonNull ConstraintLayout fab,
      @NonNull LinearLayout linearLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull NestedScrollView scrollView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adView = adView;
    this.askEveryTimeButton = askEveryTimeButton;
    this.bingButton = bingButton;
    this.duckDuckGoButton = duckDuckGoButton;
    this.googleButton = googleButton;
    this.noneButton = noneButton;
    this.qwantButton = qwantButton;
    this.yahooButton = yahooButton;
    this.yandexButton = yandexButton;
    this.coordinatorLayout = coordinatorLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseSearchEngineBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, which yields a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseSearchEngineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root instead of the parent; when
    // attachToParent is true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_choose_search_engine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseSearchEngineBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the throw below while id keeps
    // the failing ID; a fully successful run returns from inside the block and never reaches the
    // throw.
    missingId: {
      id = R.id.ad_view;
      FrameLayout adView = (FrameLayout) rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.button_ask_every_time;
      SettingsRadioButton askEveryTimeButton = (SettingsRadioButton) rootView.findViewById(id);
      if (askEveryTimeButton == null) {
        break missingId;
      }

      id = R.id.button_bing;
      SettingsRadioButton bingButton = (SettingsRadioButton) rootView.findViewById(id);
      if (bingButton == null) {
        break missingId;
      }

      id = R.id.button_duck_duck_go;
      SettingsRadioButton duckDuckGoButton = (SettingsRadioButton) rootView.findViewById(id);
      if (duckDuckGoButton == null) {
        break missingId;
      }

      id = R.id.button_google;
      SettingsRadioButton googleButton = (SettingsRadioButton) rootView.findViewById(id);
      if (googleButton == null) {
        break missingId;
      }

      id = R.id.button_none;
      SettingsRadioButton noneButton = (SettingsRadioButton) rootView.findViewById(id);
      if (noneButton == null) {
        break missingId;
      }

      id = R.id.button_qwant;
      SettingsRadioButton qwantButton = (SettingsRadioButton) rootView.findViewById(id);
      if (qwantButton == null) {
        break missingId;
      }

      id = R.id.button_yahoo;
      SettingsRadioButton yahooButton = (SettingsRadioButton) rootView.findViewById(id);
      if (yahooButton == null) {
        break missingId;
      }

      id = R.id.button_yandex;
      SettingsRadioButton yandexButton = (SettingsRadioButton) rootView.findViewById(id);
      if (yandexButton == null) {
        break missingId;
      }

      id = R.id.fab;
      ConstraintLayout fab = (ConstraintLayout) rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = (LinearLayout) rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      // The root is the coordinator itself, so this cast and the one in the return throw
      // ClassCastException for a layout whose root has another type.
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

      // Reaching this line means all thirteen lookups found their views.
      return new ChooseSearchEngineBinding((CoordinatorLayout) rootView, adView,
          askEveryTimeButton, bingButton, duckDuckGoButton, googleButton, noneButton, qwantButton,
          yahooButton, yandexButton, fab, linearLayout, coordinatorLayout, scrollView, toolbar);
    }
    // Example: if the layout lacks button_qwant, the earlier IDs resolve, id stops at
    // R.id.button_qwant, and the message ends in com.privirio.scancode:id/button_qwant.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
