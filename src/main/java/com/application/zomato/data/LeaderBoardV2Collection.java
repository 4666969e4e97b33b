/*
 * Groups three LeaderBoardV2 entries read from the "reviews", "photos" and "blogs" keys. None has
 * an initializer, so each getter returns null when its key is missing from the JSON.
 */
package com.application.zomato.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LeaderBoardV2Collection implements Serializable {
    @Expose
    @SerializedName("reviews")
    public LeaderBoardV2 reviewsLeaderBoard;

    @Expose
    @SerializedName("photos")
    public LeaderBoardV2 photosLeaderBoard;

    @Expose
    @SerializedName("blogs")
    public LeaderBoardV2 blogsLeaderBoard;

    public LeaderBoardV2 getBlogsLeaderBoard() {
        return blogsLeaderBoard;
    }

    public LeaderBoardV2 getPhotosLeaderBoard() {
        return photosLeaderBoard;
    }

    public LeaderBoardV2 getReviewsLeaderBoard() {
        return reviewsLeaderBoard;
    }

    public void setBlogsLeaderBoard(LeaderBoardV2 blogsLeaderBoard) {
        this.blogsLeaderBoard = blogsLeaderBoard;
    }

    public void setPhotosLeaderBoard(LeaderBoardV2 photosLeaderBoard) {
        this.photosLeaderBoard = photosLeaderBoard;
    }

    public void setReviewsLeaderBoard(LeaderBoardV2 reviewsLeaderBoard) {
        this.reviewsLeaderBoard = reviewsLeaderBoard;
    }


}
