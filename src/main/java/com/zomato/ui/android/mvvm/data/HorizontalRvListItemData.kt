/*
 * Base list-item data for horizontal lists, whose dataType is set at construction, can be changed,
 * and is reported by getType; the companion constants name the type codes.
 */
package com.zomato.ui.android.mvvm.data

import com.zomato.android.zcommons.recyclerview.RecyclerItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

open class HorizontalRvListItemData(var dataType: Int) : RecyclerItemData, Serializable, UniversalRvData {
    companion object {
        const val SPONSORED_RES: Int = 1
        const val RESTAURANT: Int = 2
        const val COLLECTION: Int = 4
        const val BRAND: Int = 5
        const val BANK_OFFER: Int = 6
        const val STATUS_CARD_RESTAURANT = 7
        const val RES_PAGE_EDITORIAL_VIDEO: Int = 8
        const val GOLDPLAN_RES = 9
        const val CTL = 10
        const val GOLD_PLAN_FAQ = 14
    }

    override fun getType(): Int {
        return dataType
    }
}
