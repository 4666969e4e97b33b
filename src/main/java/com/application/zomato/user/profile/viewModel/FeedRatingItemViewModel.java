/*
 * View model for a rating entry in the profile feed that exposes the bound item's header snippet
 * data and routes header interactions to a RatingItemListener. Binding replaces the item and
 * refreshes every binding, and the list-related getters return fixed values.
 */
package com.application.zomato.user.profile.viewModel;

import com.application.zomato.user.profile.model.FeedRatingItemRvData;
import com.application.zomato.user.profile.views.customViews.AddReviewPhotoView;
import com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces.FeedHeaderViewModel;
import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;
import com.zomato.ui.android.viewInterface.StatefulObservable;
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel;

public final class FeedRatingItemViewModel extends ItemViewModel
        implements FeedHeaderViewModel, StatefulObservable {
    /**
     * This listener also serves as the header interaction, and getHeaderInteraction returns it as
     * it is, null included.
     */
    public RatingItemListener listener;
    public FeedRatingItemRvData rating;

    public FeedRatingItemViewModel(RatingItemListener listener) {
        this.listener = listener;
    }

    /**
     * An empty listener implementation, created for each instance before the constructor body
     * runs.
     */
    public AddReviewPhotoView.Listener reviewPhotoListener = new AddReviewPhotoView.Listener() {
    };

    @Override
    public final FeedHeaderSnippet.Interaction getHeaderInteraction() {
        return listener;
    }

    @Override
    public final FeedHeaderSnippet.Data getHeaderData() {
        return rating == null ? null : rating.feedHeaderSnippetData;
    }

    /**
     * Any type other than FeedRatingItemRvData throws ClassCastException. Null is accepted and
     * makes getHeaderData return null.
     */
    @Override
    public final void setItem(Object item) {
        rating = (FeedRatingItemRvData) item;
        notifyChange();
    }

    @Override
    public final int getItemCount() {
        return 0;
    }

    @Override
    public final boolean isRecyclable() {
        return false;
    }

    @Override
    public final int getSelectedIndex() {
        return 5;
    }

    public interface RatingItemListener extends FeedHeaderSnippet.Interaction {
        void onRatingSelected(FeedRatingItemRvData rating);

        void onRatingRemoved(FeedRatingItemRvData rating);
    }
}
