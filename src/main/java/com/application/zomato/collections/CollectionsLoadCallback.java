/*
 * Turns the collections data source's load results into changes on the view model's overlay,
 * no-content view, adapter and page listener, and logs analytics events. On success it resets the
 * overlay to type 0, then shows the no-content view (type 2) for an empty item list, or fills the
 * adapter, hides no-content, notifies the listener and logs a load event. On failure it picks the
 * no-content type from network availability and logs a failure event. The empty-state path hides
 * no-content and sets overlay type 2.
 */
package com.application.zomato.collections;

import com.application.zomato.tabbed.data.TrackingData;
import com.library.zomato.jumbo2.Jumbo;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.ui.android.mvvm.repository.Repository;

public final class CollectionsLoadCallback implements CollectionsDataSource.DataSourceListener {
    public final CollectionsViewModel viewModel;

    public CollectionsLoadCallback(CollectionsViewModel collectionsViewModel) {
        this.viewModel = collectionsViewModel;
    }

    @Override
    public final void onDataLoaded() {
        CollectionsViewModel collectionsViewModel = this.viewModel;
        // Each change to overlayData is passed back through setOverlayData, so the view model
        // receives the updated object rather than only having its fields changed in place.
        collectionsViewModel.overlayData.setOverlayType(0);
        collectionsViewModel.setOverlayData(collectionsViewModel.overlayData);
        if (ListUtils.isEmpty(collectionsViewModel.dataSource.getItems())) {
            collectionsViewModel.overlayData.setNcvType(2);
            CollectionsViewModel.showNoContentView(collectionsViewModel, true);
            return;
        }
        ((CollectionsAdapter) collectionsViewModel.getAdapter()).setItems(collectionsViewModel.dataSource.getItems());
        CollectionsViewModel.showNoContentView(collectionsViewModel, false);
        collectionsViewModel.listener.onPageLoaded();
        TrackingData trackingData = collectionsViewModel.trackingData;
        // Events are logged only when tracking data was supplied; the numeric entity id is sent as
        // text through String.valueOf.
        if (trackingData != null) {
            Jumbo.trackEvent("collections_page_loaded", trackingData.source, trackingData.entityType, String.valueOf(trackingData.entityId), "passive");
        }
    }

    @Override
    public final void onLoadFailed(String message) {
        // Type 0 requires a listener that reports the network as available. A null listener gives
        // 1, the same as being offline.
        int ncvType = this.viewModel.listener != null && this.viewModel.listener.isNetworkAvailable() ? 0 : 1;
        this.viewModel.overlayData.setNcvType(ncvType);
        CollectionsViewModel.showNoContentView(this.viewModel, true);
        TrackingData trackingData = this.viewModel.trackingData;
        if (trackingData != null) {
            Jumbo.trackEvent("collections_page_load_failed", trackingData.source, trackingData.entityType, String.valueOf(trackingData.entityId), "passive");
        }
    }

    @Override
    public final void onEmptyState() {
        CollectionsViewModel collectionsViewModel = this.viewModel;
        CollectionsViewModel.showNoContentView(collectionsViewModel, false);
        collectionsViewModel.overlayData.setOverlayType(2);
        collectionsViewModel.setOverlayData(collectionsViewModel.overlayData);
    }
}
