/*
 * Sets RecyclerView spacing by item type, looking each item up through a UniversalAdapter. The two
 * V2 restaurant card types and type-2 order history snippets get base spacing. These and type-9
 * info rails get femto extra spacing. Any other item, a position with no item, or a list without a
 * UniversalAdapter falls back to the constructor's values.
 */
package com.application.zomato.gold.newgold.history

import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.recyclerview.BaseSpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.organisms.snippets.inforail.type9.InfoRailType9Data
import com.zomato.ui.lib.organisms.snippets.orderhistory.type2.OrderHistorySnippetType2Data
import com.zomato.ui.lib.organisms.snippets.rescards.v2type1.V2RestaurantCardDataType1
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.V2RestaurantCardDataType3

class SpacingItemDecoration(
    interItemSpacing: Int,
    extraSpacing: Int? = null
) : BaseSpacingItemDecoration(
    interItemSpacing,
    extraSpacing
) {
    // Card and order history snippets get a fixed spacing instead of the configured one
    override fun getItemExtraSpacing(position: Int, parent: RecyclerView): Int? {
        // Lists backed by any other adapter type skip the type checks and keep the defaults.
        val adapter = parent.adapter as? UniversalAdapter
        adapter?.let {
            it.getItemOrNull(position)?.let { item ->
                if (item is V2RestaurantCardDataType1
                    || item is V2RestaurantCardDataType3
                    || item is OrderHistorySnippetType2Data
                    || item is InfoRailType9Data
                ) {
                    return ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
                }
            }
        }
        return extraSpacing
    }

    /**
     * Type-9 info rails are not matched here, so they keep half the inter-item spacing while still
     * getting femto extra spacing.
     */
    override fun getItemSpacing(position: Int, parent: RecyclerView): Int {
        val adapter = parent.adapter as? UniversalAdapter
        adapter?.let {
            it.getItemOrNull(position)?.let { item ->
                when(item) {
                    is V2RestaurantCardDataType1,
                    is V2RestaurantCardDataType3,
                    is OrderHistorySnippetType2Data
                    -> return ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)
                    else -> {}
                }
            }
        }
        // Half the configured value, so an interItemSpacing of 16 gives 8.
        return interItemSpacing / 2
    }
}
