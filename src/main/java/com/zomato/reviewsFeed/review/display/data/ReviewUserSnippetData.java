/*
 * Holds one review for the reviewer row, plus two flags, both true by default, that decide whether
 * separators are drawn above and below the row.
 */
package com.zomato.reviewsFeed.review.display.data;

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData;
import com.zomato.zdatakit.restaurantModals.Review;

/**
 * The reviewer row above a review, with optional separators above and below it.
 */
public class ReviewUserSnippetData implements UniversalRvData {
    /**
     * Set once in the constructor; only the separator flags can change later.
     */
    private final Review review;
    private boolean showTopSeparator = true;
    private boolean showBottomSeparator = true;

    public ReviewUserSnippetData(Review review) {
        this.review = review;
    }

    public Review getReview() {
        return review;
    }

    public boolean getShowTopSeparator() {
        return showTopSeparator;
    }

    public void setShowTopSeparator(boolean showTopSeparator) {
        this.showTopSeparator = showTopSeparator;
    }

    public boolean getShowBottomSeparator() {
        return showBottomSeparator;
    }

    public void setShowBottomSeparator(boolean showBottomSeparator) {
        this.showBottomSeparator = showBottomSeparator;
    }
}
