/*
 * Forwards the bottom sheet data to the fragment, which opens the cart action sheet from it.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.action.OpenCartActionBottomSheetData

class OpenCartActionSheetListener(private val fragment: BaseCartFragment) : (OpenCartActionBottomSheetData) -> Unit {
    override fun invoke(data: OpenCartActionBottomSheetData) {
        fragment.openCartActionSheet(data)
    }
}
