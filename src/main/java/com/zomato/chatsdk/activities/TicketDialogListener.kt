/*
 * Handles the ticket page popup. The positive button logs a cancel event, stops upload refreshing
 * and closes the dialog. The neutral button logs a retry event and submits the ticket again.
 */
package com.zomato.chatsdk.activities

import com.zomato.chatsdk.activities.fragments.base.ChatSDKDialogFragment
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker

class TicketDialogListener(private val activity: NewTicketActivity) : ChatSDKDialogFragment.ChatSDKDialogListener {
    override fun onPositiveClick(dialog: ChatSDKDialogFragment) {
        // The flag is cleared before dismissing, so upload refreshing is off once the dialog
        // closes.
        activity.viewModel?.shouldRefreshUploads = false
        AnalyticsTracker.trackEventFull("TICKET_PAGE_POPUP_CANCEL_BUTTON_CLICKED")
        dialog.dismiss()
    }

    override fun onNeutralClick(dialog: ChatSDKDialogFragment) {
        AnalyticsTracker.trackEventFull("TICKET_PAGE_POPUP_RETRY_BUTTON_CLICKED")
        // The dialog stays open after a retry.
        activity.viewModel?.submitTicket()
    }
}
