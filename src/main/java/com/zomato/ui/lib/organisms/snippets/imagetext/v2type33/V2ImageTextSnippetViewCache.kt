/*
 * Keeps a shared list of V2ImageTextSnippetView instances that createViews fills in advance,
 * logging the start and end through the atomic library provider; clear empties the list and resets
 * count.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type33

import android.content.Context
import android.view.ViewGroup
import com.zomato.ui.lib.utils.SnippetCacheCreator
import java.lang.ref.WeakReference

object V2ImageTextSnippetViewCache : SnippetCacheCreator<V2ImageTextSnippetView> {
    private var count = 0
    private val cache = ArrayList<V2ImageTextSnippetView>()

    override fun createViews(context: WeakReference<Context>, max: Int, parent: ViewGroup?) {
        // If the context has already been collected, nothing is built or logged.
        context.get() ?: return
        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.log(
            "SnippetViewCacheHelper",
            listOf("ZV2ImageTextSnippetType33 cards - Started")
        )
        // The range is inclusive, so max = 3 builds four views, and repeated calls append to the
        // list without clearing it.
        for (i in 0..max) {
            cache.add(V2ImageTextSnippetView(context.get() as Context))
        }
        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.log(
            "SnippetViewCacheHelper",
            listOf("ZV2ImageTextSnippetType33 cards - Ended")
        )
    }

    override fun clear() {
        cache.clear()
        count = 0
    }
}
