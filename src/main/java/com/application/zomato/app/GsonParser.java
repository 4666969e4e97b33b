/*
 * Turns JSON into app model lists using the shared Gson from CommonsKitHelper. Each nested
 * container mirrors one response shape: a named key holding per-item wrapper objects, which its
 * getter unwraps into models. The static parse methods read an InputStream, deserialize it into
 * the right container and return the unwrapped result. Getters differ on a missing key: most
 * return null, while the follow, review and restaurant getters return an empty list.
 */
package com.application.zomato.app;

import com.application.zomato.data.AccountBanner;
import com.application.zomato.data.CityDetails;
import com.application.zomato.data.Cuisine;
import com.application.zomato.data.Recommendation;
import com.application.zomato.data.RecommendationsContainer;
import com.application.zomato.data.UserCollectionWrapper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.library.zomato.commonskit.CommonsKitHelper;
import com.zomato.commons.network.BaseGsonParser;
import com.zomato.restaurantkit.newRestaurant.data.RestaurantMenuType;
import com.zomato.restaurantkit.newRestaurant.data.TextMenu;
import com.zomato.restaurantkit.newRestaurant.data.user.User;
import com.zomato.restaurantkit.newRestaurant.v14respage.models.Restaurant;
import com.zomato.zdatakit.restaurantModals.ManagementComment;
import com.zomato.zdatakit.restaurantModals.Review;
import com.zomato.zdatakit.restaurantModals.ZComment;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;
import com.zomato.zdatakit.userModals.Follow;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class GsonParser {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Binds the location_suggestions array; CityDetails items are stored directly, without a
     * per-item wrapper.
     */
    public static class CitySuggestionContainer implements Serializable {
        @Expose
        @SerializedName("location_suggestions")
        public ArrayList<CityDetails> cdContainers;

        /**
         * Returns a new list holding the same CityDetails objects in order, or null when the key
         * was absent.
         */
        public ArrayList<CityDetails> getCityDetails() {
            if (this.cdContainers != null) {
                ArrayList<CityDetails> arrayList = new ArrayList<>();
                Iterator<CityDetails> it = this.cdContainers.iterator();
                while (it.hasNext()) {
                    arrayList.add(it.next());
                }
                return arrayList;
            }
            return null;
        }
    }

    public static class CommentsContainer implements Serializable {
        @Expose
        @SerializedName("comments")
        public ArrayList<ZComment.Container> commentsContainers;

        /**
         * Null when comments was absent; otherwise one ZComment per container, in JSON order.
         */
        public ArrayList<ZComment> getComments() {
            if (this.commentsContainers != null) {
                ArrayList<ZComment> arrayList = new ArrayList<>();
                Iterator<ZComment.Container> it = this.commentsContainers.iterator();
                while (it.hasNext()) {
                    arrayList.add(it.next().getComment());
                }
                return arrayList;
            }
            return null;
        }
    }

    /**
     * Binds the cuisines array of Cuisine wrappers and exposes it as a map instead of a list.
     */
    public static class CuisineContainer implements Serializable {
        @Expose
        @SerializedName("cuisines")
        public ArrayList<Cuisine.Container> cuisineContainers;

        /**
         * Keys cuisines by id in JSON order. A repeated id keeps its first position but takes the
         * later Cuisine, so [id 3 A, id 5 B, id 3 C] yields {3: C, 5: B}.
         */
        public LinkedHashMap<Integer, Cuisine> getCuisines() {
            if (this.cuisineContainers != null) {
                LinkedHashMap<Integer, Cuisine> linkedHashMap = new LinkedHashMap<>();
                Iterator<Cuisine.Container> it = this.cuisineContainers.iterator();
                while (it.hasNext()) {
                    Cuisine cuisine = it.next().getCuisine();
                    // A container whose getCuisine returns null makes getId throw
                    // NullPointerException.
                    linkedHashMap.put(Integer.valueOf(cuisine.getId()), cuisine);
                }
                return linkedHashMap;
            }
            return null;
        }
    }

    public static class FollowsContainer implements Serializable {
        @Expose
        @SerializedName("users")
        public ArrayList<Follow.Container> followContainers;

        /**
         * Always returns a list, which is empty when users was absent, so callers need no null
         * check.
         */
        public ArrayList<Follow> getFollowArraylist() {
            ArrayList<Follow> arrayList = new ArrayList<>();
            ArrayList<Follow.Container> arrayList2 = this.followContainers;
            if (arrayList2 != null) {
                Iterator<Follow.Container> it = arrayList2.iterator();
                while (it.hasNext()) {
                    arrayList.add(it.next().getFollowObject());
                }
            }
            return arrayList;
        }
    }

    public static class ManagementCommentsContainer implements Serializable {
        @Expose
        @SerializedName("management_comments")
        public ArrayList<ManagementComment.Container> managementCommentContainers;

        /**
         * Null when management_comments was absent; otherwise one ManagementComment per container.
         */
        public ArrayList<ManagementComment> getManagementComment() {
            if (this.managementCommentContainers != null) {
                ArrayList<ManagementComment> arrayList = new ArrayList<>();
                Iterator<ManagementComment.Container> it = this.managementCommentContainers.iterator();
                while (it.hasNext()) {
                    arrayList.add(it.next().getManagementComment());
                }
                return arrayList;
            }
            return null;
        }
    }

    /**
     * Keeps the response object as a raw JsonObject and parses it into reviews only when asked.
     */
    public static class ReviewContainer implements Serializable {
        @Expose
        @SerializedName("response")
        public JsonObject expert;

        /**
         * Shape of the response object: a reviews array of Review wrappers.
         */
        public static class Container implements Serializable {
            @Expose
            @SerializedName("reviews")
            public ArrayList<Review.Container> reviewContainers;

            /**
             * Empty, never null, when reviews is missing.
             */
            public ArrayList<Review> getReviews() {
                ArrayList<Review> arrayList = new ArrayList<>();
                ArrayList<Review.Container> arrayList2 = this.reviewContainers;
                if (arrayList2 != null) {
                    Iterator<Review.Container> it = arrayList2.iterator();
                    while (it.hasNext()) {
                        arrayList.add(it.next().getReview());
                    }
                }
                return arrayList;
            }
        }

        public ArrayList<Review> getReviews() {
            // Re-serializes the stored object with String.valueOf and parses it again. A null
            // expert becomes the text null, Gson then yields null, and the guard returns an empty
            // list.
            Container container = (Container) CommonsKitHelper.getGson2().fromJson(String.valueOf(this.expert), Container.class);
            return container != null ? container.getReviews() : new ArrayList<Review>();
        }
    }

    public static class RestaurantMenuContainer implements Serializable {
        @Expose
        @SerializedName("menu_type")
        public ArrayList<RestaurantMenuType.Container> restaurantMenuTypeContainers;

        /**
         * Returns one RestaurantMenuType per menu_type entry, or null when that key was absent.
         */
        public ArrayList<RestaurantMenuType> getCityDetails() {
            if (this.restaurantMenuTypeContainers != null) {
                ArrayList<RestaurantMenuType> arrayList = new ArrayList<>();
                Iterator<RestaurantMenuType.Container> it = this.restaurantMenuTypeContainers.iterator();
                while (it.hasNext()) {
                    arrayList.add(it.next().getRestaurantMenuType());
                }
                return arrayList;
            }
            return null;
        }
    }

    public static class RestaurantsContainer implements Serializable {
        @Expose
        @SerializedName("restaurants")
        public ArrayList<Restaurant.Container> restaurantContainers;

        /**
         * Never null: a missing restaurants key gives an empty list.
         */
        public ArrayList<Restaurant> getRestaurants() {
            ArrayList<Restaurant> arrayList = new ArrayList<>();
            ArrayList<Restaurant.Container> arrayList2 = this.restaurantContainers;
            if (arrayList2 != null) {
                Iterator<Restaurant.Container> it = arrayList2.iterator();
                while (it.hasNext()) {
                    arrayList.add(it.next().getRestaurant());
                }
            }
            return arrayList;
        }
    }

    public static class TextMenuContainer implements Serializable {
        @Expose
        @SerializedName("text_menus")
        public ArrayList<TextMenu.Container> textMenuContainers;

        /**
         * Null when text_menus was absent; otherwise TextMenu objects in JSON order.
         */
        public ArrayList<TextMenu> getTextMenues() {
            if (this.textMenuContainers != null) {
                ArrayList<TextMenu> arrayList = new ArrayList<>();
                Iterator<TextMenu.Container> it = this.textMenuContainers.iterator();
                while (it.hasNext()) {
                    arrayList.add(it.next().getTextMenu());
                }
                return arrayList;
            }
            return null;
        }
    }

    public static class UsersContainer implements Serializable {
        @Expose
        @SerializedName("users")
        public ArrayList<User.Container> userContainers;

        /**
         * Null when users was absent, unlike FollowsContainer, which binds the same key but
         * returns an empty list.
         */
        public ArrayList<User> getUsers() {
            if (this.userContainers != null) {
                ArrayList<User> arrayList = new ArrayList<>();
                Iterator<User.Container> it = this.userContainers.iterator();
                while (it.hasNext()) {
                    arrayList.add(it.next().getUser());
                }
                return arrayList;
            }
            return null;
        }
    }

    /**
     * Expects a top-level JSON array of AccountBanner wrappers and unwraps them in order. Returns
     * null when Gson yields null, as it does for an empty stream.
     */
    public static ArrayList<AccountBanner> parseAccountBanners(InputStream inputStream) {
        Gson gson = CommonsKitHelper.getGson2();
        InputStreamReader reader = new InputStreamReader(inputStream);
        // The anonymous TypeToken subclass keeps the ArrayList element type, which a plain class
        // literal would lose to erasure.
        Type type = new TypeToken<ArrayList<AccountBanner.Container>>() {
        }.getType();
        ArrayList<AccountBanner.Container> arrayList = (ArrayList) gson.fromJson(reader, TypeToken.get(type));
        if (arrayList != null) {
            ArrayList<AccountBanner> arrayList2 = new ArrayList<>();
            Iterator<AccountBanner.Container> it = arrayList.iterator();
            while (it.hasNext()) {
                arrayList2.add(it.next().getAccountBanner());
            }
            return arrayList2;
        }
        return null;
    }

    public static ArrayList<CityDetails> parseCityDetails(InputStream inputStream) {
        // Dereferences the container directly, so an empty stream, which Gson parses to null,
        // throws NullPointerException instead of returning null.
        return ((CitySuggestionContainer) CommonsKitHelper.getGson2().fromJson(new InputStreamReader(inputStream), CitySuggestionContainer.class)).getCityDetails();
    }

    public static ArrayList<Recommendation> parseRecommendations(InputStream inputStream) {
        // RecommendationsContainer supplies the wrapper list. The result is null when it has none;
        // otherwise it holds one Recommendation per wrapper, in order.
        ArrayList<Recommendation.Container> recommendationsContainer = ((RecommendationsContainer) CommonsKitHelper.getGson2().fromJson(new InputStreamReader(inputStream), RecommendationsContainer.class)).getRecommendationsContainer();
        if (recommendationsContainer != null) {
            ArrayList<Recommendation> arrayList = new ArrayList<>();
            Iterator<Recommendation.Container> it = recommendationsContainer.iterator();
            while (it.hasNext()) {
                arrayList.add(it.next().getRecommendation());
            }
            return arrayList;
        }
        return null;
    }

    public static ArrayList<ZPhotoDetails> parsePhotoDetails(InputStream inputStream, String type) {
        // Only this exact type string selects the response-wrapped shape; any other value,
        // including null, reads the outer-container shape. Calling equals on the literal means a
        // null type needs no separate check.
        if ("multiple photo details for sub expert".equals(type)) {
            return ((ZPhotoDetails.ResponseContainer) CommonsKitHelper.getGson2().fromJson(new InputStreamReader(inputStream), ZPhotoDetails.ResponseContainer.class)).getPhotos();
        }
        return ((ZPhotoDetails.OuterContainer) CommonsKitHelper.getGson2().fromJson(new InputStreamReader(inputStream), ZPhotoDetails.OuterContainer.class)).getPhotos();
    }

    public static UserCollectionWrapper parseUserCollection(InputStream inputStream) {
        // Returns the wrapper field from the parsed container, which stays null if Gson left it
        // unset.
        return ((UserCollectionWrapper.Container) CommonsKitHelper.getGson2().fromJson(new InputStreamReader(inputStream), UserCollectionWrapper.Container.class)).userCollectionWrapper;
    }

    public static ArrayList<Follow> parseFollows(InputStream inputStream) {
        // Yields an empty list when users is missing, but throws NullPointerException on an empty
        // stream.
        return ((FollowsContainer) CommonsKitHelper.getGson2().fromJson(new InputStreamReader(inputStream), FollowsContainer.class)).getFollowArraylist();
    }
}
