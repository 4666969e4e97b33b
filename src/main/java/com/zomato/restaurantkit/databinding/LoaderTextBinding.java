/*
 * Keeps the title view, progress bar and model fields for a subclass to fill. The constructor only
 * stores the two views and reserves one observable slot for the model.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zomato.restaurantkit.newRestaurant.viewmodel.ReviewHighlightViewModel;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Base binding for a ReviewHighlightViewModel with a title and a progress bar.
 */
public abstract class LoaderTextBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ZTextView titleView;
    public ReviewHighlightViewModel viewModel;

    public LoaderTextBinding(Object bindingComponent, View view, ZTextView titleView, ProgressBar progressBar) {
        super(bindingComponent, view, 1);
        this.titleView = titleView;
        this.progressBar = progressBar;
    }
}
