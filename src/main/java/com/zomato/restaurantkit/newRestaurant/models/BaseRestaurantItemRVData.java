package com.zomato.restaurantkit.newRestaurant.models;

import com.zomato.restaurantkit.newRestaurant.v14respage.models.CustomUserBeenThereData;
import com.zomato.ui.atomiclib.data.action.ActionItemData;
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;

import java.util.List;

/**
 * A restaurant row of the user's lists: the restaurant, which list it is in, its rating snippets,
 * whether a separator follows it and what a tap opens.
 */
public abstract class BaseRestaurantItemRVData implements CustomUserBeenThereData {

    protected RestaurantCompact restaurant;
    protected RestaurantItemType restaurantItemType;
    protected List<RatingSnippetItemData> ratingSnippetItemDataList;
    protected boolean showSeparator;
    private ActionItemData clickAction;

    public RestaurantCompact getRestaurant() {
        return restaurant;
    }

    public RestaurantItemType getRestaurantItemType() {
        return restaurantItemType;
    }

    public List<RatingSnippetItemData> getRatingSnippetItemDataList() {
        return ratingSnippetItemDataList;
    }

    public boolean isShowSeparator() {
        return showSeparator;
    }

    public ActionItemData getClickAction() {
        return clickAction;
    }

    public void setClickAction(ActionItemData clickAction) {
        this.clickAction = clickAction;
    }
}
