/*
 * Declares references to a RatedView and a title text view plus a SnippetData slot; it declares no
 * setter, so all binding logic lives in a subclass.
 */
package com.zomato.ui.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.ui.android.nitro.snippets.SnippetData;
import com.zomato.ui.android.rating.RatedView;

public abstract class RatedViewBinding extends ViewDataBinding {
    @NonNull
    public final RatedView ratedView;
    @NonNull
    public final NitroTextView titleView;
    public SnippetData viewModel;

    public RatedViewBinding(Object _bindingComponent, View _root, RatedView ratedView, NitroTextView titleView) {
        // Reserves one observable slot.
        super(_bindingComponent, _root, 1);
        this.ratedView = ratedView;
        this.titleView = titleView;
    }
}
