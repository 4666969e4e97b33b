package com.application.zomato.user.profile.viewModel.interfaces;

import androidx.databinding.Observable;

import com.application.zomato.user.profile.viewModel.ItemCommentClickListener;
import com.application.zomato.user.profile.viewModel.ItemDetailsClickListener;
import com.application.zomato.user.profile.viewModel.ItemShareClickListener;
import com.application.zomato.user.profile.viewModel.LikeButtonListener;

/**
 * Extends the data-binding Observable so that bound views can be told when any of these values
 * change.
 */
public interface UserProfileActionListener extends Observable {
    public boolean isLoggedInUser();

    int getItemCount2();

    ItemShareClickListener getSummaryData();

    ItemCommentClickListener getHeaderState();

    LikeButtonListener getErrorState();

    ItemDetailsClickListener getEmptyState();

    int getOverlayType();

    String getHeaderTitle();
}
