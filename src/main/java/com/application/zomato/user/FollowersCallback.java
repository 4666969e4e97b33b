/*
 * Handles one page of a user's followers. It stores the reported total and the page in
 * MutualFollowPresenter, advances the offset by the page size, and has the controller show the
 * list, or the empty state when the total is zero.
 */
package com.application.zomato.user;

import com.zomato.commons.network.retrofit.APICallback;
import com.zomato.restaurantkit.newRestaurant.data.user.User;

import retrofit2.Call;
import retrofit2.Response;

public final class FollowersCallback extends APICallback<User> {

    public final MutualFollowPresenter presenter;

    public FollowersCallback(MutualFollowPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public final void onResponseImpl(Call<User> call, Response<User> response) {
        // controller is null after UserFollowFragment.onDestroy, so a late response or failure is
        // dropped. A null body only resets the loading state.
        if(presenter.controller != null){
            User model = response.body();
            if (model != null) {
                presenter.totalCount = model.getFollowersCount();
                if(model.getFollowersCount() == 0) {
                    presenter.controller.showEmptyState();
                } else {
                    presenter.follows = model.get_followers();
                    // offset feeds hasMorePages. For example, with 23 followers and pages of 10 it
                    // goes 10, 20, 23, and then paging stops.
                    presenter.offset += presenter.follows.size();
                    presenter.controller.populateList();
                }
            } else {
                presenter.controller.resetLoadingState();
            }
        }
    }

    @Override
    public final void onFailureImpl(Call<User> call, Throwable t) {
        if(presenter.controller != null) {
            presenter.controller.resetLoadingState();
        }
    }
}
