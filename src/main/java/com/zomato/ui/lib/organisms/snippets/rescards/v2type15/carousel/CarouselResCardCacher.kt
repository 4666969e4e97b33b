package com.zomato.ui.lib.organisms.snippets.rescards.v2type15.carousel

import android.content.Context
import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.recyclerview.ShimmerInflateLayout
import com.zomato.ui.lib.utils.ViewCacher
import java.lang.ref.WeakReference

/**
 * Pool of prebuilt type 15 carousel card views; renderers take them in order, moving poolIndex
 * past each one used.
 */
object CarouselResCardCacher : ViewCacher<CarouselResCardType15> {

    var poolIndex = 0
    val cache = arrayListOf<CarouselResCardType15>()

    override fun prefill(context: WeakReference<Context?>, times: Int, parent: ViewGroup?) {
        // The context is read again for each view, so once it is collected no further views are
        // added.
        for (i in 0 until times) {
            val ctx = context.get() ?: return
            val view = CarouselResCardType15(ctx)
            ShimmerInflateLayout.inflateDefault(view)
            cache.add(view)
        }
    }

    /**
     * poolIndex is reset together with the list, so readers start again from the first entry.
     */
    override fun clear() {
        cache.clear()
        poolIndex = 0
    }
}
