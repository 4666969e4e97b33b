/*
 * Gson model for a restaurant collection: its id, name, description, tags, counts, owner, cover
 * and sponsor images, items, bookmark state, click action, tile size and URLs. Both constructors
 * fill the strings with "" and the owner and restaurant with empty objects, so a fresh instance
 * has no null values in those fields. Container nests a collection under the "user_collection"
 * key, the element shape that Restaurant converts to and from in its user-collection accessors.
 * Equality depends only on the collection id, and clone makes a shallow copy.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.atomiclib.data.action.ActionItemData;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;
import com.zomato.zdatakit.userModals.UserCompact;

import java.io.Serializable;
import java.util.ArrayList;

public class UserCollection implements Serializable, Cloneable {

    public static final String TYPE_EDITOR = "editor";

    @Expose
    @SerializedName(value = "sponsor_image_url")
    public String sponsoredImageUrl = "" ;

    @Expose
    @SerializedName(value = "sponsor_image_height")
    public int sponsoredImageHeight = 0 ;

    @Expose
    @SerializedName(value = "sponsor_image_width")
    public int sponsoredImageWidth = 0 ;

    /**
     * Starts empty; each element wraps one item, and getCollectionItems unwraps them into a plain
     * list.
     */
    @Expose
    @SerializedName(value = "collection_items")
    public ArrayList<ZCollectionItem.Container> collectionItems = new ArrayList<>();

    @Expose
    @SerializedName(value = "user_collection_id")
    public int mUserCollectionId;

    @Expose
    @SerializedName(value = "name")
    public String mCollectionName;

    @Expose
    @SerializedName(value = "description")
    public String mCollectionDescription;

    @Expose
    @SerializedName(value = "tags")
    public String mCollectionTags;

    @Expose
    @SerializedName(value = "num_restaurants")
    public int mNumberOfRestaurant;

    @Expose
    @SerializedName(value = "num_bookmarks")
    public int  mNumberOfRestBookmarked;

    @Expose
    @SerializedName(value = "collection_type")
    public String mCollectionType;

    @Expose
    @SerializedName(value = "user")
    public UserCompact mUser;

    @Expose
    @SerializedName(value = "image_url")
    public String imageUrl;

    @Expose
    @SerializedName(value = "restaurant")
    public RestaurantCompact restaurant;

    /**
     * Kept as the int from JSON; isBookmarked treats any nonzero value as true, and setBookmarked
     * writes back only 1 or 0.
     */
    @Expose
    @SerializedName(value = "is_bookmarked")
    public int isBookmarked;

    @Expose
    @SerializedName(value = "click_action")
    public ActionItemData actionItemData;

    /**
     * Has no JSON key annotations, unlike its neighbours; it holds local state changed through
     * setWishListRunning and reset to false by both constructors.
     */
    public boolean mWishListRunning;

    /**
     * Read from the "type" key, which is separate from the "collection_type" key stored in
     * mCollectionType.
     */
    @Expose
    @SerializedName(value = "type")
    public String mCollectionTypeForEvents;

    @Expose
    @SerializedName(value = "url")
    public String mWebViewUrl;

    @Expose
    @SerializedName(value = "tile_size")
    public String mTileSize;

    public ActionItemData getActionItemData() {
        return actionItemData;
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

    /**
     * Returns a new list on each call, or an empty list when collectionItems is null; an element
     * is null wherever its container holds none.
     */
    public ArrayList<ZCollectionItem> getCollectionItems() {
        ArrayList<ZCollectionItem> collectionItems = new ArrayList<>();
        if(this.collectionItems !=null) {
            for (ZCollectionItem.Container container : this.collectionItems) {
                collectionItems.add(container.getCollection());
            }
        }
        return collectionItems;
    }

    public String getCollectionTypeForEvents() {
        return mCollectionTypeForEvents;
    }

    public boolean isBookmarked() {
        // Any nonzero value counts, so 2 reads as bookmarked just like 1.
        return isBookmarked != 0;
    }

    public void setBookmarked(boolean bookmarked) {
        isBookmarked = bookmarked ? 1 : 0;
    }

    public void setActionItemData(ActionItemData actionItemData) {
        this.actionItemData = actionItemData;
    }

    public boolean isWishListRunning() {
        return mWishListRunning;
    }

    public void setWishListRunning(boolean mWishListRunning) {
        this.mWishListRunning = mWishListRunning;
    }

    public String getWebViewUrl() {
        return mWebViewUrl;
    }

    public String getTileSize() {
        return mTileSize;
    }

    public int getUserCollectionId() {
        return mUserCollectionId;
    }

    public void setUserCollectionId(int id) {
        mUserCollectionId = id;
    }

    public String getCollectionName() {
        return mCollectionName;
    }

    public void setCollectionName(String name) {
        mCollectionName = name;
    }

    public String getCollectionDescription() {
        return mCollectionDescription;
    }

    public void setCollectionDescription(String description) {
        this.mCollectionDescription = description;
    }

    public String getCollectionType() {
        return mCollectionType;
    }

    public void setCollectionType(String type) {
        this.mCollectionType = type;
    }

    public String getCollectionTags() {
        return mCollectionTags;
    }

    public void setCollectionTag(String tags) {
        this.mCollectionTags = tags;
    }

    public int getNumberOfRestaurants() {
        return mNumberOfRestaurant;
    }

    public void setNumberOfRestaurants(int numberOfRestaurants) {
        this.mNumberOfRestaurant = numberOfRestaurants;
    }

    public int getNumberOfBookMarkedRest() {
        return mNumberOfRestBookmarked;
    }

    public void setNumberOfBookMarkedRest(int numberOfBookMarkedRest) {
        this.mNumberOfRestBookmarked = numberOfBookMarkedRest;
    }

    public UserCompact getUser() {
        return mUser;
    }

    public void setUser(UserCompact userCompact) {
        this.mUser = userCompact;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public RestaurantCompact getRestaurant() {
        return restaurant;
    }

    public void setRestaurant(RestaurantCompact restaurant) {
        this.restaurant = restaurant;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        try {
            return super.clone() ;
        } catch (CloneNotSupportedException e) {
            return android.support.v4.media.d.f(e) ;
        }
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * Declared after its accessors and set by neither constructor, so it stays null until JSON or
     * setShareUrl supplies it.
     */
    @Expose
    @SerializedName(value = "share_url")
    public String shareUrl;

    /**
     * Starts with a default UserCollection, so getCollection returns a non-null value unless
     * setRestCollection is given null.
     */
    public static class Container implements Serializable {
        @Expose
        @SerializedName(value = "user_collection")
        public UserCollection userCollection = new UserCollection();

        public UserCollection getCollection() {
            return userCollection;
        }

        public void setRestCollection(UserCollection userCollection) {
            this.userCollection = userCollection;
        }
    }


    /**
     * The sponsor fields and collectionItems already get their values from field initialisers;
     * actionItemData and shareUrl are left null. Gson uses this constructor when it builds
     * instances from JSON.
     */
    public UserCollection () {
        mUserCollectionId = 0 ;
        mCollectionName = "" ;
        mCollectionDescription = "" ;
        mCollectionTags = "" ;
        mNumberOfRestaurant = 0 ;
        mNumberOfRestBookmarked = 0 ;
        mCollectionType = "" ;
        mUser = new UserCompact();

        imageUrl = "" ;

        restaurant = new RestaurantCompact();

        isBookmarked = 0;

        mWishListRunning = false ;

        mCollectionTypeForEvents = "" ;

        mWebViewUrl = "" ;

        mTileSize = "";
    }

    /**
     * Same defaults as the no-argument constructor but with the given id, which is the only value
     * equals compares.
     */
    public UserCollection (int id) {
        mUserCollectionId = id;
        mCollectionName = "" ;
        mCollectionDescription = "" ;
        mCollectionTags = "" ;
        mNumberOfRestaurant = 0 ;
        mNumberOfRestBookmarked = 0 ;
        mCollectionType = "" ;
        mUser = new UserCompact();

        imageUrl = "" ;

        restaurant = new RestaurantCompact();

        isBookmarked = 0;

        mWishListRunning = false ;

        mCollectionTypeForEvents = "" ;

        mWebViewUrl = "" ;

        mTileSize = "";
    }

    /**
     * Compares only mUserCollectionId, so two collections with id 42 but different names or items
     * are equal; a null argument returns false.
     */
    @Override
    public boolean equals(Object o) {

        if (o == null) {
            return false;
        }

        // isAssignableFrom also accepts subclasses, so a subclass instance with the same id counts
        // as equal.
        if (!(UserCollection.class.isAssignableFrom(o.getClass()))) {
            return false;
        }

        // typecast o to UserCollection so that we can compare data members
        UserCollection c = (UserCollection) o;

        // Compare the data members and return accordingly
        return this.mUserCollectionId == c.mUserCollectionId;
    }
}
