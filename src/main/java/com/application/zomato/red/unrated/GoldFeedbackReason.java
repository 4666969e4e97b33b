package com.application.zomato.red.unrated;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One reason the member can pick for a low gold rating. The reason typed "other" asks for free
 * text.
 */
public class GoldFeedbackReason implements Serializable {

    @SerializedName("feedback_id")
    @Expose
    private Integer feedbackId;

    @SerializedName("feedback_text")
    @Expose
    private String feedbackText;

    @SerializedName("type")
    @Expose
    private String type;

    public Integer getFeedbackId() {
        return feedbackId;
    }

    public String getFeedbackText() {
        return feedbackText;
    }

    public boolean isTypeOther() {
        return "other".equals(type);
    }
}
