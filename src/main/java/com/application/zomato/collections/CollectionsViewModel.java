package com.application.zomato.collections;

import android.os.Bundle;

import com.application.zomato.tabbed.data.TrackingData;
import com.zomato.android.zcommons.overlay.NitroOverlayData;
import com.zomato.ui.android.simpleRvActivity.NitroOverlayRecyclerViewViewModel;

/**
 * The collections page: loads the cards through its data source as soon as it is made and
 * shows them, the loader or the no-content view through the overlay.
 */
public final class CollectionsViewModel extends NitroOverlayRecyclerViewViewModel<CollectionsAdapter> {

    /**
     * What the page asks of its screen.
     */
    public interface Listener {

        void openWebView(String resId);

        void onCardClicked(NitroCollectionCardData cardData);

        boolean isNetworkAvailable();

        void onPageLoaded();
    }

    public final Listener listener;

    /**
     * Null when the arguments carry none; the load events are then not tracked.
     */
    public final TrackingData trackingData;

    public final CollectionsDataSource dataSource;

    public CollectionsViewModel(Bundle arguments, Listener listener) {
        this.listener = listener;
        this.trackingData = arguments != null ? arguments.getParcelable("TRACKING_DATA_BUNDLE_KEY") : null;
        this.dataSource = new CollectionsDataSource(new CollectionsLoadCallback(this));
        dataSource.loadCollections();
    }

    /**
     * Overlay type 1 shows the no-content view with the ncv type already set, 0 hides it.
     */
    public static void showNoContentView(CollectionsViewModel viewModel, boolean show) {
        viewModel.overlayData.setOverlayType(show ? 1 : 0);
        viewModel.setOverlayData(viewModel.overlayData);
    }

    /**
     * The no-content view's refresh loads the page again.
     */
    @Override
    public void onOverlayClick(NitroOverlayData overlayData) {
        dataSource.loadCollections();
    }

    @Override
    public CollectionsAdapter createAdapter() {
        return new CollectionsAdapter(listener);
    }
}
