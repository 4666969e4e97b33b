/*
 * Holds the header snippet view, the review text snippet view and a FeedReviewViewModel for a feed
 * review item, and leaves setting the model to subclasses through setFeedViewModel.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.user.profile.viewModel.FeedReviewViewModel;
import com.zomato.library.mediakit.reviews.views.ReviewTextSnippetForList;
import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;

public abstract class FeedReviewBaseBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAGS;
    @NonNull
    public final FeedHeaderSnippet headerSnippet;
    @NonNull
    public final ReviewTextSnippetForList reviewSnippet;

    public FeedReviewViewModel viewModel;

    public FeedReviewBaseBinding(Object obj, View view, FeedHeaderSnippet feedheadersnippet, ReviewTextSnippetForList reviewtextsnippetforlist)
    {
        // The third argument reserves one local observation slot for subclasses.
        super(obj, view, 1);
        headerSnippet = feedheadersnippet;
        reviewSnippet = reviewtextsnippetforlist;
    }

    public abstract void setFeedViewModel(FeedReviewViewModel feedViewModel);

    static {
        DEFAULT_FLAGS = 0;
    }
}
