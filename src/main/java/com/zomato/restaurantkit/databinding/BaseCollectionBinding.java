package com.zomato.restaurantkit.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zomato.restaurantkit.newRestaurant.viewmodel.CollectionItemViewModel;

/**
 * Base for collection items. It holds only the view model, with one observed-field slot reserved
 * for it.
 */
public abstract class BaseCollectionBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public CollectionItemViewModel mViewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public BaseCollectionBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 1);
    }

    public abstract void setViewModel(CollectionItemViewModel viewModel);
}
