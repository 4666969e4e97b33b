/*
 * Concrete binding for fragment_tr_booking_sdk that locates its views once through mapBindings
 * into an 11-slot array and holds no variables or observed fields. The constructor passes the
 * slots to TrBookingBinding, clears the root container's tag, records itself on the root and
 * schedules a first rebind. mDirtyFlags then tracks whether a rebind is pending until
 * executeBindings clears it.
 */
package com.zomato.dining.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;

import com.application.zomato.R;

public final class TrBookingBindingImpl extends TrBookingBinding  {

    /**
     * Maps view ids to slots 1 to 10; slot 0 is the root, read as the ConstraintLayout
     * rootContainer. For example, R.id.bottom_button goes to slot 10, the first constructor
     * argument.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_arrow_back, 2);
        sViewsWithIds.put(R.id.toolbarTitle, 3);
        sViewsWithIds.put(R.id.toolbarSubTitle, 4);
        // Slot 5 is located but not passed to the superclass, so no field exposes it.
        sViewsWithIds.put(R.id.ll_icons, 5);
        sViewsWithIds.put(R.id.shimmerView, 6);
        sViewsWithIds.put(R.id.rv_tr_booking, 7);
        sViewsWithIds.put(R.id.nitroOverlay, 8);
        sViewsWithIds.put(R.id.bottom_container, 9);
        sViewsWithIds.put(R.id.bottom_button, 10);
    }

    public TrBookingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private TrBookingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.zomato.ui.atomiclib.atom.ZMultiLineButton) bindings[10]
            , (android.widget.FrameLayout) bindings[9]
            , (com.zomato.android.zcommons.overlay.BaseNitroOverlay) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.zomato.ui.atomiclib.molecules.ShimmerView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (com.zomato.ui.atomiclib.atom.ZIconFontTextView) bindings[2]
            , (com.zomato.ui.atomiclib.atom.ZTextView) bindings[4]
            , (com.zomato.ui.atomiclib.atom.ZTextView) bindings[3]
            );
        // The tag is cleared only after the views are mapped, so this step must follow the
        // constructor chain above.
        this.rootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all this method does; after it, hasPendingBindings returns
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
