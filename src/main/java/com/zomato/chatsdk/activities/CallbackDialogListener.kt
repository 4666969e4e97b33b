/*
 * Handles a callback dialog: neutral only closes it, and positive asks the activity's view model
 * to cancel the callback request.
 */
package com.zomato.chatsdk.activities

import com.zomato.chatsdk.activities.fragments.base.ChatSDKDialogFragment

class CallbackDialogListener(private val activity: CallbackActivity): ChatSDKDialogFragment.ChatSDKDialogListener {
    override fun onNeutralClick(dialog: ChatSDKDialogFragment) {
        dialog.dismiss()
    }

    override fun onPositiveClick(dialog: ChatSDKDialogFragment) {
        activity.viewModel?.cancelCallbackRequest()
    }

}
