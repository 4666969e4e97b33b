/*
 * Abstract binding for the layout_rv_dialog layout, exposing its root frame and the RecyclerView
 * inside it. No variables are bound, so callers attach adapters and layout managers through these
 * fields. The plain bind and inflate methods touch the default component and delegate, with a null
 * component, to deprecated overloads. Those overloads cast the bound or inflated result for this
 * layout id.
 */
package com.library.zomato.ordering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;

public abstract class LayoutRvDialogBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The frame is the layout's root view, since the subclass passes slot 0 here.
     */
    public LayoutRvDialogBinding(Object obj, View view, int i, FrameLayout frameLayout, RecyclerView recyclerView) {
        super(obj, view, i);
        this.container = frameLayout;
        this.recyclerView = recyclerView;
    }

    public static LayoutRvDialogBinding bind(@NonNull View view) {
        // reading the field makes sure DataBindingUtil is initialised
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @NonNull
    public static LayoutRvDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // reading the field makes sure DataBindingUtil is initialised
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, null);
    }

    @Deprecated
    public static LayoutRvDialogBinding bind(@NonNull View view, Object obj) {
        return (LayoutRvDialogBinding) ViewDataBinding.bind(obj, view, R.layout.layout_rv_dialog);
    }

    @Deprecated
    @NonNull
    public static LayoutRvDialogBinding inflate(@NonNull LayoutInflater layoutInflater, Object obj) {
        return (LayoutRvDialogBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_rv_dialog, null, false, obj);
    }

    @NonNull
    public static LayoutRvDialogBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // reading the field makes sure DataBindingUtil is initialised
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, z, null);
    }

    @Deprecated
    @NonNull
    public static LayoutRvDialogBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // viewGroup supplies layout params for the root, and z decides whether the root is also
        // attached to it.
        return (LayoutRvDialogBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_rv_dialog, viewGroup, z, obj);
    }
}
