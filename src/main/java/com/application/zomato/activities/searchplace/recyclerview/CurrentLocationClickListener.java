/*
 * Handles taps on the current-location row. When the adapter has a listener, it hides the soft
 * keyboard, shows the loading state and asks the view model's repository for the current location.
 */
package com.application.zomato.activities.searchplace.recyclerview;

import android.view.View;

import com.application.zomato.activities.searchplace.SearchPlaceActivity;
import com.application.zomato.activities.searchplace.SearchPlaceListListenerImpl;
import com.application.zomato.activities.searchplace.SearchPlaceViewModel;
import com.zomato.commons.helpers.KeyboardUtils;

public final class CurrentLocationClickListener implements View.OnClickListener {

    public final SearchPlaceAdapter adapter;

    public CurrentLocationClickListener(SearchPlaceAdapter searchPlaceAdapter) {
        this.adapter = searchPlaceAdapter;
    }

    @Override
    public final void onClick(View view) {
        SearchPlaceAdapter.LocationListListener locationListListener = adapter.listener;
        if (locationListListener != null) {
            // The listener must be a SearchPlaceListListenerImpl; any other LocationListListener
            // implementation makes this cast throw ClassCastException. A null listener makes the
            // whole click do nothing.
            SearchPlaceListListenerImpl searchPlaceListListenerImpl = (SearchPlaceListListenerImpl) locationListListener;
            SearchPlaceViewModel.SearchPlaceCallback searchPlaceCallback = searchPlaceListListenerImpl.viewModel.callback;
            if (searchPlaceCallback != null) {
                // Keyboard hiding is skipped when no callback is attached, but the loading state
                // and the location request still go ahead.
                KeyboardUtils.hideKeyboard(((SearchPlaceActivity.SearchPlaceActivityCallback) searchPlaceCallback).getActivity());
            }
            searchPlaceListListenerImpl.viewModel.setLoadingVisible(true);
            searchPlaceListListenerImpl.viewModel.repository.requestCurrentLocation();
        }
    }
}
