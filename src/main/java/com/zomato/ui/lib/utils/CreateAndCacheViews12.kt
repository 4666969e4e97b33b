/*
 * Hands value and the parent's context, weakly referenced, to
 * V2ImageTextSnippetViewCache.createViews, with null passed where a parent could go.
 */
package com.zomato.ui.lib.utils

import android.view.ViewGroup
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type33.V2ImageTextSnippetViewCache
import java.lang.ref.WeakReference

fun createAndCacheViews12(parent: ViewGroup, value: Int) {
    V2ImageTextSnippetViewCache.createViews(WeakReference(parent.context), value, null)
}
