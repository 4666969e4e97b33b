/*
 * Represents a restaurant entry with the user's list flags, built from Gson JSON, from a
 * RestaurantCompact or from a Parcel. Location and rating accessors forward into the nested
 * RestaurantLocation and UserRating, parsing numeric strings on read and formatting numbers as
 * text on write. The list-flag methods go through the nested Wishlistuser. The Parcel path
 * restores only the id, the text fields and wishlistRunning, and equality depends on id alone.
 */
package com.zomato.zdatakit.userModals;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.helpers.Strings;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;
import com.zomato.zdatakit.restaurantModals.RestaurantLocation;

import java.io.Serializable;

public class Wishlistitem implements Serializable, Parcelable {
    @SerializedName("id")
    @Expose
    public int id;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("location")
    @Expose
    public RestaurantLocation location;
    @SerializedName("mobile_phone")
    @Expose
    public String phone;
    @SerializedName("cuisines")
    @Expose
    public String cuisines;
    @SerializedName("url")
    @Expose
    public String url;
    @SerializedName("thumb")
    @Expose
    public String thumb;
    @SerializedName("user")
    @Expose
    public Wishlistuser wishlistuser;
    @SerializedName("user_rating")
    @Expose
    public UserRating userRating;

    public int get_id() {
        return id;
    }

    public String get_cuisines() {
        return cuisines;
    }

    public String get_url() {
        return url;
    }

    /**
     * These setters write into wishlistuser, which is non-null after every constructor; after
     * the Parcel constructor it holds only defaults.
     */
    public void setWishList(final boolean isIt) {
        wishlistuser.setUserWishlist(isIt);
    }

    public void setFav(final boolean isIt) {
        wishlistuser.setUserFavorite(isIt);
    }

    public void setBeenthere(final boolean isIt) {
        wishlistuser.setUserBeenThere(isIt);
    }

    public void setSpeedDial(final boolean isIt) {
        wishlistuser.setUserSpeedDial(isIt);
    }

    public String getName() {
        return name;
    }

    /**
     * Fills the text fields with "" and the nested objects with fresh instances, so getters work
     * before any data arrives. thumb is left null.
     */
    public Wishlistitem() {
        location = new RestaurantLocation();
        userRating = new UserRating();
        wishlistuser = new Wishlistuser();
        name = "";
        cuisines = "";
        url = "";
        id = 0;
        phone = "";
        wishlistRunning = false;
    }

    /**
     * Parses the location's latitude string: "12.97" gives 12.97, and null or empty gives 0.0.
     * Nothing here catches the NumberFormatException that a non-numeric string causes.
     */
    public double getLatitude() {
        if (!TextUtils.isEmpty(location.getLatitude())) {
            return Double.valueOf(location.getLatitude());
        }
        return 0.0;
    }

    /**
     * Stores the number as its String.valueOf text, e.g. 12.5 becomes "12.5", which getLatitude
     * parses back.
     */
    public void setLatitude(final double latitude) {
        location.setLatitude(String.valueOf(latitude));
    }

    public double getLongitude() {
        if (!TextUtils.isEmpty(location.getLongitude())) {
            return Double.parseDouble(location.getLongitude());
        }
        return 0.0;
    }

    public void setLongitude(final double longitude) {
        location.setLongitude(String.valueOf(longitude));
    }

    public int getCityId() {
        return location.getCityId();
    }

    public void setCityId(final int cityId) {
        location.setCityId(cityId);
    }

    public String getLocalityVerbose() {
        return location.getLocalityVerbose();
    }

    public String getLocality() {
        return location.getLocality();
    }

    public RestaurantLocation getLocation() {
        return location;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(final String thumb) {
        this.thumb = thumb;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(final String phone) {
        this.phone = phone;
    }

    public UserRating getUserRating() {
        return userRating;
    }

    public String getRatingText() {
        return userRating.ratingText;
    }

    public void setRatingText(final String ratingText) {
        this.userRating.ratingText = ratingText;
    }

    /**
     * Parses aggregateRating with Double.parseDouble and returns 0 for null or empty. Unlike
     * UserRating.getAggregateRatingNumber, it does not catch NumberFormatException.
     */
    public double getRating() {
        if (userRating.aggregateRating != null && !userRating.aggregateRating.isEmpty()) {
            return Double.parseDouble(userRating.aggregateRating);
        }
        return 0;
    }

    /**
     * Parses the votes string, so "120" gives 120. A null userRating, null votes or empty votes
     * gives 0. setVotes writes the int back as text, so a round trip keeps the value.
     */
    public int getVotes() {
        if (userRating != null && userRating.votes != null && !userRating.votes.isEmpty()) {
            return Integer.parseInt(userRating.votes);
        }
        return 0;
    }

    public String getRatingColor() {
        return userRating.ratingColor;
    }

    public void setRatingColor(final String ratingColor) {
        this.userRating.ratingColor = ratingColor;
    }

    public void setVotes(final int votes) {
        this.userRating.votes = String.valueOf(votes);
    }

    /**
     * Has no Gson annotation, and it is the one flag written to the Parcel, as a single byte.
     */
    public boolean wishlistRunning;

    public boolean getWishlistRunning() {
        return wishlistRunning;
    }

    public void setWishlistRunning(final boolean running) {
        this.wishlistRunning = running;
    }

    public Wishlistuser getWishlistuser() {
        return wishlistuser;
    }

    /**
     * Copies display fields from the compact restaurant. The location fetched from the compact
     * replaces the fresh instance created just above. The editor overall rating is stored as
     * String.valueOf text in aggregateRating. Of the list flags, only wishlist is copied.
     */
    public Wishlistitem(final RestaurantCompact resPcompact) {
        location = new RestaurantLocation();
        userRating = new UserRating();
        wishlistuser = new Wishlistuser();
        this.name = resPcompact.getName();
        this.cuisines = resPcompact.getCuisines();
        this.location = resPcompact.getLocation();
        this.userRating.ratingColor = resPcompact.getRatingColor();
        this.userRating.ratingText = resPcompact.getRatingText();
        this.thumb = resPcompact.getThumbimage();
        this.id = resPcompact.getId();
        this.userRating.aggregateRating = String.valueOf(resPcompact.getRatingEditorOverall());
        this.phone = resPcompact.getPhone();
        this.wishlistuser.setUserWishlist(resPcompact.isUserWishlist());
    }

    public static class Container implements Serializable {
        @SerializedName("restaurant")
        @Expose
        public Wishlistitem wishlistitem;

        /**
         * Runs Strings.normalize on the name and writes the result back into the item on every
         * call, so this getter changes the held object. It needs wishlistitem to be non-null.
         */
        public Wishlistitem getWishlistitem() {
            String name = Strings.normalize(wishlistitem.getName());
            wishlistitem.name = name;
            return wishlistitem;
        }

        public void setWishlistitem(Wishlistitem wishlistitem) {
            this.wishlistitem = wishlistitem;
        }
    }

    /**
     * Two items are equal when their ids match, whatever their other fields hold. null or any
     * other type gives false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Wishlistitem) {
            Wishlistitem wishlistitem = (Wishlistitem) obj;
            return (wishlistitem.get_id() == id);
        }
        return false;
    }

    // Parcelling part
    public Wishlistitem(Parcel in) {
        // Reads in exactly the order writeToParcel writes: id, name, phone, cuisines, url, thumb,
        // then the running byte, where nonzero means true. Changing either method alone shifts
        // every later value.
        location = new RestaurantLocation();
        userRating = new UserRating();
        wishlistuser = new Wishlistuser();
        this.id = in.readInt();
        this.name = in.readString();
        this.phone = in.readString();
        this.cuisines = in.readString();
        this.url = in.readString();
        this.thumb = in.readString();
        this.wishlistRunning = in.readByte() != 0;
    }

    public boolean isWishList() {
        return wishlistuser.isUserWishlist();
    }

    public boolean isFav() {
        return wishlistuser.isUserWishlist();
    }

    public boolean isSpeedDial() {
        return wishlistuser.isUserSpeedDial();
    }

    public boolean isBeenthere() {
        return wishlistuser.isUserBeenThere();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only id, five strings and wishlistRunning. location and userRating are not written,
     * so a rebuilt item has coordinates and ratings at their defaults.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.cuisines);
        dest.writeString(this.url);
        dest.writeString(this.thumb);
        dest.writeByte(this.wishlistRunning ? (byte) 1 : (byte) 0);
    }

    /**
     * Lets Android rebuild items through the Parcel constructor and create typed arrays of a
     * requested size.
     */
    public static final Creator<Wishlistitem> CREATOR = new Creator<Wishlistitem>() {
        public Wishlistitem createFromParcel(Parcel source) {
            return new Wishlistitem(source);
        }

        public Wishlistitem[] newArray(int size) {
            return new Wishlistitem[size];
        }
    };
}
