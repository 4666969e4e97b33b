/*
 * Abstract binding for the gold-activated layout that holds a GoldActivatedViewModel field for
 * subclasses to fill through setViewModel, and inflates that layout with the default binding
 * component.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.application.zomato.R;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.application.zomato.red.nitro.unlockflow.viewModel.GoldActivatedViewModel;

public abstract class GoldActivatedBinding extends ViewDataBinding {
    public static final int layoutVersion;
    public GoldActivatedViewModel viewModel;

    static {
        layoutVersion = 0;
    }

    public GoldActivatedBinding(Object obj, View view) {
        // The 1 is the count of observable local fields given to ViewDataBinding.
        super(obj, view, 1);
    }

    public abstract void setViewModel(GoldActivatedViewModel goldActivatedViewModel);

    @NonNull
    public static GoldActivatedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates R.layout.layout_gold_activated; attachToRoot decides whether the new view is
        // added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_gold_activated, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
