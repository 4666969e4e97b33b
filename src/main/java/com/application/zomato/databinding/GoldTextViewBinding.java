/*
 * Declares the binding contract for a gold text layout. It holds one ZTextView title and a
 * GoldTextViewModel slot, and it inflates the layout through the data binding library so that a
 * concrete subclass can wire the model to the view.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.application.zomato.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.red.nitro.unlockflow.view.holder.GoldTextViewModel;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class GoldTextViewBinding extends ViewDataBinding {
    public static final int DEFAULT_BINDING_ID = 0;
    @NonNull
    public final ZTextView titleView;
    public GoldTextViewModel viewModel;

    public abstract void setViewModel(GoldTextViewModel goldTextViewModel);

    public GoldTextViewBinding(Object _bindingComponent, View _root, ZTextView zTextView) {
        // The trailing 0 tells ViewDataBinding that this layout observes no local fields, so no
        // change listeners are set up here.
        super(_bindingComponent, _root, 0);
        this.titleView = zTextView;
    }

    @NonNull
    public static GoldTextViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflation goes through the default binding component. When attachToRoot is false, the
        // new root is not added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_gold_text_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
