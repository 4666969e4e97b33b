/*
 * Makes a failed Lottie load fall back to the holder's static image for the same ImageData.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type12

import android.view.View
import com.airbnb.lottie.LottieListener
import com.zomato.ui.atomiclib.data.image.ImageData

class LottieFailureListener(val holder: ImageTextSnippetType12View.ViewHolder,
                            val image: ImageData,
                            val dataForCrystal: Boolean?) : LottieListener<Throwable> {

    /**
     * Hides the animation view first, then loads the image; the error itself is not inspected.
     */
    override fun onResult(result: Throwable?) {
        holder.animationView?.visibility = View.GONE
        holder.loadImage(image, dataForCrystal)
    }
}
