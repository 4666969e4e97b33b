/*
 * Extends the shared restaurant model with restaurant-page data that Gson reads from JSON: a
 * cropped thumbnail, recommendations, tips, Ramadan tabs, kdf entries, moderation, Hyperpure and
 * infinity-dining data, a hygiene-tag flag and the restaurant's collections. List data arrives
 * wrapped, with one Container object per element. The tip, Ramadan and collection accessors unwrap
 * these containers into plain lists on read and wrap plain lists in fresh containers on write.
 * Both constructors create empty tip, Ramadan and kdf lists and a new ModerationData. Collection
 * lists live in a nested CollectionContainer that the setters create on demand. Several getters
 * only rename or delegate to inherited accessors, and getType lets the object be used directly as
 * a recycler item.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.android.zcommons.recyclerview.RecyclerItemData;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.restaurantkit.newRestaurant.RestaurantUtils;
import com.zomato.restaurantkit.newRestaurant.data.RestaurantBuffetDetails;
import com.zomato.restaurantkit.newRestaurant.data.RestaurantKitRestaurant;
import com.zomato.restaurantkit.newRestaurant.data.StrippedRestaurant;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;
import com.zomato.zdatakit.restaurantModals.RestaurantLocation;
import com.zomato.zdatakit.restaurantModals.ZCollection;
import com.zomato.zdatakit.userModals.UserRating;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Because getRestaurantCompact returns this as a RestaurantCompact, the inherited parent type is
 * itself a RestaurantCompact, so a Restaurant can be passed anywhere a compact restaurant is
 * expected.
 */
public class Restaurant extends RestaurantKitRestaurant implements RecyclerItemData {

    @Expose
    @SerializedName("thumb_cropped")
    private String thumbCropped;

    @Expose
    @SerializedName("recommendation")
    public Recommendations recommendations;


    /**
     * Each element nests one tip under the "tip" key; setTips and getTips convert between this
     * list and a plain list of RestaurantTip.
     */
    @Expose
    @SerializedName("tips")
    public ArrayList<RestaurantTip.Container> tipContainers;

    @Expose
    @SerializedName("ramadan_info")
    public ArrayList<RamadanTab.Container> ramadanTabContainers;

    /**
     * Starts as an empty list in both constructors; this class has no accessor for it, so it is
     * read and written through the public field.
     */
    @Expose
    @SerializedName(value = "kdfs")
    public ArrayList<RestaurantKdf.Container> kdfContainers;

    /**
     * A primitive, so it reads false when the key is absent from the JSON.
     */
    @Expose
    @SerializedName(value = "show_hygiene_tag_in_collection")
    private boolean showHygieneTag;

    public boolean isShowHygieneTag() {
        return showHygieneTag;
    }

    @Expose
    @SerializedName("moderation_data")
    public ModerationData moderationData;

    /**
     * Holds both the user's own collections and the featured ones; it stays null until JSON
     * supplies it or one of the collection setters creates it.
     */
    @Expose
    @SerializedName("user_collections")
    public CollectionContainer resCollections;

    @Expose
    @SerializedName("hyperpure")
    private Hyperpure hyperpure;

    @Expose
    @SerializedName("infinity_data")
    private InfinityData infinityData;

    /**
     * Marked nullable, since the field is filled only by deserialization and neither constructor
     * sets it, so it can be null when the response omits it.
     */
    public @Nullable
    InfinityData getInfinityData() {
        return infinityData;
    }


    /**
     * Kept as the raw int from JSON; only the value 1 counts as available.
     */
    @Expose
    @SerializedName("is_infinity_dining_available")
    private int isInfinityAvailable;


    /**
     * Returns a boxed Boolean that is never null, because the comparison always produces a value:
     * 1 gives true, while 0 or 2 gives false.
     */
    public Boolean isInfinityAvailable() {
        return isInfinityAvailable == 1;
    }

    /**
     * Builds a new list on every call, so adding to or removing from the result does not change
     * this object, although the UserCollection elements are the same instances. With no
     * CollectionContainer the result is an empty list rather than null.
     */
    public ArrayList<UserCollection> getResUserCollectionList() {
        ArrayList<UserCollection> list = new ArrayList<>();
        if (resCollections != null) {
            for (UserCollection.Container container : resCollections.getResUserCollections()) {
                list.add(container.getCollection());
            }
        }
        return list;
    }

    /**
     * Replaces only the user-collection list; the featured list is left untouched, or starts empty
     * when a new CollectionContainer is created here. The argument must be non-null because the
     * loop iterates it directly.
     */
    public void setResUserCollectionList(ArrayList<UserCollection> list) {
        if (resCollections != null) {
            ArrayList<UserCollection.Container> collectionList = new ArrayList<>();
            for (UserCollection collection : list) {
                UserCollection.Container container = new UserCollection.Container();
                container.setRestCollection(collection);
                collectionList.add(container);
            }
            resCollections.setResUserCollections(collectionList);

        } else {
            resCollections = new CollectionContainer();
            ArrayList<UserCollection.Container> collectionList = new ArrayList<>();
            for (UserCollection collection : list) {
                UserCollection.Container container = new UserCollection.Container();
                container.setRestCollection(collection);
                collectionList.add(container);
            }
            resCollections.setResUserCollections(collectionList);
        }
    }

    /**
     * Mirrors setResUserCollectionList for the featured list and leaves the user-collection list
     * as it was; the argument must be non-null.
     */
    public void setCollections(ArrayList<ZCollection> list) {
        if (resCollections != null) {
            ArrayList<ZCollection.Container> collectionList = new ArrayList<>();
            for (ZCollection collection : list) {
                ZCollection.Container container = new ZCollection.Container();
                container.setCollection(collection);
                collectionList.add(container);
            }
            resCollections.setCollections(collectionList);

        } else {
            resCollections = new CollectionContainer();
            ArrayList<ZCollection.Container> collectionList = new ArrayList<>();
            for (ZCollection collection : list) {
                ZCollection.Container container = new ZCollection.Container();
                container.setCollection(collection);
                collectionList.add(container);
            }
            resCollections.setCollections(collectionList);
        }
    }

    /**
     * Unlike getResUserCollectionList, this returns null, not an empty list, when there is no
     * container or the featured list is empty, so callers must check for null.
     */
    public ArrayList<ZCollection> getCollections() {
        if (resCollections == null)
            return null;
        ArrayList<ZCollection.Container> conatinerList = resCollections.getCollections();
        if (ListUtils.isEmpty(conatinerList))
            return null;
        ArrayList<ZCollection> collections = new ArrayList<>();
        for (ZCollection.Container container : conatinerList) {
            collections.add(container.getCollection());
        }

        return collections;
    }

    /**
     * Clears before refilling, so passing null or an empty list leaves the Ramadan tabs empty
     * instead of keeping the old ones.
     */
    public void setRamadanInfo(ArrayList<RamadanTab> list) {
        ramadanTabContainers.clear();
        if (list != null && list.size() > 0)
            for (RamadanTab ramadanTab : list) {
                RamadanTab.Container container = new RamadanTab.Container();
                container.setTab(ramadanTab);
                ramadanTabContainers.add(container);
            }
    }

    /**
     * Replaces the whole tip list; a null argument is not handled, because the loop iterates it
     * directly.
     */
    public void setTips(ArrayList<RestaurantTip> tips) {
        tipContainers.clear();
        for (RestaurantTip tip : tips) {
            RestaurantTip.Container container = new RestaurantTip.Container();
            container.setTip(tip);
            tipContainers.add(container);
        }
    }

    /**
     * Returns a new list on each call; an element is null wherever its container holds no tip.
     */
    public ArrayList<RestaurantTip> getTips() {
        ArrayList<RestaurantTip> list = new ArrayList<>();
        for (RestaurantTip.Container tipContainer : tipContainers) {
            list.add(tipContainer.getTip());
        }
        return list;
    }

    public void setRecommendations(Recommendations recommendations) {
        this.recommendations = recommendations;
    }

    public String getThumbCropped() {
        return thumbCropped;
    }

    @NotNull
    public String getRestaurantName() {
        return getName();
    }

    @NotNull
    public String getMapImageUrlWithoutSize() {
        // Falls back to an empty string when there is no location, which keeps the @NotNull
        // contract.
        return this.getLocation() != null ? getLocation().getMapImageUrlWithoutSize() : "";
    }

    @Override
    public int getType() {
        // The same constant is returned for every instance, so all restaurants report one recycler
        // item type.
        return 1017;
    }

    public void completeRestaurantObject(Restaurant newRes) {
        super.completeRestaurantObject(newRes);
    }

    public Recommendations getRecommendations() {
        return recommendations;
    }

    @NotNull
    public StrippedRestaurant createStrippedDownRestaurantObject() {
        return new StrippedRestaurant(this);
    }

    @NotNull
    public RestaurantCompact getRestaurantCompact() {
        // Returns this object itself, not a copy, so changes made through the result affect this
        // Restaurant; createRestaurantCompact below builds a separate object instead.
        return this;
    }

    /**
     * Runs the parent's init with the given compact first, then sets up the same empty containers
     * as the no-argument constructor.
     */
    public Restaurant(RestaurantCompact restaurantCompact) {
        init(restaurantCompact);
        recommendations = null;
        tipContainers = new ArrayList<>();
        ramadanTabContainers = new ArrayList<>();
        kdfContainers = new ArrayList<>();
        moderationData = new ModerationData();
        this.moderationData = new ModerationData();
    }

    /**
     * Gson uses a no-argument constructor when one exists, so these empty lists and the
     * ModerationData are in place before any JSON values are applied.
     */
    public Restaurant() {
        recommendations = null;
        tipContainers = new ArrayList<>();
        ramadanTabContainers = new ArrayList<>();
        kdfContainers = new ArrayList<>();
        moderationData = new ModerationData();
        this.moderationData = new ModerationData();
    }

    @NotNull
    public RestaurantCompact createRestaurantCompact() {

        return new RestaurantCompact(this);
    }

    /**
     * Wraps a single restaurant under the "restaurant" key, for JSON in which each restaurant is
     * nested inside an object.
     */
    public static class Container implements Serializable {

        @Expose
        @SerializedName(value = "restaurant")
        public Restaurant restaurant;

        public Restaurant getRestaurant() {
            return restaurant;
        }

        public void setRestaurant(Restaurant restaurant) {
            this.restaurant = restaurant;
        }
    }

    public RestaurantLocation getRestaurantLocation() {
        return getLocation();
    }

    @NotNull
    public String getRestaurantAddress() {
        // Returns only the verbose locality, or an empty string without a location; the full
        // street address comes from getCompleteAddress.
        if (getLocation() != null)
            return getLocation().getLocalityVerbose();
        else
            return "";
    }

    @NotNull
    public String getCompleteAddress() {
        return getAddress();
    }

    /**
     * Both lists start empty through their field initialisers, so a container that the setters
     * create never exposes null lists until they are replaced.
     */
    public static class CollectionContainer implements Serializable {
        public ArrayList<ZCollection.Container> getCollections() {
            return collections;
        }

        public ArrayList<UserCollection.Container> getResUserCollections() {
            return resUserCollections;
        }

        public void setCollections(ArrayList<ZCollection.Container> collections) {
            this.collections = collections;
        }

        public void setResUserCollections(ArrayList<UserCollection.Container> resUserCollections) {
            this.resUserCollections = resUserCollections;
        }

        @Expose
        @SerializedName(value = "user_collections_me")
        public ArrayList<UserCollection.Container> resUserCollections = new ArrayList<>();

        @Expose
        @SerializedName(value = "user_collections_featured")
        public ArrayList<ZCollection.Container> collections = new ArrayList<>();
    }

    public String getCuisinesAndEstablishmentText() {
        return RestaurantUtils.getCuisinesAndEstablishmentText(getCuisines(), getEstablishmentTypes());
    }

    public UserRating getRating() {
        return getUserRating();
    }

    public int getResId() {
        return getId();
    }

    public String getThumbImage() {
        return getThumbimage();
    }

    public List<RestaurantBuffetDetails> getBuffetDetails() {
        return getBuffetDetailsExpanded();
    }

    public List getDailyMenus_2(){
        return super.getDailyMenus();
    }

    public List getTextMenus_2(){
        return super.getTextMenus();
    }

    public List getEstablishmentTypes_2(){
        return super.getEstablishmentTypes();
    }

    public Hyperpure getHyperpure() {
        return hyperpure;
    }

    /**
     * Returns the ModerationData that the constructors create unless JSON or direct assignment
     * replaced it.
     */
    public ModerationData getModeratedData() {
        return moderationData;
    }
}
