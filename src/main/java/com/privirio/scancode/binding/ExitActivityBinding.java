/*
 * Binds the exit screen layout. inflate creates exit_activity_layout and passes its root to bind.
 * bind finds the app bar, the included exit panel, a text view, an ad container, a rating bar and
 * the toolbar in that order. The included panel is bound through ExitPanelBinding, so its buttons
 * are reached through exitPanel. Any absent view stops bind with a NullPointerException naming the
 * first missing id, and getRoot returns the inflated root.
 */
package com.privirio.scancode.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.privirio.scancode.R;

public final class ExitActivityBinding {
  /**
   * The inflated layout root, cast to ConstraintLayout in bind; every other field is one of its
   * descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExitPanelBinding exitPanel;

  @NonNull
  public final FrameLayout nativeBigAdContainer;

  @NonNull
  public final RatingBar rating;

  @NonNull
  public final Toolbar toolbar;

  private ExitActivityBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ExitPanelBinding exitPanel, @NonNull TextView likeOurApp,
      @NonNull FrameLayout nativeBigAdContainer, @NonNull RatingBar rating,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.exitPanel = exitPanel;
    this.nativeBigAdContainer = nativeBigAdContainer;
    this.rating = rating;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is attached nowhere and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExitActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view by hand, so the inflater returns the
    // layout's own root rather than parent, and bind searches that root. When attachToParent is
    // true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.exit_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExitActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.appbar_;
      AppBarLayout appbar = (AppBarLayout) rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.include3;
      View include3 = rootView.findViewById(id);
      if (include3 == null) {
        break missingId;
      }
      // Binding the include here means a missing button inside it throws from
      // ExitPanelBinding.bind, naming that button's id, before like_our_app and the later ids are
      // checked. The include's view must also be a LinearLayout for that bind's cast.
      ExitPanelBinding exitPanel = ExitPanelBinding.bind(include3);

      id = R.id.like_our_app;
      TextView likeOurApp = (TextView) rootView.findViewById(id);
      if (likeOurApp == null) {
        break missingId;
      }

      id = R.id.native_big_ad_container;
      FrameLayout nativeBigAdContainer = (FrameLayout) rootView.findViewById(id);
      if (nativeBigAdContainer == null) {
        break missingId;
      }

      id = R.id.rating;
      RatingBar rating = (RatingBar) rootView.findViewById(id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast comes last, so a root of another type throws ClassCastException only after
      // all six lookups succeed.
      return new ExitActivityBinding((ConstraintLayout) rootView, appbar, exitPanel, likeOurApp,
          nativeBigAdContainer, rating, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
