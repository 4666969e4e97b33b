/*
 * Holds a generic API response parsed by Gson, whose fields cover many kinds of result (comments,
 * users, offers, photos, tokens and more), and flattens it into a four-slot Object array through
 * getResponse. Container wraps it under the response key and forwards getResponse. The
 * constructor's -1 values mark numeric fields as absent, and getResponse tests for that mark.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.restaurantkit.newRestaurant.data.ProfilePic;
import com.zomato.zdatakit.restaurantModals.Review;
import com.zomato.zdatakit.restaurantModals.ZComment;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;
import com.zomato.zdatakit.restaurantModals.ZPromo;
import com.zomato.zdatakit.userModals.Follow;

import java.io.Serializable;
import java.util.ArrayList;

public class ErrorApiResponse
    implements Serializable {

    @Expose
    @SerializedName("restaurant")
    public Restaurant res;
    @Expose
    @SerializedName("comment")
    public ZComment comment;
    @Expose
    @SerializedName("comments")
    public ArrayList<ZComment> comments;
    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("users")
    public ArrayList<Follow> userList;
    @Expose
    @SerializedName("offer")
    public ZPromo promo;
    @Expose
    @SerializedName("review")
    public Review review;
    @Expose
    @SerializedName("photo")
    public ZPhotoDetails photo;
    @Expose
    @SerializedName("code")
    public String code;
    @Expose
    @SerializedName("token")
    public String token;
    @Expose
    @SerializedName("profile_image")
    public ProfilePic profilePic;
    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("comment_id")
    public int commentId;
    @Expose
    @SerializedName("likes_count")
    public int likesCount;
    @Expose
    @SerializedName("is_liked")
    public int isLiked;

    /**
     * Gson uses this no-argument constructor, so these defaults remain for keys missing from the
     * JSON; -1 means the numeric field was not sent.
     */
    public ErrorApiResponse() {
        this.message = "";
        this.status = "";
        this.likesCount = -1;
        this.isLiked = -1;
        this.commentId = -1;
    }

    public String getCode() {
        return this.code;
    }

    public ZComment getComment() {
        return this.comment;
    }

    public int getCommentId() {
        return this.commentId;
    }

    public ArrayList<ZComment> getComments() {
        return this.comments;
    }

    public ArrayList<Follow> getFollowList() {
        return this.userList;
    }

    public int getIsLiked() {
        return this.isLiked;
    }

    public int getLikesCount() {
        return this.likesCount;
    }

    public String getMessage() {
        // Returns an empty string instead of null, so slot 1 of getResponse is never null.
        if (this.message != null) {
            return this.message;
        }
        return "";
    }

    public ZPhotoDetails getPhoto() {
        return this.photo;
    }

    public ProfilePic getProfilePic() {
        return this.profilePic;
    }

    public ZPromo getPromo() {
        return this.promo;
    }

    public Restaurant getRes() {
        return this.res;
    }

    /**
     * Starts with status in slot 0, message in slot 1 and code, if set, in slot 2. The first field
     * found, in the order of the checks below, decides which slot is replaced, and the array is
     * returned at once. For example, code E1 together with comment_id 42 gives {status, message,
     * 42, Object}, because the comment id overwrites the code.
     */
    public Object[] getResponse() {
        // Slots that no check replaces keep these defaults, including the plain new Object
        // instances in slots 2 and 3.
        Object[] object = new Object[]{"failed", "could not connect", new Object(), new Object()};
        object[0] = this.getStatus();
        object[1] = this.getMessage();
        if (this.getCode() != null) {
            object[2] = this.getCode();
        }
        // A non-empty comment list replaces the status in slot 0, not slot 2.
        if (this.getComments() != null && this.getComments().size() > 0) {
            object[0] = this.getComments();
            return object;
        }
        if (this.getComment() != null) {
            object[2] = this.getComment();
            return object;
        }
        // The follow list replaces the message in slot 1; a code, if present, stays in slot 2.
        if (this.getFollowList() != null) {
            object[1] = this.getFollowList();
            return object;
        }
        if (this.getPhoto() != null) {
            object[2] = this.getPhoto();
            return object;
        }
        if (this.getPromo() != null) {
            object[2] = this.getPromo();
            return object;
        }
        if (this.getRes() != null) {
            object[2] = this.getRes();
            return object;
        }
        if (this.getReview() != null) {
            object[2] = this.getReview();
            return object;
        }
        if (this.getProfilePic() != null) {
            object[2] = this.getProfilePic();
            return object;
        }
        if (this.getToken() != null) {
            object[2] = this.getToken();
            return object;
        }
        if (this.getComments() != null && this.getComments().size() > 0) {
            object[0] = this.getComments();
            return object;
        }
        if (this.getCommentId() != -1) {
            object[2] = this.getCommentId();
            return object;
        }
        if (this.getCommentId() != -1) {
            object[2] = this.getCommentId();
            return object;
        }
        // When isLiked is set, a fresh array is built, so any code in slot 2 is dropped: is_liked
        // 1 with likes_count 5 gives {status, message, 5, 1}.
        if (this.getIsLiked() != -1) {
            object = new Object[]{"failed", "could not connect", new Object(), new Object()};
            object[0] = this.getStatus();
            object[1] = this.getMessage();
            object[2] = this.getLikesCount();
            object[3] = this.getIsLiked();
            return object;
        }
        // Only likes_count can still be set at this point. It replaces the status in slot 0, and
        // when it is also -1 the array is returned unchanged.
        if (this.getLikesCount() == -1) return object;
        object[0] = this.getLikesCount();
        return object;
    }

    public Review getReview() {
        return this.review;
    }

    public String getStatus() {
        return this.status;
    }

    public String getToken() {
        return this.token;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setProfilePic(ProfilePic profilePic) {
        this.profilePic = profilePic;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public static class Container
    implements Serializable {
        @Expose
        @SerializedName("response")
        public ErrorApiResponse resp = new ErrorApiResponse();

        /**
         * resp is initialised above, so this call has an object to read when the payload carries
         * no response key.
         */
        public Object[] getResponse() {
            return this.resp.getResponse();
        }
    }

}
