package com.zomato.ui.lib.organisms.snippets.rescards.v2type11.carousel

import android.content.Context
import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.recyclerview.ShimmerInflateLayout
import java.lang.ref.WeakReference

/**
 * Builds type 11 carousel card views ahead of use and puts them in ResCardCarouselCache.
 */
class ResCardV2Type11CarouselCache {

    fun createCards(context: WeakReference<Context>, count: Int, parent: ViewGroup?) {
        // Nothing is built once the context has been collected.
        context.get() ?: return
        for (i in 0 until count) {
            val ctx = context.get() ?: return
            val view = ResCardCarouselView(ctx)
            // Same 60% of the screen width as height that the renderer reserves for a new view.
            view.minimumHeight = (ViewUtils2.getAppScreenWidth() * 0.6).toInt()
            ShimmerInflateLayout.inflateDefault(view)
            ResCardCarouselCache.cachedViews.add(view)
        }
    }

    companion object {
        @JvmStatic
        val instance: ResCardV2Type11CarouselCache by lazy { ResCardV2Type11CarouselCache() }
    }
}
