package com.library.zomato.ordering.menucart.rv.data

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * A section header that can be expanded or collapsed. countMap holds, per item id of the section,
 * the quantity of that item in the cart; itemCount is the number of items shown under it.
 */
abstract class BaseExpandableHeaderData(
    val id: String,
    var expanded: Boolean = true,
    val countMap: MutableMap<String, Int> = LinkedHashMap(),
    var itemCount: Int? = null
) : UniversalRvData, Serializable {

    companion object {
        /**
         * Item count text shown beside a header title, e.g. "1 item" or "12 items".
         */
        @JvmStatic
        fun getNoOfItemsText(count: Int): String = if (count == 1) "$count item" else "$count items"
    }
}
