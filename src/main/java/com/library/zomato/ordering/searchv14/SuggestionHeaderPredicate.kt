/*
 * Returns true when the adapter item at the position is a Marker2, a ZTextViewItemRendererData or
 * a V2RestaurantCardDataType8. It reads the list from the fragment's current adapter on each call,
 * and any other type, or no readable item, gives false.
 */
package com.library.zomato.ordering.searchv14

import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.rescards.v2type8.V2RestaurantCardDataType8

internal class SuggestionHeaderPredicate(private val fragment: AutoSuggestionV14Fragment) :
    Function1<Int, Boolean> {
    override fun invoke(pos: Int): Boolean {
        val itemData = (ListUtils2.getItemAt(pos, adapter?.items) as? UniversalRvData)
        return itemData is Marker2 || itemData is ZTextViewItemRendererData ||
                itemData is V2RestaurantCardDataType8
    }

    private val adapter
        get() = fragment.adapter
}
