/*
 * View model for a review entry in the profile feed, generic over the review item type it binds.
 * It reads the likes count, comment count, impression and liked flag from the bound item's review,
 * and keeps a local like count that setLiked moves. Header, thumbnail and like, comment, share and
 * detail taps are all routed to one FeedReviewClickHandlers. Each getter falls back to an empty
 * string, zero or false when no item or review is bound.
 */
package com.application.zomato.user.profile.viewModel;

import com.application.zomato.user.profile.model.FeedReviewItemRvData;
import com.application.zomato.user.profile.viewModel.interfaces.FeedHeaderListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.restaurantkit.newRestaurant.models.FeedRecyclerViewData;
import com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces.FeedHeaderViewModel;
import com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces.FeedItemUpdateListener;
import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;
import com.zomato.zdatakit.interfaces.ListActionListener;
import com.zomato.zdatakit.interfaces.ReviewListener;
import com.zomato.zdatakit.interfaces.ThumbnailBinder;
import com.zomato.zdatakit.restaurantModals.Review;
import com.zomato.zdatakit.restaurantModals.ReviewTag;

public class FeedReviewViewModel<T extends FeedReviewItemRvData> extends FeedItemViewModel implements FeedHeaderViewModel {
    public FeedReviewClickHandlers detailListener;
    public ListActionListener likeListener2;
    public FeedReviewClickHandlers actionListener;
    public ThumbnailBinder photoListener;
    public T item;

    public int likeCount;

    /**
     * The same listener fills detailListener and actionListener and is also passed to the base
     * class, so every route ends at one object.
     */
    public FeedReviewViewModel(FeedReviewClickHandlers listener) {
        super(listener);
        this.detailListener = listener;
        this.actionListener = listener;
        likeListener2 = new ListActionListener() {
            @Override
            public void onPositionChanged(int id) {
                if (listener != null) {
                    listener.onHeaderAction(id);
                }
            }

            @Override
            public void reset() {
                if (listener != null) {
                    listener.onHeaderClick(item);
                }
            }
        };

        // Unlike the photo view model, the position is reported unchanged, so bindImage(2, view)
        // calls onItemUpdated(2, item).
        photoListener = new ThumbnailBinder() {
            @Override
            public void bindImage(int position, RoundedImageView imageView) {
                if (listener != null) {
                    listener.onItemUpdated(position, item);
                }
            }
        };
    }

    public interface FeedReviewClickHandlers extends FeedItemListener,
            FeedHeaderListener,
            ReviewListener,
            FeedItemUpdateListener,
            FeedHeaderSnippet.Interaction {
        void onReviewClicked(Review review);

        void onReviewPositionSelected(int position);

        void onReviewTagClicked(int position, ReviewTag tag);
    }

    @Override
    public final FeedHeaderSnippet.Interaction getHeaderInteraction() {
        return detailListener;
    }

    @Override
    public final FeedRecyclerViewData getItem() {
        return item;
    }

    /**
     * Without an item or review nothing changes. Otherwise the browser's liked flag and the count
     * move together, and property 276 is notified in both branches.
     */
    @Override
    public final void setLiked(boolean newState) {
        if (item != null && item.review != null) {
            item.review.setLikedByBrowser(newState);
            if (newState) {
                likeCount++;
                notifyPropertyChanged(276);
            } else {
                likeCount--;
                notifyPropertyChanged(276);
            }
        }
    }

    @Override
    public final FeedHeaderSnippet.Data getHeaderData() {
        return item == null ? null : item.feedHeaderSnippetData;
    }

    @Override
    public final String getHeaderTitle() {
        return item != null && item.review != null ? item.review.getImpression() : "";
    }

    @Override
    public final int getOverlayType() {
        return item != null && item.review != null ? item.review.getAllCommentsCount() : 0;
    }

    /**
     * The inherited like handler reads this liked-by-browser flag of the review and then flips it.
     */
    @Override
    public final boolean isLoggedInUser() {
        return item != null && item.review != null ? item.review.isLikedByBrowser() : false;
    }

    /**
     * A non-null object that is not a FeedReviewItemRvData throws ClassCastException, and null
     * gives a count of zero. For a review with 12 likes the count starts at 12, and a later like
     * makes it 13.
     */
    @Override
    public final void setItem(Object item) {
        this.item = (T) item;
        likeCount = item != null && (((T) item).review != null) ? ((T) item).review.getLikesCount() : 0;
        notifyChange();
    }

    @Override
    public final int getItemCount2() {
        return likeCount;
    }
}
