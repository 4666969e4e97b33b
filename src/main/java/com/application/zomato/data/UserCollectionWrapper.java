/*
 * Keeps one page of user collections for five collection types, each with its own total count and
 * list of wrapped collections, plus the page's start offset. Callers pick a type with one of the
 * keys "featured", "me", "network", "user" or "bookmarked", and the count, read and write methods
 * each map that key to the matching field with a switch. Reads unwrap the chosen list into plain
 * collections, and writes wrap plain collections back into containers.
 */
package com.application.zomato.data;

import android.support.v4.media.d;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.restaurantkit.newRestaurant.v14respage.models.UserCollection;

import java.io.Serializable;
import java.util.ArrayList;

public class UserCollectionWrapper implements Serializable, Cloneable {

    @Expose
    @SerializedName("start")
    public int startOffset = 0;

    @Expose
    @SerializedName("user_collections_featured_count")
    public int totalFeaturedCount;
    @Expose
    @SerializedName("user_collections_user_count")
    public int totalUserCount;
    @Expose
    @SerializedName("user_collections_me_count")
    public int totalMeCount;
    @Expose
    @SerializedName("user_collections_bookmarked_count")
    public int totalBookmarkedCount;
    @Expose
    @SerializedName("user_collections_network_count")
    public int totalNetworkCount;

    @Expose
    @SerializedName("user_collections_featured")
    public ArrayList<UserCollection.Container> featuredCollections;
    @Expose
    @SerializedName("user_collections_user")
    public ArrayList<UserCollection.Container> userCollections;
    @Expose
    @SerializedName("user_collections_me")
    public ArrayList<UserCollection.Container> myCollections;
    @Expose
    @SerializedName("user_collections_bookmarked")
    public ArrayList<UserCollection.Container> bookmarkedCollections;
    @Expose
    @SerializedName("user_collections_network")
    public ArrayList<UserCollection.Container> netWorkCollections;

    /**
     * Starts every list empty, so a response missing one of the list keys still leaves that list
     * non-null, because Gson builds the object through this constructor.
     */
    public UserCollectionWrapper() {
        featuredCollections = new ArrayList<>(0);
        userCollections = new ArrayList<>(0);
        myCollections = new ArrayList<>(0);
        bookmarkedCollections = new ArrayList<>(0);
        netWorkCollections = new ArrayList<>(0);
    }

    /**
     * super.clone gives a shallow copy. The clone shares the same five lists with this object, so
     * changing a list through one shows in the other.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        try {
            return super.clone();
        }
        catch (CloneNotSupportedException cloneErr) {
            return d.f(cloneErr);
        }
    }

    /**
     * Returns the total for the given type key; for example, it returns 12 for "me" when
     * "user_collections_me_count" was 12. An unknown key returns 0, and a null key throws, as any
     * switch on a null String does.
     */
    public int getTotalAvailableCollections(String typeOfCollection) {
        switch (typeOfCollection) {
            case "featured":
                return totalFeaturedCount;
            case "me":
                return totalMeCount;
            case "network":
                return totalNetworkCount;
            case "user":
                return totalUserCount;
            case "bookmarked":
                return totalBookmarkedCount;
        }

        return 0;
    }

    /**
     * Picks the list for the type key and unwraps each container's collection, in order, into a
     * new list. Adding to or removing from the result leaves the stored container list unchanged.
     */
    public ArrayList<UserCollection> getUserCollections(String collectionType) {

        ArrayList<UserCollection.Container> collectionContainer = null;
        ArrayList<UserCollection> regCollections = new ArrayList<>();

        switch (collectionType) {
            case "featured":
                collectionContainer = featuredCollections;
                break;
            case "me":
                collectionContainer = myCollections;
                break;
            case "network":
                collectionContainer = netWorkCollections;
                break;
            case "user":
                collectionContainer = userCollections;
                break;
            case "bookmarked":
                collectionContainer = bookmarkedCollections;
                break;

        }

        for (UserCollection.Container container : collectionContainer) {
            regCollections.add(container.userCollection);
        }

        return regCollections;
    }

    /**
     * Clears a non-null list passed in and refills it in place with one new container per source
     * collection, keeping source order. The field it came from therefore ends up holding the new
     * containers.
     */
    private void convertCollectionToContainer(ArrayList<UserCollection.Container> dst, ArrayList<UserCollection> src) {
        dst = (dst != null) ? dst : new ArrayList<UserCollection.Container>();
        dst.clear();
        for (UserCollection regColl : src) {
            UserCollection.Container container = new UserCollection.Container();
            container.setRestCollection(regColl);
            dst.add(container);
        }
    }

    public int getStartOffset() {
        return startOffset;
    }

    /**
     * Replaces the stored containers for the given type with wrappers around the supplied
     * collections; an unrecognised key changes nothing.
     */
    public void setUserCollections(ArrayList<UserCollection> userCollections, String collectionType) {

        switch (collectionType) {
            case "featured":
                convertCollectionToContainer(featuredCollections, userCollections);
                break;
            case "me":
                convertCollectionToContainer(myCollections, userCollections);
                break;
            case "network":
                convertCollectionToContainer(netWorkCollections, userCollections);
                break;
            case "user":
                convertCollectionToContainer(this.userCollections, userCollections);
                break;
            case "bookmarked":
                convertCollectionToContainer(bookmarkedCollections, userCollections);
                break;
        }
    }



    public static class Container implements Serializable{

        @Expose
        @SerializedName("user_collections")
        public UserCollectionWrapper userCollectionWrapper;

    }



}
