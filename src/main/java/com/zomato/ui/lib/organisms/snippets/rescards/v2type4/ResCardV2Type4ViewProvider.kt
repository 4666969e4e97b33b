package com.zomato.ui.lib.organisms.snippets.rescards.v2type4

import android.content.Context
import android.view.ViewGroup
import com.zomato.ui.lib.utils.ViewHolderCache
import java.lang.ref.WeakReference

/**
 * The view cache entry for restaurant cards of type 4: prefill builds the cards in
 * ResCardV2Type4ViewCache, clear drops them.
 */
object ResCardV2Type4ViewProvider : ViewHolderCache<ZV2RestaurantCardType4> {

    override fun prefill(context: WeakReference<Context>, count: Int, parent: ViewGroup?) {
        ResCardV2Type4ViewCache.instance.createCards(context, count, parent)
    }

    override fun clear() {
        ResCardV2Type4ViewCache.instance.release()
    }
}
