/*
 * Maps feed view types to view holders and keeps a single overlay row at the tail of the feed.
 * onCreateBindingViewHolder builds each holder around the one shared listener, handing it to a
 * view model only when it implements the interface that model expects, and falls back to an empty
 * View for unknown types. showOverlay and hideOverlay edit the inherited items list and send the
 * matching change notification; both are synchronized on the adapter, so reading the last item and
 * then editing the list is not interleaved between the two.
 */
package com.application.zomato.user.profile.recyclerView;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.databinding.FeedReviewBaseBinding;
import com.application.zomato.databinding.LayoutFeedBlogBinding;
import com.application.zomato.databinding.LayoutFeedPhotoBinding;
import com.application.zomato.databinding.LayoutFeedRatingBinding;
import com.application.zomato.databinding.ProfileBinding;
import com.application.zomato.user.profile.model.FeedNitroOverlayData;
import com.application.zomato.user.profile.viewHolder.BlogItemViewHolder;
import com.application.zomato.user.profile.viewHolder.FeedNitroOverlayViewHolder;
import com.application.zomato.user.profile.viewHolder.FeedPhotoViewHolder;
import com.application.zomato.user.profile.viewHolder.FeedRatingViewHolder;
import com.application.zomato.user.profile.viewHolder.FeedReviewViewHolder;
import com.application.zomato.user.profile.viewHolder.FeedSubzoneExpertViewHolder;
import com.application.zomato.user.profile.viewModel.BlogItemViewModel;
import com.application.zomato.user.profile.viewModel.FeedPhotoItemViewModel;
import com.application.zomato.user.profile.viewModel.FeedRatingItemViewModel;
import com.application.zomato.user.profile.viewModel.FeedReviewViewModel;
import com.application.zomato.user.profile.viewModel.ProfileViewModel;
import com.zomato.android.zcommons.overlay.BaseNitroOverlay;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.restaurantkit.newRestaurant.models.FeedRecyclerViewData;
import com.zomato.restaurantkit.newRestaurant.recyclerview.viewholders.FeedMerchantEventViewHolder;
import com.zomato.restaurantkit.newRestaurant.recyclerview.viewholders.FeedMerchantPromoViewHolder;
import com.zomato.restaurantkit.newRestaurant.recyclerview.viewholders.FeedSpecialMenuViewHolder;
import com.zomato.ui.android.mvvm.recyclerview.RecyclerViewListener;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder;
import com.zomato.ui.atomiclib.utils.rv.mvvm.RecyclerViewAdapter;

public class FeedRecyclerAdapter extends RecyclerViewAdapter<FeedRecyclerViewData> {
    /**
     * Shared by every holder created here; whether a view model receives it depends on which
     * listener interfaces it implements.
     */
    public RecyclerViewListener listener;
    /**
     * Passed on only to review holders, view type 0.
     */
    public final int itemCount;

    public FeedRecyclerAdapter(RecyclerViewListener listener, int itemCount) {
        this.listener = listener;
        this.itemCount = itemCount;
    }

    @Override
    public BaseBindingViewHolder onCreateBindingViewHolder(RecyclerView parent, int viewType) {
        // Read once into a local so each branch tests and casts the same reference.
        RecyclerViewListener listener = this.listener;
        switch (viewType) {
            // Each binding case follows the same order: make the view model, inflate the layout
            // without attaching it to the parent, set the view model on the binding, then wrap
            // both in the holder.
            case 0:
                FeedReviewViewModel feedReviewViewModel = listener instanceof FeedReviewViewModel.FeedReviewClickHandlers ? new FeedReviewViewModel<>((FeedReviewViewModel.FeedReviewClickHandlers) listener) : new FeedReviewViewModel<>(null);
                FeedReviewBaseBinding reviewBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_feed_review, parent, false);
                reviewBinding.setFeedViewModel(feedReviewViewModel);
                // Only this holder also receives the raw listener and the item count.
                return new FeedReviewViewHolder(reviewBinding, feedReviewViewModel, listener, itemCount);

            case 1:
                FeedPhotoItemViewModel photoViewModel = listener instanceof FeedPhotoItemViewModel.PhotoItemListener ? new FeedPhotoItemViewModel((FeedPhotoItemViewModel.PhotoItemListener) listener) : new FeedPhotoItemViewModel(null);
                LayoutFeedPhotoBinding photoBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_feed_photo, parent, false);
                photoBinding.setViewModel(photoViewModel);
                return new FeedPhotoViewHolder(photoBinding, photoViewModel);

            case 2:
                FeedRatingItemViewModel ratingViewModel = listener instanceof FeedRatingItemViewModel.RatingItemListener ? new FeedRatingItemViewModel((FeedRatingItemViewModel.RatingItemListener) listener) : new FeedRatingItemViewModel(null);
                LayoutFeedRatingBinding ratingBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_feed_rating, parent, false);
                ratingBinding.setViewModel(ratingViewModel);
                return new FeedRatingViewHolder(ratingBinding, ratingViewModel);

            case 3:
                ProfileViewModel profileViewModel = listener instanceof ProfileViewModel.ExpertSubzoneListener ? new ProfileViewModel((ProfileViewModel.ExpertSubzoneListener) listener) : new ProfileViewModel(null);
                ProfileBinding profileBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_feed_subzone_expert, parent, false);
                profileBinding.setViewModel(profileViewModel);
                return new FeedSubzoneExpertViewHolder(profileBinding, profileViewModel);

            case 4:
                // The blog view model is only wired to listeners that handle blog actions
                BlogItemViewModel blogViewModel = listener instanceof BlogItemViewModel.BlogActionListener ? new BlogItemViewModel((BlogItemViewModel.BlogActionListener) listener) : new BlogItemViewModel(null);
                LayoutFeedBlogBinding blogBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_feed_blog, parent, false);
                blogBinding.setViewModel(blogViewModel);
                return new BlogItemViewHolder(blogBinding, blogViewModel);

            case 1015:
                // View type 1015 gets an overlay view created in code rather than an inflated
                // layout; the click interface is attached only if the listener implements it.
                NitroOverlay overlay = new NitroOverlay<>(parent.getContext(), 2);

                if(listener instanceof BaseNitroOverlay.OverlayClickInterface) {
                    overlay.setOverlayClickInterface((BaseNitroOverlay.OverlayClickInterface) listener);
                }

                return new FeedNitroOverlayViewHolder(overlay);
            case 122:
                // Merchant promo, event and special menu holders build themselves from the parent
                // and the listener.
                return FeedMerchantPromoViewHolder.create(parent, listener);
            case 123:
                return FeedMerchantEventViewHolder.create(parent, listener);
            case 124:
                return FeedSpecialMenuViewHolder.create(parent, listener);
        }

        // Any other view type gets a holder around a blank View with no binding or view model, so
        // an unmapped type shows as an empty row.
        return new BaseBindingViewHolder<>(new View(parent.getContext()), null, null);
    }

    /**
     * Puts the overlay at the end of the list, replacing an existing trailing overlay so that at
     * most one is kept there. For an empty list lastItem stays null, the instanceof check fails
     * and the overlay is added at index 0. Example: with 5 items whose last is an overlay, index 4
     * is set and notifyItemChanged(4) fires; otherwise the new overlay goes to index 5 with
     * notifyItemInserted(5).
     */
    public final synchronized void showOverlay(FeedNitroOverlayData data) {
        FeedRecyclerViewData lastItem = null;
        // Stays 0 for an empty list; it is only used once the last item is known to be an overlay.
        int lastIndex = 0;

        if(!ListUtils.isEmpty(items)) {
            lastIndex = items.size() - 1;
            lastItem = items.get(lastIndex);
        }

        if (lastItem instanceof FeedNitroOverlayData) {
            // An overlay is already the last item, so it is replaced in place
            items.set(lastIndex, data);
            notifyItemChanged(lastIndex);
        } else {
            items.add(data);
            notifyItemInserted(items.size() - 1);
        }
    }

    /**
     * Removes the overlay only when it is the last item; an overlay elsewhere in the list, or an
     * empty list, leaves everything unchanged. Example: 6 items ending in an overlay become 5,
     * with notifyItemRemoved(5).
     */
    public final synchronized void hideOverlay() {
        FeedRecyclerViewData lastItem = null;
        int lastIndex = 0;

        if(!ListUtils.isEmpty(items)) {
            lastIndex = items.size() - 1;
            lastItem = items.get(lastIndex);
        }

        if (lastItem instanceof FeedNitroOverlayData) {
            items.remove(lastIndex);
            notifyItemRemoved(lastIndex);
        }
    }
}
