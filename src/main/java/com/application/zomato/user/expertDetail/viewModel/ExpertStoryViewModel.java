/*
 * Feed-list view model for an expert's story page that specializes FeedListFragmentViewModel when
 * its repository is an ExpertDetailRepository. After data loads, it builds header rows from the
 * repository's expert subzone: an activity header, a user snippet, and section headers for photos
 * and reviews. It puts these rows in front of the adapter's items and shows empty-state overlays
 * when nothing is available. The repository's GetType decides how retry, error and load-more drive
 * the full-screen overlay. Photo rows open a gallery with extras that name the subzone, the user
 * and the source page.
 */
package com.application.zomato.user.expertDetail.viewModel;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.app.CommonLib;
import com.application.zomato.user.expertDetail.model.FeedUserSnippetData;
import com.application.zomato.user.expertDetail.model.ZPhotoRowData;
import com.application.zomato.user.expertDetail.repository.ExpertDetailRepository;
import com.application.zomato.user.expertDetail.view.ExpertViewHolderFactory;
import com.application.zomato.user.profile.model.FeedPhotoItemRvData;
import com.application.zomato.user.profile.model.FeedSectionHeaderRvData;
import com.application.zomato.user.profile.recyclerView.FeedRecyclerAdapter;
import com.application.zomato.user.profile.repository.NewsFeedRepository;
import com.application.zomato.user.profile.viewModel.FeedListFragmentViewModel;
import com.application.zomato.user.profile.views.FeedListFragment;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.network.utils.NetworkUtils;
import com.zomato.restaurantkit.newRestaurant.models.FeedPageHeader;
import com.zomato.restaurantkit.newRestaurant.models.FeedRecyclerViewData;
import com.zomato.ui.android.nitro.snippets.user.data.UserSnippetData;
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData;
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel;
import com.zomato.zdatakit.userModals.ExpertSubzone;
import com.zomato.zdatakit.userModals.UserCompact;

import java.util.ArrayList;

public final class ExpertStoryViewModel extends FeedListFragmentViewModel implements ExpertDetailRepository.ExpertDetailListener {
    public ExpertStoryViewModel(FeedListFragmentViewModel.FeedListView feedListView, ViewModel.State state, NewsFeedRepository newsFeedRepository, int feedType) {
        super(feedListView, state, newsFeedRepository, feedType);
    }

    @Override
    public final FeedRecyclerAdapter getAdapter() {
        // The adapter is created on first request and reused afterwards, so every caller,
        // onDataLoaded included, works on the same items list.
        if (this.adapter == null) {
            this.adapter = new ExpertViewHolderFactory(this, this.feedType);
        }
        return this.adapter;
    }

    @Override
    public final void onRetryClicked() {
        NewsFeedRepository newsFeedRepository = this.repository;
        if (newsFeedRepository instanceof ExpertDetailRepository) {
            ExpertDetailRepository expertDetailRepository = (ExpertDetailRepository) newsFeedRepository;
            // With GetType ALL, a retry only clears the full-screen loading overlay and does not
            // call the superclass retry. Every other repository or type shows the full-screen
            // overlay first and then retries through the superclass.
            if (expertDetailRepository.type == ExpertDetailRepository.GetType.ALL) {
                setOverlayLoading(FeedListFragmentViewModel.OverlayType.FULL_SCREEN, false);
            } else {
                showOverlay(FeedListFragmentViewModel.OverlayType.FULL_SCREEN);
                super.onRetryClicked();
            }
        } else {
            showOverlay(FeedListFragmentViewModel.OverlayType.FULL_SCREEN);
            super.onRetryClicked();
        }
    }

    @Override
    public final Bundle createExtras(FeedRecyclerViewData universalRvData) {
        Bundle bundle = new Bundle();
        // Only photo rows get extras. Any other item gets an empty Bundle, and so does a photo row
        // when the repository is not an ExpertDetailRepository.
        if (universalRvData instanceof ZPhotoRowData) {
            NewsFeedRepository newsFeedRepository = this.repository;
            if (newsFeedRepository instanceof ExpertDetailRepository) {
                bundle.putInt("expert_subzone_id", ((ExpertDetailRepository) newsFeedRepository).subzoneId);
                UserCompact userCompact = ((ExpertDetailRepository) this.repository).user;
                // A missing user is sent as -1 in place of an id.
                bundle.putInt("expert_user_id", userCompact == null ? -1 : userCompact.getId());
                bundle.putString("source", "expert_story_page");
            }
        }
        return bundle;
    }

    @Override
    public final void attachRecyclerView(RecyclerView recyclerView) {
        super.attachRecyclerView(recyclerView);
    }

    @Override
    public final void onDataLoaded() {
        NewsFeedRepository newsFeedRepository = this.repository;
        if (newsFeedRepository instanceof ExpertDetailRepository) {
            ExpertDetailRepository expertDetailRepository = (ExpertDetailRepository) newsFeedRepository;
            ExpertSubzone expertSubzone = expertDetailRepository.expertSubzone;
            ArrayList headerRows = null;
            // A non-null subzone always yields at least the activity header and the user snippet.
            // So the empty check below fires only when the subzone is null, and then the
            // full-screen overlay is shown.
            if (expertSubzone != null) {
                ArrayList rows = new ArrayList();
                rows.add(new FeedPageHeader(ResourceUtils.getString(R.string.activity), ""));
                UserSnippetData feedUserSnippetData = new FeedUserSnippetData(expertDetailRepository.expertSubzone.getUser(), false);
                feedUserSnippetData.setBottomSeparatorType(0);
                feedUserSnippetData.setShowBottomSeparator(true);
                rows.add(feedUserSnippetData);
                // The photos section needs both a non-empty photo list and a positive in-subzone
                // count. For example, three photos with a count of 0 add no photos header and no
                // photo row.
                if (!ListUtils.isEmpty(expertDetailRepository.expertSubzone.getPhotos()) && expertDetailRepository.expertSubzone.getPhotosCountCurrentlyInSubzone() > 0) {
                    rows.add(new FeedSectionHeaderRvData(ResourceUtils.getString(R.string.Photos), "", "", false));
                    rows.add(new ZPhotoRowData(expertDetailRepository.expertSubzone.getPhotos(), expertDetailRepository.expertSubzone.getPhotosCountCurrentlyInSubzone()));
                }
                // Reviews get only a section header here; this method builds no review items.
                if (expertDetailRepository.expertSubzone.getReviewsCount() > 0) {
                    rows.add(new FeedSectionHeaderRvData(ResourceUtils.getString(R.string.Reviews), "", "", false));
                }
                headerRows = rows;
            }
            if (ListUtils.isEmpty(headerRows)) {
                showOverlayWithType(FeedListFragmentViewModel.OverlayType.FULL_SCREEN, 2);
                return;
            }
            // Header rows go in at index 0, ahead of any items already loaded.
            // notifyItemRangeInserted reports exactly that range, so 5 header rows are reported as
            // positions 0 to 4.
            getAdapter().items.addAll(0, headerRows);
            getAdapter().notifyItemRangeInserted(0, headerRows.size());
            ExpertDetailRepository expertDetailRepository2 = (ExpertDetailRepository) this.repository;
            boolean hasContent = true;
            ExpertSubzone expertSubzone2 = expertDetailRepository2.expertSubzone;
            // hasContent is false when there are no reviews and the photos condition used for the
            // header also fails. A subzone with only the user snippet therefore gets the
            // list-level overlay below rather than the full-screen one.
            if (expertSubzone2 == null || (expertSubzone2.getReviewsCount() <= 0 && !(expertDetailRepository2.expertSubzone.getPhotosCountCurrentlyInSubzone() > 0 && !ListUtils.isEmpty(expertDetailRepository2.expertSubzone.getPhotos())))) {
                hasContent = false;
            }
            if (!hasContent) {
                showOverlayWithType(FeedListFragmentViewModel.OverlayType.RV, 2);
            }
        }
    }

    @Override
    public final void onPhotoSelected(FeedPhotoItemRvData feedPhotoItemRvData, boolean isLiked) {
        // A photo row sends a like request for its first photo only, so photoDetails must be
        // non-empty or get(0) throws. The superclass handler runs in every case.
        if ((Object) feedPhotoItemRvData instanceof ZPhotoRowData) {
            NewsFeedRepository.sendPhotoLikeRequest(((ZPhotoRowData) (Object) feedPhotoItemRvData).photoDetails.get(0), "", isLiked);
        }
        super.onPhotoSelected(feedPhotoItemRvData, isLiked);
    }

    @Override
    public final void onItemUpdated(int position, FeedRecyclerViewData feedRecyclerViewData) {
        if (feedRecyclerViewData instanceof ZPhotoRowData) {
            // Without an attached view, the method returns before it reaches the superclass
            // handler.
            if (this.view == null) {
                return;
            }
            ZPhotoRowData zPhotoRowData = (ZPhotoRowData) feedRecyclerViewData;
            // The gallery opens at the tapped position with the row's full photo count, the extras
            // from createExtras and this page's trigger name.
            ArrayList<String> photoUrls = CommonLib.getPhotoUrls(zPhotoRowData.photoDetails);
            ((FeedListFragment) this.view).openPhotoGallery(photoUrls, position, zPhotoRowData.photoCount, createExtras(feedRecyclerViewData), getTriggerPage(), "");
        }
        super.onItemUpdated(position, feedRecyclerViewData);
    }

    @Override
    public final void onError(String message) {
        NewsFeedRepository newsFeedRepository = this.repository;
        if (newsFeedRepository instanceof ExpertDetailRepository) {
            ExpertDetailRepository expertDetailRepository = (ExpertDetailRepository) newsFeedRepository;
            if (expertDetailRepository.type == ExpertDetailRepository.GetType.ALL) {
                FeedListFragmentViewModel.OverlayType overlayType = FeedListFragmentViewModel.OverlayType.FULL_SCREEN;
                FeedListFragment feedListFragment = (FeedListFragment) this.view;
                // For GetType ALL, the full-screen overlay gets type 1 when the fragment is added,
                // has an activity and the network is available, and type 0 otherwise. In every
                // case the incoming message is ignored, and the other cases pass an empty message
                // to the superclass.
                showOverlayWithType(overlayType, feedListFragment.isAdded() && feedListFragment.getActivity() != null && NetworkUtils.isNetworkAvailable(feedListFragment.getActivity()) ? 1 : 0);
                return;
            }
        }
        super.onError("");
    }

    @Override
    public final void onLoadMoreStarted() {
        NewsFeedRepository newsFeedRepository = this.repository;
        // Only GetType ALL shows a full-screen loading overlay on load-more. Other repositories do
        // nothing here, and the superclass is never called.
        if ((newsFeedRepository instanceof ExpertDetailRepository) && ((ExpertDetailRepository) newsFeedRepository).type == ExpertDetailRepository.GetType.ALL) {
            setOverlayLoading(FeedListFragmentViewModel.OverlayType.FULL_SCREEN, true);
        }
    }

    @Override
    public final String getTriggerPage() {
        // This name is the trigger page passed to openPhotoGallery. It differs from the
        // 'expert_story_page' source that createExtras puts in the bundle.
        return "expert_story_detail_page";
    }
}
