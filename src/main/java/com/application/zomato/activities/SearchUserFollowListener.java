/*
 * Handles the follow toggle on a user in search results. A logged-out user (userId 0 on the search
 * screen) is sent to login, started for result with code 200. For any other user, the request
 * follows or unfollows according to the model's current followed flag, not the state. The flag is
 * then flipped, and the follower count goes up or down by one according to the state. A
 * follow_foodie or unfollow_foodie event is tracked at the end of every call.
 */
package com.application.zomato.activities;

import android.content.Intent;

import com.application.zomato.login.ZomatoActivity;
import com.library.zomato.jumbo2.Jumbo;
import com.zomato.restaurantkit.newRestaurant.data.user.User;
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager;
import com.zomato.ui.android.buttons.ButtonStateListener;

public final class SearchUserFollowListener implements ButtonStateListener {
    public final SearchUser.SearchUserHolder owner;
    public final User user;

    public SearchUserFollowListener(SearchUser.SearchUserHolder owner, User user) {
        this.owner = owner;
        this.user = user;
    }

    @Override
    public final void onStateChanged(boolean state) {
        String eventName = "follow_foodie";

        // A logged-out user has to sign in before following anyone
        if (owner.searchUser.userId == 0) {
            Intent intent = ZomatoActivity.newIntent(owner.searchUser, "SearchUserFollow");
            intent.putExtra("REQUEST_CODE", 200);
            owner.searchUser.startActivityForResult(intent, 200);
        } else if (user.getId() != owner.searchUser.userId) {
            if (!state) eventName = "unfollow_foodie";
            if (state) {
                // For example, a user not yet followed sends 1 and becomes followed, while one
                // already followed sends 0 and becomes unfollowed.
                UploadManager.getInstance()
                        .followUser(user.getId(), user.getFollowedByBrowser() ? 0 : 1);
                user.setFollowedByBrowser(!user.getFollowedByBrowser());
                user.setFollowersCount(user.getFollowersCount() + 1);
            } else {
                UploadManager.getInstance()
                        .followUser(user.getId(), user.getFollowedByBrowser() ? 0 : 1);
                user.setFollowedByBrowser(!user.getFollowedByBrowser());
                user.setFollowersCount(user.getFollowersCount() - 1);
                Jumbo.trackEvent("unfollow_foodie_dialog_confirm", "search_foodies_page", "", "", "button_tap");
            }
        }

        Jumbo.trackEvent(eventName, "search_foodies_page", "", "", "button_tap");
    }
}
