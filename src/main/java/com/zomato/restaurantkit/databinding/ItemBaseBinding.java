/*
 * Abstract binding base for a FeedSpecialMenuViewModel. Subclasses implement setViewModel, the
 * constructor reserves one observable field slot, and inflate returns whichever concrete binding
 * DataBindingUtil creates for the special-menu layout.
 */
package com.zomato.restaurantkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zomato.restaurantkit.newRestaurant.viewmodel.FeedSpecialMenuViewModel;

public abstract class ItemBaseBinding extends ViewDataBinding {
    public static final int VIEW_TYPE;
    public FeedSpecialMenuViewModel viewModel;

    static {
        VIEW_TYPE = 0;
    }

    public abstract void setViewModel(FeedSpecialMenuViewModel feedSpecialMenuViewModel);

    public ItemBaseBinding(Object _bindingComponent, View _root) {
        // The 1 reserves one slot for an observed field, such as the view model.
        super(_bindingComponent, _root, 1);
    }

    /** Inflates layout_feed_special_menu; the data binder mapper builds the concrete binding. */
    public static ItemBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.application.zomato.R.layout.layout_feed_special_menu, root, attachToRoot);
    }
}
