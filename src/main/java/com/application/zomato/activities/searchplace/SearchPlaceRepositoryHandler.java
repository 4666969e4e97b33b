/*
 * Pairs the place search view model with the activity callback so the repository and its result
 * callbacks can reach both. Its repository-callback methods do nothing; callers read the two
 * fields directly.
 */
package com.application.zomato.activities.searchplace;

public final class SearchPlaceRepositoryHandler implements SearchPlaceRepository.SearchPlaceRepositoryListener {
    public final SearchPlaceViewModel viewModel;
    public final SearchPlaceViewModel.SearchPlaceCallback callback;

    public SearchPlaceRepositoryHandler(SearchPlaceViewModel searchPlaceViewModel, SearchPlaceActivity.SearchPlaceActivityCallback searchPlaceActivityCallback) {
        this.viewModel = searchPlaceViewModel;
        this.callback = searchPlaceActivityCallback;
    }

    @Override
    public final void onLoadMoreStarted() {
    }

    @Override
    public final void onRetryClicked() {
    }

    @Override
    public final void onError(String error) {
    }

    /** Nothing is held that needs clearing. */
    @Override
    public final void onCleared() {
    }
}
