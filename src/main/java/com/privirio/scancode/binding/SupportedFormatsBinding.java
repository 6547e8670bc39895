/*
 * Binds the view tree of the activity_supported_formats layout to typed references. inflate builds
 * the tree, optionally attaches it to a parent and calls bind. bind looks up each required id in
 * order and either constructs the binding or throws, naming the first missing id. Only the app
 * bar, the formats list and the toolbar are kept as public fields, along with the root.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.privirio.scancode.R;

public final class SupportedFormatsBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView recyclerViewFormats;

  @NonNull
  public final Toolbar toolbar;

  private SupportedFormatsBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ConstraintLayout nativeAd, @NonNull RecyclerView recyclerViewFormats,
      @NonNull CoordinatorLayout root, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.recyclerViewFormats = recyclerViewFormats;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportedFormatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportedFormatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets LayoutInflater size the root for that
    // parent, while attaching is left to addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_supported_formats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportedFormatsBinding bind(@NonNull View rootView) {
    // Every view is required; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.appbar_;
      AppBarLayout appBar = (AppBarLayout) rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.native_ad;
      ConstraintLayout nativeAd = (ConstraintLayout) rootView.findViewById(id);
      if (nativeAd == null) {
        break missingId;
      }

      id = R.id.recycler_view_formats;
      RecyclerView recyclerViewFormats = (RecyclerView) rootView.findViewById(id);
      if (recyclerViewFormats == null) {
        break missingId;
      }

      // The cast runs before the toolbar lookup, so a root that is not a CoordinatorLayout throws
      // ClassCastException here, even if the toolbar is also missing.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // root is passed twice, once as rootView, so getRoot returns the same view that bind
      // received.
      return new SupportedFormatsBinding(root, appBar, nativeAd,
          recyclerViewFormats, root, toolbar);
    }
    // getResourceName returns the full package:type/entry name for the failed id, and it throws
    // Resources.NotFoundException if that id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
