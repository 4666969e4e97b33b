/*
 * Holds the bindable state of the place search screen and creates its adapter and repository. Each
 * state change is followed by notifyPropertyChanged with a binding id so that bound views refresh.
 * On start, if a saved state exists, it restores the last position and address, builds the header,
 * hint text and listeners, and selects the restored position again. The repository gets a handler
 * that points back at this view model, so the callbacks read and change these fields directly.
 */
package com.application.zomato.activities.searchplace;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;

import com.application.zomato.R;
import com.application.zomato.activities.searchplace.recyclerview.SearchPlaceAdapter;
import com.library.zomato.ordering.location.search.api.LocationSearchResultsFetcherImpl;
import com.zomato.commons.ZLatLng;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.nitro.pageheader.PageHeaderItem;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel;

public final class SearchPlaceViewModel extends ViewModel {
    public PageHeaderViewModel headerViewModel;
    public String hintText;
    /** Whether the search box takes input (binding id 561): true activates it, false deactivates it. */
    public boolean inputActive;
    public View.OnClickListener clickListener;
    public SearchPlaceCallback callback;
    public SearchPlaceAdapter locationList;
    /**
     * In the shown code this flag is changed only through setLoadingVisible, so every change
     * notifies the binding.
     */
    public boolean loading;
    public SearchPlaceRepository repository;
    /**
     * While this is true, typing non-empty text starts no search. Clearing the search box resets
     * it to false.
     */
    public boolean searching;
    public boolean showError;
    public TextWatcher searchTextWatcher;
    public View.OnTouchListener touchListener;

    public interface SearchPlaceCallback {
    }

    public SearchPlaceViewModel(Bundle bundle, SearchPlaceActivity.SearchPlaceActivityCallback searchPlaceActivityCallback) {
        this.callback = searchPlaceActivityCallback;
        this.locationList = new SearchPlaceAdapter(new SearchPlaceListListenerImpl(this));
        notifyPropertyChanged(480);
        // The repository is built last, with the same activity callback, and it registers for
        // location updates while it is constructed.
        this.repository = new SearchPlaceRepository(bundle, new SearchPlaceRepositoryHandler(this, searchPlaceActivityCallback), new LocationSearchResultsFetcherImpl());
    }

    public final void setLoadingVisible(boolean visible) {
        this.loading = visible;
        notifyPropertyChanged(183);
    }

    @Override
    public final void onStart() {
        super.onStart();
        SearchPlaceRepository searchPlaceRepository = this.repository;
        // All the setup below, including the header, hint and listeners, runs only when a saved
        // state bundle was passed in.
        if (searchPlaceRepository.savedState != null) {
            // Either key may be missing, which leaves the position or the address null.
            searchPlaceRepository.lastLatLng = (ZLatLng) searchPlaceRepository.savedState.getParcelable("latlng");
            searchPlaceRepository.searchAddress = searchPlaceRepository.savedState.getString("address");
            SearchPlaceRepository.SearchPlaceRepositoryListener listener = searchPlaceRepository.listener;
            if (listener != null) {
                // The handler's view model is this same instance, reached through the repository's
                // listener.
                SearchPlaceViewModel searchPlaceViewModel = ((SearchPlaceRepositoryHandler) listener).viewModel;
                PageHeaderItem pageHeaderItem = new PageHeaderItem();
                pageHeaderItem.setPageTitle(ResourceUtils.getString(R.string.app_set_location));
                searchPlaceViewModel.headerViewModel = new PageHeaderViewModel(pageHeaderItem);
                searchPlaceViewModel.notifyPropertyChanged(368);
                searchPlaceViewModel.hintText = ResourceUtils.getString(R.string.app_search_for_a_location);
                searchPlaceViewModel.notifyPropertyChanged(485);
                searchPlaceViewModel.searchTextWatcher = new SearchTextWatcher(searchPlaceViewModel);
                searchPlaceViewModel.notifyPropertyChanged(489);
                searchPlaceViewModel.touchListener = new SearchTouchListener(searchPlaceViewModel);
                searchPlaceViewModel.notifyPropertyChanged(481);
                searchPlaceViewModel.clickListener = new DoneClickListener(searchPlaceViewModel);
                searchPlaceViewModel.notifyPropertyChanged(70);
                // A restored position is selected again only when a callback is present. The list
                // is emptied and searching is set to true first, the same as when a new device
                // location arrives.
                if (searchPlaceViewModel.repository.lastLatLng != null && searchPlaceViewModel.callback != null) {
                    SearchPlaceAdapter searchPlaceAdapter = searchPlaceViewModel.locationList;
                    searchPlaceAdapter.items.clear();
                    searchPlaceAdapter.notifyDataSetChanged();
                    searchPlaceViewModel.setLoadingVisible(false);
                    searchPlaceViewModel.searching = true;
                    searchPlaceViewModel.notifyPropertyChanged(299);
                    ((SearchPlaceActivity.SearchPlaceActivityCallback) searchPlaceViewModel.callback).onLocationSelected(searchPlaceViewModel.repository.lastLatLng, searchPlaceViewModel.repository.searchAddress);
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
