/*
 * Hands value, the parent and its context, weakly referenced so it is not kept alive, to
 * VideoShowcaseViewHelper.init.
 */
package com.zomato.ui.lib.utils

import android.view.ViewGroup
import com.zomato.ui.lib.organisms.snippets.video.viewRenderer.videoshowcase.VideoShowcaseViewHelper
import java.lang.ref.WeakReference

fun createAndCacheViews3(parent: ViewGroup, value: Int){
    VideoShowcaseViewHelper.init(WeakReference(parent.context), value,parent)
}
