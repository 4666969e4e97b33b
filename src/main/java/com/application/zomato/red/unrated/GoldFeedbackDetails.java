package com.application.zomato.red.unrated;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Texts and reasons of the gold feedback page: the rating title and its sub text, the hint of the
 * feedback box, and the "what went wrong" heading over the reasons.
 */
public class GoldFeedbackDetails implements Serializable {

    @SerializedName("review_title")
    @Expose
    public String reviewTitle;

    @SerializedName("display_text")
    @Expose
    private String displayText;

    @SerializedName("feedback_text")
    @Expose
    private String feedbackText;

    @SerializedName("what_went_wrong")
    @Expose
    private String whatWentWrong;

    @SerializedName("feedback_reasons")
    @Expose
    private ArrayList<GoldFeedbackReason> goldFeedbackReasons;

    public String getDisplayText() {
        return displayText;
    }

    public String getFeedbackText() {
        return feedbackText;
    }

    public String getWhatWentWrong() {
        return whatWentWrong;
    }

    public ArrayList<GoldFeedbackReason> getGoldFeedbackReasons() {
        return goldFeedbackReasons;
    }

    /**
     * Wrapper matching the JSON envelope, where the details sit under the "response" key.
     */
    public static class Container implements Serializable {
        @SerializedName("response")
        @Expose
        private GoldFeedbackDetails response;

        public GoldFeedbackDetails getResponse() {
            return response;
        }
    }
}
