/*
 * A closed set of serializable adapter events: one inserts rows at a position, and the other
 * carries separator info for a removal. Each can optionally name an RVType.
 */
package com.zomato.crystal.data

import com.zomato.crystal.util.RVType
import com.zomato.ui.atomiclib.utils.rv.data.ItemSeparatorInfo

import java.io.Serializable

/**
 * Because the class is sealed, a when over these events can be exhaustive without an else branch.
 */
sealed class AdapterEventData: Serializable {

    class AddItemToAdapterEventData(val data: AddItemToAdapterAtPositionData,
                                    val rvType: RVType? = null): AdapterEventData()

    class RemoveItemFromAdapterEventData(val data: ItemSeparatorInfo,
                                         val rvType: RVType? = null): AdapterEventData()

}
