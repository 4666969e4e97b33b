package com.zomato.restaurantkit.newRestaurant.v14respage.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.atomiclib.data.text.TextData;

/**
 * Bookmark button: whether the restaurant is bookmarked, how many bookmarks it has, and the title
 * shown once it is bookmarked.
 */
@Keep
public class BookmarkUserActionButtonData extends BaseUserActionButtonData {

    @Expose @SerializedName("bookmarked") private Boolean bookmarked;
    @Expose @SerializedName("count") private Integer count;
    @Expose @SerializedName("bookmarked_title") private TextData bookmarkedTitle;

    public Boolean getBookmarked() {
        return bookmarked;
    }

    public void setBookmarked(Boolean bookmarked) {
        this.bookmarked = bookmarked;
    }

    public Integer getCount() {
        return count;
    }

    public TextData getBookmarkedTitle() {
        return bookmarkedTitle;
    }
}
