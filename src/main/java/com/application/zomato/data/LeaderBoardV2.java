/*
 * Gson model for one leaderboard entry: a rank kept as a string, an integer score, and the city it
 * applies to by name and id.
 */
package com.application.zomato.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LeaderBoardV2 implements Serializable {
    @Expose
    @SerializedName("rank")
    public String rank;

    /**
     * score and cityId are primitives, so an absent key leaves them at 0 rather than null, while
     * rank and cityName stay null.
     */
    @Expose
    @SerializedName("score")
    public int score;

    @Expose
    @SerializedName("city_name")
    public String cityName;

    @Expose
    @SerializedName("city_id")
    public int cityId;

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getRank() {
        return rank;
    }

    public int getScore() {
        return score;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
