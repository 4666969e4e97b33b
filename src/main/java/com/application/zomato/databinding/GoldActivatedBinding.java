package com.application.zomato.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.application.zomato.red.nitro.unlockflow.viewModel.GoldActivatedViewModel;

/**
 * Base class for bindings that hold a GoldActivatedViewModel; each layout implements setViewModel.
 */
public abstract class GoldActivatedBinding extends ViewDataBinding {
    public static final int layoutVersion;
    public GoldActivatedViewModel viewModel;

    static {
        layoutVersion = 0;
    }

    public GoldActivatedBinding(Object obj, View view) {
        // 1 is the number of observable local fields passed to ViewDataBinding.
        super(obj, view, 1);
    }

    public abstract void setViewModel(GoldActivatedViewModel goldActivatedViewModel);
}
