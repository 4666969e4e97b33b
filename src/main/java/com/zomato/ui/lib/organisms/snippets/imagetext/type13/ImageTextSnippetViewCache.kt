/*
 * Keeps a process-wide list of prebuilt ZImageTextSnippetType13 views so they can be built ahead
 * of use. createCards fills the list and clearCache empties it and resets poolSize.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type13

import android.content.Context
import android.view.ViewGroup
import com.zomato.ui.lib.utils.SnippetViewCache
import java.lang.ref.WeakReference

object ImageTextSnippetViewCache : SnippetViewCache<ZImageTextSnippetType13> {

    val cachedViews = arrayListOf<ZImageTextSnippetType13>()
    var poolSize = 0

    override fun createCards(
        context: WeakReference<Context>,
        poolSize: Int,
        optionalParent: ViewGroup?
    ) {
        // Stops early when the context has already been collected, so no views are built.
        context.get() ?: return
        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.log(
            "SnippetViewCacheHelper",
            mutableListOf("ZImageTextSnippetType13 cards - Started")
        )

        // The range is inclusive, so a poolSize of 3 adds four views.
        for (index in 0..poolSize)
            cachedViews.add(ZImageTextSnippetType13(context.get() as Context))

        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.log(
            "SnippetViewCacheHelper",
            mutableListOf("ZImageTextSnippetType13 cards - Ended")
        )
    }

    override fun clearCache() {
        cachedViews.clear()
        poolSize = 0
    }
}
