/*
 * Abstract binding for a search result row with an icon, image, container, title, subtitle and a
 * PlanPriceVM. ItemPlanSearchBinding locates the views and binds the model.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.red.screens.search.recyclerview.viewmodel.PlanPriceVM;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class SearchItemBinding3 extends ViewDataBinding {

    @NonNull
    public final ZIconFontTextView icon;

    @NonNull
    public final ImageView image;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final ZTextView subtitle;

    @NonNull
    public final ZTextView title;

    public PlanPriceVM mViewModel;

    /**
     * Argument order is icon, title, image, container, subtitle, unlike the field order; the two
     * ZTextView arguments could be swapped without a compile error.
     */
    public SearchItemBinding3(Object obj, View view, ZIconFontTextView zIconFontTextView, ZTextView zTextView, ImageView imageView, RelativeLayout relativeLayout, ZTextView zTextView2) {
        // One observer slot, for the view model.
        super(obj, view, 1);
        this.icon = zIconFontTextView;
        this.title = zTextView;
        this.image = imageView;
        this.container = relativeLayout;
        this.subtitle = zTextView2;
    }
}
