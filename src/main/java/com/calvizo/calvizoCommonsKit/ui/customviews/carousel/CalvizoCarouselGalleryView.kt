/*
 * Carousel gallery view that sends page tracking only while it is attached. The holder calls
 * onViewAttached and onViewDetached, which flip shouldTrack. trackCarouselPage sends an event only
 * while that flag is true.
 */
package com.calvizo.calvizoCommonsKit.ui.customviews.carousel

import android.content.Context
import android.util.AttributeSet
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryView
import java.lang.ref.WeakReference

class CalvizoCarouselGalleryView constructor(val ctx: Context,
                                             attrs: AttributeSet? = null,
                                             defStyleAttr: Int = 0,
                                             reference: WeakReference<CarouselGalleryView.CarouselGalleryInteraction
                                            ?>? = null) : CarouselGalleryView(ctx, attrs, defStyleAttr, reference) {


    /**
     * Starts false, so pages reported before the first attach send no event.
     */
    private var shouldTrack = false

    fun onViewAttached() {
        shouldTrack = true
    }

    fun onViewDetached() {
        shouldTrack = false
    }

    override fun trackCarouselPage(tracking: Any?) {
        if (shouldTrack) {
            // A ClickTrackable payload is marked as tracked before it is sent; the cast below
            // turns any other payload into null.
            if (tracking is ClickTrackable){
                tracking.isTracked = true
            }
            AtomicLibGlobals.provider?.trackingProvider?.trackEventWithDetails(tracking as? ClickTrackable)
        }
    }

}
