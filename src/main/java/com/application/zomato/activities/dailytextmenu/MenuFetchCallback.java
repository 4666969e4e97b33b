/*
 * Handles the restaurant info response for the menu repository. A response with a body is parsed
 * as text or daily menus according to the repository's flag, and then the callback's
 * onRetryClicked rebuilds the tabs. A missing body or a failed call reports an error.
 */
package com.application.zomato.activities.dailytextmenu;

import com.zomato.commons.network.retrofit.APICallback;
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ViewRestaurant;

import retrofit2.Call;
import retrofit2.Response;

public final class MenuFetchCallback extends APICallback<ViewRestaurant> {

    public final DailyMenuRepository repository;

    public MenuFetchCallback(DailyMenuRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void onResponseImpl(Call<ViewRestaurant> call, Response<ViewRestaurant> response) {
        // Once the screen has cleared the callback, the response is dropped without being parsed.
        if(repository.callback != null) {
            if(response != null && response.body() != null) {
                if(repository.isTextMenu) {
                    repository.parseTextMenus(response.body().getTextMenus());
                } else {
                    repository.parseDailyMenus(response.body().getDailyMenus(), response.body().getDailyMenusStartTime(), response.body().getDailyMenusEndTime());
                }
                repository.callback.onRetryClicked();
            } else {
                repository.callback.onError("");
            }
        }
    }

    @Override
    public final void onFailureImpl(Call<ViewRestaurant> call, Throwable t) {
        if (repository.callback != null) {
            repository.callback.onError("");
        }
    }
}
