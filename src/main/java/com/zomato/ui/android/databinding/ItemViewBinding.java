/*
 * Abstract data-binding base for an item view that holds one StatefulObservable and leaves its
 * setter to a subclass.
 */
package com.zomato.ui.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.viewInterface.StatefulObservable;

public abstract class ItemViewBinding extends ViewDataBinding {

    public StatefulObservable viewInterface;

    public ItemViewBinding(Object bindingComponent, View root) {
        // Reserves one observed-field slot for subclasses.
        super(bindingComponent, root, 1);
    }
    public abstract void setItemViewInterface(StatefulObservable viewInterface);

}
