/*
 * Hands value and the parent's context, weakly referenced, to HomeZRCVideoType3ViewCacher.prefill,
 * with null passed where a parent could go.
 */
package com.zomato.ui.lib.utils

import android.view.ViewGroup
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.HomeZRCVideoType3ViewCacher
import java.lang.ref.WeakReference

fun createAndCacheViews2(parent: ViewGroup, value: Int){
    HomeZRCVideoType3ViewCacher.prefill(WeakReference(parent.context), value, null)
}
