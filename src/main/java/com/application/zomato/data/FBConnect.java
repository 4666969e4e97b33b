/*
 * Gson model for a friends-connect response: friends grouped into a FriendsCollection, a
 * friends-count string, a message, a post-to-Facebook flag and a status. Container wraps it under
 * the "response" key, so a payload is read into Container and unwrapped with getFbConnect. Only
 * fields marked @Expose take part when Gson is built to require that annotation, and every field
 * here carries it.
 */
package com.application.zomato.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FBConnect implements Serializable {

    /**
     * Starts as an empty collection, so when the "friends" key is absent getFriendsCollection
     * returns an object with three empty lists instead of null.
     */
    @Expose
    @SerializedName("friends")
    public FriendsCollection friendsCollection = new FriendsCollection();

    @Expose
    @SerializedName("friends_count_string")
    public String friendsCountString = "";


    @Expose
    @SerializedName("message")
    public String message;

    /**
     * A string flag rather than a boolean; it reads "0" until the JSON or setPostToFacebook gives
     * another value.
     */
    @Expose
    @SerializedName("post_to_facebook_flag")
    public String postToFacebook = "0";

    /**
     * status has no initializer, so this returns null when the response carries no "status" key.
     */
    public String getStatus() {
        return status;
    }

    @Expose
    @SerializedName("status")
    public String status;

    public FriendsCollection getFriendsCollection() {
        return friendsCollection;
    }

    public String getFriendsCountString() {
        return friendsCountString;
    }

    public String getMessage() {
        return message;
    }

    public String getPostToFacebook() {
        return postToFacebook;
    }

    public void setFriendsCollection(FriendsCollection friendsCollection) {
        this.friendsCollection = friendsCollection;
    }

    public void setFriendsCountString(String friendsCountString) {
        this.friendsCountString = friendsCountString;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPostToFacebook(String postToFacebook) {
        this.postToFacebook = postToFacebook;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Outer wrapper matching a JSON object whose single "response" key holds the FBConnect body.
     */
    public static class Container implements Serializable {
        @Expose
        @SerializedName("response")
        public FBConnect fbConnect;

        public FBConnect getFbConnect() {
            return fbConnect;
        }

        public void setFbConnect(FBConnect fbConnect) {
            this.fbConnect = fbConnect;
        }
    }
}
