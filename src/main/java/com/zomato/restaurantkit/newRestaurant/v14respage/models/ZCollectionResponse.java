/*
 * Models one user collection as Gson reads it from JSON. It holds a name, description, tags,
 * counts, owner, cover image, a single restaurant, bookmark and location-search flags, sponsor
 * image data, share and web-view links, app-indexing data, and a list of items. The items are
 * stored wrapped in ZCollectionItem.Container objects to match the JSON. getCollectionItems
 * unwraps them into a fresh list, and setCollectionItems wraps a plain list back up. Besides the
 * no-arg constructor, which sets defaults, two paths copy another collection in: setCollection
 * from a UserCollection, and the copy constructor from another ZCollectionResponse.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.logging.ExceptionLogger;
import com.zomato.zdatakit.common.AppIndexInfo;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;
import com.zomato.zdatakit.userModals.UserCompact;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public class ZCollectionResponse implements Serializable, Cloneable {

    /**
     * Gives a starting value to every field except the description and app-indexing info, which
     * stay null. showLocationSearch starts at 1, so isShowLocationSearch reads true unless the
     * JSON sets another value. Gson uses this no-arg constructor, so keys missing from the JSON
     * keep these values.
     */
    public ZCollectionResponse() {
        sponsoredImageUrl ="";
        sponsoredImageHeight = 0;
        sponsoredImageWidth = 0;
        gaTitle = "";
        shareUrl ="";
        collectionItems = new ArrayList<>();
        mWishListRunning = false;
        mCollectionTags = "";
        mCollectionName = "";
        mUserCollectionId = 0;
        mNumberOfRestaurant = 0;
        mNumberOfRestBookmarked = 0;
        mCollectionType = "";
        mUser = new UserCompact();
        imageUrl = "";
        restaurant = new RestaurantCompact();
        isBookmarked = 0;
        mWebViewUrl = "";
        mCollectionTypeForEvents = "";
        mTileSize = "";
        sponsoredImageUrl ="";
        sponsoredImageHeight = 0;
        sponsoredImageWidth = 0;
        showLocationSearch = 1;
    }



    public static class Container implements Serializable{

        /**
         * Filled from the user_collection key. getCollectionResponse returns this held instance,
         * not a copy.
         */
        @Expose
        @SerializedName("user_collection")
        public ZCollectionResponse resp;

        public void Container() {
            resp = new ZCollectionResponse();
        }

        public ZCollectionResponse getCollectionResponse() {
            return resp;
        }

        public void setCollectionResponse(ZCollectionResponse response) {
            this.resp = response;
        }
    }

    /**
     * isBookmarked() treats any non-zero value as bookmarked, so 2 reads true. setBookmarked
     * stores only 1 or 0.
     */
    @Expose
    @SerializedName("is_bookmarked")
    public int isBookmarked;

    @Expose
    @SerializedName("url")
    public String mWebViewUrl;

    public boolean isBookmarked() {
        return isBookmarked != 0;
    }

    public String getWebViewUrl() {
        return mWebViewUrl;
    }

    public void setBookmarked(boolean bookmarked) {
        isBookmarked = bookmarked ? 1 : 0;
    }

    // Sponsored collection
    @Expose
    @SerializedName("sponsor_image_url")
    public String sponsoredImageUrl = "";

    @Expose
    @SerializedName("sponsor_image_height")
    public int sponsoredImageHeight = 0;

    @Expose
    @SerializedName("sponsor_image_width")
    public int sponsoredImageWidth = 0;

    @Expose
    @SerializedName("GAText")
    public String gaTitle = "";

    public String getGaTitle() {
        return gaTitle;
    }

    public void setGaTitle(String gaTitle) {
        this.gaTitle = gaTitle;
    }

    @Expose
    @SerializedName("share_url")
    public String shareUrl = "";

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getSponsoredImageHeight() {
        return sponsoredImageHeight;
    }

    public String getSponsoredImageUrl() {
        return sponsoredImageUrl;
    }

    public int getSponsoredImageWidth() {
        return sponsoredImageWidth;
    }

    @Expose
    @SerializedName("collection_items")
    public ArrayList<ZCollectionItem.Container> collectionItems;

    /**
     * Carries no annotations, so it maps to no JSON key. It starts false in both constructors and
     * changes only through setWishListRunning.
     */
    public boolean mWishListRunning = false;

    @Expose
    @SerializedName("tags")
    public String mCollectionTags;

    @Expose
    @SerializedName("name")
    public String mCollectionName;

    @Expose
    @SerializedName("user_collection_id")
    public int mUserCollectionId = 0;

    @Expose
    @SerializedName("num_restaurants")
    public int mNumberOfRestaurant = 0;

    @Expose
    @SerializedName("num_bookmarks")
    public int mNumberOfRestBookmarked = 0;

    @Expose
    @SerializedName("collection_type")
    public String mCollectionType;

    @Expose
    @SerializedName("description")
    public String mCollectionDescription;

    @Expose
    @SerializedName("user")
    public UserCompact mUser;

    @Expose
    @SerializedName("image_url")
    public String imageUrl;

    @Expose
    @SerializedName("restaurant")
    public RestaurantCompact restaurant;

    @Expose
    @SerializedName("type")
    public String mCollectionTypeForEvents;

    @Expose
    @SerializedName("tile_size")
    public String mTileSize;

    @Expose
    @SerializedName("app_indexing_info")
    public AppIndexInfo.AppIndexInfoSection appIndexInfoSection;

    public AppIndexInfo.AppIndexInfoSection getAppIndexInfoSection() {
        return appIndexInfoSection;
    }

    public void setAppIndexInfoSection(AppIndexInfo.AppIndexInfoSection appIndexInfoSection) {
        this.appIndexInfoSection = appIndexInfoSection;
    }

    /**
     * Unlike isBookmarked, only the exact value 1 reads as true in isShowLocationSearch, so 2
     * reads false.
     */
    @Expose
    @SerializedName("show_location_search")
    public int showLocationSearch;

    public boolean isShowLocationSearch() {
        return showLocationSearch == 1;
    }

    public void setShowLocationSearch(boolean showLocationSearch) {
        if (showLocationSearch) {
            this.showLocationSearch = 1;
        } else {
            this.showLocationSearch = 0;
        }
    }

    public String getCollectionDescription() {
        return mCollectionDescription;
    }

    public void setCollectionDescription(String collectionDescription) {
        this.mCollectionDescription = collectionDescription;
    }

    /**
     * Returns a new list on every call, empty when the wrapped list is null, holding the same item
     * objects as the containers. Adding to the returned list leaves this response unchanged, but
     * editing an item in it changes the item held here.
     */
    public ArrayList<ZCollectionItem> getCollectionItems() {
        ArrayList<ZCollectionItem> currentCollections = new ArrayList<>();
        if (this.collectionItems != null) {
            Iterator<ZCollectionItem.Container> it = this.collectionItems.iterator();
            while (it.hasNext()) {
                currentCollections.add(it.next().getCollection());
            }
        }
        return currentCollections;
    }

    /**
     * Replaces the stored list with fresh containers, one per item, in the same order; two items
     * give two new containers. A null argument throws NullPointerException at iterator(), after
     * the field has already been set to an empty list.
     */
    public void setCollectionItems(ArrayList<ZCollectionItem> collectionItems) {
        this.collectionItems = new ArrayList<>();
        Iterator<ZCollectionItem> it = collectionItems.iterator();
        while (it.hasNext()) {
            ZCollectionItem item = it.next();
            ZCollectionItem.Container container = new ZCollectionItem.Container();
            container.setCollection(item);
            this.collectionItems.add(container);
        }
    }

    public String getCollectionName() {
        return mCollectionName;
    }

    public String getCollectionTags() {
        return mCollectionTags;
    }

    public String getCollectionType() {
        return mCollectionType;
    }

    public String getCollectionTypeForEvents() {
        return mCollectionTypeForEvents;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getNumberOfBookMarkedRest() {
        return mNumberOfRestBookmarked;
    }

    public int getNumberOfRestaurants() {
        return mNumberOfRestaurant;
    }

    public RestaurantCompact getRestaurant() {
        return restaurant;
    }

    public String getTileSize() {
        return mTileSize;
    }

    public UserCompact getUser() {
        return mUser;
    }

    public int getUserCollectionId() {
        return mUserCollectionId;
    }

    public boolean isWishListRunning() {
        return mWishListRunning;
    }

    /**
     * Copies values from a UserCollection, starting with the items. gaTitle, shareUrl,
     * showLocationSearch, appIndexInfoSection and mWishListRunning are not touched and keep their
     * current values. isBookmarked is read from the source field directly, so its raw number is
     * copied without being reduced to 1 or 0.
     */
    public void setCollection(UserCollection currentCollection) {
        setCollectionItems(currentCollection.getCollectionItems());
        mUserCollectionId = currentCollection.getUserCollectionId();
        mCollectionName = currentCollection.getCollectionName();
        mCollectionDescription = currentCollection.getCollectionDescription();
        mCollectionTags = currentCollection.getCollectionTags();
        mNumberOfRestaurant = currentCollection.getNumberOfRestaurants();
        mNumberOfRestBookmarked = currentCollection.getNumberOfBookMarkedRest();
        mCollectionType = currentCollection.getCollectionType();
        mUser = currentCollection.getUser();
        imageUrl = currentCollection.getImageUrl();
        restaurant = currentCollection.getRestaurant();
        isBookmarked = currentCollection.isBookmarked;
        mWebViewUrl = currentCollection.getWebViewUrl();
        mCollectionTypeForEvents = currentCollection.getCollectionTypeForEvents();
        mTileSize = currentCollection.getTileSize();
        sponsoredImageUrl = currentCollection.getSponsoredImageUrl();
        sponsoredImageHeight = currentCollection.getSponsoredImageHeight();
        sponsoredImageWidth = currentCollection.getSponsoredImageWidth();
    }

    public void setCollectionName(String collectionName) {
        this.mCollectionName = collectionName;
    }

    public void setCollectionTags(String tags) {
        this.mCollectionTags = tags;
    }

    public void setNumberOfBookMarkedRest(int numberOfBookMarkedRestaurants) {
        this.mNumberOfRestBookmarked = numberOfBookMarkedRestaurants;
    }

    public void setUser(UserCompact user) {
        this.mUser = user;
    }

    public void setWishListRunning(boolean isRunning) {
        this.mWishListRunning = isRunning;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        ZCollectionResponse obj;
        try {
            // Object.clone gives a shallow copy. The clone shares the collectionItems list, user,
            // restaurant and app-indexing objects with this response. Calling setCollectionItems
            // on either one replaces only that object's list.
            obj = (ZCollectionResponse) super.clone();
        } catch (CloneNotSupportedException e) {
            return android.support.v4.media.d.f(e);
        }
        return obj;
    }

    /**
     * Copies another response field by field. The item list gets new containers around the same
     * item objects, and the user and restaurant objects are shared with the source.
     * appIndexInfoSection is not copied and stays null, and mWishListRunning stays false. The
     * sponsor, gaTitle and shareUrl values are set before the try, so they hold defaults if
     * copying fails.
     */
    public ZCollectionResponse(ZCollectionResponse userCollection) {
        sponsoredImageUrl ="";
        sponsoredImageHeight = 0;
        sponsoredImageWidth = 0;
        gaTitle = "";
        shareUrl ="";
        try {
            setCollectionItems(userCollection.getCollectionItems());
            mCollectionDescription = userCollection.getCollectionDescription();
            mCollectionTags = userCollection.getCollectionTags();
            mCollectionName = userCollection.getCollectionName();
            mUserCollectionId = userCollection.getUserCollectionId();
            mNumberOfRestaurant = userCollection.getNumberOfRestaurants();
            mNumberOfRestBookmarked = userCollection.getNumberOfBookMarkedRest();
            mCollectionType = userCollection.getCollectionType();
            mUser = userCollection.getUser();
            imageUrl = userCollection.getImageUrl();
            restaurant = userCollection.getRestaurant();
            // Goes through isBookmarked(), so any non-zero source value becomes 1. A source
            // holding 2 gives 1 here.
            isBookmarked = userCollection.isBookmarked() ? 1 : 0;
            mWebViewUrl = userCollection.getWebViewUrl();
            mCollectionTypeForEvents = userCollection.getCollectionTypeForEvents();
            mTileSize = userCollection.getTileSize();
            sponsoredImageUrl = userCollection.getSponsoredImageUrl();
            sponsoredImageHeight = userCollection.getSponsoredImageHeight();
            sponsoredImageWidth = userCollection.getSponsoredImageWidth();
            showLocationSearch = userCollection.isShowLocationSearch() ? 1 : 0;
            gaTitle = userCollection.getGaTitle();
            shareUrl = userCollection.getShareUrl();
        } catch (Throwable e) {
            // Any failure, such as a null argument throwing at the first call, is logged and not
            // rethrown. Fields copied before the failure keep the copied values. The rest keep
            // their initial values: null for the item list, name, tags and user, and 0 for
            // isBookmarked and showLocationSearch. This differs from the no-arg constructor's 1
            // for showLocationSearch.
            ExceptionLogger.log(e);
        }
    }
}
