/*
 * Handles the two buttons of a callback dialog. The positive button only closes the dialog, and
 * the neutral button asks the activity's view model to retry the callback request as RESOLVED.
 */
package com.zomato.chatsdk.activities

import com.zomato.chatsdk.activities.fragments.base.ChatSDKDialogFragment
import com.zomato.chatsdk.viewmodels.CallbackActivityVM

class CallbackDialogListener2(private val activity: CallbackActivity) : ChatSDKDialogFragment.ChatSDKDialogListener {
    override fun onPositiveClick(dialog: ChatSDKDialogFragment) {
        dialog.dismiss()
    }

    override fun onNeutralClick(dialog: ChatSDKDialogFragment) {
        // The dialog is not dismissed here. If the activity has no view model, nothing happens.
        activity.viewModel?.retryCallbackRequest(CallbackActivityVM.RestartCallbackType.RESOLVED)
    }
}
