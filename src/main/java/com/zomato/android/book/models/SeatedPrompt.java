/*
 * Gson fills this from the "seated_prompt" object of UserSeated; it carries display text and the
 * answer buttons, each with its own action string.
 */
package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The "were you seated?" prompt: an emoji, a description and its answer buttons.
 */
public class SeatedPrompt implements Serializable {

    @Expose
    @SerializedName("feedback_emoji")
    private String feedbackEmoji;

    @Expose
    @SerializedName("feedback_description")
    private String feedbackDescription;

    /**
     * Null when the response omits "feedback_buttons"; otherwise Gson keeps the order they were
     * sent in.
     */
    @Expose
    @SerializedName("feedback_buttons")
    private List<FeedbackButton> feedbackButtons;

    public String getFeedbackEmoji() {
        return feedbackEmoji;
    }

    public String getFeedbackDescription() {
        return feedbackDescription;
    }

    public List<FeedbackButton> getFeedbackButtons() {
        return feedbackButtons;
    }
}
