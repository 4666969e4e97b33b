/*
 * Stores the details fetched for one gallery pager position and reports the outcome through
 * ZGallery.onPhotoLoaded, passing the same position, source tag and page layout. A failure reports
 * false. A body with a usable id is written into gallery.photos, marked in photoLoaded and then
 * reported true.
 */
package com.application.zomato.gallery;

import android.widget.LinearLayout;

import com.zomato.commons.network.retrofit.APICallback;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;

import retrofit2.Call;
import retrofit2.Response;

public final class PhotoDetailsCallback extends APICallback<ZPhotoDetails> {

    public final ZGallery gallery;
    public final int position;
    public final String sourceTag;
    public final LinearLayout layout;

    public PhotoDetailsCallback(int position, LinearLayout layout, ZGallery gallery, String sourceTag) {
        this.gallery = gallery;
        this.position = position;
        this.sourceTag = sourceTag;
        this.layout = layout;
    }

    @Override
    public final void onFailureImpl(Call<ZPhotoDetails> call, Throwable t) {
        ZGallery.onPhotoLoaded(gallery, Boolean.FALSE, position, sourceTag, layout);
    }

    @Override
    public final void onResponseImpl(Call<ZPhotoDetails> call, Response<ZPhotoDetails> response) {
        ZPhotoDetails photoDetails = response.body();
        if (photoDetails != null) {
            // The id must be non-null, non-empty and longer than one character. A null body, or an
            // id that fails this check, leaves the gallery unchanged and calls onPhotoLoaded with
            // neither result.
            if ((photoDetails.getId() != null) && (!photoDetails.getId().equals("")) && (photoDetails.getId().length() > 1)) {
                // If the list is too short, photoIdMode inserts at the exact position, which
                // requires size to equal position or add throws IndexOutOfBoundsException. The
                // other mode appends to the end. For example, with size 2 and position 2, both
                // modes put the photo at index 2.
                if (gallery.photoIdMode) {
                    if (gallery.photos.size() > position) {
                        gallery.photos.set(position, photoDetails);
                    } else {
                        gallery.photos.add(position, photoDetails);
                    }
                } else {
                    if (gallery.photos.size() > position) {
                        gallery.photos.set(position, photoDetails);
                    } else {
                        gallery.photos.add(photoDetails);
                    }
                }
                // photoLoaded needs at least position + 1 slots, or this write throws.
                gallery.photoLoaded[position] = Boolean.TRUE;
                ZGallery.onPhotoLoaded(gallery, Boolean.TRUE, position, sourceTag, layout);
            }
        }
    }
}
