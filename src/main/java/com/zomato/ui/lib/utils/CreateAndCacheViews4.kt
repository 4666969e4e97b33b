/*
 * Hands value and the parent's weakly referenced context to SnippetViewCache.bindView, with null
 * passed where a parent could go.
 */
package com.zomato.ui.lib.utils

import android.view.ViewGroup
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type16.SnippetViewCache
import java.lang.ref.WeakReference

fun createAndCacheViews4(parent: ViewGroup, value: Int){
    SnippetViewCache.bindView(WeakReference(parent.context), value, null)
}
