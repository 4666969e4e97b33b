/*
 * Gson model of the answer to posting a comment: the posted comment sits at response.comment, and
 * getData returns the response part, which Gson leaves null when the body has no "response" key.
 */
package com.zomato.ui.android.snippets.network.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The server's answer to posting a comment: the posted comment, under "response".
 */
public class PostCommentResponse implements Serializable {

    public static class Data implements Serializable {
        @SerializedName("comment")
        @Expose
        private Comment comment;

        public Comment getComment() {
            return comment;
        }
    }

    @SerializedName("response")
    @Expose
    public Data response;

    public Data getData() {
        return response;
    }
}
