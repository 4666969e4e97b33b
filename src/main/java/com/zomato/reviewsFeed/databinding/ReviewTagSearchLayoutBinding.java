/*
 * Abstract base for the included tag search layout, with one observed-field slot and a refreshView
 * hook that subclasses implement.
 */
package com.zomato.reviewsFeed.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ReviewTagSearchLayoutBinding extends ViewDataBinding {


    public ReviewTagSearchLayoutBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 1);
    }

    public abstract void refreshView();
}
