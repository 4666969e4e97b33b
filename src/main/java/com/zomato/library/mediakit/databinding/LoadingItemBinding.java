/*
 * Abstract binding base for a loading item whose text is driven by a LoadingItemViewModel; the 2
 * passed up reserves the two observable slots that the implementation registers.
 */
package com.zomato.library.mediakit.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zomato.library.mediakit.reviews.writereview.tag.LoadingItemViewModel;

public abstract class LoadingItemBinding extends ViewDataBinding {

    public static final int defaultIndex = 0;
    public LoadingItemViewModel viewModel;

    public LoadingItemBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 2);
    }

    public abstract void setViewModel(LoadingItemViewModel vm);
    
}
