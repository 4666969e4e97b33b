/*
 * Declares the abstract binding for the place-search layout, holding its shared views (container,
 * no-content view, progress view, search field and submit button) and the current
 * SearchPlaceViewModel. PinMapSearchPlaceBinding is a concrete subclass that fills these from its
 * mapped views and applies the model to them.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.activities.searchplace.SearchPlaceViewModel;
import com.zomato.android.zcommons.nocontentview.NoContentView;
import com.zomato.ui.android.nitro.editText.SecondarySearchEditText;
import com.zomato.ui.atomiclib.atom.ZUKButton;
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView;

public abstract class SearchPlaceLayoutBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final NoContentView noContentView;
    @NonNull
    public final ZProgressView progressView;
    @NonNull
    public final SecondarySearchEditText searchEditText;
    @NonNull
    public final ZUKButton submitButton;
    /**
     * Holds the last model passed to setViewModel, which the subclass's executeBindings reads.
     */
    public SearchPlaceViewModel viewModel;

    public SearchPlaceLayoutBinding(Object obj, View view, FrameLayout container, NoContentView noContentView, ZProgressView progressView, SecondarySearchEditText searchEditText, ZUKButton submitButton) {
        // Two observable slots: PinMapSearchPlaceBinding watches the header model in slot 0 and
        // the screen model in slot 1.
        super(obj, view, 2);
        this.container = container;
        this.noContentView = noContentView;
        this.progressView = progressView;
        this.searchEditText = searchEditText;
        this.submitButton = submitButton;
    }

    public abstract void setViewModel(SearchPlaceViewModel viewModel);
}
