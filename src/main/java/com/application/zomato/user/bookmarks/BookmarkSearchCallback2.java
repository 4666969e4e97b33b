/*
 * Handles replies to BookmarkManager.fetchPage by writing the response into the manager's fields
 * and then reporting in one of two ways. With retrying set, the page is appended, the result goes
 * to notifyListeners and retrying is cleared; otherwise the list is replaced and the repository
 * listener is called. Failures follow the same split: ERROR to load listeners when retrying,
 * onError on the repository listener when not.
 */
package com.application.zomato.user.bookmarks;

import com.library.zomato.ordering.data.FilterData;
import com.library.zomato.ordering.data.FilterResponse;
import com.zomato.commons.network.retrofit.APICallback;
import com.zomato.restaurantkit.newRestaurant.v14respage.models.WishListItemV2;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public final class BookmarkSearchCallback2 extends APICallback<BookmarkSearchResponse> {

    public final BookmarkManager repository;

    @Override
    public void onFailureImpl(Call<BookmarkSearchResponse> call, Throwable t) {
        if (repository.retrying) {
            repository.retrying = false;
            repository.notifyListeners(BookmarkManager.ERROR);
        } else if (repository.listener != null) {
            repository.listener.onError("");
        }
    }

    @Override
    public void onResponseImpl(Call<BookmarkSearchResponse> call,
                               Response<BookmarkSearchResponse> response) {
        // Screen chrome (title, right button, search bar, empty state) is stored from any
        // successful body, even one with no wishlist.
        if (response.isSuccessful() && response.body() != null) {
            repository.title = response.body().getTitle();
            repository.rightButton = response.body().getRightNavigationButton();
            repository.searchBar = response.body().getSearchBar();
            repository.emptyStateConfig = response.body().getEmptyStateConfig();
            final List<WishListItemV2> wishTypes = response.body().getWishlists();

            if (wishTypes != null) {
                // A full page of 10 means more may follow, while 7 items sets hasMore to false;
                // resultCount adds the page size, so two full pages give 20.
                repository.hasMore = response.body().getWishlists().size() == 10;
                repository.resultCount += response.body().getWishlists().size();
                FilterResponse filterResponse = response.body().getAvailableFilters();
                // Filters are replaced only when the reply includes them; otherwise the previous
                // FilterData stays.
                if (filterResponse != null) {
                    repository.filterData = new FilterData(filterResponse.getFiltersData());
                }
                // Covers a list that was never created or was set to null before the items are
                // added.
                if (repository.wishlistItems == null) {
                    repository.wishlistItems = new ArrayList<>(wishTypes.size());
                }
                if (repository.retrying) {
                    repository.wishlistItems.addAll(wishTypes);
                    repository.notifyListeners(BookmarkManager.NEW_ITEMS);
                    repository.retrying = false;
                } else {
                    // Without retrying, the page replaces the whole list, matching refresh, which
                    // starts again at offset 0.
                    repository.wishlistItems.clear();
                    repository.wishlistItems.addAll(wishTypes);
                    if (repository.listener != null) {
                        // The non-retry path reports completion through onRetryClicked on the
                        // repository listener.
                        repository.listener.onRetryClicked();
                    }
                }
            } else {
                // A reply with no wishlist resets the count and stops paging; without retrying, no
                // listener is told.
                repository.resultCount = 0;
                repository.hasMore = false;
                if (repository.retrying) {
                    repository.retrying = false;
                    repository.notifyListeners(BookmarkManager.NEW_ITEMS);
                }
            }
        } else if (repository.retrying) {
            repository.retrying = false;
            repository.notifyListeners(BookmarkManager.ERROR);
        } else if (repository.listener != null) {
            repository.listener.onError("");
        }
    }

    public BookmarkSearchCallback2(BookmarkManager repository) {
        this.repository = repository;
    }
}
