package com.zomato.cartkit.subcartbottomsheet

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zomato.android.zcommons.refreshAction.RefreshActionListener
import com.zomato.android.zcommons.refreshAction.RefreshGenericCartData

/**
 * Sheet listing the items of a sub cart. Each item's refresh listener records the cart refresh
 * request and the selected count under the item's id, then calls [onSelectionChanged].
 */
class SubCartBottomSheet : BottomSheetDialogFragment() {

    val refreshCartDataMap: HashMap<String, RefreshGenericCartData> = HashMap()
    val selectedCountMap: HashMap<String, Int> = HashMap()

    /**
     * Passes every recorded cart refresh request on to the page that opened the sheet (the parent
     * fragment, else the activity), so the cart follows the selection.
     */
    fun onSelectionChanged() {
        val listener = (parentFragment as? RefreshActionListener) ?: (activity as? RefreshActionListener) ?: return
        refreshCartDataMap.values.forEach { listener.refreshGenericCart(it) }
    }
}
