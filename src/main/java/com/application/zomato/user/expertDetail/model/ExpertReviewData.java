/*
 * Wraps a Review in the inherited user-journey review row data, and overrides shouldShowFeedType
 * so it always returns false for these rows.
 */
package com.application.zomato.user.expertDetail.model;

import com.application.zomato.user.profile.model.journey.UserJourneyReviewItemRvData;
import com.zomato.zdatakit.restaurantModals.Review;

public class ExpertReviewData extends UserJourneyReviewItemRvData
{

    public ExpertReviewData(Review review)
    {
        super(review);
    }

    @Override
    public boolean shouldShowFeedType()
    {
        return false;
    }

}
