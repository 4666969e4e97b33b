/*
 * Abstract view holder for the leaderboard month header layout, with five final, non-null view
 * references that a subclass passes in through the constructor. Its static factories either bind
 * an existing view or inflate R.layout.layout_lb_month_header. The short bind and inflate
 * overloads forward to the longer ones with a null binding component. The longer ones call
 * ViewDataBinding.bind or ViewDataBinding.inflateInternal with this layout's id and cast the
 * result to this type.
 */
package com.library.zomato.ordering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Holds the views of the leaderboard month header: the previous/next icons, the month texts and the shadow under it.
 */
public abstract class LayoutLbMonthHeaderBinding extends ViewDataBinding {

    @NonNull
    public final ZIconFontTextView ivLeft;
    @NonNull
    public final ZIconFontTextView ivRight;
    @NonNull
    public final ImageView ivShadow;
    @NonNull
    public final ZTextView tvHeaderMonth;
    @NonNull
    public final ZTextView tvTitleMonth;

    /**
     * _localFieldCount goes to ViewDataBinding unchanged. The views are stored as given, and the
     * final fields cannot be swapped after construction.
     */
    public LayoutLbMonthHeaderBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ZIconFontTextView ivLeft, ZIconFontTextView ivRight, ImageView ivShadow, ZTextView tvHeaderMonth, ZTextView tvTitleMonth) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.ivShadow = ivShadow;
        this.tvHeaderMonth = tvHeaderMonth;
        this.tvTitleMonth = tvTitleMonth;
    }

    public static LayoutLbMonthHeaderBinding bind(@NonNull View view) {
        Object mapper = DataBindingUtil.getDefaultComponent();
        // Forwards with a null binding component, so the view is bound without a custom component.
        return bind(view, null);
    }

    @NonNull
    public static LayoutLbMonthHeaderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        Object mapper = DataBindingUtil.getDefaultComponent();
        // parent may be null, and attachToParent decides whether the inflated root is added to it.
        return inflate(inflater, parent, attachToParent, null);
    }

    @Deprecated
    public static LayoutLbMonthHeaderBinding bind(@NonNull View view, Object bindingComponent) {
        // The cast assumes that ViewDataBinding.bind builds a binding of this type for this layout
        // id.
        return (LayoutLbMonthHeaderBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.layout_lb_month_header);
    }

    @Deprecated
    @NonNull
    public static LayoutLbMonthHeaderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return (LayoutLbMonthHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_lb_month_header, parent, attachToParent, bindingComponent);
    }

    @NonNull
    public static LayoutLbMonthHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        Object mapper = DataBindingUtil.getDefaultComponent();
        // Passes no parent, so the inflated root stays detached from any view group.
        return inflate(inflater, null);
    }

    @Deprecated
    @NonNull
    public static LayoutLbMonthHeaderBinding inflate(@NonNull LayoutInflater inflater, Object bindingComponent) {
        // With a null parent there is nothing to attach to, so false is passed for the attach
        // flag.
        return (LayoutLbMonthHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_lb_month_header, null, false, bindingComponent);
    }

}
