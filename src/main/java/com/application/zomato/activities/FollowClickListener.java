/*
 * Handles the follow toggle on a leaderboard user row. A signed-out user (stored uid 0) is sent to
 * the login screen, started for result with request code 200. Otherwise, unless the row is the
 * signed-in user, the new state goes to the upload manager as 1 or 0, is mirrored on the user
 * model and is tracked as an event.
 */
package com.application.zomato.activities;

import android.content.Intent;

import com.application.zomato.login.ZomatoActivity;
import com.library.zomato.jumbo2.Jumbo;
import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.restaurantkit.newRestaurant.data.user.User;
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager;
import com.zomato.ui.android.buttons.ButtonStateListener;

public final class FollowClickListener implements ButtonStateListener {
    public final ShowLeaderboard.LeaderboardUsersAdapter holder;
    public final User user;

    public FollowClickListener(ShowLeaderboard.LeaderboardUsersAdapter holder, User user) {
        this.holder = holder;
        this.user = user;
    }

    @Override
    public final void onStateChanged(boolean state) {
        String eventName = "follow_foodie";

        if (BasePreferencesManager.getInt("uid", 0) == 0) {
            Intent intent = ZomatoActivity.newIntent(holder.showLeaderboard, "LeaderboardFollow");
            intent.putExtra("REQUEST_CODE", 200);
            holder.showLeaderboard.startActivityForResult(intent, 200);
        } else if (user.getId() != BasePreferencesManager.getInt("uid", 0)) {
            // A true state means follow. For example, a false state sends 0, clears the followed
            // flag and logs unfollow_foodie.
            if (!state) eventName = "unfollow_foodie";
            UploadManager.getInstance().followUser(user.getId(), state ? 1 : 0);
            user.setFollowedByBrowser(state);

            Jumbo.trackEvent(eventName, "leaderboard_page", "", "", "button_tap");
        }
    }
}
