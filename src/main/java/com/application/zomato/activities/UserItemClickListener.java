/*
 * Opens a page for the user in a leaderboard row; ids of zero or below do nothing. The screen's
 * own user goes to the stats page, with the id, name, thumbnail, verified flag, review count and
 * level colour passed in the intent. Anyone else gets the profile page with the id and the source
 * "leaderboard_page", plus a visited_user_profile event.
 */
package com.application.zomato.activities;

import android.content.Intent;
import android.view.View;

import com.application.zomato.user.profile.views.UserProfileActivity;
import com.application.zomato.user.stats.UserStatsPage;
import com.library.zomato.jumbo2.Jumbo;
import com.zomato.restaurantkit.newRestaurant.data.user.User;
import com.zomato.zdatakit.userModals.UserCompact;

public final class UserItemClickListener implements View.OnClickListener {
    public final ShowLeaderboard.LeaderboardUsersAdapter holder;
    public final User user;

    public UserItemClickListener(ShowLeaderboard.LeaderboardUsersAdapter holder, User user) {
        this.holder = holder;
        this.user = user;
    }

    @Override
    public final void onClick(View v) {
        ShowLeaderboard.LeaderboardUsersAdapter parent = holder;
        UserCompact userCompact = user;

        // userCompact is the same object as user, used through its UserCompact type for the
        // getters.
        int userId = userCompact.getId();
        if (userId > 0) {
            // The signed-in user sees their own stats, others open the profile page
            if (userId == parent.showLeaderboard.userId) {
                Intent intent = new Intent(parent.showLeaderboard, UserStatsPage.class);
                intent.putExtra("USERID", userCompact.getId());
                intent.putExtra("stats_user_name", userCompact.get_name());
                intent.putExtra("stats_user_thumb", userCompact.get_thumb_image());
                intent.putExtra("stats_user_verified", userCompact.isVerifiedUser());
                intent.putExtra("stats_num_reviews", userCompact.getReviewsCount());
                intent.putExtra("color", userCompact.getLevelColor());
                parent.showLeaderboard.startActivity(intent);
            } else {
                Intent intent = new Intent(parent.showLeaderboard, UserProfileActivity.class);
                intent.putExtra("USERID", userId);
                intent.putExtra("source", "leaderboard_page");
                parent.showLeaderboard.startActivity(intent);

                // Only profile visits are tracked; opening one's own stats sends no event.
                Jumbo.trackEvent("visited_user_profile", "leaderboard_page", "", "", "button_tap");
            }
        }
    }
}
