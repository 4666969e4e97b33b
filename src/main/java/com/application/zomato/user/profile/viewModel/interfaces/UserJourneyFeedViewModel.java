/*
 * Drives a user's journey feed (dineline, blogs, reviews or photos). It loads the first page as
 * soon as it is built, supplies the profile recycler adapter, and picks tracking labels and empty
 * states that depend on the journey. The journey type and the two ids that decide whether the
 * profile is the viewer's own come from the repository, which the journey-aware methods cast to
 * UserJourneyRepository. When a load leaves the adapter empty, onItemsLoaded goes through
 * showOverlayWithType, and a tap on that empty state reaches onOverlayClick, which can open the
 * restaurant chooser. A login callback registered while logged out is removed again in onDestroy.
 */
package com.application.zomato.user.profile.viewModel.interfaces;

import android.os.Bundle;

import com.application.zomato.R;
import com.application.zomato.user.profile.recyclerView.FeedRecyclerAdapter;
import com.application.zomato.user.profile.recyclerView.UserProfileRecyclerAdapter;
import com.application.zomato.user.profile.repository.NewsFeedRepository;
import com.application.zomato.user.profile.repository.UserJourneyRepository;
import com.application.zomato.user.profile.viewModel.DeeplinkHandler;
import com.application.zomato.user.profile.viewModel.FeedListFragmentViewModel;
import com.application.zomato.user.profile.viewModel.UserProfileHeaderViewModel;
import com.application.zomato.user.profile.views.FeedListFragment;
import com.library.zomato.jumbo2.tables.TrackingRecord;
import com.zomato.android.zcommons.baseinterface.UserLoggedInCallBackListener;
import com.zomato.android.zcommons.baseinterface.UserLoginListener;
import com.zomato.android.zcommons.nocontentview.NoContentViewData;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.android.zcommons.nocontentview.NoContentViewDefaults;
import com.zomato.android.zcommons.overlay.NitroOverlayData;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces.RestaurantViewCallback;
import com.zomato.reviewsFeed.chooserestaurant.ChooseRestaurantActivity;
import com.zomato.ui.android.utils.CommonLib;
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel;

import java.util.ArrayList;

public final class UserJourneyFeedViewModel extends FeedListFragmentViewModel implements UserProfileHeaderViewModel.UserProfileHeaderListener, UserLoginListener, DeferredFeedLoader {
    /**
     * The bundle must be non-null; if the USERID key is missing, Bundle.getInt gives 0. The first
     * page load starts before the overlay is set and before the login check, so it runs whether or
     * not the user is logged in.
     */
    public UserJourneyFeedViewModel(FeedListView feedListView, ViewModel.State state, NewsFeedRepository newsFeedRepository, Bundle bundle) {
        super(feedListView, state, newsFeedRepository, bundle.getInt("USERID"));
        this.repository.loadFirstPage();
        setOverlayLoading(OverlayType.FULL_SCREEN, false);
        if (!CommonLib.isLoggedIn()) {
            // The callback is registered only when the user is logged out, but onDestroy removes
            // it in every case, so that call must not depend on an earlier registration.
            UserLoggedInCallBackListener.addLoginCallback(this);
        }
    }

    @Override
    public final FeedRecyclerAdapter getAdapter() {
        // The adapter is created on the first call and reused afterwards, so reload, onItemsLoaded
        // and the superclass all read the same items list.
        if (this.adapter == null) {
            this.adapter = new UserProfileRecyclerAdapter(this, this.feedType);
        }
        return this.adapter;
    }

    /**
     * The label combines journey type and ownership: the viewer's own profile gets the my_ prefix
     * and anyone else's gets user_. For example, REVIEWS with browserId 42 and userId 42 gives
     * my_reviews, and with userId 7 it gives user_reviews. A null repository or a null journey
     * type gives the empty string.
     */
    @Override
    public final String getTriggerIdentifier() {
        NewsFeedRepository newsFeedRepository = this.repository;
        String emptyIdentifier = "";
        if (newsFeedRepository == null) {
            return emptyIdentifier;
        }
        // This cast assumes the repository is a UserJourneyRepository; any other
        // NewsFeedRepository throws ClassCastException here.
        UserJourneyRepository.JourneyType journeyType = ((UserJourneyRepository) newsFeedRepository).journeyType;
        if (journeyType == null) {
            return emptyIdentifier;
        }
        String ownDinelineIdentifier = "my_dineline";
        switch (journeyType) {
            case DINELINE:
                return !isOwnProfile() ? "user_dineline" : ownDinelineIdentifier;
            case BLOGS:
                return isOwnProfile() ? "my_blogs" : "user_blogs";
            case REVIEWS:
                return isOwnProfile() ? "my_reviews" : "user_reviews";
            case PHOTOS:
                return isOwnProfile() ? "my_photos" : "user_photos";
            // A journey type not listed above falls back to the dineline labels.
            default:
                return !isOwnProfile() ? "user_dineline" : ownDinelineIdentifier;
        }
    }

    /**
     * This fixed page name matches the category set on the tracking records in onOverlayClick.
     */
    @Override
    public final String getTriggerPage() {
        return "user_page";
    }

    @Override
    public final void onRestaurantUpdated() {
        // The update is forwarded only when a view is attached; UserJourneyFeedListFragment
        // overrides the receiving method with an empty body.
        RestaurantViewCallback restaurantViewCallback = this.view;
        if (restaurantViewCallback == null) {
            return;
        }
        restaurantViewCallback.onRestaurantUpdated();
    }

    // Picks the empty-state type that fits the current journey
    @Override
    public final void showOverlayWithType(OverlayType overlayType, int ncvType) {
        // Only the RV overlay with type 2, which is what onItemsLoaded sends for an empty list, is
        // rewritten; every other combination passes through unchanged. The view data's type is
        // reset to -1 first, so a value left over from an earlier call does not carry into
        // journeys that don't set it.
        if (overlayType == OverlayType.RV && ncvType == 2) {
            NoContentViewData noContentViewData = this.feedOverlayData.getNoContentViewData();
            noContentViewData.noContentViewType = -1;
            UserJourneyRepository.JourneyType journeyType = ((UserJourneyRepository) this.repository).journeyType;
            if (journeyType != null) {
                switch (journeyType) {
                    case DINELINE:
                        noContentViewData.noContentViewType = -1;
                        // Dineline is the only journey that sets its own message text; blogs keep
                        // whatever message the view data already holds.
                        noContentViewData.message = ResourceUtils.getString(R.string.empty_dineline_text);
                        noContentViewData.defaults = NoContentViewDefaults.EMPTY_FEED;
                        ncvType = -1;
                        break;
                    case BLOGS:
                        noContentViewData.noContentViewType = -1;
                        noContentViewData.defaults = NoContentViewDefaults.EMPTY_FEED;
                        ncvType = -1;
                        break;
                    case REVIEWS:
                        // For example, the viewer's own reviews map to 4 and someone else's to 6;
                        // own photos map to 5 and others' to 7. These two cases change only the
                        // value passed to the superclass and leave the view data's type at -1. The
                        // values 4 and 5 are the ones onOverlayClick checks before starting an
                        // upload flow.
                        ncvType = isOwnProfile() ? 4 : 6;
                        break;
                    case PHOTOS:
                        ncvType = isOwnProfile() ? 5 : 7;
                        break;
                    default:
                        ncvType = 2;
                        break;
                }
            } else {
                // Without a journey type, both the view data's type and the passed type stay 2.
                noContentViewData.noContentViewType = 2;
                ncvType = 2;
            }
        }
        // This call is reached on every path, so the superclass always shows the overlay, using
        // the possibly rewritten type.
        super.showOverlayWithType(overlayType, ncvType);
    }

    // The empty-state button starts the review or photo upload flow
    @Override
    public final void onOverlayClick(NitroOverlayData nitroOverlayData) {
        // Null overlay data returns at once, without calling the superclass handler.
        if (nitroOverlayData == null) {
            return;
        }
        // Only overlays with size type 2 are inspected. The no-content type then picks the flow: 4
        // tracks the tap and opens the chooser for reviews, and 5 does the same for photos. Both
        // use getTriggerIdentifier as the tracking label.
        if (nitroOverlayData.getSizeType() == 2) {
            int noContentType = nitroOverlayData.getNoContentViewData().noContentViewType;
            if (noContentType == 4) {
                TrackingRecord.TrackingRecordBuilder trackingRecordBuilder = new TrackingRecord.TrackingRecordBuilder();
                trackingRecordBuilder.name = "started_write_review_flow";
                trackingRecordBuilder.category = "user_page";
                trackingRecordBuilder.label = getTriggerIdentifier();
                trackingRecordBuilder.source = "button_tap";
                trackingRecordBuilder.send();
                FeedListView feedListView = this.view;
                ChooseRestaurantActivity.Target target = ChooseRestaurantActivity.Target.TARGET_REVIEW;
                // The cast requires the view to be a FeedListFragment. The isAdded check stops a
                // launch from a detached fragment, which has no activity to start from.
                FeedListFragment feedListFragment = (FeedListFragment) feedListView;
                if (feedListFragment.isAdded()) {
                    ChooseRestaurantActivity.Companion.launch(feedListFragment.getActivity(), target);
                }
                // Type 4 returns here, so the superclass handler does not run for it; type 5 and
                // all other types continue to the superclass call below.
                return;
            }
            if (noContentType == 5) {
                TrackingRecord.TrackingRecordBuilder trackingRecordBuilder = new TrackingRecord.TrackingRecordBuilder();
                trackingRecordBuilder.name = "started_photo_upload_flow";
                trackingRecordBuilder.category = "user_page";
                trackingRecordBuilder.label = getTriggerIdentifier();
                trackingRecordBuilder.source = "button_tap";
                trackingRecordBuilder.send();
                FeedListView feedListView = this.view;
                ChooseRestaurantActivity.Target target = ChooseRestaurantActivity.Target.TARGET_PHOTOS;
                FeedListFragment feedListFragment = (FeedListFragment) feedListView;
                if (feedListFragment.isAdded()) {
                    ChooseRestaurantActivity.Companion.launch(feedListFragment.getActivity(), target);
                }
            }
        }
        super.onOverlayClick(nitroOverlayData);
    }

    /**
     * Returns true when the browser id equals the profile's user id, for example both 42. Unlike
     * getTriggerIdentifier it has no null check, so it needs a non-null UserJourneyRepository.
     */
    public final boolean isOwnProfile() {
        NewsFeedRepository newsFeedRepository = this.repository;
        return ((UserJourneyRepository) newsFeedRepository).browserId == ((UserJourneyRepository) newsFeedRepository).userId;
    }

    @Override
    public final void reload() {
        // A reload happens only for an active model whose adapter already holds items; an empty
        // feed keeps its empty state. The RV loading overlay is switched on after the superclass
        // reload has started.
        if (isActive() && getAdapter() != null && !ListUtils.isEmpty(getAdapter().items)) {
            super.reload();
            setOverlayLoading(OverlayType.RV, true);
        }
    }

    /**
     * The header and login callbacks from here through userHasLoggedIn are empty in this model;
     * only fireDeeplink below does work.
     */
    @Override
    public final void onFollowersClicked() {
    }

    @Override
    public final void onFollowingClicked() {
    }

    @Override
    public final void onMutualFollowersClicked() {
    }

    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onFollowToggled(boolean followed) {
    }

    @Override
    public final void onEditProfileClicked() {
    }

    @Override
    public final void onAddPhotoClicked() {
    }

    @Override
    public final void onAddReviewClicked() {
    }

    @Override
    public final void onCollectionsClicked() {
    }

    @Override
    public final void onWebsiteClicked() {
    }

    @Override
    public final void onExpertiseClicked() {
    }

    @Override
    public final void onProfileShared(String url) {
    }

    @Override
    public final void userHasLoggedIn() {
    }

    @Override
    public final void fireDeeplink(String deeplink) {
        // A deep link reaches the view only if the view implements DeeplinkListener, as
        // UserJourneyFeedListFragment does; otherwise the link is dropped.
        DeeplinkHandler.DeeplinkListener deeplinkListener = this.view instanceof DeeplinkHandler.DeeplinkListener ? (DeeplinkHandler.DeeplinkListener) this.view : null;
        if (deeplinkListener != null) {
            deeplinkListener.fireDeeplink(deeplink);
        }
    }

    @Override
    public final void onDestroy() {
        // The superclass is torn down first, then the login callback is unregistered;
        // FeedListFragment.onDestroyView starts this through the model's onDestroy.
        super.onDestroy();
        UserLoggedInCallBackListener.removeLoginCallback(this);
    }

    @Override
    public final void onItemsLoaded(ArrayList list) {
        // After the superclass adds the page, an empty adapter switches to the journey-specific
        // empty state through showOverlayWithType(RV, 2) and sets hasError. For example, the
        // viewer's own PHOTOS feed with zero items ends up passing 5 to the superclass.
        super.onItemsLoaded(list);
        if (ListUtils.isEmpty(getAdapter().items)) {
            showOverlayWithType(OverlayType.RV, 2);
            this.hasError = true;
        }
    }
}
