/*
 * Base view model for profile feed items that builds four click handlers (like, details, comment,
 * share) and forwards each tap, with the item from getItem(), to an optional FeedItemListener.
 * Subclasses supply the bound item and the like state. The like handler reads the current state
 * through isLoggedInUser(), writes the flipped state through setLiked and then reports it. The
 * final getters below expose these handlers. When the listener is null, taps only change the like
 * state.
 */
package com.application.zomato.user.profile.viewModel;

import android.view.View;

import com.application.zomato.user.profile.viewModel.interfaces.UserProfileActionListener;
import com.zomato.restaurantkit.newRestaurant.models.FeedRecyclerViewData;
import com.zomato.ui.android.viewInterface.StatefulObservable;
import com.zomato.ui.atomiclib.data.interfaces.ClickActionHandler;
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel;

public abstract class FeedItemViewModel<T extends FeedRecyclerViewData> extends ItemViewModel implements UserProfileActionListener, StatefulObservable {
    public ClickActionHandler likeListener;

    public ClickActionHandler detailsListener;

    public ClickActionHandler commentListener;

    public ClickActionHandler shareListener;

    public FeedItemViewModel(FeedItemListener listener) {
        likeListener = new ClickActionHandler() {
            @Override
            public void onClick(View view) {
                // For example, if isLoggedInUser() returns true, setLiked(false) runs first and
                // onLikeClicked(item, false) follows, so the listener sees the already updated
                // state.
                boolean wasLiked =  isLoggedInUser();

                setLiked(!wasLiked);

                if (listener != null) {
                    listener.onLikeClicked(getItem(), !wasLiked);
                }
            }
        };

        detailsListener = new ClickActionHandler() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onDetailsClicked(getItem());
                }
            }
        };

        commentListener = new ClickActionHandler() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCommentClicked(getItem());
                }
            }
        };

        shareListener = new ClickActionHandler() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onShareClicked(getItem());
                }
            }
        };
    }

    public abstract T getItem();

    public abstract void setLiked(boolean newState);

    /**
     * Each final getter hands out one fixed handler: summary gives share, header gives comment,
     * empty gives details and error gives like.
     */
    @Override
    public final ClickActionHandler getSummaryData() {
        return shareListener;
    }

    @Override
    public final ClickActionHandler getHeaderState() {
        return commentListener;
    }

    @Override
    public final ClickActionHandler getEmptyState() {
        return detailsListener;
    }

    @Override
    public final ClickActionHandler getErrorState() {
        return likeListener;
    }

    /**
     * These values are the same for every subclass, and because the methods are final they cannot
     * be overridden.
     */
    @Override
    public final boolean isRecyclable() {
        return false;
    }

    @Override
    public final int getItemCount() {
        return 0;
    }

    @Override
    public final int getSelectedIndex() {
        return 5;
    }

    public interface FeedItemListener {
        void onLikeClicked(FeedRecyclerViewData data, boolean isLiked);

        void onShareClicked(FeedRecyclerViewData data);

        void onDetailsClicked(FeedRecyclerViewData data);

        void onCommentClicked(FeedRecyclerViewData data);
    }
}
