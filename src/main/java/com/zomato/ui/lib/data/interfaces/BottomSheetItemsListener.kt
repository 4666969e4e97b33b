package com.zomato.ui.lib.data.interfaces

/**
 * A bottom sheet that takes a new list of items for the sheet of the given type.
 */
interface BottomSheetItemsListener {
    fun updateItems(bottomSheetType: String, arrayList: ArrayList<*>?)
}
