/*
 * Click listener that carries a numeric id and routes each click to the tag view model held by a
 * footer binding. Id 1 calls the listener's `onSelect` and id 2 calls `onDeselect`, both with that
 * view model. Any other id does nothing. A click is silently ignored when the view model or its
 * listener is null.
 */
package com.zomato.reviewsFeed.generated.callback;

import android.view.View;

import com.zomato.reviewsFeed.databinding.ReviewFooterBaseBinding;
import com.zomato.reviewsFeed.databinding.ReviewFooterBinding;
import com.zomato.reviewsFeed.review.display.viewmodel.SearchTagViewModel;

public final class ReviewClickCallback implements View.OnClickListener {
    /**
     * Declared as the marker interface, but `onClick` casts it to `ReviewFooterBinding`, so any
     * other implementation fails with a `ClassCastException`.
     */
    public final OnClickCallback target;
    public final int callbackId;

    /**
     * Has no methods and serves only as the type of the target.
     */
    public interface OnClickCallback {
    }

    public ReviewClickCallback(OnClickCallback onClickCallback, int i) {
        this.target = onClickCallback;
        this.callbackId = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        boolean hasSelectModel;
        SearchTagViewModel.TagListener tagListener;
        OnClickCallback onClickCallback = this.target;
        int i = this.callbackId;
        ReviewFooterBaseBinding reviewFooterBaseBinding = (ReviewFooterBinding) onClickCallback;
        boolean hasDeselectModel = false;
        if (i != 1) {
            if (i != 2) {
                // For other ids, `getClass` only throws a `NullPointerException` when the target
                // is null; otherwise the click has no effect.
                reviewFooterBaseBinding.getClass();
                return;
            }
            // The view model can be null before the binding has received one, and the click is
            // then dropped.
            SearchTagViewModel searchTagViewModel = reviewFooterBaseBinding.mViewModel;
            if (searchTagViewModel != null) {
                hasDeselectModel = true;
            }
            if (hasDeselectModel) {
                SearchTagViewModel.TagListener tagListener2 = searchTagViewModel.getListener();
                if (tagListener2 != null) {
                    tagListener2.onDeselect(searchTagViewModel);
                }
            }
        } else {
            // Same guard as the deselect branch: both a null view model and a null listener end
            // the click with no call.
            SearchTagViewModel searchTagViewModel2 = reviewFooterBaseBinding.mViewModel;
            if (searchTagViewModel2 != null) {
                hasSelectModel = true;
            } else {
                hasSelectModel = false;
            }
            if (hasSelectModel && (tagListener = searchTagViewModel2.getListener()) != null) {
                tagListener.onSelect(searchTagViewModel2);
            }
        }
    }
}
