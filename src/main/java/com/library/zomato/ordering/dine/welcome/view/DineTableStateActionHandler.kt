/*
 * Listens for the result of an API action started from a table-state button on the sanitization
 * bottom sheet. A success whose response map reports a failed status is routed to the failure
 * path. That path switches the sheet's button to the configured failure state and shows a toast
 * while the sheet is attached to a live activity.
 */
package com.library.zomato.ordering.dine.welcome.view

import android.widget.Toast
import com.library.zomato.ordering.dine.welcome.data.DineTableStateButton
import com.zomato.android.zcommons.data.apiaction.ApiActionDataWithState
import com.zomato.ui.atomiclib.data.action.ApiActionListener

class DineTableStateActionHandler(
    val button: DineTableStateButton,
    val state: ApiActionDataWithState,
    val sheet: DineTableSanitizationBottomSheet
) : ApiActionListener {
    override fun onSuccess(data: Any?) {
        @Suppress("UNCHECKED_CAST")
        val message = data as? LinkedHashMap<String, Any?> ?: return
        // Only a status of "failed" counts as failure; any other status is treated as success and
        // nothing changes.
        if (message["status"] == "failed") {
            onFailure(Exception(message["message"] as String? ?: ""))
        }
    }

    override fun onFailure(e: Throwable) {
        // If the button has no state for the failure key, its look is left unchanged.
        button.states?.get(state.failureState)?.let {
            sheet.applyButton(it.buttonData)
        }
        if (sheet.isAdded) {
            sheet.activity?.let {
                if (!it.isFinishing && !it.isDestroyed) {
                    Toast.makeText(it, e.message ?: "Api call failure", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
