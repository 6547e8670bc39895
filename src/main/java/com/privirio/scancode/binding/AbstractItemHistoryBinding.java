/*
 * Abstract data-binding base for the plain history row. Of all the views its constructor receives,
 * it keeps only the CardView. The delete icon, guidelines, image, type and timestamp views are
 * accepted and then dropped.
 */
package com.privirio.scancode.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractItemHistoryBinding extends ViewDataBinding {

    public final CardView cardView;

    protected AbstractItemHistoryBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView deleteSingleFile, Guideline guideline1, Guideline guideline2, Guideline guideline3, Guideline guideline3_1, Guideline guideline4,
            ImageView itemHistoryImage, TextView itemHistoryType, CardView cardView, TextView timeStamp) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
    }

}
