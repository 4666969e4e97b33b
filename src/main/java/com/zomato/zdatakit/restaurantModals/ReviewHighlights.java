/*
 * Holds the review highlight sections for display, plus a flag that controls whether feedback on
 * the highlights is shown.
 */
package com.zomato.zdatakit.restaurantModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ReviewHighlights implements Serializable {

    @Expose
    @SerializedName("show_feedback")
    private boolean showReviewHighlightsFeedback;

    /**
     * Starts as an empty list, so getSections is non-null unless the JSON maps "sections" to an
     * explicit null.
     */
    @Expose
    @SerializedName("sections")
    public ArrayList<ReviewHighlightsSection> sections = new ArrayList<>();

    public ReviewHighlights() {
    }

    public ArrayList<ReviewHighlightsSection> getSections() {
        return this.sections;
    }

    /**
     * A primitive boolean, so it returns false when "show_feedback" is missing.
     */
    public boolean showReviewHighlightsFeedback() {
        return showReviewHighlightsFeedback;
    }
}
