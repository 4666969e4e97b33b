/*
 * Base binding that passes its component and root up, with room for one observed object.
 */
package com.zomato.library.mediakit.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewBindingBase extends ViewDataBinding {
    public ViewBindingBase(Object bindingComponent, View root) {
        super(bindingComponent, root, 1);
    }
}
