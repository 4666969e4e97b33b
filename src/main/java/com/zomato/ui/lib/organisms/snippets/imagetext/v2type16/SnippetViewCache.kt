package com.zomato.ui.lib.organisms.snippets.imagetext.v2type16

import android.content.Context
import android.view.ViewGroup

import com.zomato.ui.lib.utils.ContextViewCallback

import java.lang.ref.WeakReference

/* View caching helper which creates the required amount of snippet views up front
 * and adds them to an array list, reducing gc activity while binding the snippets.*/
object SnippetViewCache : ContextViewCallback<ImageTextSnippetType16View> {

    var cachedCount: Int = 0
    val cachedCards = ArrayList<ImageTextSnippetType16View>()


    override fun bindView(
        context: WeakReference<Context>,
        count: Int,
        parentForPesky: ViewGroup?
    ) {
        // Nothing is built once the context has been collected.
        val context = context.get() ?: return
        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.log("SnippetViewCacheHelper", listOf("ZV2ImageTextSnippetType16 cards - Started"))
        // The range 0..count is inclusive, so count + 1 views are appended to any already cached.
        for (i in 0..count) {
            cachedCards.add(ImageTextSnippetType16View(context))
        }
        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.log("SnippetViewCacheHelper", listOf("ZV2ImageTextSnippetType16 cards - Ended"))

    }

    /**
     * Empties the cache so the held views, and their context, can be collected.
     */
    override fun release() {
        cachedCards.clear()
        cachedCount = 0
    }

}
