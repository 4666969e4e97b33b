/*
 * Click handler that reloads one leaderboard tab. It passes loadTab the tab position and the view
 * captured at construction, not the view that was clicked.
 */
package com.application.zomato.activities;

import android.view.View;

import com.zomato.ui.atomiclib.data.interfaces.ClickActionHandler;

public final class LeaderboardRefreshListener implements ClickActionHandler {
    public final ShowLeaderboard leaderboard;
    public final View view;
    public final int position;

    public LeaderboardRefreshListener(ShowLeaderboard leaderboard, View view, int position) {
        this.leaderboard = leaderboard;
        this.view = view;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        leaderboard.loadTab(position, this.view);
    }
}
