/*
 * Extends RestaurantCompact with the fields the menu and cart screens need, each filled by Gson
 * from the key in its @SerializedName. Getters return the parsed values unchanged, with no
 * defaults or conversions of their own. A key missing from the response therefore shows up as null
 * for objects and strings, and as Java's default for primitives, except isDineKitchenOpenRightNow.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.atomiclib.data.text.TextData;
import com.zomato.ui.lib.organisms.snippets.accordion.type1.Footer;
import com.zomato.zdatakit.restaurantModals.FakeReviewsHeaderBanner;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;

import java.io.Serializable;

/**
 * The restaurant as the menu and cart screens read it: the compact restaurant plus the ordering
 * fields (cost for one, footer branding, delivery info, hygiene rating and the like).
 * clone() is shallow.
 */
public class Restaurant extends RestaurantCompact implements Cloneable {

    /**
     * Stays 0.0 when the response has no cost_for_one, so a zero cost cannot be told apart from a
     * missing one.
     */
    @Expose
    @SerializedName("cost_for_one")
    private double costForOne;

    @Expose
    @SerializedName("cost_display")
    private String costDisplay;

    @Expose
    @SerializedName("cost_per_person")
    private String costPerPerson;

    /**
     * Primitive, so an absent can_order parses as false.
     */
    @Expose
    @SerializedName("can_order")
    private boolean canOrder;

    @Expose
    @SerializedName("exclusive_text")
    private String exclusiveZomatoText;

    @Expose
    @SerializedName("open_timing_string")
    private String openTimingString;

    /**
     * Gson builds Restaurant through its no-arg constructor, so this initializer runs first and
     * the kitchen counts as open unless the response sends false.
     */
    @Expose
    @SerializedName("is_dine_kitchen_open_right_now")
    private boolean isDineKitchenOpenRightNow = true;

    @Expose
    @SerializedName("footer_text")
    private String footerText;

    @Expose
    @SerializedName("footer_image")
    private String footerImage;

    @Expose
    @SerializedName("footer_button")
    private TextData footerButton;

    @Expose
    @SerializedName("foot_note")
    private TextData footNote;

    @Expose
    @SerializedName("offer")
    private ZOffer offer;

    @Expose
    @SerializedName("pure_veg_config")
    private PureVegConfig pureVegConfig;

    /**
     * Null when the response has no hygiene_ratings; the rating text itself is read through
     * HygieneRating.getRating().
     */
    @Expose
    @SerializedName("hygiene_ratings")
    private HygieneRating hygieneRatings;

    /**
     * The menu of the delivery outlet, for restaurants whose menu page shows it alongside.
     */
    @Expose
    @SerializedName("delivery_info")
    private ZMenuInfo deliveryInfo;

    @Expose
    @SerializedName("fssai_details")
    private Footer fssaiDetails;

    @Expose
    @SerializedName("fake_reviews_header_banner")
    private FakeReviewsHeaderBanner fakeReviewsHeaderBanner;

    /**
     * Returns super.clone(), a field-by-field copy of the same runtime class. If that throws
     * CloneNotSupportedException, the trace is printed and a new plain Object is returned, so the
     * result is a Restaurant only when cloning succeeds.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return new Object();
    }

    public double getCostForOne() {
        return costForOne;
    }

    public String getCostDisplay() {
        return costDisplay;
    }

    public String getCostPerPerson() {
        return costPerPerson;
    }

    public boolean canOrder() {
        return canOrder;
    }

    public String getExclusiveZomatoText() {
        return exclusiveZomatoText;
    }

    public String getOpenTimingString() {
        return openTimingString;
    }

    public boolean isDineKitchenOpenRightNow() {
        return isDineKitchenOpenRightNow;
    }

    public String getFooterText() {
        return footerText;
    }

    public String getFooterImage() {
        return footerImage;
    }

    public TextData getFooterButton() {
        return footerButton;
    }

    public TextData getFootNote() {
        return footNote;
    }

    public ZOffer getOffer() {
        return offer;
    }

    public PureVegConfig getPureVegConfig() {
        return pureVegConfig;
    }

    public HygieneRating getHygieneRatings() {
        return hygieneRatings;
    }

    public ZMenuInfo getDeliveryInfo() {
        return deliveryInfo;
    }

    public Footer getFssaiDetails() {
        return fssaiDetails;
    }

    public FakeReviewsHeaderBanner getFakeReviewsHeaderBanner() {
        return fakeReviewsHeaderBanner;
    }

    /**
     * The hygiene rating the restaurant got in its last food safety inspection.
     */
    public static class HygieneRating implements Serializable {

        /**
         * Kept as a String, so the rating is shown as sent and no numeric range is enforced.
         */
        @Expose
        @SerializedName("rating")
        private String rating;

        public String getRating() {
            return rating;
        }
    }
}
