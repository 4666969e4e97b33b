/*
 * Loads more pages of the follow list as the user nears the end of the RecyclerView. It works
 * through the fragment's controller model and shows the adapter footer while a page is loading.
 */
package com.application.zomato.user;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zomato.commons.network.utils.NetworkUtils;
import com.zomato.ui.android.helpers.EndlessScrollListener;

public final class FollowScrollListener  extends EndlessScrollListener {

    public final UserFollowFragment fragment ;

    public FollowScrollListener(UserFollowFragment fragment, LinearLayoutManager layoutManager){
        super(layoutManager, 9);
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore(int page, RecyclerView recyclerView) {
        if(NetworkUtils.isNetworkAvailable(fragment.getContext())){
            // hasMorePages compares the loaded offset with the total. When nothing remains, or the
            // network is down, no request goes out: the footer is hidden and the loading flag and
            // page counter are rolled back.
            if (fragment.controller.model.hasMorePages()) {
                fragment.controller.model.loadNextPage();
                fragment.adapter.setFooterVisible(true);
            } else {
                fragment.adapter.setFooterVisible(false);
                // Nothing was loaded, so step back the page counter
                fragment.scrollListener.loading = false;
                fragment.scrollListener.currentPage--;
            }
        }
        else{
            fragment.adapter.setFooterVisible(false);
            fragment.scrollListener.loading = false;
            fragment.scrollListener.currentPage--;
        }
    }
}
