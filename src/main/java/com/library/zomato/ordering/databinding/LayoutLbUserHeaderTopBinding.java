/*
 * Declares the view-holding binding for the top part of a user header: a ConstraintLayout
 * container with title and subtitle text, a rounded image on the right and a separator. The static
 * bind and inflate entry points all resolve to ViewDataBinding.bind or
 * ViewDataBinding.inflateInternal with layout_lb_user_header_top. Those calls create the concrete
 * subclass, which is returned cast to this type. Overloads without a component argument forward
 * null in its place.
 */
package com.library.zomato.ordering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZSeparator;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Exposes each view as a non-null final field, fixed at construction, so callers reach the views
 * directly instead of looking them up by id.
 */
public abstract class LayoutLbUserHeaderTopBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clUserTopContainer;
    @NonNull
    public final ZRoundedImageView ivRight;
    @NonNull
    public final ZSeparator separator1;
    @NonNull
    public final ZTextView tvInfoSubtitle;
    @NonNull
    public final ZTextView tvInfoTitle;

    /**
     * Receives views that the subclass has already located. _localFieldCount is the number of
     * observable slots the parent class reserves, and the subclass passes 0 because nothing is
     * observed.
     */
    public LayoutLbUserHeaderTopBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ConstraintLayout clUserTopContainer, ZRoundedImageView ivRight,
            ZSeparator separator1, ZTextView tvInfoSubtitle, ZTextView tvInfoTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clUserTopContainer = clUserTopContainer;
        this.ivRight = ivRight;
        this.separator1 = separator1;
        this.tvInfoSubtitle = tvInfoSubtitle;
        this.tvInfoTitle = tvInfoTitle;
    }

    /**
     * Wraps a view tree that was inflated from layout_lb_user_header_top, rather than inflating a
     * new one.
     */
    public static LayoutLbUserHeaderTopBinding bind(@NonNull View view) {
        Object mapper = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @NonNull
    public static LayoutLbUserHeaderTopBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        Object mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, parent, attachToParent, null);
    }

    @Deprecated
    public static LayoutLbUserHeaderTopBinding bind(@NonNull View view, Object bindingComponent) {
        return (LayoutLbUserHeaderTopBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.layout_lb_user_header_top);
    }

    @Deprecated
    @NonNull
    public static LayoutLbUserHeaderTopBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        // Inflates layout_lb_user_header_top and builds its binding in one call; the cast holds
        // because this layout id resolves to a subclass of this type.
        return (LayoutLbUserHeaderTopBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_lb_user_header_top, parent, attachToParent, bindingComponent);
    }

    @NonNull
    public static LayoutLbUserHeaderTopBinding inflate(@NonNull LayoutInflater inflater) {
        Object mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    @NonNull
    public static LayoutLbUserHeaderTopBinding inflate(@NonNull LayoutInflater inflater, Object bindingComponent) {
        return (LayoutLbUserHeaderTopBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_lb_user_header_top, null, false, bindingComponent);
    }

}
