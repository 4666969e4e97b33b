/*
 * Click listener for the empty-state button: it tracks the click only when the button has a click
 * action, then always passes that action, possibly null, to the navigator.
 */
package com.application.zomato.user.bookmarks;

import android.view.View;

import com.application.zomato.bookmarks.BookmarkTrackingHelper;

public final class EmptyButtonClickListener implements View.OnClickListener {
    public final BookmarkNavigator listener;
    public final BookmarkEmptyStateConfig config;

    public EmptyButtonClickListener(BookmarkNavigator listener, BookmarkEmptyStateConfig config) {
        this.listener = listener;
        this.config = config;
    }

    @Override
    public void onClick(View v) {
        if(config.getButtonData().getClickAction() != null) {
            BookmarkTrackingHelper.Companion.trackClick(config.getButtonData());
        }
        listener.handleClickAction(config.getButtonData().getClickAction());
    }
}
