/*
 * Handles the reply to the feedback request on the page that sent it. Transport failures and
 * non-2xx replies show an error. A body status of 1 counts as success: it shows a thank-you toast,
 * logs an AppFeedbackSubmitted event and closes the page. Any other status shows the error.
 */
package com.application.zomato.feedback;

import android.widget.Toast;

import com.application.zomato.R;
import com.library.zomato.jumbo2.Jumbo;
import com.library.zomato.jumbo2.tables.EventRecord;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ExceptionLogger;
import com.zomato.commons.network.retrofit.APICallback;
import com.zomato.zdatakit.restaurantModals.FeedbackResponse;

import retrofit2.Call;
import retrofit2.Response;

public final class FeedbackSubmitCallback extends APICallback<FeedbackResponse> {
    public final FeedbackPage page;

    public FeedbackSubmitCallback(FeedbackPage feedbackPage) {
        this.page = feedbackPage;
    }

    /**
     * Also reports the throwable to the exception logger after restoring the form.
     */
    @Override
    public final void onFailureImpl(Call<FeedbackResponse> call, Throwable throwable) {
        FeedbackPage feedbackPage = this.page;
        feedbackPage.showError();
        ExceptionLogger.logException(throwable);
    }

    @Override
    public final void onResponseImpl(Call<FeedbackResponse> call, Response<FeedbackResponse> response) {
        if (!response.isSuccessful()) {
            FeedbackPage feedbackPage = this.page;
            feedbackPage.showError();
        } else if (response.body().getResponse().getStatus().intValue() == 1) {
            FeedbackPage feedbackPage2 = this.page;
            Toast.makeText(feedbackPage2, ResourceUtils.getString(R.string.thank_you_for_feedback), Toast.LENGTH_SHORT).show();
            EventRecord.Builder builder = new EventRecord.Builder();
            builder.eventName = "AppFeedbackSubmitted";
            Jumbo.sendEvent(builder.build());
            // Passes null because goBack does not use its view.
            this.page.goBack(null);
        } else {
            FeedbackPage feedbackPage3 = this.page;
            feedbackPage3.showError();
        }
    }
}
