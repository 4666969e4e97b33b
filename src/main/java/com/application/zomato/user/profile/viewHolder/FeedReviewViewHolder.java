/*
 * Binds a review row through the base holder. For FeedReviewBaseBinding layouts, bind then does
 * three more steps: it attaches the overflow menu on the owner's own profile, attaches tag
 * interactions that lead back to actionListener, and fills the review text snippet. Other binding
 * types get only the base binding.
 */
package com.application.zomato.user.profile.viewHolder;

import androidx.databinding.ViewDataBinding;

import com.application.zomato.databinding.FeedReviewBaseBinding;
import com.application.zomato.helpers.PreferencesManager;
import com.application.zomato.user.drawer.DrawerClickListener;
import com.application.zomato.user.profile.model.FeedReviewItemRvData;
import com.application.zomato.user.profile.viewModel.FeedReviewViewModel;
import com.zomato.library.mediakit.reviews.display.common.ReviewCommonUtils;
import com.zomato.library.mediakit.reviews.views.ReviewTextSnippetForList;
import com.zomato.ui.android.mvvm.recyclerview.RecyclerViewListener;
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder;

public final class FeedReviewViewHolder extends BaseBindingViewHolder {

    public static final int VIEW_TYPE = 0;
    /**
     * Id of the profile this list belongs to. It is compared with the signed-in user's id to
     * decide whether the overflow menu is wired.
     */
    public final int userId;
    /**
     * Optional. It is null when the three-argument constructor is used, and
     * FeedReviewActionListener then drops every tag and review event.
     */
    public RecyclerViewListener actionListener;

    public FeedReviewViewHolder(ViewDataBinding binding, FeedReviewViewModel viewModel, RecyclerViewListener actionListener, int userId) {
        // Chains to the three-argument constructor so the base class is set up before the listener
        // is stored.
        this(binding, viewModel, userId);
        this.actionListener = actionListener;
    }

    public FeedReviewViewHolder(ViewDataBinding binding, FeedReviewViewModel viewModel, int userId) {
        super(binding, viewModel);
        this.userId = userId;
    }

    @Override
    public final void bind(Object data) {
        FeedReviewItemRvData feedReviewRvData = (FeedReviewItemRvData) data;
        // The base bind runs first, so the view model is bound before the snippet views are
        // adjusted.
        super.bind(feedReviewRvData);

        if (getBinding() instanceof FeedReviewBaseBinding) {
            // Because userId is fixed for each holder, a given holder either always or never
            // attaches the overflow listener.
            if (userId == PreferencesManager.getUserId()) {
                ((FeedReviewBaseBinding) getBinding()).headerSnippet.setOverflowButtonClickListener(
                        new DrawerClickListener(1, this, feedReviewRvData));
            }

            ReviewTextSnippetForList reviewSnippet = ((FeedReviewBaseBinding) getBinding()).reviewSnippet;
            // A new listener is made on every bind so that tag clicks refer to the row currently
            // shown, not to the one shown before the view was recycled.
            reviewSnippet.setTagInteraction(new FeedReviewActionListener(this, feedReviewRvData));
            ReviewTextSnippetForList.populateReview(reviewSnippet, feedReviewRvData.review, null);
        }
    }
}
