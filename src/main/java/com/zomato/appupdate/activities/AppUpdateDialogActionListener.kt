/*
 * Maps the update dialog's buttons to actions: selecting starts the in-app update with the
 * dialog's update type, then closes it; the other two callbacks only close the dialog.
 */
package com.zomato.appupdate.activities

import com.zomato.appupdate.InAppUpdateHelperImpl
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.recyclerview.ButtonListener

internal class AppUpdateDialogActionListener(private val activity: AppUpdateDialogActivity) :
    ButtonListener {
    override fun onButtonUpdate(data: ButtonData) {
        activity.onBackPressed()
    }

    override fun onButtonClick(data: ButtonData) {
        activity.onBackPressed()
    }

    override fun onButtonSelect(data: ButtonData) {
        // No update starts when the activity has no model. The source sent is always
        // "UPDATE_ACTIVITY", not the model's updateSource.
        activity.initModel?.let {
            InAppUpdateHelperImpl.triggerInAppUpdate(
                it.updateType,
                "UPDATE_ACTIVITY"
            )
        }
        activity.onBackPressed()
    }
}
