package com.zomato.library.mediakit.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for complete_snippet_review_for_list, a review with its social row driven by a
 * ReviewInputViewModel; it keeps one observed slot for the model and binds no views itself.
 */
public abstract class ReviewSocialSnippetBinding extends ViewDataBinding {

    public ReviewSocialSnippetBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 1);
    }

}
