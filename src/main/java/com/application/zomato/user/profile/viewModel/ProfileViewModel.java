/*
 * View model for a subzone-expert entry in the profile feed, bound to a
 * FeedSubzoneExpertItemRvData. Unlike the photo and review models it keeps no like count of its
 * own. setLiked only writes the expertSubzone's flag, and getItemCount2 reads the stored likes
 * count each time it is called. Item clicks, from either a ClickActionHandler or a plain
 * View.OnClickListener, and thumbnail binds go to one ExpertSubzoneListener. StatusCallback pairs
 * the model with a copy of its listener.
 */
package com.application.zomato.user.profile.viewModel;

import android.view.View;

import com.application.zomato.user.profile.model.FeedSubzoneExpertItemRvData;
import com.application.zomato.user.profile.viewModel.interfaces.ExpertItemListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.restaurantkit.newRestaurant.models.FeedRecyclerViewData;
import com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces.FeedItemUpdateListener;
import com.zomato.ui.atomiclib.data.interfaces.ClickActionHandler;
import com.zomato.zdatakit.interfaces.ThumbnailBinder;

public final class ProfileViewModel extends FeedItemViewModel {
    public ExpertSubzoneListener listener;
    public FeedSubzoneExpertItemRvData item;

    public ProfileViewModel(ExpertSubzoneListener listener) {
        super(listener);
        this.listener = listener;
    }

    /**
     * Field initializers run after super(listener) and before the listener field is assigned.
     * These handlers read the field only when invoked, so they see the listener set by the
     * constructor.
     */
    public ThumbnailBinder subzoneListener = new ThumbnailBinder() {
        @Override
        public void bindImage(int position, RoundedImageView imageView) {
            if (listener != null) {
                listener.onItemUpdated(position, item);
            }
        }
    };

    public ClickActionHandler clickListener = new ClickActionHandler() {
        @Override
        public void onClick(View view) {
            if (listener == null) {
                return;
            }

            listener.onExpertItemClick(item);
        }
    };

    /**
     * Does the same as clickListener, for views that take a standard click listener. Both do
     * nothing while no listener is set.
     */
    public View.OnClickListener viewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (listener == null) {
                return;
            }

            listener.onExpertItemClick(item);
        }
    };

    @Override
    public final FeedRecyclerViewData getItem() {
        return item;
    }

    /**
     * No notification is sent here, and a missing item or expertSubzone makes the call do nothing.
     */
    @Override
    public final void setLiked(boolean newState) {
        if (item != null && item.expertSubzone != null) {
            item.expertSubzone.setLikedByBrowser(newState);
        }
    }

    @Override
    public final String getHeaderTitle() {
        return item != null && item.expertSubzone != null ? item.expertSubzone.getImpression() : "";
    }

    @Override
    public final int getOverlayType() {
        return item != null && item.expertSubzone != null ? item.expertSubzone.getCommentsCount() : 0;
    }

    @Override
    public final boolean isLoggedInUser() {
        return item != null && item.expertSubzone != null? item.expertSubzone.isLikedByBrowser() : false;
    }

    @Override
    public final int getItemCount2() {
        return item != null && item.expertSubzone != null ? item.expertSubzone.getLikesCount() : 0;
    }

    /**
     * Throws ClassCastException for any other type. Null is accepted and makes each getter return
     * its fallback.
     */
    @Override
    public final void setItem(Object item) {
        this.item = (FeedSubzoneExpertItemRvData) item;
        notifyChange();
    }

    /** The bound subzone item, as the profile data a status callback reports. */
    public final FeedSubzoneExpertItemRvData getProfileData() {
        return item;
    }

    /**
     * Reports a status change of its owner's item: the click branch calls
     * listener.onItemUpdated(0, owner.getProfileData()). listener is the owner's listener when
     * the callback is made.
     */
    public static class StatusCallback {
        public final ProfileViewModel owner;
        public final ExpertSubzoneListener listener;

        public StatusCallback(ProfileViewModel owner) {
            this.owner = owner;
            // The listener is copied once here, so a new listener assigned to the owner later is
            // not seen by this callback.
            this.listener = owner.listener;
        }
    }

    public interface ExpertSubzoneListener extends FeedItemViewModel.FeedItemListener,
            ExpertItemListener,
            FeedItemUpdateListener {
        /** Tap on the subzone name inside an expert item (ExpertSubzoneSpan). */
        void onSubzoneClicked(FeedSubzoneExpertItemRvData item);
    }
}
