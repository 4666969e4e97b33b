/*
 * Gson model for a follow call's response: the followed user sits under "user", and Container
 * unwraps the outer "response" key. getUser returns that User through its UserCompact supertype.
 */
package com.zomato.zdatakit.userModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserFollowResponse extends BaseResponse {

    @SerializedName("user")
    @Expose
    public com.zomato.restaurantkit.newRestaurant.data.user.User followedUser;

    public UserCompact getUser() {
        return followedUser;
    }

    public static class Container implements Serializable {
        @SerializedName("response")
        @Expose
        private UserFollowResponse resp = new UserFollowResponse();

        public UserFollowResponse getResp() {
            return resp;
        }
    }
}
