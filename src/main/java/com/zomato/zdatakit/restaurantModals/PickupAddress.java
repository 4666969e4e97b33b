/*
 * Models a takeaway pickup card: title, locality, address, distance and time texts, display
 * colors, and a nested directions block that holds a text and a latitude/longitude pair. Gson
 * fills every field from the annotated JSON keys. The constructor is for building a card in code.
 * The fields are public and also have getters, so callers can read them either way. Only the
 * nested Location has no setters.
 */
package com.zomato.zdatakit.restaurantModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PickupAddress implements Serializable {

    /**
     * Not set by the constructor, so it is null until Gson, setAddress or direct field access
     * fills it.
     */
    @Expose
    @SerializedName("address_text")
    public String address;

    /**
     * The three color fields have no setters and no constructor parameters. They get their values
     * from JSON or by assigning the public field.
     */
    @Expose
    @SerializedName("card_background_color")
    public String backgroundColor;

    @Expose
    @SerializedName("takeaway_distance_text")
    public String distanceText;

    @Expose
    @SerializedName("directions")
    public PickupDirection pickupDirection;

    @Expose
    @SerializedName("locality_text")
    public String locality;

    @Expose
    @SerializedName("takeaway_time_text")
    public String pickupTime;

    @Expose
    @SerializedName("separator_color")
    public String separatorColor;

    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("title_text_color")
    public String titleColor;

    /**
     * Fills only the text, timing and direction parts. The address and the background, separator
     * and title colors stay null.
     */
    public PickupAddress(String title, String locality, String distanceText, String pickupTime, PickupDirection pickupDirection) {
        this.title = title;
        this.locality = locality;
        this.distanceText = distanceText;
        this.pickupTime = pickupTime;
        this.pickupDirection = pickupDirection;
    }

    public String getAddress() {
        return this.address;
    }

    public String getBackgroundColor() {
        return this.backgroundColor;
    }

    public String getDistanceText() {
        return this.distanceText;
    }

    public String getLocality() {
        return this.locality;
    }

    public PickupDirection getPickupDirection() {
        return this.pickupDirection;
    }

    public String getPickupTime() {
        return this.pickupTime;
    }

    public String getSeparatorColor() {
        return this.separatorColor;
    }

    public String getTitle() {
        return this.title;
    }

    public String getTitleColor() {
        return this.titleColor;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDistanceText(String distanceText) {
        this.distanceText = distanceText;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public void setPickupDirection(PickupDirection pickupDirection) {
        this.pickupDirection = pickupDirection;
    }

    public void setPickupTime(String pickupTime) {
        this.pickupTime = pickupTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Directions block: a text plus an optional Location. Either part can be null when its key is
     * missing from the JSON.
     */
    public static class PickupDirection implements Serializable {

        @Expose
        @SerializedName("location")
        public Location location;

        @Expose
        @SerializedName("text")
        public String text;

        public PickupDirection() {
        }

        public Location getLocation() {
            return this.location;
        }

        public String getText() {
            return this.text;
        }

        public void setLocation(Location location) {
            this.location = location;
        }

        public void setText(String text) {
            this.text = text;
        }

        /**
         * Coordinates are primitive doubles, so a missing key leaves 0.0 rather than null. Callers
         * cannot tell a missing position from a real 0,0 position.
         */
        public static class Location implements Serializable {

            @Expose
            @SerializedName("latitude")
            public double latitude;

            @Expose
            @SerializedName("longitude")
            public double longitude;

            public Location() {
            }

            public double getLatitude() {
                return this.latitude;
            }

            public double getLongitude() {
                return this.longitude;
            }
        }
    }
}
