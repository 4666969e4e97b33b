/*
 * Abstract holder for the bottom section of the leaderboard user header: the show-me checkbox and
 * its label, a separator and a FrameLayout container. Static bind and inflate factories resolve
 * these views from R.layout.layout_lb_user_header_bottom. The short overloads pass a null binding
 * component to the long ones, which call ViewDataBinding.bind or inflateInternal and cast to this
 * type. The user header reaches an instance through its llBottomContainer field.
 */
package com.library.zomato.ordering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZCheckBox;
import com.zomato.ui.atomiclib.atom.ZSeparator;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Holds the views of the bottom user header (the show-me toggle); fixed once the binding is built.
 */
public abstract class LayoutLbUserHeaderBottomBinding extends ViewDataBinding {

    /**
     * The checkbox's label is the separate view tvShowMe.
     */
    @NonNull
    public final ZCheckBox cbShowMe;
    @NonNull
    public final FrameLayout flUserBottomContainer;
    @NonNull
    public final ZSeparator separator3;
    @NonNull
    public final ZTextView tvShowMe;

    /**
     * _localFieldCount goes to ViewDataBinding unchanged, and each view is stored as given.
     */
    public LayoutLbUserHeaderBottomBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ZCheckBox cbShowMe, FrameLayout flUserBottomContainer, ZSeparator separator3, ZTextView tvShowMe) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbShowMe = cbShowMe;
        this.flUserBottomContainer = flUserBottomContainer;
        this.separator3 = separator3;
        this.tvShowMe = tvShowMe;
    }

    public static LayoutLbUserHeaderBottomBinding bind(@NonNull View view) {
        Object mapper = DataBindingUtil.getDefaultComponent();
        // Forwards with a null binding component to the two-argument bind.
        return bind(view, null);
    }

    @NonNull
    public static LayoutLbUserHeaderBottomBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        Object mapper = DataBindingUtil.getDefaultComponent();
        // parent may be null; in that case the root is not attached.
        return inflate(inflater, parent, attachToParent, null);
    }

    @Deprecated
    public static LayoutLbUserHeaderBottomBinding bind(@NonNull View view, Object bindingComponent) {
        // The cast assumes that ViewDataBinding.bind builds a binding of this type for this layout
        // id.
        return (LayoutLbUserHeaderBottomBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.layout_lb_user_header_bottom);
    }

    @Deprecated
    @NonNull
    public static LayoutLbUserHeaderBottomBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        // Passes the caller's parent and attach flag through unchanged.
        return (LayoutLbUserHeaderBottomBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_lb_user_header_bottom, parent, attachToParent, bindingComponent);
    }

    @NonNull
    public static LayoutLbUserHeaderBottomBinding inflate(@NonNull LayoutInflater inflater) {
        Object mapper = DataBindingUtil.getDefaultComponent();
        // Passes no parent, so the inflated root stays detached.
        return inflate(inflater, null);
    }

    @Deprecated
    @NonNull
    public static LayoutLbUserHeaderBottomBinding inflate(@NonNull LayoutInflater inflater, Object bindingComponent) {
        // With a null parent there is nothing to attach to, so false is passed for the attach
        // flag.
        return (LayoutLbUserHeaderBottomBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_lb_user_header_bottom, null, false, bindingComponent);
    }

}
