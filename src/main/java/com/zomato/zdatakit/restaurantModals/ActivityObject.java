/*
 * Gson and Serializable model of one activity item, holding its identity, display text, rating,
 * linked review and external URL. Container and ObjectContainer each wrap a single item, under the
 * JSON keys activity and object respectively, so either response shape yields the same model.
 */
package com.zomato.zdatakit.restaurantModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.helpers.Strings;

import java.io.Serializable;

public class ActivityObject implements Serializable {

    /**
     * String fields start as empty strings. Gson creates the object through the implicit
     * no-argument constructor, so a missing key leaves that default in place.
     */
    @Expose
    @SerializedName("id")
    public String id = "";

    @Expose
    @SerializedName("name")
    public String name = "";

    @Expose
    @SerializedName("type")
    public String type = "";

    @Expose
    @SerializedName("thumb")
    public String thumbUrl = "";

    /**
     * Received as an integer. Only the value 1 counts as verified in isVerified.
     */
    @Expose
    @SerializedName("is_verified")
    public int isVerified;

    @Expose
    @SerializedName("template_text")
    public String templateText = "";

    @Expose
    @SerializedName("rating")
    public double rating = 0;

    @Expose
    @SerializedName("rating_color")
    public String ratingColor = "";

    @Expose
    @SerializedName("review_id")
    public int reviewId = 0;

    /**
     * Has no default, unlike the other strings, so it is null when url is absent.
     */
    @Expose
    @SerializedName("url")
    public String externalUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Passes the field through Strings.e instead of returning it raw, as getTemplateText also
     * does. The other getters return their fields as stored.
     */
    public String getName() {
        return Strings.e(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    /**
     * For example, 1 gives true, while 0, 2 or a missing key (int default 0) give false.
     */
    public boolean isVerified() {
        return isVerified==1;
    }

    public String getTemplateText() {
        return Strings.e(templateText);
    }

    public void setTemplateText(String templateText) {
        this.templateText = templateText;
    }

    public double getRating() {
        return rating;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public String getRatingColor() {
        return ratingColor;
    }

    public void setRatingColor(String ratingColor) {
        this.ratingColor = ratingColor;
    }

    public int getReviewId() {
        return reviewId;
    }

    public void setReviewId(int reviewId) {
        this.reviewId = reviewId;
    }

    public String getExternalUrl() {
        return externalUrl;
    }

    /**
     * Holds the item found under the JSON key activity. object is null if that key is absent.
     */
    public static class Container implements Serializable {

        @Expose
        @SerializedName("activity")
        public ActivityObject object;

        public ActivityObject getObject() {
            return object;
        }

        public void setobject(ActivityObject object) {
            this.object = object;
        }
    }

    /**
     * Same wrapper shape as Container, but it reads the item from the JSON key object.
     */
    public static class ObjectContainer implements Serializable {

        @Expose
        @SerializedName("object")
        public ActivityObject object;

        public ActivityObject getObject() {
            return object;
        }

        public void setobject(ActivityObject object) {
            this.object = object;
        }
    }
}
