/*
 * Gson model for a leaderboard screen: the ranked users, each wrapped in a User.Container, the
 * current user's own entry, a show flag and the points still required. getLeaderboardUsers
 * flattens the wrapped list so callers get plain User objects.
 */
package com.application.zomato.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.restaurantkit.newRestaurant.data.user.User;

import java.io.Serializable;
import java.util.ArrayList;

public class LeaderboardWrapper implements Serializable{

    @Expose
    @SerializedName("leaderboard")
    public ArrayList<User.Container> topUsersContainer = new ArrayList<>();

    @Expose
    @SerializedName("user")
    public User clientInfo;

    /**
     * Defaults to 1, so a response without "show_leader_board" still shows the board; any other
     * number, such as 0 or 2, hides it.
     */
    @Expose
    @SerializedName("show_leader_board")
    private int showLeaderboard = 1;

    @Expose
    @SerializedName("points_required")
    public int pointsRequired;

    public User getClientInfo() {
        return clientInfo;
    }

    /**
     * Builds a new list on each call by unwrapping every container in order; a null
     * topUsersContainer yields an empty list, and a container holding no user adds a null entry.
     */
    public ArrayList<User> getLeaderboardUsers() {
        ArrayList<User> leaderBoardUsers = new ArrayList<>();
        if (topUsersContainer != null) {
            for (User.Container container: topUsersContainer) {
                leaderBoardUsers.add(container.getUser());
            }
        }
        return leaderBoardUsers;
    }

    public int getPointsRequired() {
        return pointsRequired;
    }

    public boolean shouldShowLeaderboard() {
        return showLeaderboard == 1;
    }

}
