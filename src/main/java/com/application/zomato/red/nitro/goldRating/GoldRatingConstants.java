/*
 * Holds the extras key shared by GoldRatingActivity.newIntent and
 * GoldRatingRepository.fetchDetails.
 */
package com.application.zomato.red.nitro.goldRating;

public class GoldRatingConstants {
    public static final String ARG_FEEDBACK_CONFIG = "feedback_config";
}
