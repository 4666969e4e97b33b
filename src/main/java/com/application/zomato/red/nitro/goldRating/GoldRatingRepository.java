/*
 * Loads the feedback page for one config and keeps the state the flow shares: fetched details,
 * config, API service, and the ids and texts of checked reasons. fetchDetails reads the config
 * from the bundle, flags the view model as loading and enqueues the request. The request's
 * GoldFeedbackDetailsCallback then stores the details and builds the UI. A missing bundle or
 * config ends at once in the error state. State changes go straight onto the view model reached
 * through the callback, so a null callback silences them.
 */
package com.application.zomato.red.nitro.goldRating;

import android.os.Bundle;

import com.application.zomato.red.nitro.goldRating.network.GoldFeedbackService;
import com.application.zomato.red.unrated.GoldFeedbackDetails;
import com.library.zomato.commonskit.CommonsKitHelper;
import com.zomato.commons.network.utils.NetworkUtils;
import com.zomato.ui.android.mvvm.repository.Repository;

import java.util.ArrayList;
import java.util.HashMap;

public final class GoldRatingRepository extends Repository {

    public GoldFeedbackDetails feedbackDetails;
    public GoldFeedbackConfig feedbackConfig;
    public GoldFeedbackService api;
    public Callback callback;
    /**
     * Checked reason ids and texts. ReasonCheckListener keeps them in check order without
     * duplicates, and SubmitClickListener joins the ids with commas.
     */
    public ArrayList<Integer> selectedReasonIds;
    public ArrayList<String> selectedReasonTexts;

    public GoldRatingRepository(Bundle savedSate, Callback callback) {
        super();
        // The bundle is kept as savedState; fetchDetails looks for the config there on every call,
        // including retries.
        this.api = CommonsKitHelper.createService(GoldFeedbackService.class);
        this.savedState = savedSate;
        this.callback = callback;
        selectedReasonIds = new ArrayList<>();
        selectedReasonTexts = new ArrayList<>();
    }

    public final void fetchDetails() {

        // With no bundle, loading is cleared, the rating is set to 1 and the error state is shown.
        // A retry calls this again with the same bundle and ends here again.
        if (savedState == null) {
            if (callback != null) {
                GoldRatingViewModel viewModel = ((GoldRatingViewModel.RepositoryCallback) callback).viewModel;
                viewModel.loading = false;
                viewModel.notifyPropertyChanged(183);
                viewModel.rating = 1;
                viewModel.notifyPropertyChanged(340);
                viewModel.hasError = true;
                viewModel.notifyPropertyChanged(547);
            }
            return;
        }

        feedbackConfig = (GoldFeedbackConfig) savedState.getSerializable(GoldRatingConstants.ARG_FEEDBACK_CONFIG);

        if (feedbackConfig == null) {
            if (callback != null) {
                GoldRatingViewModel viewModel = ((GoldRatingViewModel.RepositoryCallback) callback).viewModel;
                viewModel.loading = false;
                viewModel.notifyPropertyChanged(183);
                viewModel.rating = 1;
                viewModel.notifyPropertyChanged(340);
                viewModel.hasError = true;
                viewModel.notifyPropertyChanged(547);
            }
            return;
        }

        // The feedback id becomes the request value: for id 42 and field key k, the locale params
        // gain k=42.
        final int orderId = feedbackConfig.getFeedbackId();

        // The error is cleared and loading is flagged before the request, so a retry swaps the
        // error view for the loader.
        if (callback != null) {
            GoldRatingViewModel viewModel = ((GoldRatingViewModel.RepositoryCallback) callback).viewModel;
            viewModel.hasError = false;
            viewModel.notifyPropertyChanged(547);
            viewModel.loading = true;
            viewModel.notifyPropertyChanged(183);
        }

        HashMap<String, String> params = NetworkUtils.getLocaleParams();
        params.put(feedbackConfig.getFeedbackFieldKey(), String.valueOf(orderId));
        // The request path comes from the config rather than being fixed in the service.
        api.getPageDetails(feedbackConfig.getGetPageDetailsPath(),
                params).enqueue(new GoldFeedbackDetailsCallback(this));
    }

    public interface Callback extends Repository.Callback {
    }
}
