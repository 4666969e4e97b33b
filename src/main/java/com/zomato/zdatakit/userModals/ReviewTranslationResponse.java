/*
 * Gson parses a translation reply into this object and its two nested types: the translated
 * review, its source language, the provider credit, and the feedback prompt with a positive and a
 * negative FeedbackButton. TranslationData keeps these replies in its translations map. Every
 * field is a plain reference that stays null when its key is missing.
 */
package com.zomato.zdatakit.userModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.zdatakit.restaurantModals.Review;

import java.io.Serializable;

/**
 * A review translated to the device language, with who translated it and the feedback question.
 */
public class ReviewTranslationResponse implements Serializable {

    /**
     * Parsed as a full Review, so the translated text arrives in the same shape as the original
     * review object.
     */
    @SerializedName("review")
    @Expose
    private Review reviewObj;

    /**
     * The language the review was translated from, as the server sends it.
     */
    @SerializedName("source_language")
    @Expose
    private String sourceLanguage;

    @SerializedName("provided_by")
    @Expose
    private ProvidedBy providedBy;

    @SerializedName("feedback")
    @Expose
    private Feedback feedback;

    public Review getReviewObj() {
        return reviewObj;
    }

    public void setReviewObj(Review reviewObj) {
        this.reviewObj = reviewObj;
    }

    public String getSourceLanguage() {
        return sourceLanguage;
    }

    public void setSourceLanguage(String sourceLanguage) {
        this.sourceLanguage = sourceLanguage;
    }

    public ProvidedBy getProvidedBy() {
        return providedBy;
    }

    public void setProvidedBy(ProvidedBy providedBy) {
        this.providedBy = providedBy;
    }

    public Feedback getFeedback() {
        return feedback;
    }

    public void setFeedback(Feedback feedback) {
        this.feedback = feedback;
    }

    /**
     * Who translated the text: the provider's name and logo.
     */
    public static class ProvidedBy implements Serializable {

        @SerializedName("provider")
        @Expose
        private String provider;

        /**
         * Image url of the provider logo, passed on unchanged.
         */
        @SerializedName("provider_image_url")
        @Expose
        private String providerImageUrl;

        public String getProvider() {
            return provider;
        }

        public String getProviderImageUrl() {
            return providerImageUrl;
        }
    }

    /**
     * The question asked about the translation and its two answers.
     */
    public static class Feedback implements Serializable {

        @SerializedName("feedback_text")
        @Expose
        private String feedbackText;

        /**
         * Both buttons are read from here; either may be null if the reply leaves it out, so
         * callers need to check before showing them.
         */
        @SerializedName("positive_button")
        @Expose
        private FeedbackButton positiveButton;

        @SerializedName("negative_button")
        @Expose
        private FeedbackButton negativeButton;

        public String getFeedbackText() {
            return feedbackText;
        }

        public FeedbackButton getPositiveButton() {
            return positiveButton;
        }

        public FeedbackButton getNegativeButton() {
            return negativeButton;
        }
    }
}
