/*
 * Base type for the action row binding. A subclass constructor finds the five views and hands them
 * in, where they stay final, and the view model field stays open for that subclass to fill when it
 * binds.
 */
package com.zomato.ui.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.recyclerViews.universalRV.viewmodels.ActionButtonViewModel;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Holds the views of the universal action row. A subclass implements setViewModel and performs
 * the binding.
 */
public abstract class BaseActionItemBinding extends ViewDataBinding {
    /**
     * Has no initializer, so it is null until a subclass's setViewModel stores a view model here.
     */
    public ActionButtonViewModel viewModel;
    @NonNull
    public final ZIconFontTextView ctaIcon;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ZTextView subtitleText;
    @NonNull
    public final ZTextView titleText;

    public BaseActionItemBinding(Object bindingComponent, View root, ZIconFontTextView ctaIcon,
            RelativeLayout container, ImageView imageView, ZTextView subtitleText, ZTextView titleText) {
        // Reserves one observable slot, in which a subclass can register an observed object.
        super(bindingComponent, root, 1);
        this.ctaIcon = ctaIcon;
        this.container = container;
        this.imageView = imageView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    public abstract void setViewModel(ActionButtonViewModel viewModel);
}
