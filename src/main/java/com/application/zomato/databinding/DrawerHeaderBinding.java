/*
 * Holds the DrawerDataSource used as a drawer header's model and passes eight observable slots to
 * ViewDataBinding. Subclasses must implement setViewModel.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.application.zomato.user.drawer.DrawerDataSource;

public abstract class DrawerHeaderBinding extends ViewDataBinding {
    public DrawerDataSource initModel;

    public abstract void setViewModel(DrawerDataSource viewModel);

    public DrawerHeaderBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 8);
    }
}
