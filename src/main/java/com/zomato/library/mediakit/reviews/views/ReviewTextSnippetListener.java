/*
 * Forwards review actions and tag clicks from the tag views to the snippet's tagInteraction
 * listener. The listener is read on each event, so a later setTagInteraction call takes effect,
 * and events are dropped while it is null.
 */
package com.zomato.library.mediakit.reviews.views;

import com.zomato.library.mediakit.reviews.display.listener.ReviewActionListener;
import com.zomato.zdatakit.restaurantModals.Review;
import com.zomato.zdatakit.restaurantModals.ReviewTag;

import org.jetbrains.annotations.NotNull;

public final class ReviewTextSnippetListener implements ReviewActionListener {
    public final ReviewTextSnippetForList snippet;

    public ReviewTextSnippetListener(ReviewTextSnippetForList snippet) {
        this.snippet = snippet;
    }

    @Override
    public void onReviewAction(Review review, @NotNull String action) {
        if (this.snippet.tagInteraction != null) {
            this.snippet.tagInteraction.onReviewAction(this.snippet.getOriginalReview(), action);
        }
    }

    @Override
    public void onTagClicked(@NotNull ReviewTag tag) {
        ReviewActionListener handler = snippet.tagInteraction;
        if (handler != null) {
            handler.onTagClicked(tag);
        }
    }
}
