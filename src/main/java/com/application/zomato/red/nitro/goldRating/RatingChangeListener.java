/*
 * Reacts to star changes on the rating bar. The new value goes into the rating item's maxRating,
 * which submit reads, and the view model then recomputes the reasons panel and submit state. It
 * returns true for every change.
 */
package com.application.zomato.red.nitro.goldRating;

import com.zomato.ui.android.nitro.ratingitem.RatingItemViewModel;
import com.zomato.ui.lib.organisms.snippets.ratingBar.ZStarRatingBar;

public final class RatingChangeListener implements ZStarRatingBar.OnRatingChangeListener {

    public final GoldRatingViewModel viewModel;
    public final RatingItemViewModel ratingItem;
    public final GoldFeedbackConfig config;

    @Override
    public final boolean onRatingChange(int rate) {
        ratingItem.maxRating = rate;
        ratingItem.notifyPropertyChanged(133);
        viewModel.updateRating(rate, config);
        return true;
    }

    public RatingChangeListener(GoldRatingViewModel viewModel,
                         RatingItemViewModel ratingItem,
                         GoldFeedbackConfig config) {
        this.viewModel = viewModel;
        this.ratingItem = ratingItem;
        this.config = config;
    }
}
