/*
 * Carries one ad or promoted entry as Gson reads it from JSON. It holds tracking ids (banner,
 * creative, zone, slot, campaign, position), display text and image, the entity it points to with
 * its coordinates, a rating and tracking key/value pairs. Most fields are public and also have
 * getters, several under other names (getDescriptionText, getHeadingText, getLocality). getIsAd
 * and isWishlisted turn the flags the server sends as an int or a string into booleans.
 * setWishlisted writes the string form back, so a later read gives what was set.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.zdatakit.restaurantModals.KeyValue;
import com.zomato.zdatakit.userModals.UserRating;

import java.io.Serializable;
import java.util.ArrayList;

public class ZAdsObject implements Serializable {

    public static final String TYPE_RESTAURANT = "restaurant";

    @Expose
    @SerializedName("deeplink")
    private String deeplink;

    @Expose
    @SerializedName("banner_id")
    public int bannerId;

    @Expose
    @SerializedName("creative_id")
    public int creativeId;

    @Expose
    @SerializedName("ad_zone_id")
    public int adZoneId;

    @Expose
    @SerializedName("ad_category")
    public int adCategory;

    @Expose
    @SerializedName("banner_type")
    public String bannerType;

    @Expose
    @SerializedName("banner_name")
    public String bannerName;

    @Expose
    @SerializedName("slot_id")
    public int slotId;

    @Expose
    @SerializedName("is_ad")
    public int isAd;

    @Expose
    @SerializedName("image_path")
    public String imageUrl;

    @Expose
    @SerializedName("heading_text")
    public String heading;

    @Expose
    @SerializedName("highlight_text")
    public String highlightText;

    @Expose
    @SerializedName("description_text")
    public String description;

    @Expose
    @SerializedName("location_text")
    public String location;

    @Expose
    @SerializedName("salt_promo_text")
    private String saltPromoText;

    @Expose
    @SerializedName("entity_id")
    public String entityId;

    @Expose
    @SerializedName("entity_type")
    public String entityType;

    @Expose
    @SerializedName("latitude")
    public String latitude;

    @Expose
    @SerializedName("longitude")
    public String longitude;

    @Expose
    @SerializedName("url_path")
    public String urlPath;

    @Expose
    @SerializedName("position")
    public int position;

    @Expose
    @SerializedName("campaign_id")
    public int campaignId;

    /**
     * Kept as a string, as in the JSON, rather than a boolean. The "false" default holds when the
     * key is absent from the response.
     */
    @Expose
    @SerializedName("is_wishlisted")
    public String isWishlisted = "false";

    @Expose
    @SerializedName("rating")
    public UserRating rating;

    @Expose
    @SerializedName("search_param")
    public String searchParam;

    /**
     * getTrackingData returns this list itself, not a copy, and null when the key is missing.
     */
    @Expose
    @SerializedName("tracking_data")
    private ArrayList<KeyValue> trackingData;

    @Expose
    @SerializedName("is_see_all")
    private boolean isSeeAll;

    public int getBannerId() {
        return bannerId;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public String getDescriptionText() {
        return description;
    }

    public String getEntityId() {
        return entityId;
    }

    public String getEntityType() {
        return entityType;
    }

    public String getHeadingText() {
        return heading;
    }

    public String getHighlightText() {
        return highlightText;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Only the exact value 1 means an ad. A missing key (the int default 0), 0, and any other
     * number such as 2 all give false.
     */
    public boolean getIsAd() {
        if (isAd == 1) {
            return true;
        } else {
            return false;
        }
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLocality() {
        return location;
    }

    public String getLongitude() {
        return longitude;
    }

    public UserRating getRating() {
        return rating;
    }

    public String getSaltPromoText() {
        return saltPromoText;
    }

    public String getSearchParam() {
        return searchParam;
    }

    public int getSlotId() {
        return slotId;
    }

    public ArrayList<KeyValue> getTrackingData() {
        return trackingData;
    }

    public String getUrlPath() {
        return urlPath;
    }

    public boolean isSeeAll() {
        return isSeeAll;
    }

    /**
     * Reads as not wishlisted if the JSON sets the key explicitly to null, because Gson
     * then overwrites the "false" default with null.
     */
    public boolean isWishlisted() {
        // The match is exact and case-sensitive: "true" gives true, while "TRUE", "1" or null give
        // false. Calling equals on the literal keeps a null field from throwing.
        if ("true".equals(isWishlisted)) {
            return true;
        } else {
            return false;
        }
    }

    public void setWishlisted(boolean isWishlisted) {
        // String.valueOf writes "true" or "false", the same forms isWishlisted checks, so setting
        // and then reading returns the value that was set.
        this.isWishlisted = String.valueOf(isWishlisted);
    }
}
