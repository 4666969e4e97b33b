/*
 * Keeps a shared pool of pre-built type-19 snippet views. bindView builds each one with a minimum
 * height and a default shimmer placeholder, then appends it to cachedSnippets. release empties the
 * pool and zeroes count. Because the helper is a singleton object, every caller sees the same list
 * until release runs.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type19

import android.content.Context
import android.view.ViewGroup

import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.recyclerview.ShimmerInflateLayout
import com.zomato.ui.lib.utils.ContextViewCallback

import java.lang.ref.WeakReference
import java.util.ArrayList

object ZV2ImageTextSnippetType19CacheHelper : ContextViewCallback<ZV2ImageTextSnippetType19> {
    @JvmField
    val cachedSnippets: ArrayList<ZV2ImageTextSnippetType19> = ArrayList()
    @JvmField
    var count = 0

    // Pre-inflates value + 1 snippets into the cache
    override fun bindView(context: WeakReference<Context>, value: Int, parent: ViewGroup?) {
        // A cleared reference ends the call before even the start log is written.
        if (context.get() == null) {
            return
        }

        var i = 0
        var currentSnippet: ZV2ImageTextSnippetType19

        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.log(
            "SnippetViewCacheHelper",
            listOf("ZV2ImageTextSnippetType19 cards - Started")
        )

        // A negative value builds nothing; value 2 builds snippets for i = 0, 1 and 2, three in
        // all.
        if (value >= 0) {
            while (true) {
                currentSnippet = ZV2ImageTextSnippetType19(context.get() as Context)
                currentSnippet.setMinimumHeight(
                    ViewUtils.dimenToPixels(
                        R.dimen.size_70,
                        context.get() as Context
                    )
                )
                ShimmerInflateLayout.inflateDefault(currentSnippet)
                // Snippets are appended without clearing, so two calls with value 1 leave four
                // snippets cached.
                cachedSnippets.add(currentSnippet)

                if (i == value) {
                    break
                }

                i++
            }
        }

        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.log(
            "SnippetViewCacheHelper",
            listOf(
                "ZV2ImageTextSnippetType19 cards - " + "Ended"
            )
        )
    }

    override fun release() {
        cachedSnippets.clear()
        count = 0
    }

}
