/*
 * Models a user's level statistics response: current and next level number and text, points
 * totals, progress toward the next level, view and impression counts, a points table and two
 * expertise lists. Most members are plain getters and setters over the Gson-mapped fields.
 * getUserPoints unwraps the points-table rows, and ResponseContainer reads the whole object from a
 * "response" key.
 */
package com.application.zomato.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.zdatakit.userModals.ExpertSubzone;

import java.io.Serializable;
import java.util.ArrayList;

public class UserStatistics implements Serializable{

    @Expose
    @SerializedName("current_level_num")
    public int currentLevelNum;

    @Expose
    @SerializedName("current_level_text")
    public String currentLevelText;

    @Expose
    @SerializedName("next_level_num")
    public int nextLevelNum;

    @Expose
    @SerializedName("next_level_text")
    public String nextLevelText;

    @Expose
    @SerializedName("total_points")
    public int totalPoints;

    @Expose
    @SerializedName("level_covered_perc")
    public int levelCoveredPerc;

    @Expose
    @SerializedName("next_level_difference")
    public int nextLevelDifference;

    /**
     * Holds the raw wrapped rows; getUserPoints returns them as plain rows.
     */
    @Expose
    @SerializedName("points_table")
    public ArrayList<UserStatsPointsRow.Container> userPoints;

    /**
     * Keeps 13 when the response has no "total_foodie_levels" key, because Gson starts from the
     * field initialisers; setTotalFoodieLevels can override it.
     */
    @Expose
    @SerializedName("total_foodie_levels")
    public int totalFoodieLevels = 13;
    @Expose
    @SerializedName("foodie_color")
    public String color;

    @Expose
    @SerializedName("expertise_text")
    public String expertiseText = "";

    @Expose
    @SerializedName("review_impressions")
    public int reviewImpressions;

    /**
     * Both view totals are long rather than int, unlike the other counters, so values above
     * 2147483647 parse without overflow.
     */
    @Expose
    @SerializedName("aggregate_views_photos")
    public long aggregateViewsPhotos;

    @Expose
    @SerializedName("aggregate_views_reviews")
    public long aggregateViewsReviews;

    /**
     * Both expertise lists start empty, so a response missing either key gives an empty list from
     * its getter. The getters return the field itself, so changes to a returned list change this
     * object.
     */
    @Expose
    @SerializedName("expertise")
    public ArrayList<ExpertSubzone> Expertises = new ArrayList<>();

    @Expose
    @SerializedName("possible_expertise")
    public ArrayList<ExpertSubzone> PossibleExpertises = new ArrayList<>();

    public long getAggregateViewsPhotos() {
        return aggregateViewsPhotos;
    }

    public long getAggregateViewsReviews() {
        return aggregateViewsReviews;
    }

    public String getColor() {
        return color;
    }

    public int getCurrentLevelNum() {
        return currentLevelNum;
    }

    public String getCurrentLevelText() {
        return currentLevelText;
    }

    public String getExpertiseText() {
        return expertiseText;
    }

    public ArrayList<ExpertSubzone> getExpertises() {
        return Expertises;
    }

    public int getLevelCoveredPerc() {
        return levelCoveredPerc;
    }

    public int getNextLevelDifference() {
        return nextLevelDifference;
    }

    public int getNextLevelNum() {
        return nextLevelNum;
    }

    public String getNextLevelText() {
        return nextLevelText;
    }

    public ArrayList<ExpertSubzone> getPossibleExpertises() {
        return PossibleExpertises;
    }

    public int getReviewImpressions() {
        return reviewImpressions;
    }

    public int getTotalFoodieLevels() {
        return totalFoodieLevels;
    }

    public int getTotalPoints() {
        return totalPoints;
    }

    /**
     * Returns null when the points table was absent, and otherwise a new list of unwrapped rows in
     * table order. An empty table therefore gives an empty list, not null, and callers must tell
     * the two cases apart.
     */
    public ArrayList<UserStatsPointsRow> getUserPoints() {
        ArrayList<UserStatsPointsRow> data = null;
        if(userPoints!=null) {
            data = new ArrayList<>();
            for (UserStatsPointsRow.Container container: userPoints) {
                data.add(container.getUserStats());
            }
        }

        return data;
    }

    public void setAggregateViewsPhotos(long aggregateViewsPhotos) {
        this.aggregateViewsPhotos = aggregateViewsPhotos;
    }

    public void setAggregateViewsReviews(long aggregateViewsReviews) {
        this.aggregateViewsReviews = aggregateViewsReviews;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCurrentLevelNum(int currentLevelNum) {
        this.currentLevelNum = currentLevelNum;
    }

    public void setCurrentLevelText(String currentLevelText) {
        this.currentLevelText = currentLevelText;
    }

    public void setExpertiseText(String expertiseText) {
        this.expertiseText = expertiseText;
    }

    public void setLevelCoveredPerc(int levelCoveredPerc) {
        this.levelCoveredPerc = levelCoveredPerc;
    }

    public void setNextLevelDifference(int nextLevelDifference) {
        this.nextLevelDifference = nextLevelDifference;
    }

    public void setNextLevelNum(int nextLevelNum) {
        this.nextLevelNum = nextLevelNum;
    }

    public void setNextLevelText(String nextLevelText) {
        this.nextLevelText = nextLevelText;
    }

    public void setReviewImpressions(int reviewImpressions) {
        this.reviewImpressions = reviewImpressions;
    }

    public void setTotalFoodieLevels(int totalFoodieLevels) {
        this.totalFoodieLevels = totalFoodieLevels;
    }

    public void setTotalPoints(int totalPoints) {
        this.totalPoints = totalPoints;
    }

    /**
     * Starts with an empty UserStatistics, so getUserStatsResponse returns a non-null object when
     * the "response" key is missing. A JSON null for that key would still replace it.
     */
    public static class ResponseContainer{
        @SerializedName("response")
        @Expose
        public UserStatistics userStats = new UserStatistics();

        public UserStatistics getUserStatsResponse(){
            return userStats;
        }
    }

}
