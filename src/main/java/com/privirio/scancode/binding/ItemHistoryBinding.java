/*
 * Concrete binding for the plain history row. The static table maps layout ids to slots in the
 * array that mapBindings fills, and the private constructor casts those slots into the base class.
 * It binds no data, so its dirty flag only records whether a rebind is pending: invalidateAll in
 * the constructor sets it, and executeBindings clears it.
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

import com.privirio.scancode.R;

public class ItemHistoryBinding extends AbstractItemHistoryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts at -1 (all bits set), so hasPendingBindings reports true even before the first
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_history_image, 1);
        sViewsWithIds.put(R.id.guideline1, 2);
        sViewsWithIds.put(R.id.guideline2, 3);
        sViewsWithIds.put(R.id.guideline3, 4);
        sViewsWithIds.put(R.id.guideline3_1, 5);
        sViewsWithIds.put(R.id.item_history_type, 6);
        sViewsWithIds.put(R.id.time_stamp, 7);
        sViewsWithIds.put(R.id.guideline4, 8);
        sViewsWithIds.put(R.id.delete_single_file, 9);
    }

    public ItemHistoryBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 has no entry in the id table, yet the constructor reads it as the CardView; the
        // array size 10 covers slots 0 through 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ItemHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order here must match the table above, for example slot 9 (delete_single_file) goes
        // first as the delete icon; a wrong index gives a ClassCastException or the wrong view.
        super(bindingComponent, root, 0, (ImageView) bindings[9], (Guideline) bindings[2],
                (Guideline) bindings[3], (Guideline) bindings[4], (Guideline) bindings[5], (Guideline) bindings[8],
                (ImageView) bindings[1], (TextView) bindings[6], (CardView) bindings[0], (TextView) bindings[7]);
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Nothing is written to the views; clearing the flag is all that is needed for
        // hasPendingBindings to turn false.
        synchronized(this) {
                mDirtyFlags = 0L;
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
        // The local field count passed to the base is 0, so nothing is registered for change
        // callbacks and no field change marks this binding dirty.
        return false;
    }
}
