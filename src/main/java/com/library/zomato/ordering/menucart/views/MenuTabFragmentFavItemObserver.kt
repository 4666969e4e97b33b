/*
 * Applies a favourite item being added or removed to the menu list. It looks up headers around the
 * given position, inserts or removes rows there, sets a corner payload on the following header,
 * and then refreshes that header. Both lookups run before the list changes.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.rv.data.FavItemScrollData
import com.library.zomato.ordering.menucart.rv.data.MenuHeaderCornerPayload
import com.library.zomato.ordering.menucart.rv.data.MenuHeaderData
import com.zomato.commons.helpers.ListUtils

internal class MenuTabFragmentFavItemObserver(private val fragment: MenuTabFragment) :
    (FavItemScrollData) -> Unit {
    override fun invoke(data: FavItemScrollData) {
        /**
         * Get the previous and the next header from the new position
         */
        val previousItem =
            fragment.adapter?.items?.subList(0, data.position)?.firstOrNull {
                // The scan runs from the top, so this finds the first header of another category
                // above the position, not the nearest one.
                it is MenuHeaderData && it.id != data.catId
            }
        val nextItem =
            fragment.adapter?.items
                ?.drop(data.position)?.firstOrNull {
                    // When adding, it looks for the header of the same category; when removing, it
                    // looks for the header of any other category.
                    it is MenuHeaderData && when (data.isAdded) {
                        true -> it.id == data.catId
                        false -> it.id != data.catId
                    }
                }

        if (data.isAdded) {
            //Fav item added, insert the item and update the header corner

            data.items?.let {
                fragment.adapter?.insertItems(data.position, it)
            }
            if(previousItem == null && nextItem != null && !ListUtils.isEmpty(data.items)) {
                // For example, position 5 with two inserted items gives 7, the row just after the
                // new items.
                fragment.addHeaderCorner(
                    nextItem,
                    MenuHeaderCornerPayload(0f),
                    data.position + data.items!!.size)
            }

        } else {
            //Fav item removed, remove the item and update the header corner
            fragment.adapter?.removeItemRange(data.position, data.removeCount)
            if(previousItem == null && nextItem != null && data.removeCount > 0)
                // Removal restores the standard corner radius, while insertion above sets the
                // radius to zero.
                fragment.addHeaderCorner(nextItem,
                    MenuHeaderCornerPayload(MenuCartUIHelper.cornerRadius.toFloat()), data.position)
        }

        if (nextItem != null) {
            fragment.adapter?.replaceItem(nextItem)
        }

    }
}
