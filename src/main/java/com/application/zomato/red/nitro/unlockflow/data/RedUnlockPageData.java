/*
 * Gson fills these private fields from the keys named in SerializedName, and the class has only
 * getters, so nothing here changes after parsing. The three int flags become booleans by comparing
 * with 1: 0, 2 or a missing key all read as false. The unlock repository reads the user details
 * from here when the unlocked page has no user name.
 */
package com.application.zomato.red.nitro.unlockflow.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.restaurantkit.newRestaurant.data.RedRestaurantCompact;
import com.zomato.zdatakit.restaurantModals.RedUnlockNavigationData;
import com.zomato.zdatakit.restaurantModals.RedUnlockUserData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The gold unlock page as shown before unlocking (the unlocked page is UnlockedPageData).
 * Int flags follow UnlockedPageData: only 1 reads as true.
 */
public class RedUnlockPageData implements Serializable {

    @Expose
    @SerializedName("restaurant")
    private RedRestaurantCompact restaurantCompact;

    @Expose
    @SerializedName("deeplink")
    private String deeplink;

    @Expose
    @SerializedName("greeting_text")
    private String greetingText;

    @Expose
    @SerializedName("info_title")
    private String infoTitle;

    @Expose
    @SerializedName("info_subtitle")
    private String infoSubTitle;

    /**
     * A missing key leaves the default 0, which isHasVisits reads as false; the two flags below
     * behave the same way.
     */
    @Expose
    @SerializedName("has_visits")
    private int hasVisits;

    @Expose
    @SerializedName("show_request_callback")
    private int showRequestCallback;

    @Expose
    @SerializedName("has_phone_number")
    private int hasPhoneNumber;

    /**
     * Null when the key is missing; the getter hands out this list itself, so changes made through
     * it show here.
     */
    @Expose
    @SerializedName("help_text")
    private ArrayList<String> helpTextList;

    @Expose
    @SerializedName("user_details")
    private RedUnlockUserData userData;

    @Expose
    @SerializedName("navigation_items")
    private List<RedUnlockNavigationData> navigationData;

    public RedRestaurantCompact getRestaurantCompact() {
        return restaurantCompact;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public String getGreetingText() {
        return greetingText;
    }

    public String getInfoTitle() {
        return infoTitle;
    }

    public String getInfoSubTitle() {
        return infoSubTitle;
    }

    public boolean isHasVisits() {
        return hasVisits == 1;
    }

    public boolean isShowRequestCallback() {
        return showRequestCallback == 1;
    }

    public boolean isHasPhoneNumber() {
        return hasPhoneNumber == 1;
    }

    public ArrayList<String> getHelpTextList() {
        return helpTextList;
    }

    public RedUnlockUserData getUserData() {
        return userData;
    }

    public List<RedUnlockNavigationData> getNavigationData() {
        return navigationData;
    }
}
