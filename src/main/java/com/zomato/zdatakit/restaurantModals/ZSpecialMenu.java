/*
 * Holds a special-menu post parsed by Gson, as a kind of MerchantPost. Its menu pages arrive as
 * RestaurantMenu.Container wrappers under "pages", and getMenuPages unwraps them into a plain
 * list. The is_active and is_valid flags are ints that default to 1 and are returned as raw ints
 * from isActive() and isValid(). validityString is private, has no JSON annotation, and is reached
 * only through its getter and setter.
 */
package com.zomato.zdatakit.restaurantModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ZSpecialMenu extends MerchantPost {

    public static final String POST_TYPE = "special_menu";

    /**
     * Fixes the Java serialization version, so stored instances keep matching this class after
     * compatible changes, instead of the JVM computing a new ID from the class shape.
     */
    public static final long serialVersionUID = -5080081364839904584L;


    @SerializedName("menu_set_id")
    @Expose
    public String menuSetId = "";

    @SerializedName("start_date")
    @Expose
    public String startDate = "";

    @SerializedName("end_date")
    @Expose
    public String endDate = "";

    /**
     * Defaults to 1 when "is_active" is missing, whereas ZPromo's flag defaults to 0.
     */
    @SerializedName("is_active")
    @Expose
    public int isActive = 1;

    @SerializedName("date_added")
    @Expose
    public String dateAdded = "";

    @SerializedName("type")
    @Expose
    public String type = "";

    @SerializedName("pages")
    @Expose
    public ArrayList<RestaurantMenu.Container> menuPagesContainers = new ArrayList<>();

    /**
     * Also defaults to 1 when "is_valid" is missing from the JSON.
     */
    @SerializedName("is_valid")
    @Expose
    public int isValid = 1;

    /**
     * No default, so it stays null when the key is absent; friendlyEndDate below behaves the same
     * way.
     */
    @SerializedName("friendly_start_date")
    @Expose
    public String friendlyStartDate;


    @SerializedName("friendly_end_date")
    @Expose
    public String friendlyEndDate;

    @SerializedName("share_url")
    @Expose
    public String shareUrl = "";

    @SerializedName("text")
    @Expose
    public String text = "";

    @SerializedName("impressions")
    @Expose
    public String impressions = "";

    private String validityString = "";

    /**
     * Returns the raw int, despite its boolean-style name; callers must compare the value
     * themselves.
     */
    public int isActive() {
        return isActive;
    }

    public void setActive(int active) {
        isActive = active;
    }

    public String getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the raw int value, as isActive() does.
     */
    public int isValid() {
        return isValid;
    }

    public void setValid(int valid) {
        isValid = valid;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getValidityString() {
        return validityString;
    }

    public void setValidityString(String validityString) {
        this.validityString = validityString;
    }

    public String getMenuSetId() {
        return menuSetId;
    }

    public void setMenuSetId(String menuSetId) {
        this.menuSetId = menuSetId;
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

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImpressions() {
        return impressions;
    }

    public void setImpressions(String impressions) {
        this.impressions = impressions;
    }

    /**
     * Unwraps each page container into a new list, keeping the JSON order. Changing the returned
     * list does not change menuPagesContainers.
     */
    public ArrayList<RestaurantMenu> getMenuPages() {
        ArrayList<RestaurantMenu> pages = new ArrayList<>();
        for (RestaurantMenu.Container container: menuPagesContainers) {
            pages.add(container.getRestaurantMenu());
        }
        return pages;
    }

}
