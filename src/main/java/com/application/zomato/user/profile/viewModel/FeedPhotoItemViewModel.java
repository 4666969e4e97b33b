/*
 * View model for a photo entry in the profile feed, bound to one FeedPhotoItemRvData through
 * setItem and reading only the first ZPhotoDetails in it. It keeps its own like count, seeded from
 * that photo at binding and moved by setLiked when the inherited like handler fires. The
 * constructor wires header, thumbnail and placeholder callbacks to the same PhotoItemListener.
 * Every callback reads the item field when it runs, so it reports whatever item is bound at that
 * moment.
 */
package com.application.zomato.user.profile.viewModel;

import com.application.zomato.user.profile.model.FeedPhotoItemRvData;
import com.application.zomato.user.profile.viewModel.interfaces.FeedHeaderListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.restaurantkit.newRestaurant.models.FeedRecyclerViewData;
import com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces.FeedHeaderViewModel;
import com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces.FeedItemUpdateListener;
import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;
import com.zomato.zdatakit.interfaces.ListActionListener;
import com.zomato.zdatakit.interfaces.Placeholder;
import com.zomato.zdatakit.interfaces.ThumbnailBinder;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;

public final class FeedPhotoItemViewModel extends FeedItemViewModel implements FeedHeaderViewModel {
    public PhotoItemListener callback;
    public FeedPhotoItemRvData item;

    public int likeCount;

    public Placeholder detailsListener2;

    public ThumbnailBinder photoListener;

    public FeedPhotoItemViewModel(PhotoItemListener listener) {
        super(listener);
        callback = listener;
        // The listener instance is built but not kept.
        new ListActionListener() {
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
        detailsListener2 = new Placeholder() {
        };
        // The thumbnail position is shifted by one before it is reported, so bindImage(0, view)
        // calls onItemUpdated(1, item).
        photoListener = new ThumbnailBinder() {
            @Override
            public void bindImage(int position, RoundedImageView imageView) {
                if (listener != null) {
                    listener.onItemUpdated(position + 1, item);
                }
            }
        };
    }

    @Override
    public final FeedHeaderSnippet.Interaction getHeaderInteraction() {
        return callback;
    }

    @Override
    public final FeedRecyclerViewData getItem() {
        return this.item;
    }

    /**
     * With no photo details nothing changes and no notification is sent. Otherwise the photo's
     * flag and the local count move together, so a count of 7 becomes 8 on a like.
     */
    @Override
    public final void setLiked(boolean newState) {
        ZPhotoDetails photoDetails = getPhotoDetails();
        if (photoDetails == null) return;
        photoDetails.setLikedByUser(newState);

        likeCount = likeCount + (newState ? 1 : -1);
        notifyPropertyChanged(276);
    }

    @Override
    public final FeedHeaderSnippet.Data getHeaderData() {
        return item == null ? null : item.feedHeaderSnippetData;
    }

    /**
     * Returns null when the item or its photo list is missing or the list is empty, so callers
     * treat null as no photo.
     */
    public final ZPhotoDetails getPhotoDetails() {
        if (item != null && item.zPhotoDetails != null && item.zPhotoDetails.size() > 0) {
            return item.zPhotoDetails.get(0);
        }
        return null;
    }

    @Override
    public final String getHeaderTitle() {
        ZPhotoDetails photoDetails = getPhotoDetails();
        return photoDetails == null ? "" : photoDetails.getImpression();
    }

    @Override
    public final int getOverlayType() {
        ZPhotoDetails photoDetails = getPhotoDetails();
        if (photoDetails == null) return 0;
        return photoDetails.getCommentsCount();
    }

    @Override
    public final boolean isLoggedInUser() {
        ZPhotoDetails photoDetails = getPhotoDetails();
        if (photoDetails == null) return false;
        return photoDetails.isLikedByUser();
    }

    /**
     * The cast throws ClassCastException for any other type. A null item is accepted and leaves
     * the count at zero. notifyChange refreshes all bindings, while setLiked refreshes only
     * property 276.
     */
    @Override
    public final void setItem(Object item) {
        this.item = (FeedPhotoItemRvData) item;
        ZPhotoDetails photoDetails = getPhotoDetails();
        likeCount = photoDetails == null ? 0 : photoDetails.getLikesCount();
        notifyChange();
    }

    /**
     * Returns the local count rather than the photo's stored likes count, so likes made since
     * binding are included.
     */
    @Override
    public final int getItemCount2() {
        return likeCount;
    }


    public interface PhotoItemInteraction {
        void onFeedItemClicked(FeedRecyclerViewData data);
    }

    public interface PhotoItemListener extends FeedItemListener,
            FeedHeaderListener,
            FeedItemUpdateListener,
            FeedHeaderSnippet.Interaction {

    }
}
