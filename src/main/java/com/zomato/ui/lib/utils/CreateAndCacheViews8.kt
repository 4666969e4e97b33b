/*
 * Hands value, the parent and its context, weakly referenced so it is not kept alive, to
 * ResCardV2Type11CarouselCache.instance.createCards.
 */
package com.zomato.ui.lib.utils

import android.view.ViewGroup
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.carousel.ResCardV2Type11CarouselCache
import java.lang.ref.WeakReference

fun createAndCacheViews8(parent: ViewGroup, value: Int){
    ResCardV2Type11CarouselCache.instance.createCards(WeakReference(parent.context),value,parent)
}
