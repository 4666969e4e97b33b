/*
 * Carries a restaurant rating result: aggregate text, colors, rating text, votes, and a
 * status/message pair. Container wraps it under the "response" key. Its getResponse packs status,
 * message and the Rate object into a three-slot Object array. Status and votes default to 0 and
 * message to an empty string, so a response without those keys still returns usable values.
 */
package com.zomato.zdatakit.restaurantModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Rate implements Serializable {

    @Expose
    @SerializedName("aggregate")
    public String aggregate;

    @Expose
    @SerializedName("status")
    public int status = 0;

    @Expose
    @SerializedName("rating_color")
    public String ratingColor;

    /**
     * A boxed Double that stays null when "updated_rating" is absent. It is separate from
     * ratingNumber and has no accessor here.
     */
    @Expose
    @SerializedName("updated_rating")
    public Double ratingInDouble;

    @Expose
    @SerializedName("message")
    public String message = "";

    @Expose
    @SerializedName("rating_text")
    public String ratingText;

    @Expose
    @SerializedName("user_rating_color")
    public String userRatingColor;

    @Expose
    @SerializedName("votes")
    public int votes = 0;

    /**
     * Has no JSON annotations. getRatingNumber and setRatingNumber box and unbox it, and it reads
     * 0.0 until it is set.
     */
    private double ratingNumber = 0.0;

    public Rate() {
    }

    public String getAggregate() {
        return this.aggregate;
    }

    public String getMessage() {
        return this.message;
    }

    public String getRatingColor() {
        return this.ratingColor;
    }

    public Double getRatingNumber() {
        return Double.valueOf(this.ratingNumber);
    }

    public String getRatingText() {
        return this.ratingText;
    }

    public int getStatus() {
        return this.status;
    }

    public String getUserRatingColor() {
        return this.userRatingColor;
    }

    public int getVotes() {
        return this.votes;
    }

    public void setAggregate(String aggregate) {
        this.aggregate = aggregate;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRatingColor(String ratingColor) {
        this.ratingColor = ratingColor;
    }

    /**
     * The argument must be non-null, because doubleValue() is called on it.
     */
    public void setRatingNumber(Double ratingNumber) {
        this.ratingNumber = ratingNumber.doubleValue();
    }

    public void setRatingText(String ratingText) {
        this.ratingText = ratingText;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserRatingColor(String userRatingColor) {
        this.userRatingColor = userRatingColor;
    }

    public void setVotes(int votes) {
        this.votes = votes;
    }

    public static class Container implements Serializable {

        @Expose
        @SerializedName("response")
        public Rate resp;

        /**
         * Starts resp as an empty Rate so getResponse has an object to read before any JSON is
         * applied.
         */
        public Container() {
            this.resp = new Rate();
        }

        /**
         * The placeholder values are all overwritten. Slot 0 holds the status as an Integer, slot
         * 1 the message, slot 2 the Rate itself. For status 1 and message "ok" the result is {1,
         * "ok", resp}.
         */
        public Object[] getResponse() {
            Object[] response = {"failed", "could not connect", new Object()};
            response[0] = Integer.valueOf(this.resp.getStatus());
            response[1] = this.resp.getMessage();
            response[2] = this.resp;
            return response;
        }
    }
}
