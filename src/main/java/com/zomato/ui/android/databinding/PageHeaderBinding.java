/*
 * Adds typed bind and inflate factories and an alias setter on top of PageHeaderBinding2, which
 * holds the icon, title and subtitle views. Both factories resolve page_header_layout through
 * ViewDataBinding and cast the result, so they only succeed when that layout yields a
 * PageHeaderBinding subclass.
 */
package com.zomato.ui.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Binding of page_header_layout: an icon, a title and a subtitle bound to a PageHeaderViewModel.
 */
public abstract class PageHeaderBinding extends PageHeaderBinding2 {

    public PageHeaderBinding(Object bindingComponent, View root, ImageView icon, ZTextView title, ZTextView subtitle) {
        super(bindingComponent, root, icon, title, subtitle);
    }

    @NonNull
    public static PageHeaderBinding bind(@NonNull View view) {
        // The cast throws ClassCastException if the view is bound to a binding of another type.
        return (PageHeaderBinding) ViewDataBinding.bind(null, view, R.layout.page_header_layout);
    }

    @NonNull
    public static PageHeaderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return (PageHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.page_header_layout, parent, attachToParent, null);
    }

    /**
     * The name some layouts give the same variable.
     */
    public void setPageHeaderViewModel(PageHeaderViewModel viewModel) {
        // Delegating keeps both names on the same registration and rebind path.
        setViewModel(viewModel);
    }
}
