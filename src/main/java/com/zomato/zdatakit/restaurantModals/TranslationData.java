/*
 * Pairs the serialized text (id, original and translated) with transient screen state. Java
 * serialization and Gson's default settings both skip that state, so after deserializing or
 * parsing, the flags read false and the response objects read null. The flags follow one
 * translation round: fetching, showing the translated text, offering feedback buttons, sending
 * feedback and showing the reply. The translations map holds ReviewTranslationResponse objects
 * under string keys and stays null until it is set.
 */
package com.zomato.zdatakit.restaurantModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.zdatakit.userModals.ReviewTranslationFeedbackResponse;
import com.zomato.zdatakit.userModals.ReviewTranslationResponse;
import java.util.Map;

import java.io.Serializable;

/**
 * A text with its translation, and the state of the translation on screen.
 */
public class TranslationData implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("original_text")
    @Expose
    private String originalText;

    @SerializedName("translated_text")
    @Expose
    private String translatedText;

    /**
     * Callers set this while a translation is being fetched. Nothing here clears it, so a caller
     * that sets it also has to reset it when the request ends or fails.
     */
    private transient boolean fetchingTranslation;

    private transient boolean sendingFeedback;

    private transient boolean showFeedbackButtons;

    /**
     * Whether the feedback reply is on screen; it pairs with reviewTranslationFeedbackResponse,
     * which holds the message to show.
     */
    private transient boolean showFeedbackResponse;

    private transient boolean showTranslatedReview;

    /**
     * Records that feedback was sent for this text; because it is transient, it is lost when the
     * object is serialized and read back.
     */
    private transient boolean feedbackGiven;

    private transient ReviewTranslationFeedbackResponse reviewTranslationFeedbackResponse;

    /**
     * Null until setTranslations is called, so readers need a null check before looking up a
     * translation.
     */
    private transient Map<String, ReviewTranslationResponse> translations;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOriginalText() {
        return originalText;
    }

    public void setOriginalText(String originalText) {
        this.originalText = originalText;
    }

    public String getTranslatedText() {
        return translatedText;
    }

    public void setTranslatedText(String translatedText) {
        this.translatedText = translatedText;
    }

    public boolean getFetchingTranslation() {
        return fetchingTranslation;
    }

    public void setFetchingTranslation(boolean fetchingTranslation) {
        this.fetchingTranslation = fetchingTranslation;
    }

    public boolean getSendingFeedback() {
        return sendingFeedback;
    }

    public void setSendingFeedback(boolean sendingFeedback) {
        this.sendingFeedback = sendingFeedback;
    }

    public boolean getShowFeedbackButtons() {
        return showFeedbackButtons;
    }

    public void setShowFeedbackButtons(boolean showFeedbackButtons) {
        this.showFeedbackButtons = showFeedbackButtons;
    }

    public boolean getShowFeedbackResponse() {
        return showFeedbackResponse;
    }

    public void setShowFeedbackResponse(boolean showFeedbackResponse) {
        this.showFeedbackResponse = showFeedbackResponse;
    }

    public boolean getShowTranslatedReview() {
        return showTranslatedReview;
    }

    public void setShowTranslatedReview(boolean showTranslatedReview) {
        this.showTranslatedReview = showTranslatedReview;
    }

    public boolean getFeedbackGiven() {
        return feedbackGiven;
    }

    public void setFeedbackGiven(boolean feedbackGiven) {
        this.feedbackGiven = feedbackGiven;
    }

    public ReviewTranslationFeedbackResponse getReviewTranslationFeedbackResponse() {
        return reviewTranslationFeedbackResponse;
    }

    public void setReviewTranslationFeedbackResponse(ReviewTranslationFeedbackResponse reviewTranslationFeedbackResponse) {
        this.reviewTranslationFeedbackResponse = reviewTranslationFeedbackResponse;
    }

    public Map<String, ReviewTranslationResponse> getTranslations() {
        return translations;
    }

    public void setTranslations(Map<String, ReviewTranslationResponse> translations) {
        this.translations = translations;
    }
}
