/*
 * Abstract data-binding base holding an icon, a title and a subtitle view, plus the
 * PageHeaderViewModel last set through setViewModel, which subclasses implement.
 */
package com.zomato.ui.android.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class PageHeaderBinding2 extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public PageHeaderViewModel viewModel;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ZTextView title;
    @NonNull
    public final ZTextView subtitle;

    static {
        DEFAULT_VALUE = 0;
    }

    public PageHeaderBinding2(Object bindingComponent, View root,
        ImageView icon, ZTextView title, ZTextView subtitle) {
        // The 1 declares one observed object; subclasses register the view model in slot 0.
        super(bindingComponent, root, 1);
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * Implementations store the model, register it for change tracking and request a rebind.
     */
    public abstract void setViewModel(PageHeaderViewModel viewModel);
}
