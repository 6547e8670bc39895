/*
 * Gives every RecyclerView item a fixed gap above it.
 */
package com.privirio.scancode.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Only the top offset is set, so even the first item gets the gap; for example, a spacing
        // of 16 leaves 16 px above each row.
        outRect.top = this.spacing;
    }

    private final int spacing;
}
