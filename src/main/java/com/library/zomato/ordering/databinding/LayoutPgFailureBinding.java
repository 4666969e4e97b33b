/*
 * Abstract binding for the layout_pg_failure layout, holding typed references to its two buttons,
 * image and two text views so callers can reach them without lookups. No variables are declared,
 * so callers set texts and click handlers through these fields directly. The plain bind and
 * inflate methods touch the default component and forward to deprecated overloads with a null
 * component. Those overloads cast the ViewDataBinding.bind or inflateInternal result for this
 * layout id.
 */
package com.library.zomato.ordering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class LayoutPgFailureBinding extends ViewDataBinding {

    @NonNull
    public final ZButton btnChange;

    @NonNull
    public final ZButton btnRetry;

    @NonNull
    public final AppCompatImageView ivFail;

    @NonNull
    public final ZTextView tvFailSubtitle;

    @NonNull
    public final ZTextView tvFailTitle;

    /**
     * Parameter order is change button, retry button, image, subtitle, title; the subclass passes
     * array slots to match, so reordering them would bind views to the wrong fields.
     */
    public LayoutPgFailureBinding(Object obj, View view, int i, ZButton zButton, ZButton zButton2, AppCompatImageView appCompatImageView, ZTextView zTextView, ZTextView zTextView2) {
        super(obj, view, i);
        this.btnChange = zButton;
        this.btnRetry = zButton2;
        this.ivFail = appCompatImageView;
        this.tvFailSubtitle = zTextView;
        this.tvFailTitle = zTextView2;
    }

    public static LayoutPgFailureBinding bind(@NonNull View view) {
        // reading the field makes sure DataBindingUtil is initialised
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @NonNull
    public static LayoutPgFailureBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // reading the field makes sure DataBindingUtil is initialised
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, null);
    }

    @Deprecated
    public static LayoutPgFailureBinding bind(@NonNull View view, Object obj) {
        return (LayoutPgFailureBinding) ViewDataBinding.bind(obj, view, R.layout.layout_pg_failure);
    }

    @Deprecated
    @NonNull
    public static LayoutPgFailureBinding inflate(@NonNull LayoutInflater layoutInflater, Object obj) {
        // Inflates with no parent and without attaching, so the root's layout params are not
        // resolved against a container.
        return (LayoutPgFailureBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_pg_failure, null, false, obj);
    }

    @NonNull
    public static LayoutPgFailureBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // reading the field makes sure DataBindingUtil is initialised
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, z, null);
    }

    @Deprecated
    @NonNull
    public static LayoutPgFailureBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // viewGroup supplies layout params for the root, and z decides whether the root is also
        // attached to it.
        return (LayoutPgFailureBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_pg_failure, viewGroup, z, obj);
    }
}
