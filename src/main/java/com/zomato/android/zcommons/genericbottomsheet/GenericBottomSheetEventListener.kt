package com.zomato.android.zcommons.genericbottomsheet

import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData

/**
 * Told when a generic bottom sheet is shown or hidden, with the data it shows.
 */
interface GenericBottomSheetEventListener {
    fun onGenericBottomSheetStateChanged(isShown: Boolean, data: GenericBottomSheetData?)
}
