/*
 * Holds one JSON reply that Gson maps through the @SerializedName keys, where several payload
 * fields may each be present or absent. getResponse folds the reply into a four-slot Object array.
 * Status and message come first, then the payload picked by a fixed priority order, and callers
 * read the result by position. The int fields start at -1 so getResponse can tell a key the reply
 * left out from a real value such as 0. Container models an outer object whose "response" key
 * holds the reply, and it forwards to getResponse.
 */
package com.zomato.restaurantkit.newRestaurant.data.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.restaurantkit.newRestaurant.data.ProfilePic;
import com.zomato.restaurantkit.newRestaurant.v14respage.models.Restaurant;
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ZCollectionResponse;
import com.zomato.zdatakit.restaurantModals.Review;
import com.zomato.zdatakit.restaurantModals.ZComment;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;
import com.zomato.zdatakit.restaurantModals.ZPromo;
import com.zomato.zdatakit.userModals.Follow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public class ApiResponse implements Serializable{

    @SerializedName("code")
    @Expose
    public String code;

    @SerializedName("profile_image")
    @Expose
    public ProfilePic profilePic;
    /**
     * Starts as "" so slot 0 of getResponse is not null when the reply leaves the key out.
     */
    @SerializedName("status")
    @Expose
    public String status = "";
    @Expose
    @SerializedName("token")
    public String token;

    @SerializedName("message")
    @Expose
    public String message = "";

    /**
     * Read through getUser, and checked first in getResponse, so a user in the reply hides every
     * other payload.
     */
    @SerializedName("user")
    @Expose
    public User followedUser;

    public User getUser() {
        return followedUser;
    }

    @SerializedName("review")
    @Expose
    public Review review;
    @SerializedName("photo")
    @Expose
    public ZPhotoDetails photo;
    @SerializedName("offer")
    @Expose
    public ZPromo promo;
    @SerializedName("restaurant")
    @Expose
    public Restaurant res;
    @SerializedName("users")
    @Expose
    public ArrayList<Follow> userList;

    @SerializedName("comment")
    @Expose
    public ZComment comment;

    @SerializedName("user_collections")
    @Expose
    public ArrayList<ZCollectionResponse.Container> userColl;

    /**
     * -1 marks "key not in reply". getResponse tests likesCount, isLiked and commentId against -1
     * to decide whether they carry a value.
     */
    @SerializedName("likes_count")
    @Expose
    public int likesCount = -1;

    @SerializedName("is_liked")
    @Expose
    public int isLiked = -1;

    @SerializedName("comments")
    @Expose
    public ArrayList<ZComment> comments;



    @SerializedName("comment_id")
    @Expose
    public int commentId = -1;

    public int getCommentId() {
        return commentId;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public int getIsLiked() {
        return isLiked;
    }

    /**
     * Returns {status, message, payload, extra}. Slot 2 holds code when present, then is
     * overwritten by the first payload found. Slots 2 and 3 stay as bare placeholder Objects when
     * nothing matches. Some branches reuse other slots: comments take slot 0 and the follow list
     * takes slot 1.
     */
    public Object[] getResponse(){
        Object[] response = {"failed", "could not connect", new Object(), new Object()};
        response[0] = getStatus();
        response[1] = getMessage();
        // Code goes in first so any later branch that writes slot 2 replaces it. It survives only
        // when no branch below sets slot 2.
        if(getCode() != null){
            response[2] = getCode();
        }

        // The first matching branch returns. For example, a reply holding both a photo and a
        // review returns only the photo in slot 2.
        if(getUser() != null){
            response[2] = getUser();
            return response;
        }else if ((getComments() != null) && (getComments().size() > 0)){
            response[0] = getComments();
            return response;
        }else if(getComment() != null){
            response[2] = getComment();
            return response;
        }else if(getFollowList() != null){
            // The follow list goes into slot 1, replacing the message.
            response[1] = getFollowList();
            return response;
        }else if(getPhoto() != null){
            response[2] = getPhoto();
            return response;
        }else if(getPromo() != null){
            response[2] = getPromo();
            return response;
        }else if(getRes() != null){
            response[2] = getRes();
            return response;
        }else if(getReview() != null){
            response[2] = getReview();
            return response;
        }else if(getCollection() != null && getCollection().getNumberOfRestaurants() > 0){
            ZCollectionResponse collectionResp = new ZCollectionResponse();
            response[2] = collectionResp;
            response[2] = getCollection();

            return response;

        }else if(getProfilePic() != null) {
            response[2] = getProfilePic();

            return response;
        }else if ((getToken() != null)){
            response[2] = getToken();
            return response;
        }else if ((getComments() != null) && (getComments().size() > 0)){
            response[0] = getComments();
            return response;
        }else if(getCommentId() != -1){
            response[2] = getCommentId();
            return response;
        }else if(getCommentId() != -1){
            response[2] = getCommentId();
            return response;
        }else if(getIsLiked() != -1){
            response = new Object[]{"failed","could not connect",new Object(), new Object()};
            response[0] = getStatus();
            response[1] = getMessage();
            response[2] = getLikesCount();
            response[3] = getIsLiked();
            return response;
        }else if(getLikesCount() != -1){
            response[0] = getLikesCount();
            return response;
        }
        return response;
    }

    public ArrayList<ZComment> getComments() {
        return comments;
    }

    public Review getReview() {
        return review;
    }

    public ArrayList<Follow> getFollowList() {
        return userList;
    }

    /**
     * The loop returns on its first pass, so only the first container counts. A null or empty list
     * gives null.
     */
    public ZCollectionResponse getCollection(){
        if (userColl != null){
            for(ZCollectionResponse.Container container: userColl){
                return container.getCollectionResponse();
            }
        }

        return null;
    }

    public ZPhotoDetails getPhoto(){
        return photo;
    }

    public ZPromo getPromo() {
        return promo;
    }

    public Restaurant getRes() {
        return res;
    }

    /**
     * Maps a null message, such as an explicit JSON null, to "", so slot 1 of getResponse is never
     * null.
     */
    public String getMessage() {
        if (message != null) {
            return message;
        } else {
            return "";
        }
    }

    public String getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public ZComment getComment() {
        return comment;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCode(String code) {
        this.code = code;
    }
    public String getToken() {
        return token;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ProfilePic getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(ProfilePic profilePic) {
        this.profilePic = profilePic;
    }

    public static class Container implements Serializable{

        /**
         * Starts with an empty ApiResponse so getResponse still works when the outer JSON has no
         * "response" key.
         */
        @SerializedName("response")
        @Expose
        public ApiResponse resp = new ApiResponse();

        public Object[] getResponse(){
            return resp.getResponse();
        }
    }
}
