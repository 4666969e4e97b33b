/*
 * Binds the media card layout through one kept view: its ViewStub, wrapped in a ViewStubProxy and
 * stored as mediaContainerStub. mapBindings fills 27 slots from the ids in sViewIdMap, with the
 * tagged root in slot 0. The constructor keeps slot 2 and clears the root tag. executeBindings
 * clears the dirty flag and then runs whatever binding the stub has produced after inflation.
 */
package com.zomato.ui.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.appsflyer.R;

/**
 * Extends StubHolderBinding, whose only view field is the stub proxy.
 */
public final class MediaCardBindingImpl extends StubHolderBinding {
    public static final SparseIntArray sViewIdMap = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        // Ids here come from two R classes. Only the integer values matter, since mapBindings
        // matches them against each view's id.
        sViewIdMap.put(R.id.image, 1);
        sViewIdMap.put(com.application.zomato.R.id.media_container_view_stub, 2);
        sViewIdMap.put(com.application.zomato.R.id.bottom_right_image, 3);
        sViewIdMap.put(com.application.zomato.R.id.bottom_right_text, 4);
        sViewIdMap.put(com.application.zomato.R.id.image_bottom_barrier, 5);
        sViewIdMap.put(R.id.title, 6);
        sViewIdMap.put(com.application.zomato.R.id.subtitle1, 7);
        sViewIdMap.put(com.application.zomato.R.id.subtitle2, 8);
        sViewIdMap.put(com.application.zomato.R.id.note_image, 9);
        sViewIdMap.put(com.application.zomato.R.id.subtitle3, 10);
        sViewIdMap.put(com.application.zomato.R.id.subtitle4, 11);
        sViewIdMap.put(com.application.zomato.R.id.bottom_barrier, 12);
        sViewIdMap.put(com.application.zomato.R.id.rating_snippet, 13);
        sViewIdMap.put(com.application.zomato.R.id.price_box, 14);
        sViewIdMap.put(com.application.zomato.R.id.price_title, 15);
        sViewIdMap.put(com.application.zomato.R.id.price_subtitle, 16);
        sViewIdMap.put(com.application.zomato.R.id.left_barrier, 17);
        sViewIdMap.put(com.application.zomato.R.id.topLeftTag, 18);
        sViewIdMap.put(com.application.zomato.R.id.image_tag_top_container, 19);
        sViewIdMap.put(com.application.zomato.R.id.image_tag_top_container_1, 20);
        sViewIdMap.put(com.application.zomato.R.id.image_tag_top_container_2, 21);
        sViewIdMap.put(com.application.zomato.R.id.horizontalScrollVIew, 22);
        sViewIdMap.put(com.application.zomato.R.id.bottom_text, 23);
        sViewIdMap.put(com.application.zomato.R.id.top_right_action_container, 24);
        sViewIdMap.put(com.application.zomato.R.id.top_right_action, 25);
        sViewIdMap.put(com.application.zomato.R.id.topTitle, 26);
    }

    public MediaCardBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot count 27 must exceed the highest mapped slot, 26.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, null, sViewIdMap));
    }

    // Receives the views mapped from the layout, indexed by their binding slot.
    private MediaCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 holds the ViewStub with id media_container_view_stub. The proxy tracks both the
        // stub and the view it is later replaced by.
        super(bindingComponent, root, new ViewStubProxy((ViewStub) bindings[2]));
        // Links the proxy to this binding. Once the stub inflates, the child binding is created
        // with this binding's component and can be run from executeBindings below.
        this.mediaContainerStub.setContainingBinding(this);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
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
        // getBinding returns null until the stub has been inflated into a layout with a binding,
        // so the child is executed only after that.
        ViewDataBinding viewDataBinding = this.mediaContainerStub.getBinding();
        if (viewDataBinding != null) {
            ViewDataBinding.executeBindingsOn(viewDataBinding);
        }
    }
}
