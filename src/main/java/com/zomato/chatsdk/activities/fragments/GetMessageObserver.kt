/*
 * Handles each result of a message fetch for ChatMainWindowFragment. It is a plain function
 * object, so it can be passed wherever a callback on a ChatCoreBaseResponse is expected. On
 * success the body's actions and then its session go to the fragment. On error it clears the
 * pagination loading UI and shows the backend error. A logout error hands off to actionListener2,
 * and any other status is ignored.
 */
package com.zomato.chatsdk.activities.fragments

import com.application.zomato.R
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.GetMessageResponse
import com.zomato.chatsdk.chatuikit.data.ChatWindowPaginationLoaderData
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.repositories.data.ActionOrigin

internal class GetMessageObserver(private val fragment: ChatMainWindowFragment) : (ChatCoreBaseResponse<GetMessageResponse>) -> Unit {

    override fun invoke(chatCoreBaseResponse: ChatCoreBaseResponse<GetMessageResponse>) {
        when (chatCoreBaseResponse.status) {
            ChatCoreApiStatus.SUCCESS -> {
                // Actions run before the session is processed, and each step is skipped when the
                // body or that field is null.
                chatCoreBaseResponse.body?.actions?.let {
                    fragment.performActions(it, ActionOrigin.GENERIC_ACTIONABLE)
                }
                chatCoreBaseResponse.body?.session?.let {
                    fragment.viewModel?.processSession(it)
                }
            }
            ChatCoreApiStatus.ERROR -> {
                // The == true comparison makes a null view model, repository or pagination count
                // as false, so the loader cleanup below is skipped.
                val hasMorePages = fragment.viewModel?.repository?.pagination?.first == true
                if (hasMorePages) {
                    // The failure toast only appears when the loader was on screen, so a fetch the
                    // user never saw fail gets only the error toast below.
                    if (fragment.chatWindow.paginationLoaderVisibility) {
                        // Display a toast to indicate that the pagination has failed.
                        fragment.activity?.let {
                            ChatViewHelper.showToast(it, ChatSdk.getApplication().resources.getString(R.string.chat_sdk_get_message_failed))
                        }
                    }

                    // Remove the pagination loader if it is still at the top
                    val adapter = fragment.chatWindow.universalAdapter
                    // If adapter is null the is check is false, which also lets adapter be treated
                    // as non-null on the next line; only a loader at index 0 is removed.
                    if (adapter?.getItemOrNull(0) is ChatWindowPaginationLoaderData) {
                        adapter.removeItemAt(0)
                    }
                }

                // error is null when there is no errorResponse or no backend part inside it, and
                // it is still passed on.
                val error = chatCoreBaseResponse.errorResponse?.backendErrorResponse
                // This runs for every error, whether or not pagination was involved.
                fragment.showErrorToast(error, false)
            }
            ChatCoreApiStatus.LOGOUT_USER_ERROR -> {
                fragment.actionListener2?.onCompleted()
            }
            else -> { }
        }
    }
}
