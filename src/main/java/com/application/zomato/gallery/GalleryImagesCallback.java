/*
 * Turns a gallery images response into photo pages on the ZGallery screen, or shows the no-content
 * view when that fails. The raw response is rebuilt through Gson as an
 * OpenGalleryActionDataCommonResponse, and only a "success" status with at least one image counts
 * as loaded. Each image becomes a ZPhotoDetails holding its URL, the fixed id open_gallery and
 * exists set to true. The finished list goes to initPhotoList and the photo adapter is refreshed.
 * Every other outcome falls through to onFailure, which hides the spinner and styles the empty
 * view according to the network state.
 */
package com.application.zomato.gallery;

import android.view.View;
import com.application.zomato.R;
import com.library.zomato.commonskit.CommonsKitHelper;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.network.ResourceCallback;
import com.zomato.commons.network.utils.NetworkUtils;
import com.zomato.ui.atomiclib.data.image.ImageData;
import com.zomato.ui.lib.organisms.snippets.crystal.data.OpenGalleryActionData;
import com.zomato.ui.lib.organisms.snippets.crystal.data.OpenGalleryActionDataCommonResponse;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;

import java.util.ArrayList;

public final class GalleryImagesCallback implements ResourceCallback<Object> {
    public final ZGallery gallery;

    public GalleryImagesCallback(ZGallery zGallery) {
        this.gallery = zGallery;
    }

    @Override
    public final void onSuccess(Object response) {
        boolean loaded = false;
        if (response != null) {
            // Serialising the object to a JSON tree and parsing it back converts whatever type the
            // callback received into the expected response class.
            OpenGalleryActionDataCommonResponse openGalleryActionDataCommonResponse = (OpenGalleryActionDataCommonResponse) CommonsKitHelper.fromJson(OpenGalleryActionDataCommonResponse.class, CommonsKitHelper.getGson2().toJsonTree(response).getAsJsonObject().toString());
            if (openGalleryActionDataCommonResponse != null && "success".equals(openGalleryActionDataCommonResponse.getStatus()) && openGalleryActionDataCommonResponse.getOpenGalleryActionDataResponse() != null) {
                OpenGalleryActionData openGalleryActionDataResponse = openGalleryActionDataCommonResponse.getOpenGalleryActionDataResponse();
                if (openGalleryActionDataResponse.getImages() != null && openGalleryActionDataResponse.getImages().size() > 0) {
                    // Both the spinner and the empty state are hidden before pages
                    // are added.
                    this.gallery.progressView.setVisibility(View.GONE);
                    this.gallery.noContentView.setVisibility(View.GONE);
                    ArrayList<ZPhotoDetails> arrayList = new ArrayList<>();
                    for (int i = 0; i < openGalleryActionDataResponse.getImages().size(); i++) {
                        ImageData imageData = (ImageData) openGalleryActionDataResponse.getImages().get(i);
                        ZPhotoDetails zPhotoDetails = new ZPhotoDetails();
                        zPhotoDetails.setUrl(imageData.getUrl());
                        zPhotoDetails.setId("open_gallery");
                        zPhotoDetails.setExists(true);
                        arrayList.add(zPhotoDetails);
                    }
                    // The count passed in always equals the size of the list.
                    this.gallery.initPhotoList(arrayList.size(), arrayList);
                    this.gallery.photoAdapter.notifyDataSetChanged();
                    loaded = true;
                }
            }
        }
        // Reached for a null response, a status other than success, a missing payload, or a null
        // or empty image list.
        if (!loaded) {
            // onFailure receives null as its throwable and never reads it.
            onFailure(null);
        }
    }

    @Override
    public final void onFailure(Throwable th) {
        this.gallery.progressView.setVisibility(View.GONE);
        // Type 1 is used when a network is available and type 0 when it is not.
        if (NetworkUtils.isNetworkAvailable(this.gallery.getApplicationContext())) {
            this.gallery.noContentView.setNoContentViewType(1);
        } else {
            this.gallery.noContentView.setNoContentViewType(0);
        }
        // The empty view gets a black background and a white message to match the dark gallery.
        this.gallery.noContentView.setBackgroundColor(ResourceUtils.getColor(R.color.color_absolute_black));
        this.gallery.noContentView.setMessageColor(R.color.sushi_white);
        // The empty state is shown last, once it is styled.
        this.gallery.noContentView.setVisibility(View.VISIBLE);
    }
}
