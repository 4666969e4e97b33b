/*
 * Posts the user's feedback when submit is tapped. It takes the rating from the rating item's
 * maxRating, the free text from the response item and the checked reason ids from the repository.
 * It marks the view model as submitting, then sends these as form fields whose names come from the
 * config. The reply goes to GoldFeedbackSubmitCallback.
 */
package com.application.zomato.red.nitro.goldRating;

import android.text.TextUtils;
import android.view.View;

import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.network.utils.NetworkUtils;
import com.zomato.ui.android.nitro.ratingitem.RatingItemViewModel;
import com.zomato.ui.android.nitro.responseitem.ResponseItemVM;

import java.util.HashMap;

public final class SubmitClickListener implements View.OnClickListener {

    public final GoldRatingViewModel viewModel;

    public SubmitClickListener(GoldRatingViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(View v) {
        final GoldRatingRepository repository = viewModel.repository;
        final RatingItemViewModel rating = viewModel.ratingItem;
        final int finalOrderRating = rating.maxRating;
        ResponseItemVM responseItemVM = rating.responseItem;
        String message = "";

        // The message stays empty when there is no response item or nothing was typed.
        if (responseItemVM != null && !TextUtils.isEmpty(responseItemVM.inputText)) {
            message = responseItemVM.inputText;
        }
        if (repository.callback != null) {
            GoldRatingViewModel callbackViewModel =
                    ((GoldRatingViewModel.RepositoryCallback) repository.callback).viewModel;
            callbackViewModel.submitting = true;
            callbackViewModel.notifyPropertyChanged(565);
        }

        final StringBuilder sb = new StringBuilder();

        // Ids are joined in check order with commas and no spaces: [4, 9, 2] becomes "4,9,2". No
        // reasons gives an empty string, which is still sent.
        if (!ListUtils.isNullOrEmpty(repository.selectedReasonIds)) {

            boolean firstItem = true;
            for (int i : repository.selectedReasonIds) {
                if (!firstItem) {
                    sb.append(",");
                    sb.append(i);
                } else {
                    sb.append(i);
                    firstItem = false;
                }
            }
        }

        HashMap<String, String> params = new HashMap<String, String>();
        params.put(repository.feedbackConfig.getFeedbackFieldKey(),
                String.valueOf(repository.feedbackConfig.getFeedbackId()));

        // The rating is posted only when the config asks for it, while the feedback id is always
        // sent.
        if (repository.feedbackConfig.getShouldPostRating()) {
            params.put(repository.feedbackConfig.getRatingFieldKey(),
                    String.valueOf(finalOrderRating));
        }

        params.put(repository.feedbackConfig.getReasonFieldKey(), sb.toString());

        params.put(repository.feedbackConfig.getMessageFieldKey(), message);
        // Locale params travel as a separate argument here, whereas fetchDetails merges them into
        // the same map as its field.
        repository.api.postFeedback(repository.feedbackConfig
                .getPostFeedbackPath(), params,
                NetworkUtils.getLocaleParams())
                .enqueue(new GoldFeedbackSubmitCallback(repository));
    }
}
