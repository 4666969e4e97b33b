/*
 * Observer that takes a list of changed rows and replaces each matching row in the fragment's
 * adapter in place, matching rows by their Identifiable id; an empty list does nothing.
 */
package com.library.zomato.ordering.offerwall.view

import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

internal class PromoFragmentV2ObserveEvents16(private val promoFragment: PromoFragmentV2) : Function1<List<UniversalRvData>, Unit> {
    override fun invoke(list: List<UniversalRvData>) {
        if (!list.isEmpty()) {
            val items = promoFragment.adapter.items
            for (data in list) {
                // Look up the adapter item carrying the same id as the incoming one
                val match = items.firstOrNull { (it as? Identifiable)?.id == (data as? Identifiable)?.id }
                // The position is that of the first match; rows that aren't Identifiable compare
                // as a null id, so they match each other.
                val index = items.indexOf(match)
                promoFragment.adapter.updateItem(index, data)
            }
        }
    }
}
