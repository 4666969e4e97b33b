/*
 * Handles the reply to the feedback post sent by SubmitClickListener. A reply is treated as a
 * failure unless it is a successful HTTP reply whose inner response has status "success". Both
 * outcomes end in GoldRatingActivity.onFeedbackResult, with true or false, but only while the view
 * model still holds its callback and view.
 */
package com.application.zomato.red.nitro.goldRating;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.application.zomato.R;
import com.application.zomato.red.nitro.goldRating.network.GoldFeedback;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.network.retrofit.APICallback;

import retrofit2.Call;
import retrofit2.Response;

public final class GoldFeedbackSubmitCallback extends APICallback<GoldFeedback.Container> {

    public final GoldRatingRepository repository;

    public GoldFeedbackSubmitCallback(GoldRatingRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void onFailureImpl(@NonNull Call<GoldFeedback.Container> call,
                              @NonNull Throwable t) {
        if (repository.callback != null) {
            // The view listener is cast to GoldRatingActivity, which registers itself as the
            // ViewListener.
            GoldRatingViewModel.ViewListener viewListener =
                    ((GoldRatingViewModel.RepositoryCallback) repository.callback).viewModel.view;
            if (viewListener != null) {
                ((GoldRatingActivity) viewListener).onFeedbackResult(false);
            }
        }
    }

    @Override
    public final void onResponseImpl(@NonNull Call<GoldFeedback.Container> call,
                               @NonNull Response<GoldFeedback.Container> response) {
        boolean success = response.isSuccessful();
        // equals is called on the literal, so a null status or any other string counts as a
        // failure even on an HTTP 200.
        if (!success || response.body() == null
                || response.body().getResponse() == null
                || !"success".equals(response.body().getResponse().getStatus())) {
            onFailure(call, new Throwable());
            return;
        }

        if (repository.callback != null) {
            String messageToShow = response.body().getResponse().getMessage();

            GoldRatingViewModel.ViewListener viewListener =
                    ((GoldRatingViewModel.RepositoryCallback) repository.callback).viewModel.view;

            // The view becomes null in the view model's onDestroy, and a result arriving after
            // that is dropped.
            if (viewListener != null) {
                if (TextUtils.isEmpty(messageToShow)) {
                    messageToShow = ResourceUtils.getString(R.string.app_thanks_for_feedback);
                }
                ((GoldRatingActivity) viewListener).onFeedbackResult(true);
            }
        }
    }
}
