/*
 * Stores a user's per-restaurant flags and rating as strings, the way Gson reads them, and exposes
 * the flags as booleans. Each boolean setter writes "true" or "false". Each getter maps null or
 * empty to false and otherwise uses Boolean.valueOf, which is true only for "true" in any letter
 * case.
 */
package com.zomato.zdatakit.userModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Wishlistuser implements Serializable {
    @Expose
    @SerializedName("favorite")
    public String favorite = "false";
    @Expose
    @SerializedName("wishlist")
    public String wishlist = "false";
    @Expose
    @SerializedName("beenthere")
    public String beenthere = "false";
    @Expose
    @SerializedName("speeddial")
    public String speeddial = "false";

    @Expose
    @SerializedName("rating")
    public String rating = "0";
    @Expose
    @SerializedName("rating_color")
    public String ratingColor;

    public String getRatingColor() {
        return ratingColor;
    }

    /**
     * Returns the stored rating unless it is null, empty or the text "false", in which case it
     * returns "0". For example, "4.5" stays "4.5".
     */
    public String getRating() {
        if (rating != null && !rating.isEmpty() && !rating.equals("false")) {
            return rating;
        }
        return "0";
    }

    public void setRating(final String rating) {
        this.rating = rating;
    }

    public void setRatingColor(final String ratingColor) {
        this.ratingColor = ratingColor;
    }

    /**
     * "TRUE" gives true, while "1" or "yes" give false, since Boolean.valueOf accepts only "true",
     * ignoring case.
     */
    public boolean isUserFavourite() {
        if (favorite != null && !favorite.isEmpty()) {
            return Boolean.valueOf(favorite);
        }
        return false;
    }

    public void setUserFavorite(final boolean IsFavorite) {
        this.favorite = IsFavorite ? "true" : "false";
    }

    public boolean isUserWishlist() {
        if (wishlist != null && !wishlist.isEmpty()) {
            return Boolean.valueOf(wishlist);
        }
        return false;
    }

    public void setUserWishlist(final boolean IsWishlist) {
        this.wishlist = IsWishlist ? "true" : "false";
    }

    public boolean isUserBeenThere() {
        if (beenthere != null && !beenthere.isEmpty()) {
            return Boolean.valueOf(beenthere);
        }
        return false;
    }

    public void setUserBeenThere(final boolean IsBeenthere) {
        this.beenthere = IsBeenthere ? "true" : "false";
    }

    public boolean isUserSpeedDial() {
        if (speeddial != null && !speeddial.isEmpty()) {
            return Boolean.valueOf(speeddial);
        }
        return false;
    }

    public void setUserSpeedDial(final boolean isSpeedDial) {
        this.speeddial = isSpeedDial ? "true" : "false";
    }
}
