/*
 * Gson model for one page of the news feed. It holds the score bounds, the more and remove_old
 * ints, the feed items wrapped as NewsFeed.Container, and the suggested friends wrapped as
 * User.Container along with their count and the fbConnect flag. getNewsFeed and
 * getSuggestedFriends unwrap the containers into plain lists, and the matching setters rebuild the
 * containers from such lists.
 */
package com.zomato.restaurantkit.newRestaurant.data.feed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.restaurantkit.newRestaurant.data.user.User;

import java.io.Serializable;
import java.util.ArrayList;

public class NewsFeedCollection implements Serializable {

    /**
     * Both score bounds are kept as strings exactly as received; nothing here parses or compares
     * them.
     */
    @Expose
    @SerializedName("max_score")
    public String maxScore;

    @Expose
    @SerializedName("min_score")
    public String minScore;

    @Expose
    @SerializedName("more")
    public int more;

    @Expose
    @SerializedName("remove_old")
    public int removeOld;

    @Expose
    @SerializedName("newsfeed")
    public ArrayList<NewsFeed.Container> newsFeedsContainer = new ArrayList<>();

    @Expose
    @SerializedName("suggested_friends_count")
    public int suggestedFriendsCount;

    @Expose
    @SerializedName("connected_with_facebook")
    public boolean fbConnect;

    @Expose
    @SerializedName("suggested_friends")
    public ArrayList<User.Container> suggestedFriendContainers = new ArrayList<>();

    public String getMaxScore() {
        return maxScore;
    }

    public String getMinScore() {
        return minScore;
    }

    public int getMore() {
        return more;
    }

    /**
     * Unwraps the feed containers in order and keeps only the first item for each group id; a null
     * container list gives an empty result.
     */
    public ArrayList<NewsFeed> getNewsFeed() {

        ArrayList<NewsFeed> newsList = new ArrayList<>();
        if (newsFeedsContainer != null) {
            for (NewsFeed.Container container : newsFeedsContainer) {

                // skip feeds whose group id is already in the list
                boolean exist = false;
                // Linear scan of the items kept so far, which makes the whole pass quadratic in
                // the number of containers. For group ids [a, b, a], the third item is found here
                // and the result is [first a, b].
                for (NewsFeed newsFeed1 : newsList) {
                    if (newsFeed1.getGroupId().equals(container.getNewsFeed().getGroupId())) {
                        exist = true;
                        break;
                    }
                }

                if (!exist)
                    newsList.add(container.getNewsFeed());
            }
        }

        return newsList;
    }

    public int getRemoveOld() {
        return removeOld;
    }

    /**
     * Unwraps each container in order with no filtering, so a container without a user adds null.
     */
    public ArrayList<User> getSuggestedFriends() {

        ArrayList<User> suggestedFriendList = new ArrayList<>();
        if (suggestedFriendContainers != null) {
            for (User.Container container : suggestedFriendContainers) {
                suggestedFriendList.add(container.getUser());
            }
        }
        return suggestedFriendList;
    }

    public int getSuggestedFriendsCount() {
        return suggestedFriendsCount;
    }

    public boolean isFbConnect() {
        return fbConnect;
    }


    public void setFbConnect(boolean fbConnect) {
        this.fbConnect = fbConnect;
    }

    public void setMaxScore(String maxScore) {
        this.maxScore = maxScore;
    }

    public void setMinScore(String minScore) {
        this.minScore = minScore;
    }

    public void setMore(int more) {
        this.more = more;
    }

    /**
     * Clears the list and refills it, wrapping each NewsFeed in a new container. Items with a
     * repeated group id are kept here and dropped only when getNewsFeed reads them.
     */
    public void setNewsFeed(ArrayList<NewsFeed> newsfeed) {

        newsFeedsContainer.clear();
        if (newsfeed != null) {
            for (NewsFeed newsFeed : newsfeed) {
                NewsFeed.Container container = new NewsFeed.Container();
                container.setNewsfeed(newsFeed);
                newsFeedsContainer.add(container);
            }
        }

    }

    public void setRemoveOld(int removeOld) {
        this.removeOld = removeOld;
    }

    /**
     * Same replace-and-wrap pattern for suggested friends; a null argument leaves the list empty.
     */
    public void setSuggestedFriends(ArrayList<User> suggestedFriends) {

        suggestedFriendContainers.clear();
        if (suggestedFriends != null && suggestedFriendContainers != null) {
            for (User friend : suggestedFriends) {
                User.Container container = new User.Container();
                container.setUser(friend);
                suggestedFriendContainers.add(container);
            }
        }
    }

    public void setSuggestedFriendsCount(int suggestedFriendsCount) {
        this.suggestedFriendsCount = suggestedFriendsCount;
    }
}
