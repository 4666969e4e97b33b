/*
 * Links a follow-list fragment to its BaseFollowViewModel. The constructor registers this object
 * as the model's controller. populateList turns the model's follows into rows for the
 * UserFollowFragment's adapter. The object also rolls pagination back and shows the empty state.
 * Both interface fields are cast to those concrete classes, so only those types may be passed.
 */
package com.application.zomato.user;

import com.zomato.commons.helpers.ListUtils;
import com.zomato.ui.android.helpers.PaginationHelper;
import com.zomato.zdatakit.userModals.Follow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FollowCallback {
    public FollowListView view;
    public FollowCountHolder model;

    public FollowCallback(FollowListView view, FollowCountHolder model) {
        this.view = view;
        this.model = model;
        ((BaseFollowViewModel) this.model).controller = this;
    }

    /**
     * Converts each Follow into a UserListRecyclerViewData row, keeping order. If rows exist, the
     * progress footer is removed, the rows are appended, and the overlay's progress and no-content
     * views are hidden. With no rows and a totalCount of 0, the fragment enters its loading state.
     * With no rows and a nonzero total, nothing changes.
     */
    public final void populateList() {
        BaseFollowViewModel followModel = (BaseFollowViewModel) model;
        List<UserListRecyclerViewData> viewData;
        if (!ListUtils.isEmpty(followModel.follows)) {
            ArrayList<UserListRecyclerViewData> items = new ArrayList<>(followModel.follows.size());
            viewData = items;
            for (int i = 0, size = followModel.follows.size(); i < size; i++) {
                Follow follow = followModel.follows.get(i);
                UserListRecyclerViewData userListRecyclerViewData = new UserListRecyclerViewData(
                        follow.get_id(),
                        follow.get_name(),
                        follow.get_reviews_count(),
                        follow.get_follower_count(),
                        follow.get_isFollowed(),
                        follow.getProfileImage()
                );
                userListRecyclerViewData.isVerified = follow.isVerified();
                items.add(userListRecyclerViewData);
            }
        } else {
            viewData = Collections.<UserListRecyclerViewData>emptyList();
        }

        if (!ListUtils.isEmpty(viewData)) {
            UserFollowFragment fragment = (UserFollowFragment) view;
            fragment.adapter.setFooterVisible(false);
            fragment.adapter.addItems(viewData);
            fragment.overlayHolder.setProgressVisible(false);
            fragment.overlayHolder.showNoContent(false);
        } else if (((BaseFollowViewModel) model).totalCount == 0)
            ((UserFollowFragment) view).setLoadingState(true);
    }

    public final void resetLoadingState() {
        FollowScrollListener paginationHelper = ((UserFollowFragment) view).scrollListener;
        paginationHelper.loading = false;
        // Steps the page counter back by one, for example from 3 to 2, and clears loading so the
        // scroll listener can request that page again.
        paginationHelper.currentPage--;
    }

    public final void showEmptyState() {
        // Type 1 marks the following list, which gets its own empty-state variant.
        boolean isFollowingFragment = ((BaseFollowViewModel) model).type == 1;
        ((UserFollowFragment) view).showEmptyState(true, isFollowingFragment);
    }

}
