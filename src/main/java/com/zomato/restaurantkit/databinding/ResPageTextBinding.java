/*
 * Abstract binding base holding a title text view, a description text view and a TimingViewModel.
 * The constructor stores the views and reserves one observable slot, leaving value binding to a
 * subclass.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zomato.restaurantkit.newRestaurant.v14respage.vm.TimingViewModel;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class ResPageTextBinding extends ViewDataBinding {
    @NonNull
    public final ZTextView descriptionView;
    @NonNull
    public final ZTextView titleView;
    public TimingViewModel viewModel;

    public ResPageTextBinding(Object bindingComponent, View view, ZTextView titleView, ZTextView descriptionView) {
        super(bindingComponent, view, 1);
        this.titleView = titleView;
        this.descriptionView = descriptionView;
    }
}
