/*
 * Hands value and the parent's context, weakly referenced, to the shared ResCardV2Type4ViewCache
 * instance's createCards, with null as parent.
 */
package com.zomato.ui.lib.utils

import android.view.ViewGroup
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.ResCardV2Type4ViewCache
import java.lang.ref.WeakReference

fun createAndCacheViews5(parent: ViewGroup, value: Int){
    ResCardV2Type4ViewCache.instance.createCards(WeakReference(parent.context), value, null)
}
