/*
 * Repository for a page that shows one merchant post. The post either arrives in the launching
 * Bundle or is fetched using ids from the Bundle, and isLoading records which case applies.
 * refresh either draws the list at once or sends the request, and PostResponseCallback writes the
 * reply back into posts and restaurant. detach drops the view, so a reply that arrives later no
 * longer touches the screen.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage;

import android.os.Bundle;

import com.application.zomato.R;
import com.library.zomato.commonskit.CommonsKitHelper;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.network.utils.NetworkUtils;
import com.zomato.restaurantkit.newRestaurant.models.SeperatorData;
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.service.ResPageApi;
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.EventPageViewModel;
import com.zomato.ui.android.simpleRvActivity.NitroOverlayRecyclerViewViewModel;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.zdatakit.restaurantModals.ZMerchantPost;

import java.util.ArrayList;
import java.util.HashMap;

public final class ResPagePostRepository extends ResPageRepository {
    /**
     * The screen to update. refresh, updateView and PostResponseCallback cast it to
     * EventPageViewModel, and detach sets it to null.
     */
    public ResPageView view;
    public boolean resPageSnippet;
    public String urlIdType;
    /**
     * True until a post is known. Only a Bundle carrying merchant_post sets it to false, so
     * otherwise every refresh sends a new request.
     */
    public boolean isLoading;
    public int urlId;
    public String urlId2;

    public ResPagePostRepository(ResPageView resPageView, Bundle bundle) {
        super(resPageView, bundle);
        this.view = resPageView;
        this.isLoading = true;
        ZMerchantPost zMerchantPost = null;
        if (bundle.containsKey("merchant_post")) {
            zMerchantPost = (ZMerchantPost) bundle.getSerializable("merchant_post");
            this.isLoading = false;
        } else if (bundle.containsKey("res_id") && bundle.containsKey("post_id") && bundle.containsKey("post_type")) {
            this.urlId = bundle.getInt("res_id");
            this.urlId2 = bundle.getString("post_id");
            this.urlIdType = bundle.getString("post_type");
        }
        this.resPageSnippet = bundle.getBoolean("show_res_snippet", true);
        // A bundled post replaces any merchant_posts the base constructor added, leaving exactly
        // one entry.
        if (zMerchantPost != null) {
            ArrayList arrayList = this.posts;
            if (arrayList == null) {
                arrayList = new ArrayList();
            }
            this.posts = arrayList;
            arrayList.clear();
            this.posts.add(zMerchantPost);
        }
    }

    @Override
    public final void updateView() {
        ResPageView resPageView = this.view;
        if (resPageView != null) {
            ((EventPageViewModel) resPageView).loadListData();
        }
    }

    @Override
    public final ArrayList buildHeaderItems() {
        ArrayList buildHeaderItems = super.buildHeaderItems();
        if (buildHeaderItems == null) {
            buildHeaderItems = new ArrayList();
        }
        // The separator is appended even when the base returns null for a missing restaurant, so
        // this list is never null. With a restaurant it holds the header then the separator;
        // without one it holds only the separator.
        buildHeaderItems.add(new SeperatorData(0, true));
        return buildHeaderItems;
    }

    @Override
    public final void detach() {
        this.view = null;
        this.isDetached = true;
    }

    @Override
    public final void refresh() {
        if (this.isLoading) {
            int resId = this.urlId;
            String postId = this.urlId2;
            String postType = this.urlIdType;
            ResPageView resPageView = this.view;
            if (resPageView != null) {
                NitroOverlayRecyclerViewViewModel model = (EventPageViewModel) resPageView;
                model.overlayData.setOverlayType(2);
                model.setOverlayData(model.overlayData);
            }
            ResPageApi api = CommonsKitHelper.createService(ResPageApi.class);
            HashMap params = NetworkUtils.getDefaultParams();
            // The image width is the screen width minus padding on both sides. For example, a 1080
            // px screen with 48 px padding asks for 984 px.
            int imageWidth = ViewUtils.getScreenWidth() - ResourceUtils.getDimensionPixelSize(R.dimen.nitro_side_padding) * 2;
            int imageHeight = ResourceUtils.getDimensionPixelSize(R.dimen.showcase_image_height);
            params.put("image_width", String.valueOf(imageWidth));
            params.put("image_height", String.valueOf(imageHeight));
            api.fetchRestaurantPost(resId, postId, postType, params).enqueue(new PostResponseCallback(this));
            return;
        }
        updateView();
    }
}
