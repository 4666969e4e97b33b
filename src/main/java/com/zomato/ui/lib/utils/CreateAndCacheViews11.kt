/*
 * Hands value, the parent and its context, weakly referenced so it is not kept alive, to
 * V2ResCardVideoCacherType15.prefill.
 */
package com.zomato.ui.lib.utils

import android.view.ViewGroup
import com.zomato.ui.lib.organisms.snippets.rescards.v2type15.video.V2ResCardVideoCacherType15
import java.lang.ref.WeakReference

fun createAndCacheViews11(parent: ViewGroup, value: Int){
    V2ResCardVideoCacherType15.prefill(WeakReference(parent.context),value,parent)
}
