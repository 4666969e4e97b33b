/*
 * Merges the restaurant page action, ad click and restaurant list callback contracts into one
 * listener type. It adds callbacks for refreshing the page, for showing alerts, action items and
 * section headers, and for taps on the rating and the review action.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.interaction;

import com.zomato.restaurantkit.newRestaurant.recyclerview.adapters.RestaurantListListener;
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantSectionHeaderRendererData;
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.ResPageActions;
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.AdTrackingViewModel;
import com.zomato.ui.atomiclib.data.action.ActionItemData;
import com.zomato.ui.lib.data.action.AlertActionData;

public interface RespageInteractionListener extends ResPageActions, AdTrackingViewModel.AdClickListener, RestaurantListListener {
    void refreshPage2();

    void showAlert(AlertActionData alertActionData);

    void showActionItem(ActionItemData actionItemData);

    void showSectionHeader(RestaurantSectionHeaderRendererData restaurantSectionHeaderRendererData);

    void onRatingTapped();

    void onReviewActionClicked();
}
