/*
 * Drives the feedback submitting state from a CSAT submission response. Loading sets the
 * submitting mark, and both success and error clear it. Success also processes any returned
 * session, and error shows a toast. A logout error only completes the listener, so a mark set
 * during loading is not cleared on that path.
 */
package com.zomato.chatsdk.activities.fragments

import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.SubmitCSATResponse

/**
 * Handles the states of a CSAT submission.
 */
internal class ChatMainWindowFragmentSetupObservers23(
    private val fragment: ChatMainWindowFragment
) : Function1<ChatCoreBaseResponse<SubmitCSATResponse>, Unit> {
    override fun invoke(result: ChatCoreBaseResponse<SubmitCSATResponse>) {
        when(result.status) {
            ChatCoreApiStatus.LOADING -> {
                ChatMainWindowFragment.setFeedbackSubmitting(fragment, true)
            }

            ChatCoreApiStatus.SUCCESS -> {
                ChatMainWindowFragment.setFeedbackSubmitting(fragment, false)
                result.body?.sessionInfo?.let {
                    fragment.viewModel?.processSession(it)
                }
            }

            ChatCoreApiStatus.ERROR -> {
                ChatMainWindowFragment.setFeedbackSubmitting(fragment, false)
                // The true flag here differs from the message-send handler, which passes false to
                // the same toast method.
                fragment.showErrorToast(result.errorResponse?.backendErrorResponse, true)
            }

            ChatCoreApiStatus.LOGOUT_USER_ERROR -> {
                fragment.actionListener2?.onCompleted()
            }

            else -> { }
        }
    }
}
