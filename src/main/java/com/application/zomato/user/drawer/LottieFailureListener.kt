/*
 * Handles a failed Lottie load for the drawer banner: it hides the Lottie view, shows the
 * right-hand image loaded with the container's fallback image, and sends a
 * SideMenuBannerLottieFailure event through Jumbo.
 */
package com.application.zomato.user.drawer

import android.view.View
import com.airbnb.lottie.LottieListener
import com.application.zomato.tabbed.data.TopContainer
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.zomato.ui.atomiclib.utils.loadImage

internal class LottieFailureListener(
    private val fragment: DrawerFragment,
    private val container: TopContainer
) : LottieListener<Throwable> {
    override fun onResult(result: Throwable?) {
        // Each binding access is null-safe, so once the binding is gone the view changes are
        // skipped but the event is still sent.
        fragment.binding?.drawerBody?.lottieView?.visibility = View.GONE
        fragment.binding?.drawerBody?.imageRight?.visibility = View.VISIBLE
        val fallbackImage = container.image?.animationData?.fallbackImage
        fragment.binding?.drawerBody?.imageRight?.loadImage(fallbackImage)
        val builder = EventRecord.EventRecordBuilder()
        builder.eventName = "SideMenuBannerLottieFailure"
        // Null when there is no throwable or it has no message.
        builder.var1 = result?.message
        Jumbo.sendEvent(builder.build())
    }
}
