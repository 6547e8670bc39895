/*
 * Binding for a clickable history row. setHistoryItem registers the item for change callbacks,
 * stores it and sets dirty bit 0x1; invalidateAll sets bit 0x2; both then request a rebind.
 * executeBindings reads and clears the flags under the lock and rewrites the three TextViews if
 * either bit is set. onFieldChange maps change callbacks from the registered item back to bit 0x1,
 * so a change reported by the item redraws the row.
 */
package com.privirio.scancode.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.privirio.scancode.R;
import com.privirio.scancode.ui.history.HistoryRowItem;

/**
 * Binds the name, type and secondary text of a HistoryRowItem into the row views.
 */
public class ItemHistoryClickableBinding extends AbstractHistoryItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final TextView secondaryText;
    /**
     * Starts at -1 so hasPendingBindings is true until the first executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_history_image, 4);
        sViewsWithIds.put(R.id.guideline1, 5);
        sViewsWithIds.put(R.id.guideline2, 6);
        sViewsWithIds.put(R.id.guideline3, 7);
        sViewsWithIds.put(R.id.guideline3_1, 8);
        sViewsWithIds.put(R.id.guideline4, 9);
        sViewsWithIds.put(R.id.click_next, 10);
    }

    public ItemHistoryClickableBinding(DataBindingComponent bindingComponent, View root) {
        // Slots 1 to 3 have no entries in the id table, yet the constructor reads them as
        // typeText, nameText and secondaryText; the size 11 covers slots 0 to 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ItemHistoryClickableBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count 1 reserves slot 0 for the HistoryRowItem that setHistoryItem
        // registers.
        super(bindingComponent, root, 1, (ImageView) bindings[10], (TextView) bindings[2], (Guideline) bindings[5],
                (Guideline) bindings[6], (Guideline) bindings[7], (Guideline) bindings[8], (Guideline) bindings[9],
                (ImageView) bindings[4], (TextView) bindings[1], (CardView) bindings[0]);
        this.nameText.setTag(null);
        this.typeText.setTag(null);
        this.cardView.setTag(null);
        // secondaryText is kept only here, because the abstract base has no field for it.
        this.secondaryText = (TextView) bindings[3];
        this.secondaryText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Overwrites a pending 0x1 bit, but executeBindings applies all three texts whenever either bit
                // is set.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags in one locked step means a change that arrives while
            // the texts are being written sets a new bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        HistoryRowItem historyItem = this.historyItem;
        String nameTextValue = null;
        String secondaryTextValue = null;
        String typeTextValue = null;

        // Example: after setHistoryItem alone the flags are 0x1, after invalidateAll they are 0x2,
        // and after both 0x3; each gives a nonzero mask, and all three texts are rewritten.
        long dirtyFlagsValue = dirtyFlags & 0x3L;
        if (dirtyFlagsValue != 0) {


            // With a null item the three values stay null and are passed to setText as null.
            if (historyItem != null) {
                nameTextValue = historyItem.getName();
                secondaryTextValue = historyItem.getSecondaryText();
                typeTextValue = historyItem.getType();
            }
        }
        if (dirtyFlagsValue != 0) {

            TextViewBindingAdapter.setText(this.nameText, nameTextValue);
            TextViewBindingAdapter.setText(this.typeText, typeTextValue);
            TextViewBindingAdapter.setText(this.secondaryText, secondaryTextValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHistoryItem((HistoryRowItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHistoryItem(HistoryRowItem historyItem, int fieldId) {
        // Only field id 0 marks the row dirty; any other id from the item returns false and
        // triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
                return true;
        }
        return false;
    }

    @Override
    public void setHistoryItem(HistoryRowItem historyItem) {
        // Slot 0 is the local field id that onFieldChange routes to onChangeHistoryItem.
        updateRegistration(0, historyItem);
        this.historyItem = historyItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
}
