/*
 * Handles the two buttons on the callback agent card, and each one first logs an analytics event.
 * The call button shows a dialog built from the activity's resolved-callback popup. That dialog's
 * neutral button closes it, and its positive button asks the view model to request the call again.
 * The chat button opens the chat screen for the callback's conversation.
 */
package com.zomato.chatsdk.activities

import com.zomato.chatsdk.activities.fragments.base.ChatSDKDialogFragment
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.chatsdk.chatuikit.data.ChatSDKDialogViewData
import com.zomato.chatsdk.chatuikit.molecules.AgentDetailsView
import com.zomato.chatsdk.init.ChatSdk

class CallbackAgentDetailsListener(private val activity: CallbackActivity): AgentDetailsView.AgentDetailsInteraction {
    override fun onCallClicked() {
        AnalyticsTracker.trackEvent("CALLBACK_CALL_BUTTON_CLICKED")

        val popup = activity.callbackResolvedPopup
        ChatSDKDialogFragment.ChatSDKDialogBuilder(activity).apply {
            // Missing popup fields pass through as null, the third argument is always null, and
            // blocking defaults to false.
            viewData = (
                ChatSDKDialogViewData(
                    popup?.image,
                    popup?.title,
                    null,
                    popup?.positiveAction,
                    popup?.neutralAction,
                    popup?.isBlocking ?: false
                )
            )
            listener = (object: ChatSDKDialogFragment.ChatSDKDialogListener {
                override fun onNeutralClick(dialog: ChatSDKDialogFragment) {
                    dialog.dismiss()
                }

                override fun onPositiveClick(dialog: ChatSDKDialogFragment) {
                    // This positive click does not dismiss the dialog.
                    this@CallbackAgentDetailsListener.activity.viewModel?.requestCallAgain()
                }


            })
        }.show()
    }

    override fun onChatClicked() {
        AnalyticsTracker.trackEvent("CALLBACK_CHAT_BUTTON_CLICKED")

        activity.startActivity(ChatSdk.createIntent(activity, activity.viewModel?.initData?.conversationId, requestType = "callback"))
    }

}
