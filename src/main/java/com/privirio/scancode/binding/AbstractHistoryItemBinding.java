/*
 * Abstract data-binding base for a history row that shows a HistoryRowItem. It keeps the name,
 * type, image and card views as public fields and the bound item in a protected field. The extra
 * ImageView and five Guidelines passed to the constructor are not stored. Subclasses fill
 * historyItem through setHistoryItem and write it into the views.
 */
package com.privirio.scancode.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.privirio.scancode.ui.history.HistoryRowItem;

public abstract class AbstractHistoryItemBinding extends ViewDataBinding {

    public final TextView typeText;

    public final CardView cardView;

    public final TextView nameText;

    public final ImageView imageView;

    protected HistoryRowItem historyItem;

    protected AbstractHistoryItemBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView clickNext, TextView nameText, Guideline guideline1, Guideline guideline2,
            Guideline guideline3, Guideline guideline4, Guideline guideline5, ImageView imageView,
            TextView typeText, CardView cardView) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.imageView = imageView;
        this.typeText = typeText;
        this.cardView = cardView;
    }

    /**
     * Implementations store the item in historyItem and schedule a rebind;
     * ItemHistoryClickableBinding also marks it dirty so executeBindings rewrites its texts.
     */
    public abstract void setHistoryItem(HistoryRowItem historyItem);

}
