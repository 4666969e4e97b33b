/*
 * Describes one row of a user's points table: a label and subtext, an explanation, a count, a
 * points value and two totals. The points value arrives as a string in JSON but is exposed as an
 * int: it is parsed on each read and turned back into a string on write. Container reads a row
 * from a "points_row" key.
 */
package com.application.zomato.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserStatsPointsRow implements Serializable{

    @Expose
    @SerializedName("total_blog_post_points")
    public int totalBlogPostPoints;

    @Expose
    @SerializedName("total_points")
    public int totalPoints;

    @Expose
    @SerializedName("text")
    public String text;

    @Expose
    @SerializedName("subtext")
    public String subtext;

    /**
     * Kept as a String so it matches the JSON as sent; getPoints and setPoints convert it.
     */
    @Expose
    @SerializedName("points")
    public String points;

    @Expose
    @SerializedName("count")
    public int count;

    @Expose
    @SerializedName("explain")
    public String explain;

    public int getCount() {
        return count;
    }

    public String getExplain() {
        return explain;
    }

    /**
     * Parses the stored string on each call: "25" gives 25, while a null or non-numeric value such
     * as "25.5" throws NumberFormatException. The field must therefore hold a plain integer.
     */
    public int getPoints() {
        return Integer.valueOf(points);
    }

    public String getSubtext() {
        return subtext;
    }

    public String getText() {
        return text;
    }

    public int getTotalBlogPostPoints() {
        return totalBlogPostPoints;
    }

    public int getTotalPoints() {
        return totalPoints;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public void setPoints(int points) {
        this.points = String.valueOf(points);
    }

    public void setSubtext(String subtext) {
        this.subtext = subtext;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTotalBlogPostPoints(int totalBlogPostPoints) {
        this.totalBlogPostPoints = totalBlogPostPoints;
    }

    public void setTotalPoints(int totalPoints) {
        this.totalPoints = totalPoints;
    }

    public static class Container{
        @SerializedName("points_row")
        @Expose
        public UserStatsPointsRow userStats = new UserStatsPointsRow();

        public UserStatsPointsRow getUserStats() {
            return userStats;
        }

        public void setUserStats(UserStatsPointsRow userStats) {
            this.userStats = userStats;
        }
    }

}
