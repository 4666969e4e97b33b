/*
 * Base fragment for feed lists. It inflates the feed layout, binds the view model that
 * provideViewModel returns, and offers navigation helpers that send a tap tracking event and start
 * review detail, photo gallery, expert story, menu gallery or user profile screens. Subclasses
 * supply the data source through createRepository and may replace the view model. Each navigation
 * helper checks isAdded before using getActivity, so a call made after the fragment detaches does
 * nothing. onDestroyView tears down the model and clears it, so the model does not outlive the
 * view.
 */
package com.application.zomato.user.profile.views;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.app.CommonLib;
import com.application.zomato.databinding.FeedListBinding;
import com.application.zomato.gallery.ZGallery;
import com.application.zomato.user.expertDetail.view.ExpertStoryFragment;
import com.application.zomato.user.expertDetail.view.ExpertStoryListActivity;
import com.application.zomato.user.profile.repository.NewsFeedRepository;
import com.application.zomato.user.profile.viewModel.FeedListFragmentViewModel;
import com.library.zomato.jumbo2.tables.TrackingRecord;
import com.zomato.android.zcommons.permissions.PermissionDialogHelper;
import com.zomato.android.zcommons.permissions.PermissionRequest;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.logging.CrashLogger;
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.MenuGallery;
import com.zomato.reviewsFeed.reviewv2.views.ReviewDetailActivity;
import com.zomato.ui.android.mvvm.viewmodel.fragment.ViewModelFragment;
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;
import com.zomato.zdatakit.userModals.ExpertSubzone;
import com.zomato.zdatakit.userModals.UserCompact;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public abstract class FeedListFragment extends ViewModelFragment<FeedListFragmentViewModel> implements FeedListFragmentViewModel.FeedListView {
    public static final int REQUEST_CODE = 0;

    /**
     * Overlays are on for every subclass except ExpertStoryFragment instances;
     * UserJourneyFeedListFragment also turns them off through its own override.
     */
    @Override
    public boolean isOverlayEnabled() {
        return !(this instanceof ExpertStoryFragment);
    }

    @Override
    public void onRestaurantUpdated() {
        // Both isAdded and a non-null activity are required, because the launch uses the activity
        // as its context.
        if (isAdded() && getActivity() != null) {
            CommonLib.openZomatoActivity(false, getActivity(), "FeedListPage", null);
        }
    }

    @Override
    public ViewModel provideViewModel() {
        return createViewModel();
    }

    /**
     * Each call builds a new repository through createRepository, so no two models share one.
     */
    public FeedListFragmentViewModel createViewModel() {
        // Default model with no state and feed type 0.
        return new FeedListFragmentViewModel(this, null, createRepository(), 0);
    }

    /**
     * Subclasses build the feed's data source here; it is called once for each view model that
     * gets created.
     */
    public abstract NewsFeedRepository createRepository();

    /**
     * Sends tracking first, then opens review detail with reviewId passed as a string.
     */
    public final void openReviewDetail(String category, String label, int reviewId) {
        // When the fragment is detached nothing happens, not even the tracking event.
        if (isAdded()) {
            TrackingRecord.TrackingRecordBuilder trackingRecordBuilder = new TrackingRecord.TrackingRecordBuilder();
            trackingRecordBuilder.name = "opened_review_detail_page";
            trackingRecordBuilder.category = category;
            trackingRecordBuilder.label = label;
            trackingRecordBuilder.source = "button_tap";
            trackingRecordBuilder.send();
            Intent createIntent = ReviewDetailActivity.Companion.createIntent(getActivity(), String.valueOf(reviewId));
            getActivity().startActivity(createIntent);
        }
    }

    /**
     * The caller's bundle is reused when given, and the three gallery keys overwrite any values it
     * already held under those names; a null bundle is replaced by a new one.
     */
    public final void openPhotoGallery(ArrayList<String> photoUrls, int position, int totalPhotoCount, Bundle bundle, String category, String label) {
        if (isAdded()) {
            TrackingRecord.TrackingRecordBuilder trackingRecordBuilder = new TrackingRecord.TrackingRecordBuilder();
            trackingRecordBuilder.name = "opened_photos_page";
            trackingRecordBuilder.category = category;
            trackingRecordBuilder.label = label;
            trackingRecordBuilder.source = "button_tap";
            trackingRecordBuilder.send();
            Intent intent = new Intent(getActivity(), ZGallery.class);
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putStringArrayList("photo_id_array", photoUrls);
            bundle.putInt("position", position);
            bundle.putInt("total_photo_count", totalPhotoCount);
            intent.putExtras(bundle);
            getActivity().startActivity(intent);
        }
    }

    /**
     * Nothing happens unless the fragment is attached and both arguments are non-null, and no
     * tracking event is sent. The user's review and follower counts are passed as strings, while
     * the subzone's review count is passed as its getter returns it.
     */
    public final void openExpertStories(ExpertSubzone expertSubzone, UserCompact userCompact) {
        if (isAdded() && expertSubzone != null && userCompact != null) {
            Intent intent = new Intent(getActivity(), ExpertStoryListActivity.class);
            intent.putExtra("expertise_subzone_name", expertSubzone.getSubzoneName());
            intent.putExtra("expertise_subzone_id", expertSubzone.getSubzoneId());
            intent.putExtra("expertise_user_id", userCompact.getId());
            intent.putExtra("expertise_user_name", userCompact.get_name());
            intent.putExtra("exprtise_user_thumb", userCompact.get_thumb_image());
            intent.putExtra("expertise_user_verified", userCompact.isVerifiedUser());
            intent.putExtra("expertise_num_reviews", String.valueOf(userCompact.getReviewsCount()));
            intent.putExtra("expertise_hash", expertSubzone.getUniqueHash());
            intent.putExtra("expertise_subzone_reviews", expertSubzone.getNumReviews());
            intent.putExtra("expertise_num_followers", String.valueOf(userCompact.getFollowersCount()));
            intent.putExtra("expertise_stats_string", expertSubzone.getStatsString());
            intent.putExtra("user_compact", userCompact);
            if (expertSubzone.getPhotos() != null) {
                // An OutOfMemoryError while adding the full photo list is logged, and a shorter
                // list is sent instead; if the source list is empty, that list is empty too.
                try {
                    intent.putExtra("expertise_photos", expertSubzone.getPhotos());
                } catch (OutOfMemoryError e) {
                    CrashLogger.logException(e);
                    // Fall back to passing only the first photo
                    ArrayList<ZPhotoDetails> firstPhoto = new ArrayList<>();
                    if (!ListUtils.isEmpty(expertSubzone.getPhotos())) {
                        firstPhoto.add(expertSubzone.getPhotos().get(0));
                    }
                    intent.putExtra("expertise_photos", firstPhoto);
                }
            }
            // The photo count is sent in every case, including when no photo list was attached.
            intent.putExtra("expertise_photos_count", expertSubzone.getNumPhotos());
            getActivity().startActivity(intent);
        }
    }

    /**
     * Opens the menu gallery at the given index with type menu; this helper sends no tracking
     * event.
     */
    public final void openMenuGallery(int position, String[] photos) {
        if (isAdded()) {
            Intent intent = new Intent(getActivity(), MenuGallery.class);
            intent.putExtra("photos", photos);
            intent.putExtra("position", position);
            intent.putExtra("type", "menu");
            getActivity().startActivity(intent);
        }
    }

    /**
     * Tracks the visit, then opens UserProfileActivity with source NewsFeed and the USERID extra,
     * both of which UserProfileActivity.onCreate reads.
     */
    public final void openUserProfile(int userId, String category, String label) {
        if (isAdded()) {
            TrackingRecord.TrackingRecordBuilder trackingRecordBuilder = new TrackingRecord.TrackingRecordBuilder();
            trackingRecordBuilder.name = "visited_user_profile";
            trackingRecordBuilder.category = category;
            trackingRecordBuilder.label = label;
            trackingRecordBuilder.source = "button_tap";
            trackingRecordBuilder.send();
            Intent intent = new Intent(getActivity(), UserProfileActivity.class);
            intent.putExtra("source", "NewsFeed");
            intent.putExtra("USERID", userId);
            getActivity().startActivity(intent);
        }
    }

    @Override
    public final View onCreateView(@NotNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The layout is inflated without attaching it to the parent, and the binding gets the
        // current model so the layout's expressions read from it.
        View inflate = layoutInflater.inflate(R.layout.fragment_feed_list, viewGroup, false);
        FeedListBinding bind = FeedListBinding.bind(inflate);
        bind.setViewModel(this.initModel);
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.feed_list);
        // A fixed size lets RecyclerView skip re-measuring itself when the adapter's contents
        // change.
        recyclerView.setHasFixedSize(true);
        return inflate;
    }

    @Override
    public final void onDestroyView() {
        // The model is destroyed before the field is cleared, so its cleanup, such as removing the
        // login callback in UserJourneyFeedViewModel, runs while the reference is still held.
        if (this.initModel != null) {
            ((FeedListFragmentViewModel) this.initModel).onDestroy();
        }
        this.initModel = null;
        super.onDestroyView();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The dialog reuses the same request code and names this fragment as its host.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request 6, a dialog is shown for the first permission when results are empty or the
        // first result is not granted. Empty permission arrays are skipped.
        if (requestCode == 6 && ((grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) && permissions.length > 0)) {
            PermissionDialogHelper.showPermissionDialogForFragment(new PermissionRequest(permissions[0], getActivity()), this, requestCode, null);
        }
    }
}
