/*
 * Handles one page of mutual followers for MutualFollowPresenter. It records the mutual-follower
 * total, stores the page as follows, advances offset by its size and has the controller populate
 * the list, or shows the empty state when the total is zero.
 */
package com.application.zomato.user;

import com.zomato.commons.network.retrofit.APICallback;
import com.zomato.restaurantkit.newRestaurant.data.user.User;

import retrofit2.Call;
import retrofit2.Response;

public final class MutualFollowersCallback extends APICallback<User> {

    public final MutualFollowPresenter presenter;

    public MutualFollowersCallback(MutualFollowPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public final void onResponseImpl(Call<User> call, Response<User> response) {
        // A null controller means the fragment was destroyed. A null body or a failed call only
        // resets the loading state.
        if(presenter.controller != null){
            User model = response.body();
            if (model != null) {
                presenter.totalCount = model.getMutualFollowersCount();
                if(presenter.totalCount == 0) {
                    presenter.controller.showEmptyState();
                } else {
                    presenter.follows = model.getMutualfollowers();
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
