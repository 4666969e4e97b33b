/*
 * Defines the binding type for the gold image layout, holding its ImageView and a
 * GoldImageViewModel that a concrete subclass applies in setViewModel.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.application.zomato.R;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.red.nitro.unlockflow.viewModel.GoldImageViewModel;

public abstract class GoldImageBinding extends ViewDataBinding {
    public static final int UNSET = 0;

    @NonNull
    public final ImageView image;

    public GoldImageViewModel mViewModel;

    public GoldImageBinding(Object obj, View view, ImageView imageView) {
        super(obj, view, 1);
        this.image = imageView;
    }

    public abstract void setViewModel(GoldImageViewModel goldImageViewModel);

    @NonNull
    public static GoldImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_gold_image, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
