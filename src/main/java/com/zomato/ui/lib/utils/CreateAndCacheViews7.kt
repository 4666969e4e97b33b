/*
 * Hands value and the parent's context, weakly referenced, to
 * ZV2ImageTextSnippetType19CacheHelper.bindView, with null passed where a parent could go here.
 */
package com.zomato.ui.lib.utils

import android.view.ViewGroup
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type19.ZV2ImageTextSnippetType19CacheHelper
import java.lang.ref.WeakReference

fun createAndCacheViews7(parent: ViewGroup, value: Int) {
    ZV2ImageTextSnippetType19CacheHelper.bindView(WeakReference(parent.context), value,null)
}
