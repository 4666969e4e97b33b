/*
 * Base repository for the restaurant page. It holds the restaurant and its post list, both filled
 * from the launching Bundle, and tells its listener when data is ready. Here refresh only calls
 * updateView, which notifies initModel through onDataLoaded; subclasses override these methods to
 * fetch or redraw.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage;

import android.os.Bundle;

import com.zomato.android.zcommons.uploadManager.UploadListener;
import com.zomato.restaurantkit.newRestaurant.models.FeedPageHeader;
import com.zomato.ui.android.mvvm.repository.Repository;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;

import java.util.ArrayList;
import java.util.Collection;

public class ResPageRepository extends Repository<ResPageBaseView> implements UploadListener {
    public RestaurantCompact restaurant;
    public ArrayList posts = new ArrayList();
    public boolean isDetached;

    public ResPageRepository(ResPageBaseView resPageBaseView, Bundle bundle) {
        super(bundle);
        this.initModel = resPageBaseView;
        // Bundled posts are appended to the empty list. A subclass constructor runs after this one
        // and may replace them.
        if (bundle.containsKey("merchant_posts")) {
            this.posts.addAll((Collection) bundle.getSerializable("merchant_posts"));
        }
        if (bundle.containsKey("res_detail")) {
            this.restaurant = (RestaurantCompact) bundle.getSerializable("res_detail");
        }
    }

    public void updateView() {
        ResPageBaseView listener = this.initModel;
        if (listener != null) {
            listener.onDataLoaded();
        }
    }

    public ArrayList buildHeaderItems() {
        // Without a restaurant there is no header, and this returns null rather than an empty
        // list.
        if (this.restaurant == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(new FeedPageHeader(this.restaurant.getName(), this.restaurant.getLocalityVerbose()));
        return arrayList;
    }

    public void detach() {
        this.isDetached = true;
    }

    public void refresh() {
        updateView();
    }

    /**
     * Both upload callbacks are empty, so uploads leave this repository unchanged.
     */
    @Override
    public final void onUploadStarted(int type, int id, Object data) {
    }

    @Override
    public final void onUploadFinished(int type, int id, int position, Object data, int status, boolean success, String message, String extra, Object extraData) {
    }
}
