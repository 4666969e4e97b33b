/*
 * Supplies a one-entry list that pairs the value 1 with the ResCardV2Type4ViewProvider object, as
 * a zero-argument function.
 */
package com.application.zomato.newRestaurant.view

import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.ResCardV2Type4ViewProvider

internal object CachedViewsList : () -> List<Pair<Int, ResCardV2Type4ViewProvider>> {
    override fun invoke(): List<Pair<Int, ResCardV2Type4ViewProvider>> {
        return listOf(1 to ResCardV2Type4ViewProvider)
    }
}
