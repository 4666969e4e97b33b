/*
 * Feed list fragment for a user's journey. It builds a UserJourneyRepository and a
 * UserJourneyFeedViewModel from its arguments, turns overlays off, and handles deep links, review
 * tag taps and position changes by starting activities. Both view model factories create a new
 * model, so the arguments must be set before either of them runs.
 */
package com.application.zomato.user.profile.views;

import android.content.Intent;

import com.application.zomato.app.MediaKitInitialiserImpl;
import com.application.zomato.user.profile.repository.NewsFeedRepository;
import com.application.zomato.user.profile.repository.UserJourneyRepository;
import com.application.zomato.user.profile.viewModel.DeeplinkHandler;
import com.application.zomato.user.profile.viewModel.FeedListFragmentViewModel;
import com.application.zomato.user.profile.viewModel.interfaces.UserJourneyFeedViewModel;
import com.zomato.library.mediakit.initialise.MediaKit;
import com.zomato.reviewsFeed.reviewv2.views.ReviewDetailActivity;
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel;
import com.zomato.zdatakit.restaurantModals.ReviewTag;
import com.zomato.zdatakit.utils.Utils;

public class UserJourneyFeedListFragment extends FeedListFragment implements DeeplinkHandler.DeeplinkListener {
    @Override
    public final boolean isOverlayEnabled() {
        return false;
    }

    @Override
    public final void onReviewTagClicked(int resId, ReviewTag reviewTag) {
        if (getActivity() != null) {
            // The cast assumes MediaKit.initialiser is a MediaKitInitialiserImpl; user_feed is
            // passed as the source.
            Intent intent = ((MediaKitInitialiserImpl) MediaKit.initialiser).buildReviewDisplayIntent(getActivity(), resId, "user_feed", reviewTag);
            getActivity().startActivity(intent);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        ViewModel viewModel = this.initModel;
        if (viewModel != null && (viewModel instanceof UserJourneyFeedViewModel)) {
            ((UserJourneyFeedViewModel) viewModel).getClass();
        }
    }

    /**
     * Both factories build the same model type, and each call creates a new model with a new
     * repository from the same arguments.
     */
    @Override
    public final ViewModel provideViewModel() {
        return new UserJourneyFeedViewModel(this, null, createRepository(), getArguments());
    }

    @Override
    public final FeedListFragmentViewModel createViewModel() {
        return new UserJourneyFeedViewModel(this, null, createRepository(), getArguments());
    }

    @Override
    public final void fireDeeplink(String deeplink) {
        // UserJourneyFeedViewModel.fireDeeplink calls this, since this fragment is the model's
        // view.
        Utils.openDeeplink(getContext(), deeplink, null);
    }

    @Override
    public final void onPositionChanged(int position) {
        if (getActivity() != null) {
            // The position value is sent as the review id string, so 12 opens review detail with
            // the id 12.
            getActivity().startActivity(ReviewDetailActivity.Companion.createIntent(getActivity(), String.valueOf(position)));
        }
    }

    /**
     * This empty override replaces the base class's restaurant-update handling, so restaurant
     * updates in this feed have no visible effect.
     */
    @Override
    public final void onRestaurantUpdated() {
    }

    @Override
    public final NewsFeedRepository createRepository() {
        // Reads the same arguments that the view model reads for USERID.
        return new UserJourneyRepository(getArguments());
    }
}
