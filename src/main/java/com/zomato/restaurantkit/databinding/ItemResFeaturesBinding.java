/*
 * Binds a LinearLayout item whose image, title and subtitle children are found by id but receive
 * no data. With no variables to bind, the only state is one dirty flag: invalidateAll sets it and
 * schedules a rebind, and executeBindings clears it.
 */
package com.zomato.restaurantkit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.appsflyer.R;
import com.zomato.ui.atomiclib.atom.ZCircularImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class ItemResFeaturesBinding
extends ContainerBaseBinding {
    /**
     * Maps each child view id to a slot in the array that mapBindings fills: image to 1, title to
     * 2, subtitle to 3. Slot 0 is the root container.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Starts at -1, so every bit reads as dirty until the constructor's invalidateAll sets it to
     * 1.
     */
    public long mDirtyFlags = -1;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.image, 1);
        VIEWS_WITH_IDS.put(R.id.title, 2);
        VIEWS_WITH_IDS.put(com.application.zomato.R.id.subtitle, 3);
    }

    public ItemResFeaturesBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        // Four slots cover the root container plus the three id-mapped children.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, VIEWS_WITH_IDS));
    }

    private ItemResFeaturesBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (LinearLayout) bindings[0]);
        // the child views are only type-checked, not kept
        ZCircularImageView image = (ZCircularImageView)bindings[1];
        LinearLayout container = (LinearLayout)bindings[0];
        ZTextView subtitle = (ZTextView)bindings[3];
        ZTextView title = (ZTextView)bindings[2];
        // Clears the tag that was used to locate the container, then setRootTag links the root
        // view to this binding.
        this.container.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
            return;
        }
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
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int n, Object object, int n2) {
        return false;
    }

    @Override
    public final boolean setVariable(int n, Object object) {
        // Returns true for any id without storing the value, so setting a variable never fails and
        // never changes what is shown.
        return true;
    }
}
