/*
 * Abstract data-binding base for a collection item card. Concrete bindings keep the
 * CollectionItemViewModel through setViewModel. The static inflate builds the binding from the
 * item_res_collection layout with no parent and the default binding component.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import com.application.zomato.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.NonNull;

import com.zomato.restaurantkit.newRestaurant.viewmodel.CollectionItemViewModel;

public abstract class BaseCollectionBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    /**
     * Stays null until a concrete binding's setViewModel assigns it.
     */
    public CollectionItemViewModel mViewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public BaseCollectionBinding(Object bindingComponent, View root) {
        // The count 1 reserves one observable slot, which a subclass can use to watch its view
        // model for changes.
        super(bindingComponent, root, 1);
    }

    /** Inflates item_res_collection (bound to CollectionCardBinding by the mapper) with no parent. */
    @NonNull
    public static BaseCollectionBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_res_collection, null, false, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setViewModel(CollectionItemViewModel viewModel);
}
