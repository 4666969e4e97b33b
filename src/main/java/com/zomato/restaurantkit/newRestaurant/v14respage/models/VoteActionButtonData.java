package com.zomato.restaurantkit.newRestaurant.v14respage.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Vote button: isSelected is 0 while the user has not voted.
 */
@Keep
public class VoteActionButtonData extends BaseUserActionButtonData {

    @Expose @SerializedName("is_selected") private Integer isSelected;

    public Integer getIsSelected() {
        return isSelected;
    }
}
