/*
 * Hands value and the parent's context, weakly referenced, to
 * ImageTextSnippetViewCache.createCards, with null passed where a parent could go.
 */
package com.zomato.ui.lib.utils

import android.view.ViewGroup
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetViewCache
import java.lang.ref.WeakReference

fun createAndCacheViews6(parent: ViewGroup, value: Int){
    ImageTextSnippetViewCache.createCards(WeakReference(parent.context), value, null)
}
