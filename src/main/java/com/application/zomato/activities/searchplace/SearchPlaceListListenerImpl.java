/*
 * Lets the place search adapter report list events back to the view model it was built with. The
 * view model creates it when it builds its adapter.
 */
package com.application.zomato.activities.searchplace;

import com.application.zomato.activities.searchplace.recyclerview.SearchPlaceAdapter;

public final class SearchPlaceListListenerImpl implements SearchPlaceAdapter.LocationListListener {
    public final SearchPlaceViewModel viewModel;

    public SearchPlaceListListenerImpl(SearchPlaceViewModel searchPlaceViewModel) {
        this.viewModel = searchPlaceViewModel;
    }
}
