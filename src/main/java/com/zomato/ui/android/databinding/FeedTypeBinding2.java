/*
 * Abstract base holding the FeedTypeView.ViewModel that a concrete binding reads when it rebinds,
 * and reserving one observable slot for that model.
 */
package com.zomato.ui.android.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.snippets.feed.FeedTypeView;

public abstract class FeedTypeBinding2 extends ViewDataBinding {

    public final static int variableId = 0;

    public FeedTypeView.ViewModel viewModel;

    public FeedTypeBinding2(Object bindingComponent, View root) {
        super(bindingComponent, root, 1);
    }

    public abstract void setViewModel(@Nullable FeedTypeView.ViewModel viewModel);

}
