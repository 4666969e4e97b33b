package com.zomato.ui.atomiclib.utils.rv.data

/**
 * Data of a horizontal list: the items shown in it.
 */
interface HorizontalListData {
    val horizontalListItems: List<UniversalRvData>?
}
