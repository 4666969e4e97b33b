/*
 * A Runnable that is posted so a view adjustment runs later, with mode choosing the action. Mode 0
 * scrolls a ChatWindow to make up for a height change, and mode 1 fits a header's root layout to
 * centerImage's bounds and pads its bottom by value. Any other mode preloads the images next to a
 * carousel position. target must have the type that its mode casts to, or run throws
 * ClassCastException.
 */
package com.zomato.chatsdk.chatuikit.chatwindow

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.lib.organisms.snippets.headers.BrandReferralDeepLinkHelper
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.ZV2ResCardCarouselType3
import com.zomato.zimageloader.ZImageLoader

import kotlin.math.abs

class DeferredLayoutTask(val value: Int, val mode: Int, val target: ViewGroup) : Runnable {
    /**
     * Always uses mode 1.
     */
    constructor(header: BrandReferralDeepLinkHelper, value: Int) : this(value, 1, header)

    override fun run() {
        when (mode) {
            0 -> {
                val window = target as ChatWindow
                // when the view grew, scroll back no further than the offset accumulated while scrolling
                if (value > 0 || abs(window.requestCounter.get()) >= abs(value)) {
                    window.scrollBy(0, value)
                } else {
                    window.scrollBy(0, window.requestCounter.get())
                }
            }

            1 -> {
                val header = target as BrandReferralDeepLinkHelper
                val keyboardHeight = value
                header.rootLayout.layoutParams?.let {
                    // Layout params that are not FrameLayout.LayoutParams are left unchanged, but
                    // the padding below is still applied.
                    val lp = it as? FrameLayout.LayoutParams
                    lp?.also { params ->
                        params.width = (header.centerImage.right - header.centerImage.left).toInt()
                        params.height = (header.centerImage.bottom - header.centerImage.top).toInt()
                        params.leftMargin = header.centerImage.left.toInt()
                        params.topMargin = header.centerImage.top.toInt()
                    }
                }
                header.rootLayout.setPadding(0, 0, 0, keyboardHeight)
                header.rootLayout.requestLayout()
            }

            else -> {
                val pos = value
                val carousel = target as ZV2ResCardCarouselType3
                // Positions pos - 1 and pos + 1 go through wrapPosition and getItemSafely, and
                // only ImageData media are preloaded.
                listOf(pos - 1, pos + 1).forEach { index ->
                    carousel.currentCarouselData?.mediaCarousel?.let { items ->
                        ListUtils2.getItemSafely(
                            carousel.wrapPosition(index),
                            items,
                        )?.mediaContent?.mediaData?.let { mediaData ->
                            (mediaData as? ImageData)?.let { imageData ->
                                ZImageLoader.preloadImage(imageData.url, 7, ImageView.ScaleType.FIT_CENTER, null)
                            }
                        }
                    }
                }
                // Set even when no carousel data or media was found.
                carousel.currentCarouselData?.isPreloadProcessCompleted = true
            }
        }
    }
}
