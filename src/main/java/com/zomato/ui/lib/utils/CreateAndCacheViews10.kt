/*
 * Hands value, the parent and its context, weakly referenced so it is not kept alive, to
 * CarouselResCardCacher.prefill.
 */
package com.zomato.ui.lib.utils

import android.view.ViewGroup
import com.zomato.ui.lib.organisms.snippets.rescards.v2type15.carousel.CarouselResCardCacher
import java.lang.ref.WeakReference

fun createAndCacheViews10(parent: ViewGroup, value: Int){
    CarouselResCardCacher.prefill(WeakReference(parent.context),value,parent)
}
