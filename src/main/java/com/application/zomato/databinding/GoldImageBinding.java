package com.application.zomato.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.red.nitro.unlockflow.viewModel.GoldImageViewModel;

/**
 * Binding base for a single image driven by GoldImageViewModel.
 */
public abstract class GoldImageBinding extends ViewDataBinding {
    public static final int UNSET = 0;

    @NonNull
    public final ImageView image;

    public GoldImageViewModel mViewModel;

    public GoldImageBinding(Object obj, View view, ImageView imageView) {
        // 1 is the number of observed local fields.
        super(obj, view, 1);
        this.image = imageView;
    }

    public abstract void setViewModel(GoldImageViewModel goldImageViewModel);
}
