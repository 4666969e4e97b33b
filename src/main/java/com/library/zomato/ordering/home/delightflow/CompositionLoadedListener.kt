/*
 * A Lottie result listener whose kind picks the reaction. Kinds 0 and 1 apply the loaded
 * composition to a ZLottieAnimationView. Any other kind hides a V3ImageTextSnippetType24View's
 * centre Lottie and shows its fallback image in its place.
 */
package com.library.zomato.ordering.home.delightflow

import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener
import com.application.zomato.R
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.utils.loadImageData
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type22.V3ImageTextSnippetType24View
import com.zomato.ui.lib.utils.ViewUtils

class CompositionLoadedListener<T>(
    private val view: View,
    private val kind: Int
) : LottieListener<T> {

    override fun onResult(result: T) {

        fun setComposition(view: LottieAnimationView, value: Any?) {
            view.setComposition(value as LottieComposition)
        }

        when (kind) {
            // result is cast to LottieComposition, so these kinds need T to be a composition, and
            // the view must be a ZLottieAnimationView or the cast throws.
            1, 0 -> setComposition(view as ZLottieAnimationView, result)
            else -> (view as V3ImageTextSnippetType24View).apply {

                centerLottie.visibility = View.GONE

                // This is null when any link from snippetData down to the fallback image is
                // missing.
                val imageData = snippetData?.image?.animationData?.fallbackImage

                // The image view is sized from the size_68 dimension resources before the image is
                // loaded into it.
                ViewUtils.setImageDimensions(
                    centerImage,
                    imageData,
                    R.dimen.size_68,
                    R.dimen.size_68
                )

                centerImage.loadImageData(imageData)
            }
        }
    }
}
