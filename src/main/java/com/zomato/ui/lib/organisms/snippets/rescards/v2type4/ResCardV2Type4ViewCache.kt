package com.zomato.ui.lib.organisms.snippets.rescards.v2type4

import android.content.Context
import android.view.ViewGroup
import java.lang.ref.WeakReference

/**
 * Builds restaurant cards of type 4 up front and keeps them, so binding the list later does not
 * inflate them one by one.
 */
class ResCardV2Type4ViewCache private constructor() {

    val cachedCards = ArrayList<ZV2RestaurantCardType4>()

    /** Appends count new cards to the cache; nothing is built once the context is gone. */
    fun createCards(context: WeakReference<Context>, count: Int, parent: ViewGroup?) {
        val ctx = context.get() ?: return
        repeat(count) { cachedCards.add(ZV2RestaurantCardType4(ctx)) }
    }

    /** Empties the cache so the held views, and their context, can be collected. */
    fun release() = cachedCards.clear()

    companion object {
        @JvmStatic
        val instance: ResCardV2Type4ViewCache by lazy { ResCardV2Type4ViewCache() }
    }
}
