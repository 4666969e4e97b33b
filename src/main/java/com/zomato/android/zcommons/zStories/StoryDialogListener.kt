/*
 * Button handler for a dialog. The positive button dismisses it and opens the system accessibility
 * settings through the fragment's result launcher; the negative button dismisses it and finishes
 * the host activity.
 */
package com.zomato.android.zcommons.zStories

import android.content.Intent
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import com.zomato.android.zcommons.dialogs.ZCustomAlertDialog

class StoryDialogListener(val activity: FragmentActivity?, val fragment: ZStoriesParentFragment) : ZCustomAlertDialog.ButtonListener {
    override fun onPositiveClick(clickedDialog: ZCustomAlertDialog?) {
        // With a null, finishing or destroyed activity nothing happens, and the dialog stays open.
        if(activity?.isFinishing == false && !activity.isDestroyed) {
            clickedDialog?.dismiss()
            fragment.activityResultLauncher?.launch(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS))
        }
    }

    override fun onNegativeClick(clickedDialog: ZCustomAlertDialog?) {
        if(activity?.isFinishing == false && !activity.isDestroyed) {
            clickedDialog?.dismiss()
            fragment.activity?.finish()
        }
    }
}
