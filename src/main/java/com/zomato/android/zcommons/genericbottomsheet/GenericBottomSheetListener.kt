package com.zomato.android.zcommons.genericbottomsheet

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import java.util.LinkedHashMap

/**
 * The host of a generic bottom sheet (its parent fragment or activity), told about the sheet's
 * actions, results and the form values it sends back; each call is a no-op unless overridden.
 */
interface GenericBottomSheetListener {
    fun onActionItemSelected(actionItemData: ActionItemData?) {}

    fun handleActionItem(data: ActionItemData?) {}

    fun onBottomSheetAction(success: Boolean, data: GenericBottomSheetData?) {}

    fun onBottomSheetDismissed(b: Boolean, data: GenericBottomSheetData?) {}

    fun onMessageReceived(hashMap: LinkedHashMap<String, String?>) {}

    fun onCartHashMapReceived(hashMap: LinkedHashMap<*, *>) {}

    fun onTrackingDataReceived(hashMap: LinkedHashMap<*, *>) {}

    fun setDataValues(dataValues: Map<String, String?>) {}

    fun addRemainingDataParameters(dataParameter: ActionItemData?) {}
}
