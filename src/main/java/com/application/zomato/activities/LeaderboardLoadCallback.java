/*
 * Click listener that acts as the back button of the leaderboard screen by calling its
 * onBackPressed; the clicked view is ignored.
 */
package com.application.zomato.activities;

import android.view.View;

public final class LeaderboardLoadCallback implements View.OnClickListener {
    public final ShowLeaderboard leaderboard;

    public LeaderboardLoadCallback(ShowLeaderboard leaderboard) {
        this.leaderboard = leaderboard;
    }

    @Override
    public final void onClick(View ignoredV) {
        leaderboard.onBackPressed();
    }
}
