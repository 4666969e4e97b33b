/*
 * Acts as a Glide target that hands loaded drawables to a carousel callback instead of drawing
 * them itself. Each Glide event (ready, cleared, failed) is wrapped in try/catch, so an exception
 * thrown by the callback or by clearing is reported to that same callback's onLoadFailed and
 * logged rather than passed back into Glide. The listener is stored as an ImageLoadListener and
 * cast back to CarouselImageLoadCallback at each use, which holds because the constructor only
 * accepts that type.
 */
package com.zomato.restaurantkit.newRestaurant.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.restaurantkit.newRestaurant.adapters.CarouselImageLoadCallback
import com.zomato.zdatakit.utils.Utils
import com.zomato.zimageloader.ZImageLoader

class CarouselImageTarget(
    listener: CarouselImageLoadCallback?,
    val imageView: ImageView?,
    val context: Context?
) : CustomTarget<Drawable>() {

    val listener: ImageLoadListener? = listener

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        // A throw from the callback's success handler is rerouted to its failure handler, carrying
        // the cause.
        try {
            (listener as CarouselImageLoadCallback?)?.onResourceReady(resource)
        } catch (e: Exception) {
            (listener as CarouselImageLoadCallback?)?.onLoadFailed(e)
            ExceptionLogger.logMessage("Customisation carousel throws exception from onResourceReady")
            ExceptionLogger.logException(e)
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        // the image view is only cleared while its host is still usable
        if (context == null || Utils.isActivityInvalid(com.zomato.ui.atomiclib.utils.ViewUtils2.getActivity(context)))
            return
        try {
            imageView?.let { ZImageLoader.with(context).clear(it) }
        } catch (e: Exception) {
            (listener as CarouselImageLoadCallback?)?.onLoadFailed(e)
            ExceptionLogger.logMessage("Customisation carousel throws exception from onLoadCleared")
            ExceptionLogger.logException(e)
        }
    }

    /**
     * Glide supplies no exception here, so the callback receives null.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        try {
            (listener as CarouselImageLoadCallback?)?.onLoadFailed(null)
        } catch (e: Exception) {
            (listener as CarouselImageLoadCallback?)?.onLoadFailed(e)
            ExceptionLogger.logMessage("Customisation carousel throws exception from onLoadFailed")
            ExceptionLogger.logException(e)
        }
    }
}
