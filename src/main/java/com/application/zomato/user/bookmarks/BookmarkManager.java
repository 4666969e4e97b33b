/*
 * Repository for the user's bookmarked restaurants: it fetches pages of bookmarks and wishlist
 * search results through UserService, keeps loaded cards in wishlistItems and searchResults, and
 * converts them into RestaurantItemRVData rows for the adapter. Replies arrive through
 * BookmarkSearchCallback2 (refresh and fetchPage) and BookmarkSearchCallback (search), which write
 * back into this object's public fields. It also listens to UploadManager, so bookmark and
 * unbookmark events update the stored list and, when no search is showing, the visible adapter.
 * The constructor registers that listener and snapshots the user id and last known location, which
 * later requests reuse.
 */
package com.application.zomato.user.bookmarks;

import com.application.zomato.bookmarks.data.Searchbar;
import com.application.zomato.helpers.PreferencesManager;
import com.application.zomato.newRestaurant.models.RestaurantItemRVData;
import com.application.zomato.user.network.UserService;
import com.library.zomato.commonskit.CommonsKitHelper;
import com.library.zomato.ordering.data.FilterData;
import com.library.zomato.ordering.location.LocationManager2;
import com.zomato.android.zcommons.uploadManager.UploadResultListener;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.network.utils.NetworkUtils;
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager;
import com.zomato.restaurantkit.newRestaurant.v14respage.models.CustomUserBeenThereData;
import com.zomato.restaurantkit.newRestaurant.v14respage.models.Restaurant;
import com.zomato.restaurantkit.newRestaurant.v14respage.models.WishListItemV2;
import com.zomato.ui.android.mvvm.repository.Repository;
import com.zomato.ui.atomiclib.data.text.TextData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public final class BookmarkManager extends Repository implements UploadResultListener {

    public interface DataCallback {
    }

    public interface BookmarkViewCallback { }

    /**
     * Receives notifyListeners commands: onReset for RESET, onAppended for NEW_ITEMS and onError
     * for ERROR.
     */
    public interface BookmarkLoadListener {
        void    onReset();
        void    onAppended();
        void    onError();
    }

    public static BookmarkManager instance = null;
    public UserService networkService;
    public List<WishListItemV2> wishlistItems, searchResults;

    public String searchText = "";
    public boolean cancelled;


    public String searchQuery;
    public BookmarkViewCallback stateListener;

    public DataCallback wishlistListener;
    public Call<BookmarkSearchResponse> wishlistCall, searchCall;
    /**
     * offset is the page start that fetchPage sends and refresh resets to 0; resultCount tracks
     * known bookmarks and is adjusted by page loads and upload events.
     */
    public int offset, resultCount = 0;
    public int locationId;
    /**
     * hasMore is set by BookmarkSearchCallback2 when a page comes back full with 10 items.
     */
    public boolean loading2, hasMore = false;
    public double latitude, longitude;
    public Searchbar searchBar;
    public BookmarksButtonData rightButton;
    public FilterData filterData;
    public BookmarkEmptyStateConfig emptyStateConfig;
    /**
     * Index in searchResults where the latest search page begins; getNewItems converts only
     * entries from here on.
     */
    public int requestOffset;
    public TextData title;
    /**
     * When true, BookmarkSearchCallback2 appends the page and reports through notifyListeners
     * instead of replacing the list and calling the repository listener.
     */
    public boolean retrying;
    public ArrayList<BookmarkLoadListener> listeners;
    public int userId;
    public int position;

    public BookmarkManager(RepositoryCallback listener) {
        super();
        this.userId = PreferencesManager.getUserId();
        // Once registered, this object receives every upload result; onUploadResult filters for
        // restaurant events.
        UploadManager.getInstance().addListener(this);

        this.listener = listener;


        this.networkService  = CommonsKitHelper.createService(UserService.class);

        wishlistItems = new ArrayList<>(0);
        // Location is read once here, so later searches send these values even if the user's
        // location changes afterwards.
        this.locationId = LocationManager2.cityId;
        this.latitude = LocationManager2.lastLatitude;
        this.longitude = LocationManager2.lastLongitude;
    }

    /**
     * Starts over from the first page: the listener is told loading began, both counters go back
     * to 0, and the fetch callback replaces wishlistItems unless retrying is set.
     */
    public void refresh() {
        if (listener != null) {
            listener.onLoadMoreStarted();
        }
        offset = 0;
        resultCount = 0;
        this.fetchPage(null);
    }

    /**
     * Requests one page of 10 bookmarks starting at offset, using searchQuery and the selected
     * filters, or an empty map before filters are loaded.
     */
    public void fetchPage(Map<String, String> args) {

        searchCall = networkService.getBookmarks(
                NetworkUtils.parseQueryString(searchQuery),
                "",
                filterData == null ? new HashMap<>() : filterData.getSelectedMap(),
                NetworkUtils.getLocaleParams(),
                offset,
                10);

        // The reply is handled asynchronously by BookmarkSearchCallback2, which stores the title,
        // search bar, filters and items back into this object.
        searchCall.enqueue(new BookmarkSearchCallback2(this));
    }

    @Override
    public void onUploadResult(int eventId, int eventState, int actionIdentifier, Object identityData, int finalFileSize, boolean shouldDeleteFile, String filePath, String uniqueFileIdentifier, Object userData) {

        // Only events that ask for the file to be deleted and carry a Restaurant are handled;
        // anything else returns at once.
        if (!shouldDeleteFile
                || (identityData == null)
                || !(identityData instanceof Restaurant)) {
            return;
        }

        Restaurant restaurant = (Restaurant) identityData;

        // restaurant bookmarked
        if (eventId == 600) {
            // Scans for the restaurant's id first so a repeated bookmark event does not add a
            // second card.
            boolean contains = false;

            for (WishListItemV2 card: wishlistItems) {
                if (card.get_id() == restaurant.getId()) {
                    contains = true;
                    break;
                }
            }

            if (!contains) {
                // A new bookmark goes to the top of the list, and resultCount grows by one to
                // match.
                wishlistItems.add(0, new WishListItemV2(restaurant));
                resultCount++;

                if (wishlistListener != null) {

                    // The data callback is treated as a BookmarkCallbacks; its view model owns the
                    // adapter that shows the list.
                    BookmarkCallbacks callbacks = (BookmarkCallbacks) wishlistListener;

                    BookmarksViewModel model = callbacks.viewModel;

                    // While a search is showing, only the stored list changes and the adapter is
                    // left alone.
                    if (!model.isSearching) {
                        List<CustomUserBeenThereData> items = model.mRepository.getWishlistItems();

                        if (!ListUtils.isEmpty(items)) {
                            // The adapter gets a freshly converted list, and the empty state is
                            // hidden once it holds at least one row.
                            model.mAdapter.setItems(model.mRepository.getWishlistItems());
                            if (model.mAdapter.getItemCount() > 0)
                                model.setEmptyState(false);
                        }

                    }
                }
            }

        }

        // restaurant un-bookmarked
        else if (eventId == 601) {

            // size is captured before the loop; the break right after the removal ends the loop,
            // so only the first matching card is removed.
            for (int i = 0, size = wishlistItems.size(); i < size; i++) {
                final WishListItemV2 card = wishlistItems.get(i);
                if (card.get_id() == restaurant.getId()) {

                    wishlistItems.remove(i);
                    resultCount--;

                    if (wishlistListener != null) {

                        BookmarkCallbacks callbacks = (BookmarkCallbacks) wishlistListener;

                        BookmarksViewModel model = callbacks.viewModel;

                        if (!model.isSearching) {
                            // getWishlistItems returns null for an empty list, so removing the
                            // last bookmark clears the adapter and then shows the empty state.
                            if (model.mRepository.getWishlistItems() == null) {
                                model.mAdapter.clearItems();
                            } else {
                                model.mAdapter.setItems(model.mRepository.getWishlistItems());
                            }

                            if (model.mAdapter.getItemCount() == 0)
                                model.setEmptyState(true);
                        }

                    }

                    break;

                }

            }

        }

    }

    @Override
    public void onUploadProgress(int eventId, int progress, Object userData) {

    }

    /**
     * Converts each stored bookmark into a RestaurantItemRVData row; returns null rather than an
     * empty list when nothing is stored, so callers must check for null.
     */
    public ArrayList<CustomUserBeenThereData> getWishlistItems() {
        if (ListUtils.isEmpty(wishlistItems)) {
            return null;
        }
        ArrayList<CustomUserBeenThereData> items = new ArrayList<>(wishlistItems.size());
        for (WishListItemV2 restaurant : wishlistItems) {
            items.add(new RestaurantItemRVData(restaurant));
        }
        return items;
    }

    /**
     * Converts only the latest page: with 25 search results and requestOffset 20, it returns rows
     * for indexes 20 to 24.
     */
    public ArrayList<CustomUserBeenThereData> getNewItems() {
        ArrayList<CustomUserBeenThereData> items = new ArrayList<>(searchResults.size() - requestOffset);
        for (int i = requestOffset, size = searchResults.size(); i < size; ++i) {
            items.add(new RestaurantItemRVData(searchResults.get(i)));
        }
        return items;
    }
    /**
     * Same conversion over all search results, again returning null when there are none.
     */
    public ArrayList<CustomUserBeenThereData> getSearchItems() {
        if (ListUtils.isEmpty(searchResults)) {
            return null;
        }
        ArrayList<CustomUserBeenThereData> items = new ArrayList<>(searchResults.size());
        for (WishListItemV2 b : searchResults) {
            items.add(new RestaurantItemRVData(b));
        }
        return items;
    }

    /**
     * Starts a wishlist search for q from requestOffset with a page size of 10; append tells
     * BookmarkSearchCallback whether to add to or replace the current results.
     */
    public void search(int requestOffset, String q, final boolean append) {

        searchText = q;
        loading2 = true;

        // For a new search, the view model is flagged as pending and notified at once, so bound
        // views update before the reply arrives.
        if (!append && stateListener != null) {
            BookmarksViewModel model = ((BookmarkManagerCallback) stateListener).viewModel;
            model.isSearchPending = true;
            model.notifyPropertyChanged(545);
        }

        this.requestOffset = requestOffset;
        wishlistCall = this.networkService.getWishlist(this.userId,
                        this.userId,
                        "wishlist",
                        requestOffset,
                        10,
                        this.locationId,
                        this.latitude,
                        this.longitude,
                        q,
                        this.filterData == null ? new HashMap<>() : this.filterData.getSelectedMap(),
                        NetworkUtils.getLocaleParams());

        wishlistCall.enqueue(new BookmarkSearchCallback(this, append));
    }

    /**
     * Only the wishlist search call is considered, and only once it has been executed; cancelled
     * is set to true before the cancel.
     */
    public void cancelPendingRequest() {

        if (wishlistCall != null) {
            if (wishlistCall.isExecuted()) {
                cancelled = true;
                wishlistCall.cancel();
            }
        }
    }

    /**
     * Sends a command to the registered load listeners; does nothing when the list is null or
     * empty, and ignores unknown commands.
     */
    public void notifyListeners(int command) {
        if (ListUtils.isEmpty(listeners)) {
            return;
        }
        switch (command) {
            case RESET:
                for (int i = 0, size = listeners.size(); i < size; ++i) {
                    listeners.get(i).onReset();
                }
                break;
            case NEW_ITEMS:
                for (BookmarkLoadListener listener : listeners) {
                    if (listener != null) {
                        listener.onAppended();
                    }
                }
                break;
            case ERROR:
                for (BookmarkLoadListener listener : listeners) {
                    if (listener != null) {
                        listener.onError();
                    }
                }
                break;
        }
    }

    /**
     * Command codes that BookmarkSearchCallback2 passes to notifyListeners.
     */
    static final int RESET       = 0x1;
    static final int NEW_ITEMS   = 0x2;
    static final int ERROR       = 0x3;

}
