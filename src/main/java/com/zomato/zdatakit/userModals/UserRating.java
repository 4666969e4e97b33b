/*
 * Holds rating data as Gson maps it, keeping some numeric values as strings (aggregate rating,
 * votes) next to true numbers (rating, timestamp). Accessors convert on demand.
 * getAggregateRatingNumber parses the string and falls back to 0, hasFakeReviewsFlag turns a 0/1
 * int into a boolean, and getRatingVotes turns an empty votes string into null.
 */
package com.zomato.zdatakit.userModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.logging.ExceptionLogger;
import com.zomato.ui.atomiclib.data.RatingData;

import java.io.Serializable;

public class UserRating implements Serializable {
    @SerializedName("rating")
    @Expose
    public double rating = 0;

    public double getRating() {
        return rating;
    }

    public void setRating(final double rating) {
        this.rating = rating;
    }
    @SerializedName("aggregate_rating")
    @Expose
    public String aggregateRating = "0";

    public String getAggregateRating() {
        return aggregateRating;
    }

    public void setAggregateRating(final String aggregateRating) {
        this.aggregateRating = aggregateRating;
    }

    /**
     * Parses aggregateRating, so "4.2" gives 4.2. A non-numeric string such as "NEW" makes
     * Double.valueOf throw NumberFormatException, which is logged, and 0 is returned.
     */
    public double getAggregateRatingNumber() {
        double v = 0;
        try {
            v = Double.valueOf(aggregateRating);
        } catch (NumberFormatException e) {
            ExceptionLogger.logException(e);
        }
        return v;
    }

    @SerializedName("rating_text")
    @Expose
    public String ratingText = "";

    public String getRatingText() {
        return ratingText;
    }

    public void setRatingText(final String ratingText) {
        this.ratingText = ratingText;
    }

    @Expose
    @SerializedName("rating_color")
    public String ratingColor = "";

    public String getRatingColor() {
        return ratingColor;
    }

    public void setRatingColor(final String ratingColor) {
        this.ratingColor = ratingColor;
    }
    @SerializedName("votes")
    @Expose
    public String votes = "0";

    public String getVotes() {
        return votes;
    }

    public void setVotes(final String votes) {
        this.votes = votes;
    }

    @SerializedName("rating_tool_tip")
    @Expose
    private String ratingTooltip = "";

    public String getRatingTooltip() {
        return ratingTooltip;
    }

    public void setRatingTooltip(final String ratingTooltip) {
        this.ratingTooltip = ratingTooltip;
    }
    @SerializedName("timestamp")
    @Expose
    public Long timestamp;

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(final Long timestamp) {
        this.timestamp = timestamp;
    }
    @SerializedName("has_fake_reviews")
    @Expose
    public int hasFakeReviews = 0;

    /**
     * True only when the int equals exactly 1.
     */
    public boolean hasFakeReviewsFlag() {
        return hasFakeReviews == 1;
    }

    public String getCustomRatingText() {
        return customRatingText;
    }

    public void setCustomRatingText(final String customRatingText) {
        this.customRatingText = customRatingText;
    }

    @SerializedName("custom_rating_text")
    @Expose
    private String customRatingText = "";

    public String getCustomRatingColor() {
        return customRatingColor;
    }

    public void setCustomRatingColor(final String customRatingColor) {
        this.customRatingColor = customRatingColor;
    }

    @SerializedName("custom_rating_text_background")
    @Expose
    private String customRatingColor = "";

    /**
     * Unboxes timestamp to a long, so it requires timestamp to be non-null. getTimestamp returns
     * the boxed value, which may be null.
     */
    public long getTimeStamp() {
        return timestamp;
    }

    public int getUrbanspoonStatus() {
        return 0;
    }

    @Expose
    @SerializedName("color")
    public RatingColorData colorData;

    @Expose
    @SerializedName("rating_obj")
    private RatingData ratingObject;

    public RatingData getRatingObject() {
        return ratingObject;
    }

    public RatingColorData getColorData() {
        return colorData;
    }

    public void setColorData(RatingColorData colorData) {
        this.colorData = colorData;
    }

    /**
     * Returns null for both a null and an empty votes string, giving callers one absent value. "0"
     * is returned as is.
     */
    public String getRatingVotes() {
        if (votes == null || votes.isEmpty()) {
            return null;
        }
        return votes;
    }
}
