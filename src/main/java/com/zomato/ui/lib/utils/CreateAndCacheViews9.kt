/*
 * Hands value, the parent and its context, weakly referenced so it is not kept alive, to
 * V2ResCardVideoCacherType11.bindView.
 */
package com.zomato.ui.lib.utils

import android.view.ViewGroup
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.video.V2ResCardVideoCacherType11
import java.lang.ref.WeakReference

fun createAndCacheViews9(parent: ViewGroup, value: Int){
    V2ResCardVideoCacherType11.bindView(WeakReference(parent.context),value,parent)
}
