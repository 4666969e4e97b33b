/*
 * Tells a recycler diff which list-fab rows are the same entry and whether their shown content
 * changed, comparing only ListFabListItemData and treating every other pair as different.
 */
package com.calvizo.calvizoCommonsKit.ui.customviews.listfab.utils

import com.calvizo.calvizoCommonsKit.ui.customviews.listfab.listitem.models.ListFabListItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.UniversalDiffCallback

class ListFabDiffCallback : UniversalDiffCallback<UniversalRvData>() {
    override fun isSameContent(oldItem: UniversalRvData, newItem: UniversalRvData): Boolean =
        if (oldItem is ListFabListItemData && newItem is ListFabListItemData) {
            // Title is not compared, so a row whose only change is its title counts as unchanged
            // content.
            oldItem.isHighlighted == newItem.isHighlighted && oldItem.subTitle == newItem.subTitle
        } else false

    /**
     * Identity rests on id alone, so two rows with equal ids match even if every other field
     * differs.
     */
    override fun isSameItem(oldItem: UniversalRvData, newItem: UniversalRvData): Boolean  =
       oldItem is ListFabListItemData && newItem is ListFabListItemData && oldItem.id == newItem.id

}
