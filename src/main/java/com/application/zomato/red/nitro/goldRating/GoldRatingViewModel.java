/*
 * Holds the bindable state of the feedback screen: loading and error flags, rating, submit state,
 * listeners and the rating item. Its constructor builds the repository and starts fetching at
 * once; the details callback later fills in ratingItem and submitClickListener. updateRating and
 * updateSubmitState turn the current rating and checked reasons into the reasons panel's selected
 * state and the submit button's enabled flag.
 */
package com.application.zomato.red.nitro.goldRating;

import android.os.Bundle;
import android.view.View;

import com.zomato.commons.helpers.ListUtils;
import com.zomato.ui.android.nitro.ratingitem.RatingItemViewModel;
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel;

import java.util.ArrayList;

public final class GoldRatingViewModel extends ViewModel {

    public boolean hasError;

    public int rating = 0;

    public boolean loading;

    public boolean submitEnabled;

    public boolean submitting;

    public View.OnClickListener retryClickListener;

    public View.OnClickListener submitClickListener;

    public RatingItemViewModel ratingItem;

    public GoldRatingRepository repository;

    public ViewListener view;

    public GoldRatingViewModel(ViewListener view, Bundle savedSate) {
        super();
        this.view = view;
        // A fresh RepositoryCallback is the only path by which the repository and its API
        // callbacks reach this view model.
        this.repository = new GoldRatingRepository(savedSate, new RepositoryCallback());

        repository.fetchDetails();

        // Retry re-runs the whole fetch with the same bundle.
        retryClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                repository.fetchDetails();
            }
        };

        notifyPropertyChanged(332);
    }

    public final void updateRating(int newRating, GoldFeedbackConfig config) {
        // A rating from 1 to 3 opens the reasons, and so does the config's showReasonsInitially
        // flag. That flag is cleared on first use, so later ratings of 4 or more close them. For
        // example, 2 selects, while 5 deselects once the flag is spent.
        if ((newRating >= 1 && newRating < 4) || config.getShowReasonsInitially()) {
            config.setShowReasonsInitially(false);
            ratingItem.selected = true;
            ratingItem.notifyPropertyChanged(558);
        } else {
            ratingItem.selected = false;
            ratingItem.notifyPropertyChanged(558);
        }
        updateSubmitState();
    }

    public final void updateSubmitState() {
        // Submit is enabled when at least one reason is checked or the rating is 4 or more. Rating
        // 3 with no reasons stays disabled; rating 3 with one reason is enabled. This needs
        // ratingItem to be set.
        int rating = ratingItem.maxRating;
        ArrayList<Integer> selectedReasonIds = repository.selectedReasonIds;
        submitEnabled = (!ListUtils.isNullOrEmpty(selectedReasonIds) || rating >= 4) ? true : false;
        notifyPropertyChanged(606);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dropping the callback and view makes late network replies skip all UI work.
        repository.listener = null;
        repository.callback = null;
        view = null;
    }

    /**
     * Repository callback through which the repository and its API callbacks reach this view model.
     */
    public final class RepositoryCallback implements GoldRatingRepository.Callback {

        public final GoldRatingViewModel viewModel = GoldRatingViewModel.this;

        @Override
        public final void onRetryClicked() {

        }

        @Override
        public final void onError(String errorMsg) {

        }

        @Override
        public final void onLoadMoreStarted() {

        }

        @Override
        public final void onCleared() {

        }
    }

    public interface ViewListener {

    }
}
