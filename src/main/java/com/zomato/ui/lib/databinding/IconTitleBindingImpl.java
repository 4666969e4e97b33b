/*
 * Connects the icon-and-title layout to its base binding. mapBindings fills a slot array from view
 * ids and binding tags, and the private constructor casts the slots into the base fields and
 * clears those tags. The dirty flag then tracks whether a rebind is pending; with no variables
 * bound, a rebind only resets that flag.
 */
package com.zomato.ui.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class IconTitleBindingImpl extends IconTitleBinding {
    /**
     * Maps view ids to slots 3 and 4. mapBindings fills slots 0 to 2 from the views' binding tags
     * instead.
     */
    public static final SparseIntArray sViewIdMap = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        sViewIdMap.put(R.id.iv_icon, 3);
        sViewIdMap.put(R.id.tv_title, 4);
    }

    public IconTitleBindingImpl(DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 5, null, sViewIdMap));
    }

    // Receives the views mapped from the layout, indexed by their binding slot.
    private IconTitleBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The field named title takes slot 1 and subtitle takes slot 4, the view with id tv_title.
        super(roots[0], (ZButton) bindings[2], (ZRoundedImageView) bindings[3], (ZTextView) bindings[1], (ZTextView) bindings[4], bindingComponent);
        this.btnBottom.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.title.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Only clears the dirty flag, so hasPendingBindings returns false until the next
            // invalidateAll.
            this.dirtyFlags = 0;
        }
    }
}
