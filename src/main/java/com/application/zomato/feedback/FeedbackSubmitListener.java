/*
 * Sends the typed feedback when the submit button is tapped, but only when the text is not blank
 * after trimming.
 */
package com.application.zomato.feedback;

import android.text.TextUtils;
import android.view.View;

import com.library.zomato.commonskit.CommonsKitHelper;
import com.zomato.commons.network.utils.NetworkUtils;
import com.zomato.ui.atomiclib.molecules.ZTextInputField;
import com.zomato.zdatakit.interfaces.FeedbackApi;

public final class FeedbackSubmitListener implements View.OnClickListener {
    public final FeedbackPage page;
    public final ZTextInputField inputField;

    public FeedbackSubmitListener(FeedbackPage feedbackPage, ZTextInputField zTextInputField) {
        this.page = feedbackPage;
        this.inputField = zTextInputField;
    }

    @Override
    public final void onClick(View view) {
        if (!TextUtils.isEmpty(this.inputField.getInputText().toString().trim())) {
            FeedbackPage feedbackPage = this.page;
            // The overlay and progress stay up until showError hides them or the page closes on
            // success.
            feedbackPage.emptyState.showOverlay(true);
            feedbackPage.emptyState.showProgress(true);
            // With no network the request is not sent, and showError restores the form at once.
            if (!NetworkUtils.isNetworkAvailable(feedbackPage.self)) {
                feedbackPage.showError();
            } else if (!feedbackPage.binding.inputField.getInputText().toString().equals("") && feedbackPage.binding.inputField.getInputText().toString().trim().length() > 0) {
                String message = feedbackPage.binding.inputField.getInputText().toString();
                // An empty feedback type is sent as null.
                String type = !TextUtils.isEmpty(feedbackPage.feedbackType) ? feedbackPage.feedbackType : null;
                // The message is sent untrimmed, with the stored user id as text. The reply goes
                // to FeedbackSubmitCallback on the page.
                CommonsKitHelper.createService(FeedbackApi.class).sendFeedback(message, String.valueOf(com.zomato.commons.helpers.BasePreferencesManager.getUserId()), type).enqueue(new FeedbackSubmitCallback(feedbackPage));
            }
        }
    }
}
