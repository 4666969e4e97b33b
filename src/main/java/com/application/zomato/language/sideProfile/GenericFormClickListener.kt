package com.application.zomato.language.sideProfile

import android.view.View

/**
 * One listener class serves two buttons, and mode picks the action. If there is no check box,
 * toggling does nothing.
 */
class GenericFormClickListener(activity: GenericFormActivity, mode: Int) : View.OnClickListener {

    val activity = activity
    val mode = mode

    override fun onClick(v: View?) {
        // Mode 0 hides the bottom sheet; any other mode toggles the check box
        when (mode) {
            0 -> {
                activity.setBottomSheetVisible(false)
            }
            else -> {
                activity.checkBox?.let { it.isChecked = !it.isChecked }
            }
        }
    }


}
