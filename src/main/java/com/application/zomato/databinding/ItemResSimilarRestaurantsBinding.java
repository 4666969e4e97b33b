/*
 * Concrete binding for a similar-restaurant item layout with no variables. While mapping the
 * image, title, establishment type, delivery time and rating views, it checks their types. It
 * tracks one dirty bit so that rebind requests complete without applying data.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTag;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class ItemResSimilarRestaurantsBinding extends ConnectAccountsBaseBinding {
    /**
     * Layout id to mapBindings slot; slot 0 is the ConstraintLayout root, and slots 1 to 5 are the
     * listed ids.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    static {
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.establishmentType, 3);
        sViewsWithIds.put(R.id.deliveryTime, 4);
        sViewsWithIds.put(R.id.rating, 5);
    }

    public ItemResSimilarRestaurantsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view);
        this.mDirtyFlags = -1;
        // Six slots cover the root and the five ids; mapping happens after the superclass
        // constructor has run.
        Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, view, 6, null, sViewsWithIds);
        // Each cast verifies the view type at its slot, so a layout edit that changes a view's
        // class fails here with ClassCastException.
        ZTextView deliveryTime = (ZTextView) mapBindings[4];
        ZTextView establishmentType = (ZTextView) mapBindings[3];
        ZRoundedImageView image = (ZRoundedImageView) mapBindings[1];
        ZTag rating = (ZTag) mapBindings[5];
        ZTextView title = (ZTextView) mapBindings[2];
        ((ConstraintLayout) mapBindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
