/*
 * Shows an expert's review feed by plugging an ExpertDetailRepository, built from the fragment
 * arguments, into an ExpertStoryViewModel. Clicks in the feed become activity launches: a position
 * change opens the review detail screen for the given review id, and a review tag click opens the
 * media kit's review display with the source user_feed.
 */
package com.application.zomato.user.expertDetail.view;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.application.zomato.app.MediaKitInitialiserImpl;
import com.application.zomato.user.expertDetail.repository.ExpertDetailRepository;
import com.application.zomato.user.expertDetail.viewModel.ExpertStoryViewModel;
import com.application.zomato.user.profile.repository.NewsFeedRepository;
import com.application.zomato.user.profile.viewModel.DeeplinkHandler;
import com.application.zomato.user.profile.viewModel.FeedListFragmentViewModel;
import com.application.zomato.user.profile.views.FeedListFragment;
import com.zomato.library.mediakit.initialise.MediaKit;
import com.zomato.library.mediakit.initialise.MediaKitDelegate;
import com.zomato.reviewsFeed.reviewv2.views.ReviewDetailActivity;
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel;
import com.zomato.zdatakit.restaurantModals.ReviewTag;

public class ExpertStoryFragment extends FeedListFragment implements DeeplinkHandler.DeeplinkListener
{

  @Override
  public final void onPositionChanged(int reviewId)
  {
    // Both click handlers do nothing while the fragment is detached, since getActivity() then
    // returns null.
    if (getActivity() != null)
    {
      FragmentActivity activity = getActivity();
      String reviewIdString = String.valueOf(reviewId);
      Intent intent = ReviewDetailActivity.Companion.createIntent(activity, reviewIdString);
      getActivity().startActivity(intent);
    }
  }

  @Override
  public final void onReviewTagClicked(int id, ReviewTag tag)
  {
    if (getActivity() != null)
    {
      // MediaKit.delegate must be a MediaKitInitialiserImpl, or the cast below throws.
      MediaKitDelegate delegate = MediaKit.delegate;
      FragmentActivity activity = getActivity();
      Intent intent = ((MediaKitInitialiserImpl) delegate).buildReviewDisplayIntent(activity, id, "user_feed", tag);
      getActivity().startActivity(intent);
    }
  }

  @Override
  public final ViewModel provideViewModel()
  {
    // Each call builds a new view model with its own new repository.
    return createViewModel();
  }

  @Override
  public final NewsFeedRepository createRepository()
  {
    // The arguments must hold the expertise subzone id and hash keys, and optionally user_compact,
    // which the repository reads.
    return new ExpertDetailRepository(getArguments());
  }

  @Override
  public final FeedListFragmentViewModel createViewModel()
  {
    // createRepository runs again here, so every view model gets a separate repository instance.
    return new ExpertStoryViewModel(this, null, createRepository(), 0);
  }

  @Override
  public final void fireDeeplink(String deeplink)
  {
  }

}
