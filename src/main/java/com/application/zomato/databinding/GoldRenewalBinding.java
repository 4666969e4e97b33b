/*
 * Abstract binding for the gold renewal layout, whose bound child is a FrameLayout container. A
 * concrete subclass implements setViewModel to store a GoldRenewalViewModel and refresh the views,
 * and one observable slot is reserved for it.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.application.zomato.R;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.red.nitro.unlockflow.viewModel.GoldRenewalViewModel;

public abstract class GoldRenewalBinding extends ViewDataBinding {
    public static final int DEFAULT_ID;
    @NonNull
    public final FrameLayout container;
    @Nullable
    public GoldRenewalViewModel viewModel;

    static {
        DEFAULT_ID = 0;
    }

    public GoldRenewalBinding(Object obj, View view, FrameLayout container2) {
        super(obj, view, 1);
        this.container = container2;
    }

    public abstract void setViewModel(@Nullable GoldRenewalViewModel goldRenewalViewModel);

    /**
     * Inflates layout_gold_renewal through the default binding component and returns the binding
     * created for that layout; attachToRoot decides whether the view is added to root.
     */
    @NonNull
    public static GoldRenewalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_gold_renewal, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
