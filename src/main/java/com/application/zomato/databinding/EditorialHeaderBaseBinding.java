/*
 * Abstract base binding with one public untyped data field; its constructor only passes the
 * binding component, root view and local field count on to ViewDataBinding.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EditorialHeaderBaseBinding extends ViewDataBinding {
    public Object data;
    public EditorialHeaderBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
