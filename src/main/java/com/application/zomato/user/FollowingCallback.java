/*
 * Handles one page of the accounts a user follows. It records the following total, replaces the
 * presenter's follows with this page, and moves offset on by its size. It then has the controller
 * show the list, or the empty state for a zero total.
 */
package com.application.zomato.user;

import com.zomato.commons.network.retrofit.APICallback;
import com.zomato.restaurantkit.newRestaurant.data.user.User;

import retrofit2.Call;
import retrofit2.Response;

public final class FollowingCallback extends APICallback<User> {

    public final MutualFollowPresenter presenter;

    public FollowingCallback(MutualFollowPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public final void onResponseImpl(Call<User> call, Response<User> response) {
        if(presenter.controller != null){
            // A missing body only resets the loading state, as a failed call does. Both are
            // skipped once the controller has been cleared on destroy.
            User model = response.body();
            if (model != null) {
                presenter.totalCount = model.getFollowingCount();
                if(model.getFollowingCount() == 0) {
                    presenter.controller.showEmptyState();
                } else {
                    presenter.follows = model.get_following();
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
