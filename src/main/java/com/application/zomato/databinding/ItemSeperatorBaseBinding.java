package com.application.zomato.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.application.zomato.user.profile.viewModel.SeperatorViewModel;

/**
 * Base for the separator row. The separator view itself is held by the subclass; one observed
 * slot is kept for the SeperatorViewModel.
 */
public abstract class ItemSeperatorBaseBinding extends ViewDataBinding {
    public SeperatorViewModel viewModel;

    public ItemSeperatorBaseBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 1);
    }

    public abstract void setSeparatorViewModel(SeperatorViewModel separatorViewModel);
}
