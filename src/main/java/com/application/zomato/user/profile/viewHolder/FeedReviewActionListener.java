/*
 * Connects the review snippet's tag and action callbacks to a FeedReviewViewHolder's
 * actionListener. Events are passed on only when that listener implements
 * FeedReviewViewModel.FeedReviewClickHandlers; otherwise they are dropped. One instance is created
 * on each bind, so it holds the review data of the row as it was bound at that time.
 */
package com.application.zomato.user.profile.viewHolder;

import com.application.zomato.user.profile.model.FeedReviewItemRvData;
import com.application.zomato.user.profile.viewModel.FeedReviewViewModel;
import com.zomato.library.mediakit.reviews.display.listener.ReviewActionListener;
import com.zomato.ui.android.mvvm.recyclerview.RecyclerViewListener;
import com.zomato.zdatakit.restaurantModals.Review;
import com.zomato.zdatakit.restaurantModals.ReviewTag;

import org.jetbrains.annotations.NotNull;

public final class FeedReviewActionListener implements ReviewActionListener {
    public final FeedReviewViewHolder holder;
    public final FeedReviewItemRvData data;

    public FeedReviewActionListener(FeedReviewViewHolder holder, FeedReviewItemRvData data) {
        this.holder = holder;
        this.data = data;
    }

    @Override
    public final void onTagClicked(@NotNull ReviewTag tag) {
        // The holder's listener is read on each event rather than captured at construction, so a
        // listener set later on the holder is still used.
        RecyclerViewListener viewListener = holder.actionListener;
        if (viewListener instanceof FeedReviewViewModel.FeedReviewClickHandlers) {
            ((FeedReviewViewModel.FeedReviewClickHandlers) viewListener).onReviewTagClicked(
                    data.review.getRestaurant().getId(), tag);
        }
    }

    @Override
    public final void onReviewAction(Review review, @NotNull String s) {
        // The action string is ignored. Only the id of the review passed in is forwarded.
        RecyclerViewListener viewListener = holder.actionListener;
        if (viewListener instanceof FeedReviewViewModel.FeedReviewClickHandlers) {
            ((FeedReviewViewModel.FeedReviewClickHandlers) viewListener).onReviewPositionSelected(review.getReviewId());
        }
    }
}
