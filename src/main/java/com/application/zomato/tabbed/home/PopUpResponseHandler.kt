/*
 * Handles an instruction response by acting only on its first success action, and only when the
 * status reads "success" in any letter case. A "custom_alert" action carrying AlertData is shown
 * as an alert popup over the home activity. Any other action type goes to the default click-action
 * dispatcher. A null or other status does nothing.
 */
package com.application.zomato.tabbed.home

import com.library.zomato.ordering.utils.ClickActionHandler
import com.zomato.android.zcommons.popups.BaseAlertPopupUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.crystal.data.InstructionCommonResponse
import com.zomato.ui.atomiclib.data.AlertData

internal class PopUpResponseHandler(
    private val activity: HomeActivity
) : (InstructionCommonResponse) -> Unit {
    override fun invoke(response: InstructionCommonResponse) {
        // Lowercasing lets "SUCCESS" or "Success" match, while a null status compares as null and
        // skips everything.
        if (response.status?.lowercase() == "success") {
            // If the type is "custom_alert" but the data is not AlertData, the safe cast gives
            // null and nothing is shown or dispatched.
            if (response.successActionList?.getOrNull(0)?.actionType == "custom_alert") {
                (response.successActionList?.getOrNull(0)?.actionData as? AlertData)?.let {
                    val context = ResourceUtils.appContext
                    // Fails if the popup communicator has not been initialised yet
                    com.library.zomato.commonskit.communicator
                    BaseAlertPopupUtils.showAlertPopup(
                        "Foodly",
                        context,
                        activity,
                        it,
                        null
                    )
                }
            } else {
                ClickActionHandler.dispatchClickActionWithDefaults(
                    response.successActionList?.getOrNull(0),
                    activity
                )
            }
        }
    }
}
