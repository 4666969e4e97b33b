/*
 * Observable data-binding contract for a user profile screen: a logged-in flag, an item count,
 * click handlers for summary, header, error and empty states, the overlay type and the header
 * title.
 */
package com.application.zomato.user.profile.viewModel.interfaces;

import androidx.databinding.Observable;

import com.zomato.ui.atomiclib.data.interfaces.ClickActionHandler;

public interface UserProfileActionListener extends Observable {
    public boolean isLoggedInUser();

    int getItemCount2();

    ClickActionHandler getSummaryData();

    ClickActionHandler getHeaderState();

    ClickActionHandler getErrorState();

    ClickActionHandler getEmptyState();

    int getOverlayType();

    String getHeaderTitle();
}
