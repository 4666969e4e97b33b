package com.zomato.ui.atomiclib.utils.rv.data

/**
 * Marker for rows that hold a horizontal list; spacing code checks neighbours for it.
 */
interface HorizontalListItemsData {
    val horizontalListItems: List<UniversalRvData>?
}
