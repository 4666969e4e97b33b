/*
 * Binds the map layout, which has no variables or expressions. The constructor maps eleven views:
 * ten by id into the base-class fields and the root card at slot 0 into rootLayout. invalidateAll
 * then sets the single dirty bit. executeBindings only clears that bit, so hasPendingBindings
 * turns false after the first pass, and binding never changes a view.
 */
package com.library.zomato.ordering.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.google.android.material.card.MaterialCardView;
import com.zomato.ui.android.imageViews.ZImageView;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public class NewUserLocationMapBindingImpl extends NewUserLocationMapBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a slot from 1 to 10; slot 0 is the root, which mapBindings fills without
        // an id entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_container, 1);
        sViewsWithIds.put(R.id.start_icon, 2);
        sViewsWithIds.put(com.appsflyer.R.id.title, 3);
        sViewsWithIds.put(R.id.subtitle, 4);
        sViewsWithIds.put(R.id.endButton, 5);
        sViewsWithIds.put(R.id.middle_container, 6);
        sViewsWithIds.put(R.id.map_overlay, 7);
        sViewsWithIds.put(R.id.pin_map_pin, 8);
        sViewsWithIds.put(R.id.map_footer_container, 9);
        sViewsWithIds.put(R.id.map_footer_text, 10);
    }
    @NonNull
    private final MaterialCardView rootLayout;

    public NewUserLocationMapBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private NewUserLocationMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed to super means there are no observed fields, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (ZButton) bindings[5]
            , (ConstraintLayout) bindings[9]
            , (ZTextView) bindings[10]
            , (View) bindings[7]
            , (ConstraintLayout) bindings[6]
            , (ZImageView) bindings[8]
            , (ZIconFontTextView) bindings[2]
            , (ZTextView) bindings[4]
            , (ZTextView) bindings[3]
            , (ConstraintLayout) bindings[1]
            );
        this.rootLayout = (MaterialCardView) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit this binding uses.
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
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Every variable id is reported as set, though nothing is stored.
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
            // Nothing is bound, so a pass only clears the pending bit.
            mDirtyFlags = 0;
            return;
        }
    }

    /**
     * Initialized before the constructor body runs, so invalidateAll in the constructor replaces
     * all-ones with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
