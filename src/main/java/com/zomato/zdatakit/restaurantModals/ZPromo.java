/*
 * Holds a promotional offer parsed by Gson, as a kind of MerchantPost; Container maps the offer
 * found under the "offer" key. The integer fields is_active and is_user_saved are exposed as
 * booleans, but with different rules: isActive needs exactly 1, while isUserSaved accepts any
 * non-zero value. getText passes the stored text through Strings.sanitize on every read.
 * getRestaurant chooses between the single "restaurant" object and the first entry of
 * "restaurant_list".
 */
package com.zomato.zdatakit.restaurantModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.helpers.Strings;

import java.io.Serializable;
import java.util.ArrayList;

public class ZPromo extends MerchantPost {

    public static class Container implements Serializable {
        @SerializedName("offer")
        @Expose
        public ZPromo promo;

        public void setPromo(ZPromo promo) {
            this.promo = promo;
        }

        public ZPromo getPromo() {
            return promo;
        }
    }

    /**
     * Numeric offer id from "offer_id". It is an int here, while ZPhotoDetails uses a String id.
     */
    @SerializedName("offer_id")
    @Expose
    public int id = 0;

    @SerializedName("offer_text")
    @Expose
    public String text = "";

    @SerializedName("date_added")
    @Expose
    public String dateAdded = "";

    @SerializedName("start_date")
    @Expose
    public String startDate = "";

    @SerializedName("end_date")
    @Expose
    public String endDate = "";

    @SerializedName("added_by")
    @Expose
    public int addedById = 0;

    /**
     * Integer flag; setActive writes 1 or 0, and isActive() returns true only for 1.
     */
    @SerializedName("is_active")
    @Expose
    public int isActive = 0;

    @SerializedName("status")
    @Expose
    public int status = 0;

    @SerializedName("type")
    @Expose
    public String type = "";

    @SerializedName("offer_type")
    @Expose
    public String offerType = "";

    @SerializedName("disclaimer")
    @Expose
    public String disclaimer = "";

    @SerializedName("sub_text")
    @Expose
    public String subText = "";

    /**
     * Unlike most string fields here, the two friendly date fields have no default, so they stay
     * null when their keys are absent.
     */
    @SerializedName("friendly_start_date")
    @Expose
    public String friendlyStartDate;


    @SerializedName("friendly_end_date")
    @Expose
    public String friendlyEndDate;

    @SerializedName("restaurant")
    @Expose
    public RestaurantCompact restaurant = new RestaurantCompact();

    /**
     * Restaurant wrappers from "restaurant_list"; getRestaurant looks only at the first entry.
     */
    @SerializedName("restaurant_list")
    @Expose
    public ArrayList<RestaurantCompact.Container> restaurantContainer = new ArrayList<>();

    public static final String POST_TYPE_DISCOUNT = "discount";
    public static final String POST_TYPE = "promo";

    /**
     * Integer flag with no initializer, so it is 0 unless the JSON sets it. isUserSaved treats any
     * non-zero value as saved.
     */
    @SerializedName("is_user_saved")
    @Expose
    public int isUserSaved;

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setAddedById(int addedById) {
        this.addedById = addedById;
    }

    public void setDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Stores 1 for true and 0 for false.
     */
    public void setActive(boolean active) {
        isActive = (active) ? 1 : 0;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
    }

    public int getId() {
        return id;
    }

    /**
     * Runs Strings.sanitize on each read; the field itself keeps the raw text that was parsed or
     * set.
     */
    public String getText() {
        return (Strings.sanitize(text));
    }

    public boolean isActive() {
        return isActive == 1;
    }

    public int getStatus() {
        return status;
    }

    public String getDateAdded() {
        return dateAdded;
    }


    public int getAddedById() {
        return addedById;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setOfferType(String offerType) {
        this.offerType = offerType;
    }

    public String getOfferType() {
        return offerType;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public String getSubText() {
        return subText;
    }

    public void setSubText(String subText) {
        this.subText = subText;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    /**
     * Prefers restaurant when it is non-null and has a positive id. Otherwise it takes the first
     * restaurant_list entry if that entry has a positive id. For example, if restaurant has id 0
     * and the first list entry has id 42, it returns the entry with id 42. If neither check
     * passes, it returns restaurant as it is, even if null or with a non-positive id. List entries
     * after the first are never examined.
     */
    public RestaurantCompact getRestaurant() {
        if (restaurant != null && restaurant.getId() > 0) {
            return restaurant;
        } else if(restaurantContainer != null && restaurantContainer.size() > 0 &&
                restaurantContainer.get(0).getRestaurant() != null &&
                restaurantContainer.get(0).getRestaurant().getId() > 0) {
            return restaurantContainer.get(0).getRestaurant();
        }
        else {
            return restaurant;
        }
    }

    public void setRestaurant(RestaurantCompact restaurant) {
        this.restaurant = restaurant;
    }

    public String getFriendlyStartDate() {
        return friendlyStartDate;
    }

    public void setFriendlyStartDate(String friendlyStartDate) {
        this.friendlyStartDate = friendlyStartDate;
    }

    public String getFriendlyEndDate() {
        return friendlyEndDate;
    }

    public void setFriendlyEndDate(String friendlyEndDate) {
        this.friendlyEndDate = friendlyEndDate;
    }

    /**
     * Any non-zero value counts as saved, so both 1 and 2 return true.
     */
    public boolean isUserSaved() {
        return isUserSaved == 0 ? false : true;
    }

    public void setUserSaved(boolean value) {
        this.isUserSaved = value ? 1 : 0;
    }

    /**
     * A list of restaurants under the field name resList, with no JSON annotation.
     */
    public static class RestaurantContainer implements Serializable {
        public ArrayList<RestaurantCompact> resList = new ArrayList<>();

        /**
         * Returns a new list holding the same RestaurantCompact objects. It returns null, not an
         * empty list, when resList is null.
         */
        public ArrayList<RestaurantCompact> getRestaurants() {
            if (resList != null) {
                ArrayList<RestaurantCompact> restaurants = new ArrayList<>();
                for (RestaurantCompact temp : resList) {
                    restaurants.add(temp);
                }
                return restaurants;
            } else {
                return null;
            }
        }

    }

}
