/*
 * Base screen for restaurant lists. Subclasses supply the page type, title, trigger identifier and
 * the callback that fetches restaurants. This class wires them into a RestaurantListPresenter with
 * a new data provider.
 */
package com.application.zomato.activities.recentRestaurants;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.zomato.ui.android.simpleRvActivity.RecyclerViewViewModelActivity;
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel;

public abstract class RestaurantListActivity extends RecyclerViewViewModelActivity {
    public abstract String getPageType();

    public abstract String getToolbarTitle();

    /**
     * Sent as trigger_identifier with every restaurant tap on this list.
     */
    public abstract String getTriggerIdentifier();

    public abstract RestaurantDataProvider.DataProviderCallback getRestaurantListener();

    @Override
    @NonNull
    public final ViewModel createViewModel(Bundle bundle) {
        // Stays -1 unless the page type is the similar-restaurant page and the launching intent
        // carries extras. A missing key also gives -1.
        int currentResId = -1;
        if (getIntent() != null && getIntent().getExtras() != null && getPageType().equals("similar_restaurant_page")) {
            currentResId = getIntent().getExtras().getInt("current_res_id_bundle_key", -1);
        }
        return new RestaurantListPresenter(new RestaurantDataProvider(getRestaurantListener(), currentResId), new ListCallback());
    }

    // Gives the presenter access to this activity for the network check
    public final class ListCallback implements RestaurantListPresenter.RestaurantListCallback {
        public final RestaurantListActivity activity = RestaurantListActivity.this;
    }
}
