/*
 * Models one like record read by Gson: where it came from, when it was made and which user gave
 * it. Container matches a JSON object whose like key holds the record. The accessors pass values
 * through unchanged, and nothing is derived.
 */
package com.zomato.zdatakit.restaurantModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.zdatakit.userModals.UserCompact;

import java.io.Serializable;

public class ZLike implements Serializable {

    public static class Container implements Serializable {

        @Expose
        @SerializedName("like")
        public ZLike like;

        public ZLike getLike() {
            return like;
        }

        public void setLike(ZLike like) {
            this.like = like;
        }
    }

    @Expose
    @SerializedName("source")
    public String source;
    /**
     * Kept as a long, exactly as read from the JSON number; no unit conversion happens here.
     */
    @Expose
    @SerializedName("timestamp")
    public long timestamp;
    @Expose
    @SerializedName("user")
    public UserCompact user;

    public String getSource() {
        return source;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public UserCompact getUser() {
        return user;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUser(UserCompact user) {
        this.user = user;
    }
}
