/*
 * Gson model of the bookmarks reply; each getter returns the parsed value, or null when the key is
 * missing (0 for numFound).
 */
package com.application.zomato.user.bookmarks;

import com.application.zomato.bookmarks.data.Searchbar;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.zomato.ordering.data.FilterResponse;
import com.zomato.restaurantkit.newRestaurant.v14respage.models.WishListItemV2;
import com.zomato.ui.atomiclib.data.text.TextData;

import java.util.List;

public class BookmarkSearchResponse {

    /**
     * Filled from either the wishlists key or the items key; when both are present, Gson keeps the
     * one it reads last.
     */
    @Expose
    @SerializedName(alternate = {"items"}, value = "wishlists")
    private List<WishListItemV2> wishlists;
    @Expose
    @SerializedName("available_filters")
    private FilterResponse availableFilters;

    public FilterResponse getAvailableFilters() {
        return availableFilters;
    }

    public BookmarkEmptyStateConfig getEmptyStateConfig() {
        return emptyStateConfig;
    }

    @Expose
    @SerializedName("empty_state_config")
    private BookmarkEmptyStateConfig emptyStateConfig;
    /**
     * Total count as the server reports it; BookmarkManager builds resultCount from page sizes
     * instead.
     */
    @Expose
    @SerializedName("num_found")
    private int numFound;
    @Expose
    @SerializedName("title")
    private TextData title;
    @Expose
    @SerializedName("right_navigation_button")
    private BookmarksButtonData rightNavigationButton;
    @Expose
    @SerializedName("search_bar")
    private Searchbar searchBar;

    public int getNumFound() {
        return numFound;
    }

    public TextData getTitle() {
        return title;
    }

    public BookmarksButtonData getRightNavigationButton() {
        return rightNavigationButton;
    }

    public Searchbar getSearchBar() {
        return searchBar;
    }

    public List<WishListItemV2> getWishlists() {
        return wishlists;
    }
}
