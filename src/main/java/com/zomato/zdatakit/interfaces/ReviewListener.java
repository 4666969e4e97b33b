/*
 * Review selection callback that also inherits click handling from ClickActionHandler.
 */
package com.zomato.zdatakit.interfaces;

import com.zomato.ui.atomiclib.data.interfaces.ClickActionHandler;
import com.zomato.zdatakit.restaurantModals.Review;

public interface ReviewListener extends ClickActionHandler {
    void onReviewSelected(Review review);

    /**
     * Routes clicks to onReviewSelected, so implementers only need to override that method.
     */
    default void onReviewClicked(Review review) {
        onReviewSelected(review);
    }
}
