/*
 * Builds the binding for a layout with several root views. mapBindings reads three views by id
 * into slots 3 to 5, and the tagged views into slots 0 to 2. The private constructor assigns them
 * to the base fields and clears those tags. The dirty flag tracks pending rebinds, and a rebind
 * only resets that flag.
 */
package com.zomato.ui.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.appsflyer.R;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class TicketBackgroundBindingImpl extends TicketBackgroundBinding {
    public static final SparseIntArray sViewIdMap = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        sViewIdMap.put(R.id.image, 3);
        sViewIdMap.put(R.id.title, 4);
        sViewIdMap.put(com.application.zomato.R.id.subtitle, 5);
    }

    public TicketBackgroundBindingImpl(DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Slot count 6 is one above the highest mapped slot, 5.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 6, null, sViewIdMap));
    }

    // Receives the views mapped from the layout, indexed by their binding slot.
    private TicketBackgroundBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] becomes the binding root and slot 0 is the image container. The field title
        // takes slot 5 (id subtitle), while subtitle takes slot 4 (id title).
        super(bindingComponent, roots[0], (ZButton) bindings[2], (ZRoundedImageView) bindings[3], (FrameLayout) bindings[0], (ZTextView) bindings[5], (ZTextView) bindings[4]);
        this.actionButton.setTag(null);
        this.imageContainer.setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        // Tags each root view with this binding, not only roots[0].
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
            this.dirtyFlags = 0;
        }
    }
}
