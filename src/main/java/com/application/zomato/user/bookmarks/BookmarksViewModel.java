/*
 * Drives the bookmarks list screen by binding to a shared static BookmarkManager and registering
 * callback objects on it. It exposes a BeenThereAdapter and bindable flags for refresh, empty
 * state, page state and search. The constructor reuses the static manager or creates it, then
 * either triggers a refresh or, when offline, shows the empty view with page state 0. Scrolling
 * near the end requests the next wishlist page or the next search page, depending on isSearching.
 * onDestroy detaches the listeners and clears the static instance, so the next view model builds a
 * fresh manager.
 */
package com.application.zomato.user.bookmarks;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.user.beenThere.adapter.BeenThereAdapter;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.network.utils.NetworkUtils;
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager;
import com.zomato.restaurantkit.newRestaurant.v14respage.models.CustomUserBeenThereData;
import com.zomato.ui.atomiclib.data.action.ActionItemData;
import com.zomato.ui.atomiclib.utils.rv.adapter.HelperAdapter;
import com.zomato.ui.atomiclib.utils.viewmodel.RecyclerViewViewModel;
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData;

import java.util.ArrayList;

public final class BookmarksViewModel extends RecyclerViewViewModel implements BeenThereAdapter.AdapterListener {
    public boolean hasEmptyState;
    public boolean hasSearchBar;
    public boolean isEmptyVisible;
    public boolean isRefreshing;
    public boolean isSearchPending;
    public boolean isSearching;
    public BeenThereAdapter mAdapter;
    public BookmarksListener mListener;
    public int mPageState;
    public BookmarkManager mRepository;
    public String searchHint;
    public boolean showFooterLoader;

    public interface BookmarksListener {
    }

    /**
     * The footer loader shows only while refreshing and while the manager is not in its retrying
     * state. The method then sends one property-change notification.
     */
    public final void setRefreshing(boolean refreshing) {
        this.isRefreshing = refreshing;
        this.showFooterLoader = refreshing && !this.mRepository.retrying;
        notifyPropertyChanged(529);
    }

    public final void setEmptyState(boolean emptyState) {
        this.hasEmptyState = emptyState;
        notifyPropertyChanged(338);
        notifyPropertyChanged(488);
    }

    public final void setPageState(int pageState) {
        this.mPageState = pageState;
        notifyPropertyChanged(340);
    }

    public final void setEmptyVisible(boolean emptyVisible) {
        this.isEmptyVisible = emptyVisible;
        notifyPropertyChanged(528);
    }

    /**
     * Static helper called from the repository callbacks. When the manager has wishlist items,
     * they replace the adapter's rows. Otherwise it switches to page state 2 with the empty state
     * on, but only if no refresh is running and the raw wishlistItems field is also null or empty.
     * An empty result during a refresh changes nothing.
     */
    public static void refreshList(BookmarksViewModel bookmarksViewModel) {
        ArrayList<CustomUserBeenThereData> bookmarks = bookmarksViewModel.mRepository.getWishlistItems();
        if (!ListUtils.isNullOrEmpty(bookmarks)) {
            bookmarksViewModel.mAdapter.replaceItems(bookmarks);
        } else if (!bookmarksViewModel.isRefreshing && ListUtils.isNullOrEmpty(bookmarksViewModel.mRepository.wishlistItems)) {
            bookmarksViewModel.setPageState(2);
            bookmarksViewModel.setEmptyState(true);
        }
    }

    /**
     * initialQuery becomes the manager's searchQuery only when this call creates the manager. An
     * existing instance keeps its own query and its earlier callbacks.
     */
    public BookmarksViewModel(BookmarkNavigator bookmarkNavigator, String initialQuery) {
        this.isRefreshing = false;
        this.isEmptyVisible = false;
        this.showFooterLoader = false;
        this.isSearching = false;
        this.mPageState = 2;
        this.hasEmptyState = false;
        this.hasSearchBar = false;
        this.searchHint = ResourceUtils.getString(R.string.app_search_within_your_bookmarks);
        this.isSearchPending = false;
        this.mListener = bookmarkNavigator;
        RepositoryCallback repositoryCallback = new RepositoryCallback(this);
        BookmarkManagerCallback bookmarkManagerCallback = new BookmarkManagerCallback(this);
        // The first view model to run creates the static instance and wires the RepositoryCallback
        // and BookmarkManagerCallback. Later view models only add their load callback and replace
        // the wishlist listener.
        if (BookmarkManager.instance == null) {
            BookmarkManager bookmarkManager = new BookmarkManager(repositoryCallback);
            BookmarkManager.instance = bookmarkManager;
            bookmarkManager.stateListener = bookmarkManagerCallback;
            bookmarkManager.searchQuery = initialQuery;
        }
        this.mRepository = BookmarkManager.instance;
        BookmarkLoadCallback bookmarkLoadCallback = new BookmarkLoadCallback(this);
        BookmarkManager bookmarkManager2 = this.mRepository;
        // The listener list is created lazily with capacity 1. onDestroy clears it but keeps the
        // list object.
        if (bookmarkManager2.listeners == null) {
            bookmarkManager2.listeners = new ArrayList(1);
        }
        bookmarkManager2.listeners.add(bookmarkLoadCallback);
        this.mRepository.wishlistListener = new BookmarkCallbacks(this);
        // Item clicks go to BookmarkItemClickListener. Action buttons and restaurant clicks come
        // back to this view model through interactionListener.
        this.mAdapter = new BeenThereAdapter(new BookmarkItemClickListener(this));
        this.mAdapter.interactionListener = this;
        // With a network, refresh() starts the first load and the constructor returns early.
        // Offline, the empty view is shown with page state 0 and the manager is not asked for
        // data.
        if (NetworkUtils.isNetworkAvailable()) {
            this.mRepository.refresh();
            return;
        }
        // isEmptyVisible is assigned directly rather than through its setter, so its notification
        // is sent explicitly after setPageState.
        this.isEmptyVisible = true;
        setPageState(0);
        notifyPropertyChanged(528);
    }

    @Override
    public final RecyclerView.Adapter getAdapter() {
        return this.mAdapter;
    }

    @Override
    public final RecyclerView.LayoutManager getLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    @Override
    public final RecyclerView.OnScrollListener getScrollListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            // Paging starts when the last visible position is within three rows of the end. For
            // example, with 20 items and the last visible at 17, 20 <= 17 + 3 holds and a load
            // starts; at 16 it does not. Nothing happens offline or while refreshing.
            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int itemCount = linearLayoutManager.getItemCount();
                if (itemCount < 0) {
                    itemCount = 0;
                }
                // findLastVisibleItemPosition returns -1 when nothing is visible, so an empty list
                // (0 <= 2) still passes the threshold check.
                int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
                if (NetworkUtils.isNetworkAvailable()) {
                    if (!BookmarksViewModel.this.isRefreshing && itemCount <= lastPosition + 3) {
                        BookmarkManager bookmarkManager = BookmarksViewModel.this.mRepository;
                        // Wishlist paging runs only when the manager reports more pages and no
                        // search is active. retrying is set first, which also keeps setRefreshing
                        // from showing the footer loader. The current item count becomes the
                        // offset, and listeners get RESET before fetchPage starts the request.
                        if (bookmarkManager.hasMore && !BookmarksViewModel.this.isSearching) {
                            bookmarkManager.retrying = true;
                            bookmarkManager.offset = itemCount;
                            bookmarkManager.notifyListeners(BookmarkManager.RESET);
                            bookmarkManager.fetchPage(null);
                            return;
                        }
                    }
                    if (!BookmarksViewModel.this.isRefreshing && itemCount <= lastPosition + 3) {
                        BookmarkManager bookmarkManager2 = BookmarksViewModel.this.mRepository;
                        // Search paging runs while fewer than resultCount results are shown and no
                        // search load is in progress. The current count is passed as search's
                        // first argument, where onTextChanged passes 0 for a new search; with 10
                        // shown of 25, it passes 10.
                        if (itemCount < bookmarkManager2.resultCount && BookmarksViewModel.this.isSearching && !bookmarkManager2.loading2) {
                            bookmarkManager2.search(itemCount, bookmarkManager2.searchText, true);
                            // A load-more row is added only when the adapter is non-empty and the
                            // type of its last item is not 2.
                            if (BookmarksViewModel.this.mAdapter.getItemCount() > 0) {
                                HelperAdapter helperAdapter = BookmarksViewModel.this.mAdapter;
                                if (((CustomUserBeenThereData) helperAdapter.items.get(helperAdapter.getItemCount() - 1)).getType() != 2) {
                                    BookmarksViewModel bookmarksViewModel = BookmarksViewModel.this;
                                    if (bookmarksViewModel.isSearching) {
                                        bookmarksViewModel.mAdapter.addLoadMoreWhenReady();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        };
    }

    /**
     * Detaches every callback and cancels outstanding work before clearing the static instance.
     * Afterwards mRepository is null, so any later call that reads it, such as onResume or the
     * scroll listener, would fail.
     */
    @Override
    public final void onDestroy() {
        BookmarkManager bookmarkManager = this.mRepository;
        bookmarkManager.listener = null;
        bookmarkManager.stateListener = null;
        bookmarkManager.listeners.clear();
        retrofit2.Call<BookmarkSearchResponse> searchCall = bookmarkManager.searchCall;
        if (searchCall != null && searchCall.isExecuted()) {
            bookmarkManager.searchCall.cancel();
        }
        bookmarkManager.cancelPendingRequest();
        // Removes the manager from UploadManager's listeners so the singleton no longer holds a
        // reference to it.
        UploadManager.getInstance().removeListener(bookmarkManager);
        BookmarkManager.instance = null;
        this.mRepository = null;
        this.mListener = null;
        super.onDestroy();
    }

    /**
     * Both action buttons forward non-null actions to the navigator. mListener is cast to
     * BookmarkNavigator, the type the constructor stores.
     */
    @Override
    public final void onActionItem1Clicked(ActionItemData actionItemData) {
        if (actionItemData != null) {
            ((BookmarkNavigator) this.mListener).handleClickAction(actionItemData);
        }
    }

    @Override
    public final void onActionItem2Clicked(ActionItemData actionItemData) {
        if (actionItemData != null) {
            ((BookmarkNavigator) this.mListener).handleClickAction(actionItemData);
        }
    }

    /**
     * Only the second action argument is forwarded; the card data and the first action are not
     * read.
     */
    @Override
    public final void onRestaurantClick(ZResCardBaseData zResCardBaseData, ActionItemData actionItemData, ActionItemData actionItemData2) {
        if (actionItemData2 != null) {
            ((BookmarkNavigator) this.mListener).handleClickAction(actionItemData2);
        }
    }

    /**
     * Repopulates the adapter from cached data. Search results are used when a search is active
     * and non-empty. Otherwise the wishlist is used, and if that is also empty the adapter is left
     * as it is.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (this.isSearching && !ListUtils.isNullOrEmpty(this.mRepository.getSearchItems())) {
            this.mAdapter.replaceItems(this.mRepository.getSearchItems());
        } else if (!ListUtils.isNullOrEmpty(this.mRepository.getWishlistItems())) {
            this.mAdapter.replaceItems(this.mRepository.getWishlistItems());
        }
    }
}
