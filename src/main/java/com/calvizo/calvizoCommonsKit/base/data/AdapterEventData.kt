/*
 * Serializable, sealed events asking a list adapter either to insert rows at a position or to
 * remove rows described by an ItemSeparatorInfo, each optionally tagged with an RVType.
 */
package com.calvizo.calvizoCommonsKit.base.data

import com.calvizo.calvizoCommonsKit.utils.util.RVType
import com.zomato.ui.atomiclib.utils.rv.data.ItemSeparatorInfo
import java.io.Serializable

sealed class AdapterEventData : Serializable {
    class AddItemToAdapterEventData(
        val data: AddItemToAdapterAtPositionData,
        val rvType: RVType? = null,
    ) : AdapterEventData()

    class RemoveItemFromAdapterEventData(
        val data: ItemSeparatorInfo,
        val rvType: RVType? = null,
    ) : AdapterEventData()
}
