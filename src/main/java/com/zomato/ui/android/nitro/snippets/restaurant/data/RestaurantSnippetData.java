/*
 * A Serializable holder of one restaurant snippet's values, with public fields and a getter and
 * setter pair for each. No accessor checks or transforms its value, so reading a field and calling
 * its getter give the same result. RestaurantSnippetViewModel.setResSnippetData copies six of
 * these fields into the view model: the id, name, address, logo url, snippet type and wishlist
 * flag.
 */
package com.zomato.ui.android.nitro.snippets.restaurant.data;

import java.io.Serializable;

/**
 * What a restaurant snippet shows: the restaurant's id, name, address and logo, the snippet's
 * layout type, whether the wishlist icon is shown, and the viewing user's own rating and review
 * of the restaurant.
 */
public class RestaurantSnippetData implements Serializable {

    /**
     * Copied to the view model's resId; an id that was never set reads as 0.
     */
    public int resId;
    public String restaurantName;
    public String restaurantAddress;
    public String restaurantLogoUrl;
    /**
     * Starts at 1, matching the view model's own snippetType default, so a snippet whose type was
     * never set shows the same variant.
     */
    public int restaurantSnippetType = 1;
    /**
     * Starts true, so the wishlist icon shows unless a caller turns it off; setResSnippetData
     * copies it to the view model's showWishlistIcon.
     */
    public boolean showWishlistIcon = true;
    public boolean hasRestaurantReview;
    public int browserGivenRestaurantRating;
    public int browserReviewId;

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getRestaurantName() {
        return restaurantName;
    }

    public void setRestaurantName(String restaurantName) {
        this.restaurantName = restaurantName;
    }

    public String getRestaurantAddress() {
        return restaurantAddress;
    }

    public void setRestaurantAddress(String restaurantAddress) {
        this.restaurantAddress = restaurantAddress;
    }

    public String getRestaurantLogoUrl() {
        return restaurantLogoUrl;
    }

    public void setRestaurantLogoUrl(String restaurantLogoUrl) {
        this.restaurantLogoUrl = restaurantLogoUrl;
    }

    public int getRestaurantSnippetType() {
        return restaurantSnippetType;
    }

    public void setRestaurantSnippetType(int restaurantSnippetType) {
        this.restaurantSnippetType = restaurantSnippetType;
    }

    public boolean isShowWishlistIcon() {
        return showWishlistIcon;
    }

    public void setShowWishlistIcon(boolean showWishlistIcon) {
        this.showWishlistIcon = showWishlistIcon;
    }

    /**
     * The is-prefix plus field name makes JavaBeans introspection report this as the boolean
     * property hasRestaurantReview.
     */
    public boolean isHasRestaurantReview() {
        return hasRestaurantReview;
    }

    public void setHasRestaurantReview(boolean hasRestaurantReview) {
        this.hasRestaurantReview = hasRestaurantReview;
    }

    public int getBrowserGivenRestaurantRating() {
        return browserGivenRestaurantRating;
    }

    public void setBrowserGivenRestaurantRating(int browserGivenRestaurantRating) {
        this.browserGivenRestaurantRating = browserGivenRestaurantRating;
    }

    public int getBrowserReviewId() {
        return browserReviewId;
    }

    public void setBrowserReviewId(int browserReviewId) {
        this.browserReviewId = browserReviewId;
    }
}
