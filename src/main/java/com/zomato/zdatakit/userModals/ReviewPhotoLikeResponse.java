/*
 * Carries the status, message and photo details under the "photo" key of a reply parsed with Gson,
 * and the nested Container holds it under "response".
 */
package com.zomato.zdatakit.userModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;

import java.io.Serializable;

public class ReviewPhotoLikeResponse implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Filled from the JSON key "photo" and read through getzPhotoDetails; it is null when that key
     * is absent.
     */
    @SerializedName("photo")
    @Expose
    private ZPhotoDetails zPhotoDetails;

    public ReviewPhotoLikeResponse() {
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public ZPhotoDetails getzPhotoDetails() {
        return zPhotoDetails;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setzPhotoDetails(ZPhotoDetails zPhotoDetails) {
        this.zPhotoDetails = zPhotoDetails;
    }

    public static class Container implements Serializable {

        @SerializedName("response")
        @Expose
        public ReviewPhotoLikeResponse response;

        /**
         * This is the only constructor, and it takes no no-argument form, so Gson creates
         * Container without running any constructor; response is then null unless the JSON
         * supplies it.
         */
        public Container(ReviewPhotoLikeResponse response) {
            this.response = response;
        }

        public ReviewPhotoLikeResponse getResponse() {
            return response;
        }

        public void setResponse(ReviewPhotoLikeResponse response) {
            this.response = response;
        }
    }
}
