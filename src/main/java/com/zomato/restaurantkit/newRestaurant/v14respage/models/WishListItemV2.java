/*
 * One bookmarked restaurant as a list row. It is filled either by Gson from the wishlist response,
 * which uses the no-arg constructor and the exposed keys, or by the RestaurantCompact constructor,
 * which copies the same fields from a locally held restaurant. Getters only return what was
 * stored, so any field the source lacked comes back null. The exception is _id, which is a
 * primitive and comes back 0.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.atomiclib.data.TagData;
import com.zomato.ui.atomiclib.data.action.ActionItemData;
import com.zomato.ui.atomiclib.data.button.ButtonData;
import com.zomato.ui.atomiclib.data.button.CircularIconData;
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData;
import com.zomato.ui.lib.data.NoteData;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;
import com.zomato.zdatakit.restaurantModals.RestaurantLocation;
import com.zomato.zdatakit.userModals.UserRating;

import java.io.Serializable;
import java.util.List;

/**
 * One restaurant of the user's bookmarks, as the wishlist API sends it. A restaurant bookmarked on
 * the device is turned into one through the RestaurantCompact constructor.
 */
public class WishListItemV2 implements Serializable {

    /**
     * A primitive int, so a response with no "id" leaves it at 0 rather than null.
     */
    @Expose @SerializedName("id") private int _id;
    @Expose @SerializedName("name") private String name;
    @Expose @SerializedName("cuisines") private String _cuisines;
    @Expose @SerializedName("location") private RestaurantLocation location;
    @Expose @SerializedName("user_rating") private UserRating userRating;
    @Expose @SerializedName("thumb") private String thumb;
    @Expose @SerializedName("note") private NoteData userNote;
    @Expose @SerializedName("right_icon") private CircularIconData rightIconData;
    @Expose @SerializedName("bottom_tags") private List<TagData> tagList;
    @Expose @SerializedName("actions") private List<ButtonData> actions;
    @Expose @SerializedName("rating_snippets") private List<RatingSnippetItemData> ratingSnippetItemData;
    /**
     * Only the JSON path fills this field; the RestaurantCompact constructor never sets it.
     */
    @Expose @SerializedName("click_action") private ActionItemData clickAction;

    /**
     * Leaves every field at its default, null or 0, until Gson writes the exposed keys into it.
     */
    public WishListItemV2() {
    }

    /**
     * Copies every field except clickAction from the compact restaurant's getters. Thumb comes
     * from getThumbimage. A null restaurant throws NullPointerException on the first getter call.
     */
    public WishListItemV2(RestaurantCompact restaurant) {
        this._id = restaurant.getId();
        this.name = restaurant.getName();
        this._cuisines = restaurant.getCuisines();
        this.location = restaurant.getLocation();
        this.userRating = restaurant.getUserRating();
        this.thumb = restaurant.getThumbimage();
        this.userNote = restaurant.getUserNote();
        this.rightIconData = restaurant.getRightIconData();
        this.tagList = restaurant.getTagsList();
        this.actions = restaurant.getActions();
        this.ratingSnippetItemData = restaurant.getRatingSnippetItemDataList();
    }

    /**
     * Returns 0 for an item built from a response that had no id.
     */
    public int get_id() {
        return _id;
    }

    public String getName() {
        return name;
    }

    public String get_cuisines() {
        return _cuisines;
    }

    public RestaurantLocation getLocation() {
        return location;
    }

    public UserRating getUserRating() {
        return userRating;
    }

    public String getThumb() {
        return thumb;
    }

    public NoteData getUserNote() {
        return userNote;
    }

    public CircularIconData getRightIconData() {
        return rightIconData;
    }

    public List<TagData> getTagList() {
        return tagList;
    }

    public List<ButtonData> getActions() {
        return actions;
    }

    public List<RatingSnippetItemData> getRatingSnippetItemData() {
        return ratingSnippetItemData;
    }

    /**
     * Null for items built from a RestaurantCompact.
     */
    public ActionItemData getClickAction() {
        return clickAction;
    }
}
