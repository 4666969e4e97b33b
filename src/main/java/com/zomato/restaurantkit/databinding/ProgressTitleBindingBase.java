/*
 * Abstract binding base that holds a progress bar, a title view, a subtitle view and a
 * ProgressTitleViewModel field. It reserves one observable slot, and it declares no setter for the
 * model.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zomato.restaurantkit.newRestaurant.viewmodel.ProgressTitleViewModel;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class ProgressTitleBindingBase
extends ViewDataBinding {
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ZTextView subtitleView;
    @NonNull
    public final ZTextView titleView;
    public ProgressTitleViewModel viewModel;

    public ProgressTitleBindingBase(Object object, View view, ProgressBar progressBar, ZTextView zTextView, ZTextView zTextView2) {
        // The two ZTextView arguments are positional: the first becomes titleView and the second
        // becomes subtitleView.
        super(object, view, 1);
        this.progressBar = progressBar;
        this.titleView = zTextView;
        this.subtitleView = zTextView2;
    }
}
