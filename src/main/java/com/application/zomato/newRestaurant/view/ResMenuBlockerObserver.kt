/*
 * Observes two streams for ResMenuCartActivity, chosen by caseId. Case 0 receives a list of
 * blockers and handles each one in order: bottom sheet blockers are wrapped in a new
 * ActionItemData and dispatched through ZomatoClickActionHandler, click action blockers go to the
 * activity's own handler, and other types are ignored. Any other case receives a single item and
 * replaces the adapter entry that shares its id.
 */
package com.application.zomato.newRestaurant.view

import androidx.lifecycle.Observer
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.BlockerItemData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData

class ResMenuBlockerObserver(val activity: ResMenuCartActivity, val caseId: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val c = caseId
        if (c == 0) {
            (value as List<BlockerItemData>?)?.forEach { blockerItemData ->
                if (blockerItemData.blockerConfig?.type == "open_generic_bottom_sheet") {
                    // The blocker data is passed on only if it is a GenericBottomSheetData;
                    // otherwise the action carries null.
                    ActionItemData(
                        "open_generic_bottom_sheet",
                        blockerItemData.blockerData as? GenericBottomSheetData
                    ).also {
                        ZomatoClickActionHandler.dispatchClickAction(
                            it, activity, flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
                        )
                    }
                } else if (blockerItemData.blockerConfig?.type == "click_action") {
                    activity.handleClickAction(blockerItemData.blockerData as? ActionItemData)
                }
            }
        } else {
            // The value must be a UniversalRvData or the cast throws. A value that is not
            // Identifiable is dropped without touching the adapter.
            val uniRvData = value as UniversalRvData

            (uniRvData as? Identifiable)?.let {
                // position of the first adapter item with the same non-empty id
                var indexToUpdate = -1
                val items = activity.adapter?.items
                if (items != null) {
                    var index = 0
                    for (item in items) {
                        // Ids must match exactly, including case. Items with a null or empty id
                        // never match.
                        val isMatch = when (item) {
                            is Identifiable -> !item.id.isNullOrEmpty() && item.id.equals(
                                it.id,
                                false
                            )
                            else -> false
                        }
                        if (isMatch) {
                            indexToUpdate = index
                            break
                        }
                        index++
                    }
                }
                // Only the first match is replaced. No match or a null adapter leaves the list
                // unchanged.
                if (indexToUpdate != -1) activity.adapter?.setItemAt(indexToUpdate, uniRvData)
            }
        }
    }
}
