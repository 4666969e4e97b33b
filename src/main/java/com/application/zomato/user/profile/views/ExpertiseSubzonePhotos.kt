/*
 * Wraps the details of an expert subzone's first photo as a one-item list; an empty photos
 * collection throws.
 */
package com.application.zomato.user.profile.views

import com.zomato.zdatakit.restaurantModals.ZPhotoDetails
import com.zomato.zdatakit.userModals.ExpertSubzone

internal class ExpertiseSubzonePhotos(subzone: ExpertSubzone) : ArrayList<ZPhotoDetails>() {

    init {
        add(subzone.photos[0].photoDetails)
    }

}
