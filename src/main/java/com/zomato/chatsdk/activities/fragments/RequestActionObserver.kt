/*
 * Handles each result of a user-triggered request according to where the action came from. The
 * in-chat origins track the action in pendingActions, show progress, append returned messages not
 * yet present, run follow-up actions and process the session. Banner and bottom-sheet origins only
 * toggle progress and process the session, and restore the banner on some failures. NO_PROGRESS
 * and BOTTOM_SHEET_TYPE_FORM show no progress and react only to success and logout. Follow-up
 * actions from any response are passed to performActions tagged GENERIC_ACTIONABLE. Origins not
 * listed are ignored.
 */
package com.zomato.chatsdk.activities.fragments

import android.view.View
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatcorekit.network.response.DynamicRequestResponse
import com.zomato.chatsdk.repositories.data.ActionOrigin
import com.zomato.chatsdk.repositories.data.RequestAction

internal class RequestActionObserver(
    private val fragment: ChatMainWindowFragment
) : (RequestAction) -> Unit {

    override fun invoke(action: RequestAction) {
        when (action.actionOrigin) {
            ActionOrigin.ZIA_OPTION,
            ActionOrigin.TOAST_ACTION,
            ActionOrigin.ERROR_STATE_BANNER,
            ActionOrigin.GENERIC_ACTIONABLE -> {
                when (action.actionResponse.status) {
                    ChatCoreApiStatus.LOADING -> {
                        fragment.setProgressBarVisibility(View.VISIBLE)
                        // While the request is in flight, showErrorState gets false, with the same
                        // 400 that the ERROR branch passes together with true.
                        fragment.viewModel?.showErrorState(400, false)
                        // The content is removed on SUCCESS or on an ERROR whose code is 400. On
                        // any other error it stays in pendingActions.
                        fragment.pendingActions.add(action.actionContent)
                    }
                    ChatCoreApiStatus.SUCCESS -> {
                        fragment.pendingActions.remove(action.actionContent)
                        fragment.setProgressBarVisibility(View.GONE)
                        // If the body is null, all follow-up work is skipped, but the progress bar
                        // is already hidden.
                        val response = action.actionResponse.body as DynamicRequestResponse?
                        response?.apply {
                            messages?.forEach { message ->
                                val messageId = message.messageId ?: ""
                                val chatWindow = fragment.chatWindow
                                // return@forEach skips only this message, so messages already
                                // shown as bubbles are not added again.
                                if (chatWindow.findBubbleByMessageId(messageId) != null) return@forEach
                                // If viewModel or repository is null, null == false is false, so
                                // the message is not appended.
                                val isNotDuplicate =
                                    fragment.viewModel?.repository?.containsMessage(messageId) == false
                                if (isNotDuplicate) fragment.viewModel?.appendMessageItem(message)
                            }
                            // Messages are appended before the follow-up actions run and before
                            // the session is processed.
                            actions?.let { fragment.performActions(it, ActionOrigin.GENERIC_ACTIONABLE) }
                            session?.let { fragment.viewModel?.processSession(it) }
                        }
                    }
                    ChatCoreApiStatus.ERROR -> {
                        fragment.setProgressBarVisibility(View.GONE)
                        fragment.showErrorToast(action.actionResponse.errorResponse?.backendErrorResponse, false)
                        // Code 400 drops the action from pending and skips the error state. Any
                        // other code, or a missing errorResponse, keeps the action pending and
                        // calls showErrorState(400, true).
                        val hasServerPcId = action.actionResponse.errorResponse?.code == 400
                        if (hasServerPcId) {
                            fragment.pendingActions.remove(action.actionContent)
                        } else {
                            fragment.viewModel?.showErrorState(400, true)
                        }
                    }
                    ChatCoreApiStatus.LOGOUT_USER_ERROR -> {
                        fragment.actionListener2?.onCompleted()
                    }
                    else -> {}
                }
            }
            ActionOrigin.CLOSING_CTA_BANNER,
            ActionOrigin.BOTTOM_SHEET_TYPE_1,
            ActionOrigin.BOTTOM_ACTIONABLE_BANNER -> {
                when (action.actionResponse.status) {
                    // This group never touches pendingActions.
                    ChatCoreApiStatus.LOADING -> {
                        fragment.setProgressBarVisibility(View.VISIBLE)
                    }
                    ChatCoreApiStatus.SUCCESS -> {
                        fragment.setProgressBarVisibility(View.GONE)
                        val response = action.actionResponse.body as DynamicRequestResponse?
                        response?.apply {
                            session?.let { fragment.viewModel?.processSession(it) }
                        }
                    }
                    ChatCoreApiStatus.ERROR -> {
                        fragment.setProgressBarVisibility(View.GONE)
                        // This toast passes true, while the in-chat group passes false.
                        fragment.showErrorToast(action.actionResponse.errorResponse?.backendErrorResponse, true)
                        // Here the decision rests on whether the backend error data carries a
                        // session. Without one, updateActionableBanner(true, true) is called.
                        val hasServerPcId = action.actionResponse.errorResponse?.backendErrorResponse?.data?.session != null
                        if (!hasServerPcId) fragment.updateActionableBanner(true, true)
                    }
                    ChatCoreApiStatus.LOGOUT_USER_ERROR -> {
                        fragment.actionListener2?.onCompleted()
                    }
                    else -> {}
                }
            }
            // There is no LOADING or ERROR branch, so no progress is shown and a failure produces
            // no toast.
            ActionOrigin.NO_PROGRESS,
            ActionOrigin.BOTTOM_SHEET_TYPE_FORM -> {
                when (action.actionResponse.status) {
                    ChatCoreApiStatus.SUCCESS -> {
                        val response = action.actionResponse.body as DynamicRequestResponse?
                        response?.actions?.let { fragment.performActions(it, ActionOrigin.GENERIC_ACTIONABLE) }
                        response?.session?.let { fragment.viewModel?.processSession(it) }
                        // This casts the same body again, so response2 refers to the same object
                        // as response.
                        val response2 = action.actionResponse.body as DynamicRequestResponse?
                        response2?.apply {
                            messages?.forEach { message ->
                                val messageId = message.messageId ?: ""
                                val chatWindow = fragment.chatWindow
                                // Skips messages that already have a bubble in the window.
                                if (chatWindow.findBubbleByMessageId(messageId) != null) return@forEach

                                // Prevent duplicate
                                val isNotDuplicate = fragment.viewModel?.repository?.containsMessage(messageId) == false
                                if (isNotDuplicate) {
                                    fragment.viewModel?.appendMessageItem(message)
                                }
                            }
                        }
                    }
                    ChatCoreApiStatus.LOGOUT_USER_ERROR -> {
                        fragment.actionListener2?.onCompleted()
                    }
                    else -> {}
                }
            }
            else -> {}
        }
    }
}
