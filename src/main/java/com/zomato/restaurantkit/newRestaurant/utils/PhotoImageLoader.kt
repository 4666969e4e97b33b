@file:JvmName("PhotoImageLoader")

package com.zomato.restaurantkit.newRestaurant.utils

import android.content.Context
import android.widget.ImageView
import com.application.zomato.R
import com.zomato.restaurantkit.newRestaurant.adapters.CarouselImageLoadCallback
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails
import com.zomato.zimageloader.ZImageLoader

fun loadPhoto(
    imageView: ImageView,
    photoDetails: ZPhotoDetails,
    listener: CarouselImageLoadCallback?,
    context: Context
) {
    // Once the thumbnail has been loaded, the full url goes straight into the view with a grey
    // placeholder and no listener callbacks.
    if (photoDetails.isThumbLoaded) {
        ZImageLoader.with(imageView.context)
            .load(photoDetails.url)
            .clone() // the shrunk call's own member can't be told; clone() leaves the request as it was
            .placeholder(R.color.sushi_grey_300)
            .into(imageView)
    } else {
        // The thumbnail request is sized to the photo's own width and height and passes through
        // CarouselImageTarget, so the listener is told of success or failure.
        val glideRequest = ZImageLoader.with(context)
            .load(photoDetails.thumbUrl)
            .clone() // the shrunk call's own member can't be told; clone() leaves the request as it was
            .override(photoDetails.photoWidth, photoDetails.photoHeight)

        // loads the thumbnail into CarouselImageTarget
        glideRequest.into(
            CarouselImageTarget(
                listener, imageView, context
            )
        )
    }
}
