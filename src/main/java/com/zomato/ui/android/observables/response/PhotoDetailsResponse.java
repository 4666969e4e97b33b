/*
 * Response type for photo details, constructed from a photo, its ObservableSourceType, a position
 * and a total.
 */
package com.zomato.ui.android.observables.response;

import com.zomato.ui.android.snippets.network.observable.ObservableSourceType;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;

public final class PhotoDetailsResponse {
    public PhotoDetailsResponse(ZPhotoDetails photo, ObservableSourceType sourceType, int position, int total) {
    }
}
