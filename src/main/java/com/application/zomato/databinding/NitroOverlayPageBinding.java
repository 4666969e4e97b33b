/*
 * Concrete binding for an overlay page layout that only locates its views and hands them to
 * AddressFormBinding. It binds no expressions, so its dirty-flag cycle just marks and clears a
 * single bit. The constructor maps eight slots, keyed through sViewsWithIds, and passes the views
 * on in the order the superclass constructor expects.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.zomato.android.zcommons.overlay.BaseNitroOverlay;
import com.zomato.ui.atomiclib.atom.ZButtonWithLoader;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class NitroOverlayPageBinding extends AddressFormBinding {
    /**
     * Maps each view id to its slot in the bindings array; slot 0, the root ConstraintLayout, has
     * no entry and is read directly by the constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.overlay, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.back_button, 3);
        sViewsWithIds.put(R.id.page_title, 4);
        sViewsWithIds.put(R.id.rv_content, 5);
        sViewsWithIds.put(R.id.bottom_container, 6);
        sViewsWithIds.put(R.id.submit_button_with_loader, 7);
    }

    public NitroOverlayPageBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, null, sViewsWithIds));
    }

    // Views are mapped once so they can be handed to the superclass.
    private NitroOverlayPageBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Slot order differs from argument order: back_button is slot 3 but the first view
        // argument, and the overlay from slot 1 comes second.
        super(component, view, (ZTextView) bindings[3], (BaseNitroOverlay) bindings[1], (ZTextView) bindings[4], (RecyclerView) bindings[5], (ZButtonWithLoader) bindings[7], (Toolbar) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * With nothing to bind, a pass only clears the pending bit set by invalidateAll.
     */
    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            boolean z = false;
            if (this.mDirtyFlags != 0) {
                z = true;
            }
            return z;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i2, Object obj, int i3) {
        return false;
    }

    /**
     * Returns true for every id without storing the value; no expression here reads a variable.
     */
    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
