/*
 * View model for blog rows on a user's journey. It extends FeedReviewViewModel, so the review
 * click handlers stay available, and its clickListener passes the bound blog item to
 * onBlogClicked.
 */
package com.application.zomato.user.profile.viewModel;

import android.view.View;

import com.application.zomato.user.profile.model.journey.UserJourneyBlogItemRvData;
import com.zomato.ui.atomiclib.data.interfaces.ClickActionHandler;

public final class BlogItemViewModel extends FeedReviewViewModel<UserJourneyBlogItemRvData> {
    public BlogActionListener listener;
    /**
     * The listener is read at click time, and the base item is cast to the blog row type. With no
     * listener set, a tap does nothing.
     */
    public ClickActionHandler clickListener = new ClickActionHandler() {
        @Override
        public final void onClick(View view) {
            if (listener != null) {
                listener.onBlogClicked((UserJourneyBlogItemRvData) item);
            }
        }
    };

    public interface BlogActionListener extends FeedReviewViewModel.FeedReviewClickHandlers {
        void onBlogClicked(UserJourneyBlogItemRvData blog);
    }


    public BlogItemViewModel(BlogActionListener listener) {
        // The same listener is given to the base class as its review click handlers and is also
        // kept here with its blog-specific type.
        super(listener);
        this.listener = listener;
    }
}
