/*
 * Gson fills this from one rating's entry, either in the per-star list of VisitedRatingDetails or
 * as the not-visited details of UnratedBookingDetails.
 */
package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The follow-up question of one rating, with its reasons and whether several may be picked.
 */
public class RatingDetails implements Serializable {

    @Expose
    @SerializedName("rating_feedback_question")
    private String ratingFeedbackQuestion;

    @Expose
    @SerializedName("feedback_placeholder")
    private String feedbackPlaceholder;

    /**
     * A primitive, so a missing "multiple_selection" key reads as false, meaning a single choice.
     */
    @Expose
    @SerializedName("multiple_selection")
    private boolean multipleSelection;

    /**
     * Null when the key is absent. For each entry, isReasonTypeNormal tells whether more text is
     * needed.
     */
    @Expose
    @SerializedName("feedback_reasons")
    private ArrayList<FeedbackReasons> feedbackReasons;

    public String getRatingFeedbackQuestion() {
        return ratingFeedbackQuestion;
    }

    public String getFeedbackPlaceholder() {
        return feedbackPlaceholder;
    }

    public boolean getMultipleSelection() {
        return multipleSelection;
    }

    public ArrayList<FeedbackReasons> getFeedbackReasons() {
        return feedbackReasons;
    }
}
