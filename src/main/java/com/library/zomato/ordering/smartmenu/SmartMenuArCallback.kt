/*
 * Receives Lottie results for two unrelated uses chosen by kind. Kind 0 caches a loaded
 * composition in the menu source's map, keyed by its URL. Any other kind treats the result as a
 * load failure for a gift card billboard and falls back on the fragment's UI.
 */
package com.library.zomato.ordering.smartmenu

import android.view.View
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener
import com.google.android.material.appbar.AppBarLayout
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui.GiftCardCustomisationFragment
import com.zomato.commons.logging.CrashLogger
import com.zomato.ui.atomiclib.data.image.ImageData
import java.util.concurrent.CancellationException

class SmartMenuArCallback(
    val kind: Int,
    val owner: Any?,
    val argument: Any?
) : LottieListener<Any?> {

    override fun onResult(result: Any?) {
        when (kind) {
            0 -> {
                val helper = owner as SmartMenuARViewHelper
                val url = argument as String
                val composition = result as LottieComposition
                // The put is skipped when menuSource or its composition map is null.
                helper.menuSource?.lottieCompositionMap?.put(url, composition)
            }
            else -> {
                val imageData = owner as ImageData?
                val fragment = argument as GiftCardCustomisationFragment
                val e = result as Throwable?
                if (e !is CancellationException) {
                    CrashLogger.logException(e)
                }

                // With a null imageData or an empty URL, the billboard views are hidden and the
                // app bar is collapsed instead of showing an image.
                if (!imageData?.url.isNullOrEmpty()) {
                    fragment.showBillboardImage(imageData)
                } else {
                    val view: View? = fragment.billboardImage
                    if (view != null) {
                        view.setVisibility(View.GONE)
                    }

                    val overlayView: View? = fragment.billboardOverlayView
                    if (overlayView != null) {
                        overlayView.setVisibility(View.GONE)
                    }

                    val appBarLayout: AppBarLayout? = fragment.appBarLayout
                    if (appBarLayout != null) {
                        appBarLayout.setExpanded(false)
                    }
                }
            }
        }
    }
}
