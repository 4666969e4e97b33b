/*
 * Passes the pair's Int, the parent and a weakly held parent context to the pair's cache's
 * createCards.
 */
package com.zomato.ui.lib.utils

import android.view.ViewGroup
import java.lang.ref.WeakReference

fun cacheCustomViews(holder: Pair<Int, SnippetViewCache<*>>, parent: ViewGroup) {
    holder.second.createCards(WeakReference(parent.context), holder.first,parent)
}
