/*
 * Gathers the user actions the restaurant page can raise, on top of the click, section-header,
 * collection, snippet and action listeners it extends. A page must implement every method without
 * a body. The default methods are empty, so a page overrides only those for the sections it shows.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces;

import android.view.View;

import androidx.annotation.NonNull;

import com.zomato.restaurantkit.newRestaurant.listeners.CollectionClickListener;
import com.zomato.restaurantkit.newRestaurant.v14respage.models.BaseUserActionButtonData;
import com.zomato.ui.android.nitro.header.mvvm.viewmodel.SectionHeaderRvVM;
import com.zomato.ui.atomiclib.data.action.ActionItemData;
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction;
import com.zomato.zdatakit.interfaces.ActionListener;
import com.zomato.zdatakit.interfaces.ClickListener;
import com.zomato.zdatakit.restaurantModals.BottomSheetType;
import com.zomato.zdatakit.restaurantModals.Review;
import com.zomato.zdatakit.restaurantModals.ReviewTag;

public interface ResPageActions extends ClickListener, SectionHeaderRvVM.SectionHeaderListener, CollectionClickListener, SnippetInteraction, ActionListener {
    void copyText(String text);

    void hideBottomSheet();

    void onActionItemClicked(@NonNull int actionType, boolean enabled, String actionId, ActionItemData actionItemData);

    void onActionItemSelected(ActionItemData actionItemData);

    void onBackPressed();

    void onCallClicked();

    void onCallbackRequested();

    void onDirectionsClicked();

    void onGalleryClicked();

    void onHeaderViewClicked(View view);

    void onMenuItemSelected(String menuId);

    void onMoreInfoClicked();

    void onRatingActionClicked(String source, double rating, ActionItemData actionItemData);

    void onReviewClicked(@NonNull Review review);

    /** Raised by a review row; nothing on the page reacts to it yet. */
    default void onReviewSelected() {}

    /**
     * Empty by default, like onFollowUserClicked below, so review rows can raise it on any page
     * without extra code.
     */
    default void onReviewPhotoClicked() {}

    default void onFollowUserClicked() {}

    /** Raised by a tap on a review row's user snippet (UserReviewSnippetBinding); no-op by default. */
    default void onUserSnippetClicked() {}

    void onReviewLiked(@NonNull int reviewId, String source, boolean liked);

    void onReviewTagSelected(ReviewTag reviewTag);

    void onSecondaryAction(ActionItemData actionItemData, String source);

    void onShareClicked();

    void onUserActionButtonClicked(BaseUserActionButtonData baseUserActionButtonData);

    void openWebLink(String url);

    void refreshPage();

    void scrollToTop();

    /**
     * The sheet type must not be null; data is passed along unchanged as a plain String.
     */
    void showBottomSheet(@NonNull BottomSheetType bottomSheetType, String data);

    void showLoader();

    // Section footer taps, one per footer type; a page that has no such section ignores them.
    default void onRestaurantBrunchClicked() {
    }

    default void onEventsSeeAllClicked() {
    }

    default void onRestaurantBuffetClicked() {
    }

    default void onRestaurantTextMenuClicked() {
    }

    default void onPostsSeeAllClicked() {
    }

    /**
     * Unlike the other footer taps, this method and onRestaurantListingErrorClicked also receive a
     * source string.
     */
    default void onRestaurantReviewsClicked(String source) {
    }

    default void onSeeAllRecentlyViewedRestaurantClicked() {
    }

    default void onRestaurantDailyMenuClicked() {
    }

    default void onRestaurantHighlightsClicked() {
    }

    default void onRestaurantListingErrorClicked(String source) {
    }
}
