package com.zomato.zdatakit.restaurantModals;

import com.zomato.zdatakit.userModals.ReviewTranslationFeedbackResponse;


/**
 * A review with the state of its translation on screen, kept with the review so a rebound
 * view shows it again.
 */
public class TranslationReview extends Review {

    private transient boolean sendingFeedback;

    private transient boolean showFeedbackButtons;

    private transient boolean showFeedbackResponse;

    private transient boolean showTranslatedReview;

    private transient boolean feedbackGiven;

    private transient ReviewTranslationFeedbackResponse reviewTranslationFeedbackResponse;

    public TranslationReview() {
    }

    /**
     * Wraps a parsed review (ReviewDisplayViewModel does this for each one) so its translation
     * state can be kept beside it: the review's fields are copied by Review's copy constructor and
     * the translation state starts cleared.
     */
    public TranslationReview(Review review) {
        super(review);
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
}
