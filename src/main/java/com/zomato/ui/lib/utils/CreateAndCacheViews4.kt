package com.zomato.ui.lib.utils

import android.view.ViewGroup
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type16.ImageTextV2Type16ViewCache
import java.lang.ref.WeakReference

/**
 * Passes null instead of the parent; only its context, held weakly, is forwarded.
 */
fun createAndCacheViews4(parent: ViewGroup, value: Int){
    ImageTextV2Type16ViewCache.instance.createCards(WeakReference(parent.context), value, null)
}
