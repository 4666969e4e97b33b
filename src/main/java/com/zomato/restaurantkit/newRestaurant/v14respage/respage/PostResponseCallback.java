/*
 * Handles the reply to the single-post request that ResPagePostRepository.refresh sends. A usable
 * body replaces the repository's posts with that one post, takes its restaurant, sets overlay type
 * 0 and reloads the list. An error status or an empty body goes to the failure path, which sets
 * overlay type 1 with a refresh action. Both paths change the screen only while the repository
 * still holds a view, so after a detach a late reply updates only the repository data.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage;

import androidx.annotation.NonNull;

import com.zomato.commons.network.retrofit.APICallback;
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.EventPageViewModel;
import com.zomato.zdatakit.restaurantModals.ZMerchantPostHeavy;

import retrofit2.Call;
import retrofit2.Response;

public final class PostResponseCallback extends APICallback<ZMerchantPostHeavy> {
    public final ResPagePostRepository page;

    public PostResponseCallback(ResPagePostRepository resPagePostRepository) {
        this.page = resPagePostRepository;
    }

    @Override
    public final void onFailureImpl(@NonNull Call<ZMerchantPostHeavy> call, @NonNull Throwable throwable) {
        ResPageView resPageView = this.page.view;
        if (resPageView != null) {
            // The view must be an EventPageViewModel, or this cast throws ClassCastException.
            EventPageViewModel eventPageViewModel = (EventPageViewModel) resPageView;
            eventPageViewModel.overlayData.setOverlayType(1);
            // Tapping refresh on the overlay calls presenter.refresh(), so the view model's
            // presenter decides how to retry.
            eventPageViewModel.overlayData.setNcvRefreshClickListener(view -> eventPageViewModel.presenter.refresh());
            eventPageViewModel.setOverlayData(eventPageViewModel.overlayData);
        }
    }

    @Override
    public final void onResponseImpl(@NonNull Call<ZMerchantPostHeavy> call, @NonNull Response<ZMerchantPostHeavy> response) {
        ZMerchantPostHeavy zMerchantPostHeavy;
        // A non-2xx status and a 2xx reply with a null body are both reported through onFailure,
        // with the message "Invalid API response".
        if (!response.isSuccessful() || (zMerchantPostHeavy = response.body()) == null) {
            onFailure(call, new Throwable("Invalid API response"));
            return;
        }
        // The post is swapped in, so a second successful reply still leaves one post in the list.
        this.page.posts.clear();
        this.page.posts.add(zMerchantPostHeavy);
        this.page.restaurant = zMerchantPostHeavy.getRestaurantCompact();
        ResPageView resPageView = this.page.view;
        if (resPageView != null) {
            EventPageViewModel eventPageViewModel = (EventPageViewModel) resPageView;
            eventPageViewModel.overlayData.setOverlayType(0);
            eventPageViewModel.setOverlayData(eventPageViewModel.overlayData);
            // Without list data there is nothing to rebuild, so only the overlay is reset.
            if (eventPageViewModel.listData == null) {
                return;
            }
            eventPageViewModel.loadListData();
        }
    }
}
