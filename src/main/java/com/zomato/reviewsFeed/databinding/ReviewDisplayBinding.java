/*
 * Base for the review display layout, holding the no-content view and the ReviewDisplayViewModel
 * that a subclass binds; with zero observed fields, only replacing the model triggers a rebind.
 */
package com.zomato.reviewsFeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zomato.android.zcommons.nocontentview.NoContentView;
import com.zomato.reviewsFeed.review.display.viewmodel.ReviewDisplayViewModel;

public abstract class ReviewDisplayBinding extends ViewDataBinding {
    @NonNull
    public final NoContentView noContentView;
    public ReviewDisplayViewModel reviewDisplayViewModel;

    public ReviewDisplayBinding(Object obj, View view, NoContentView noContentView) {
        super(obj, view, 0);
        this.noContentView = noContentView;
    }
}
