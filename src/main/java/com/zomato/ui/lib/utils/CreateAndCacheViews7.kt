package com.zomato.ui.lib.utils

import android.view.ViewGroup
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type19.ImageTextV2Type19ViewCache
import java.lang.ref.WeakReference

/**
 * Uses only parent's context, wrapped weakly, and passes null where others pass the parent.
 */
fun createAndCacheViews7(parent: ViewGroup, value: Int) {
    ImageTextV2Type19ViewCache.instance.createCards(WeakReference(parent.context), value,null)
}
