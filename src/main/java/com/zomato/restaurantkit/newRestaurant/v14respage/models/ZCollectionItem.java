/*
 * Describes one item in a collection as Gson reads it from JSON. It holds an entity type and ids,
 * a review string, a search parameter, a count, a nested Restaurant, featured and big-tile flags,
 * featured text, and ad data. The string, count and restaurant fields start with empty or zero
 * values, so a key missing from the JSON leaves a usable value instead of null. The featured and
 * big-tile flags are stored as the ints 1 and 0 and read or written as booleans. Container wraps
 * an item under the collection_item key, the shape ZCollectionResponse keeps in its list.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.zdatakit.restaurantModals.KeyValue;
import com.zomato.zdatakit.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public class ZCollectionItem implements Serializable, Cloneable {

    @Expose
    @SerializedName("entity_type")
    public String collectionEntityType = "";

    @Expose
    @SerializedName("review_str")
    public String collectionReviewString = "";

    @Expose
    @SerializedName("search_param")
    public String collectionSearchParam = "";

    @Expose
    @SerializedName("entity_ids")
    public String collectionIds = "";

    @Expose
    @SerializedName("count")
    public int collectionCount = 0;

    @Expose
    @SerializedName("restaurant")
    public Restaurant restaurant = new Restaurant();

    @Expose
    @SerializedName("featured")
    public int featured = 0;

    @Expose
    @SerializedName("big_tile")
    public  int bigTile = 0;

    @Expose
    @SerializedName("featured_text")
    public String featuredText = "";

    @Expose
    @SerializedName("ads_meta_data")
    private ArrayList<KeyValue> adsMetaData;

    @Expose
    @SerializedName("banner_id")
    public int bannerId;

    @Expose
    @SerializedName("is_boosted_ad")
    private boolean isBoostedAd;

    private boolean isTrackedForBoostedAd;

    public ArrayList<KeyValue> getAdsMetaData() {
        return adsMetaData;
    }

    public int getCollectionCount() {
        return collectionCount;
    }

    public String getCollectionEntityType() {
        return collectionEntityType;
    }

    /**
     * Reads the same featuredText field as getFeaturedText. Likewise, setCollectionFeaturedText
     * and setFeaturedText both write that one field.
     */
    public String getCollectionFeaturedText() {
        return featuredText;
    }

  public String getCollectionIds() {
        return collectionIds;
    }

    public String getCollectionReviewString() {
        return collectionReviewString;
    }

    public String getCollectionSearchParam() {
        return collectionSearchParam;
    }

    public String getFeaturedText() {
        return featuredText;
    }

    /**
     * Passes the two given keys and the adsMetaData list, which is null when the JSON lacks
     * ads_meta_data, to Utils.buildAdsMetaDataMap and returns its result unchanged.
     */
    public Map<String, String> getJumboAdsMetaDataMap(String campaignKey, String bannerIdKey) {
        return Utils.buildAdsMetaDataMap(campaignKey, bannerIdKey, this.adsMetaData);
    }

    public Restaurant getRestaurant() {
        return restaurant;
    }

    /**
     * True only for the value 1, so a JSON value of 2 reads as false. setBigTile writes back only
     * 1 or 0.
     */
    public boolean isBigTile() {
        return bigTile == 1;
    }

    public boolean isBoostedAd() {
        return isBoostedAd;
    }

    public boolean isFeatured() {
        // Same rule as isBigTile: only 1 counts as featured, and setFeatured stores 1 or 0.
        return featured == 1;
    }

    public boolean isTrackedForBoostedAd() {
        return isTrackedForBoostedAd;
    }

    public void setBigTile(boolean bigTile) {
        if (bigTile) {
            this.bigTile = 1;
        } else {
            this.bigTile = 0;
        }
    }

    public void setCollectionCount(int collectionCount) {
        this.collectionCount = collectionCount;
    }

    public void setCollectionEntityType(String collectionEntityType) {
        this.collectionEntityType = collectionEntityType;
    }

    public void setCollectionFeaturedText(String featuredText) {
        this.featuredText = featuredText;
    }

    public void setCollectionIds(String collectionIds) {
        this.collectionIds = collectionIds;
    }

    public void setCollectionReviewString(String collectionReviewString) {
        this.collectionReviewString = collectionReviewString;
    }

    public void setCollectionSearchParam(String collectionSearchParam) {
        this.collectionSearchParam = collectionSearchParam;
    }

    public void setFeatured(boolean featured) {
        if (featured) {
            this.featured = 1;
        } else {
            this.featured = 0;
        }
    }

    public void setFeaturedText(String featuredText) {
        this.featuredText = featuredText;
    }

    public void setRestaurant(Restaurant restaurant) {
        this.restaurant = restaurant;
    }

    public void setTrackedForBoostedAd(boolean trackedForBoostedAd) {
        isTrackedForBoostedAd = trackedForBoostedAd;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {

        ZCollectionItem obj = null;
        try {
            // Object.clone makes a shallow copy. The clone shares the restaurant object and the
            // adsMetaData list with this item, so a change to either shows in both.
            obj = (ZCollectionItem) super.clone();
        } catch (CloneNotSupportedException e) {
            return android.support.v4.media.d.f(e);
        }

        return obj;
    }

    public static class Container implements Serializable {

        @Expose
        @SerializedName("collection_item")
        public ZCollectionItem collectionItem = new ZCollectionItem();

        public ZCollectionItem getCollection() {
            return collectionItem;
        }

        public void setCollection(ZCollectionItem collection) {
            this.collectionItem = collection;
        }
    }
}
