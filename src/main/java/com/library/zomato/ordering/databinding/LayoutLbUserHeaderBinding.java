/*
 * Abstract holder for the leaderboard user header. It keeps the user image, the tag, title,
 * subtitle and right-tag texts, and the root LinearLayout. The top and bottom sections are held as
 * nested binding objects rather than views. Static factories bind or inflate
 * R.layout.layout_lb_user_header; the short overloads pass a null binding component to the long
 * ones, which go through ViewDataBinding.bind or inflateInternal and cast to this type. The views
 * inside the sections are reached through llTopContainer and llBottomContainer and their own
 * fields.
 */
package com.library.zomato.ordering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Holds the views of the leaderboard user header, with the top and bottom parts as included bindings.
 */
public abstract class LayoutLbUserHeaderBinding extends ViewDataBinding {

    @NonNull
    public final ZRoundedImageView ivUser;
    @NonNull
    public final ZTextView ivUserTag;
    /**
     * This is a binding, not a view. The section's checkbox and label are its fields cbShowMe and
     * tvShowMe.
     */
    @NonNull
    public final LayoutLbUserHeaderBottomBinding llBottomContainer;
    /**
     * Top section binding. The subclass registers it and the bottom binding as contained bindings,
     * so rebinds reach both of them.
     */
    @NonNull
    public final LayoutLbUserHeaderTopBinding llTopContainer;
    /**
     * The layout's root view, which is what getRoot() returns.
     */
    @NonNull
    public final LinearLayout llUserHeader;
    @NonNull
    public final ZTextView rightTag;
    @NonNull
    public final ZTextView tvUserSubtitle;
    @NonNull
    public final ZTextView tvUserTitle;

    /**
     * _localFieldCount counts the observed fields. The subclass passes 2, one for each included
     * binding.
     */
    public LayoutLbUserHeaderBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ZRoundedImageView ivUser, ZTextView ivUserTag, LayoutLbUserHeaderBottomBinding llBottomContainer, LayoutLbUserHeaderTopBinding llTopContainer, LinearLayout llUserHeader, ZTextView rightTag, ZTextView tvUserSubtitle, ZTextView tvUserTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivUser = ivUser;
        this.ivUserTag = ivUserTag;
        this.llBottomContainer = llBottomContainer;
        this.llTopContainer = llTopContainer;
        this.llUserHeader = llUserHeader;
        this.rightTag = rightTag;
        this.tvUserSubtitle = tvUserSubtitle;
        this.tvUserTitle = tvUserTitle;
    }

    public static LayoutLbUserHeaderBinding bind(@NonNull View view) {
        Object mapper = DataBindingUtil.getDefaultComponent();
        // Forwards with a null binding component to the two-argument bind.
        return bind(view, null);
    }

    @NonNull
    public static LayoutLbUserHeaderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        Object mapper = DataBindingUtil.getDefaultComponent();
        // parent may be null; in that case the root is not attached.
        return inflate(inflater, parent, attachToParent, null);
    }

    @Deprecated
    public static LayoutLbUserHeaderBinding bind(@NonNull View view, Object bindingComponent) {
        // The cast assumes that ViewDataBinding.bind builds a binding of this type for this layout
        // id.
        return (LayoutLbUserHeaderBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.layout_lb_user_header);
    }

    @Deprecated
    @NonNull
    public static LayoutLbUserHeaderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return (LayoutLbUserHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_lb_user_header, parent, attachToParent, bindingComponent);
    }

    @NonNull
    public static LayoutLbUserHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        Object mapper = DataBindingUtil.getDefaultComponent();
        // Passes no parent, so the inflated root stays detached.
        return inflate(inflater, null);
    }

    @Deprecated
    @NonNull
    public static LayoutLbUserHeaderBinding inflate(@NonNull LayoutInflater inflater, Object bindingComponent) {
        return (LayoutLbUserHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_lb_user_header, null, false, bindingComponent);
    }

}
