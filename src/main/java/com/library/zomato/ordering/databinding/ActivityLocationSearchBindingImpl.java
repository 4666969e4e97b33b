/*
 * Concrete binding for activity_location_search: a static table gives each view with an ID a slot
 * in the array that mapBindings fills, slot 0 being the root, and the private constructor casts
 * every slot into its field. With no variables to push, executeBindings only clears the dirty
 * flag.
 */
package com.library.zomato.ordering.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;

public class ActivityLocationSearchBindingImpl extends ActivityLocationSearchBinding {

    // Static Includes and SparseIntArray
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 sets every bit, so the binding counts as pending until executeBindings first runs.
     */
    private long mDirtyFlags = -1L;

    static {

        // View IDs
        sViewsWithIds = new SparseIntArray();
        // Each number is an array slot and must match the index cast in the private constructor,
        // e.g. R.id.map_container goes to slot 2, which becomes mapContainer.
        sViewsWithIds.put(R.id.constraintLayout, 1);
        sViewsWithIds.put(R.id.map_container, 2);
        sViewsWithIds.put(R.id.dimBackgroundContainer, 3);
        sViewsWithIds.put(R.id.dimBackground, 4);
        sViewsWithIds.put(R.id.crossButtonContainer, 5);
        sViewsWithIds.put(R.id.crossButton, 6);
        sViewsWithIds.put(R.id.bottomsheet_container, 7);
        sViewsWithIds.put(R.id.select_location_container, 8);
        sViewsWithIds.put(R.id.add_address_container, 9);
        sViewsWithIds.put(R.id.save_address_container, 10);
        sViewsWithIds.put(R.id.change_location_container, 11);
        sViewsWithIds.put(R.id.mapless_save_address_container, 12);
    }

    public ActivityLocationSearchBindingImpl(DataBindingComponent bindingComponent, @NonNull View view) {
        // 13 slots: the root at 0 plus the twelve views listed above.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 13, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks work pending; requestRebind schedules executeBindings, which
            // resets it to 0.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as accepted and ignores the value.
        return true;
    }

    private ActivityLocationSearchBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view,
                0,
                (FrameLayout) bindings[9],
                (FrameLayout) bindings[7],
                (FrameLayout) bindings[11],
                (ConstraintLayout) bindings[1],
                (ZIconFontTextView) bindings[6],
                (FrameLayout) bindings[5],
                (View) bindings[4],
                (FrameLayout) bindings[3],
                (FrameLayout) bindings[2],
                (FrameLayout) bindings[12],
                (CoordinatorLayout) bindings[0],
                (FrameLayout) bindings[10],
                (FrameLayout) bindings[8]);
        // Clears the root's layout tag, then setRootTag tags it with this binding so the binding
        // can later be found from the view.
        this.parentLayout.setTag(null);
        setRootTag(view);
        // Marks the new binding pending and requests a first pass.
        invalidateAll();
    }
}
