package com.zomato.android.zcommons.genericbottomsheet

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import java.util.LinkedHashMap

/**
 * The screen a generic bottom sheet (e.g. a location prompt) was opened from, told when the sheet is
 * dismissed, sends its tracking values or has an action tapped.
 */
interface GenericBottomSheetInteraction {
    fun onBottomSheetDismissed(isDismissed: Boolean, data: GenericBottomSheetData?)

    fun onBottomSheetTracking(hashMap: LinkedHashMap<*, *>)

    fun onBottomSheetActionClicked(data: ActionItemData?)
}
