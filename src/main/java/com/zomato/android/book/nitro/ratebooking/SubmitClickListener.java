/*
 * Sends the user's rating when submit is tapped, shaping the request from the view model's
 * selected option; when offline it shows a no-internet toast instead.
 */
package com.zomato.android.book.nitro.ratebooking;

import android.text.TextUtils;
import android.view.View;

import com.zomato.commons.network.utils.NetworkUtils;
import com.zomato.ui.android.nitro.ratingitem.RatingItemViewModel;
import com.zomato.ui.android.nitro.responseitem.ResponseItemVM;
import com.zomato.zdatakit.utils.Utils;

public final class SubmitClickListener implements View.OnClickListener {

    public final RateBookingViewModel viewModel;

    public SubmitClickListener(RateBookingViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onClick(View v) {
        // The view check comes first, so the cast to the activity is never made on a destroyed
        // screen.
        if (viewModel.view != null && NetworkUtils.isNetworkAvailable((RateBookingActivity) viewModel.view)) {
            String inputText = "";
            // Option 2 submits a no-show with rating 0 and text from the feedback response item.
            // Option 1 submits the rating item's maxRating with text from its response item.
            // Option 0 sends nothing.
            if (viewModel.selectedOption == 2) {
                ResponseItemVM responseItem = viewModel.feedbackResponseItem;
                if (!TextUtils.isEmpty(responseItem.inputText)) {
                    inputText = responseItem.inputText;
                }

                viewModel.repository.submitRating(0, inputText, true);
            } else if (viewModel.selectedOption == 1) {
                RatingItemViewModel ratingItem = viewModel.ratingItem;
                int rating = ratingItem.maxRating;
                ResponseItemVM responseItem = ratingItem.responseItem;
                // Guards the rating item's response item against null; the feedback item above is
                // read without that check.
                if (responseItem != null && !TextUtils.isEmpty(responseItem.inputText)) {
                    inputText = responseItem.inputText;
                }

                viewModel.repository.submitRating(rating, inputText, false);
            }
        } else {
            // Once the view is gone, neither a request nor a toast happens.
            if (viewModel.view != null) {
                Utils.showNoInternetToast((RateBookingActivity) viewModel.view);
            }
        }
    }
}
