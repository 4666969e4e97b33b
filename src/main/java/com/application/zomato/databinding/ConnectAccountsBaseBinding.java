package com.application.zomato.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Shared base of the bindings that only map their layout's views and bind no variables; it holds
 * no views itself.
 */
public abstract class ConnectAccountsBaseBinding extends ViewDataBinding {

    public ConnectAccountsBaseBinding(Object bindingComponent, View root) {
        // Zero observable slots, since none of these bindings watches a view model.
        super(bindingComponent, root, 0);
    }
}
