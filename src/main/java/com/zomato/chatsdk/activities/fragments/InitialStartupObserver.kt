/*
 * Finishes or abandons the chat window's first load, depending on the Boolean it receives. On true
 * it starts message polling and styles the input box and background from ChatSdkConfig. For
 * support flows it also resets the stored last-chat time and broadcasts a zero count. It then
 * reveals the window and reapplies each banner and panel visibility from the fragment's current
 * flags, and for chat issues it sends or prefills text from the fragment arguments. On false it
 * shows a full-page retry state unless pagination.first is true, which the code treats as being in
 * a conversation.
 */
package com.zomato.chatsdk.activities.fragments

import android.content.Intent
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.lifecycle.lifecycleScope
import com.library.zomato.chat.UnifiedChatHelper
import com.zomato.chatsdk.chatcorekit.network.response.CreateIssueStatusType
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreHelpers
import com.zomato.chatsdk.chatuikit.helpers.ScrollType
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper
import com.zomato.chatsdk.curator.ChatUiDataCurator
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.utils.ChatSdkConfig
import com.zomato.commons.helpers.BasePreferencesManager
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

internal class InitialStartupObserver(private val fragment: ChatMainWindowFragment) : (Boolean) -> Unit {

    override fun invoke(isDone: Boolean) {
        if (isDone) {
            // Polling starts only once startup has succeeded, tagged "initialStartup" and given
            // the view's lifecycle owner rather than the fragment itself.
            fragment.viewModel?.enableMessagePolling("initialStartup", fragment.viewLifecycleOwner)

            // A null view model or channel value gives null here, and that null is still passed to
            // updateAttachmentIcons.
            val chatWindowState = fragment.viewModel?.pubSubChannel?.value?.chatWindowState
            fragment.updateAttachmentIcons(chatWindowState)

            fragment.inputSnippet.apply {
                typingFeatureEnabled = ChatSdkConfig.typingFeatureEnabled
                typingFeatureSubscriptionThrottle = ChatSdkConfig.typingSubscriptionThrottle
                typingFeaturePublishingThrottle = ChatSdkConfig.typingPublishingThrottle

                ChatUiDataCurator.getMessageInputSnippetUiConfig(ChatSdkConfig.messageInputSnippetConfig).let {
                    setMessageInputBoxConfigs(it)

                    // isNullOrEmpty is also true when hintTextData itself is null, so the bottom
                    // text is set only for a present, non-empty hint.
                    if (!it.hintTextData?.text.isNullOrEmpty()) {
                        setBottomText(it.hintTextData)
                    }
                }

                // Set message input snippet colors
                setColorConfig(
                    ChatUiDataCurator.getMessageInputSnippetColors(
                        ChatSdkConfig.colorConfig?.windowComponents?.messageInputBox
                    )
                )
            }

            // The placeholder colour is applied only when it resolves, giving the view a backdrop
            // while the image loads in lifecycleScope, which is cancelled when the fragment's
            // lifecycle ends.
            ChatUiKitInitHelper.resolveColor(ChatSdkConfig.chatWindowConfig?.chatBgImage?.placeHolderColor)?.let {
                fragment.view?.setBackgroundColor(it)
            }
            ChatSdkConfig.chatWindowConfig?.chatBgImage?.url?.let {
                if (it.isNotEmpty()) {
                    fragment.chatWindow.loadBackgroundImage(fragment.lifecycleScope, it)
                }
            }

            // Reset the last chat timestamp and broadcast a zero chat count
            if (ChatCoreHelpers.isSupportOrEmpty(ChatSdk.getConfig().flowType)) {
                // The preference key, broadcast action and extra are plain strings, so a receiver
                // must use the same "zomato_chat_broadcast_count" action and "chat_count" extra to
                // see the zero.
                BasePreferencesManager.putLong(System.currentTimeMillis(), "last_chat_timestamp")
                val intent = Intent("zomato_chat_broadcast_count")
                intent.putExtra("chat_count", 0)
                UnifiedChatHelper.appContext.let {
                    LocalBroadcastManager.getInstance(it).sendBroadcast(intent)
                }
            }

            fragment.chatWindow.scrollToLatest(ScrollType.NONE)
            fragment.updateChatVisibility(false)

            fragment.appBarLayout?.visibility = View.VISIBLE
            fragment.chatWindow.visibility = View.VISIBLE

            // Assigning the flag to itself sends its current value through the property's setter
            // again, in line with the explicit setter calls that follow.
            fragment.csatBannerVisible = fragment.csatBannerVisible
            fragment.setRestartChatBannerVisible(fragment.isActive)

            // Each call below reapplies a visibility from flags the fragment already holds, so
            // state set before startup finished shows now that the window is visible; the retry
            // screen is hidden in every case.
            fragment.setTopInfoBannerVisibility(fragment.isInputEnabled)
            fragment.setProgressBarVisibility(View.GONE)
            fragment.setInputBoxVisible(fragment.inputBoxVisible)
            fragment.setQuickPillsVisible(fragment.isBannerVisible)
            fragment.updateActionableBanner(fragment.actionableBannerVisible, true)
            fragment.setChatFormVisible(fragment.chatFormVisible)
            fragment.setClosingBannerVisible(fragment.closingBannerVisible)
            fragment.setExpandableBannerVisible(fragment.expandableBannerVisible)
            fragment.setErrorStateBannerVisibility(fragment.errorStateBannerVisible)
            fragment.setErrorStateBannerProgressVisibility(fragment.errorStateBannerProgressVisible)
            fragment.setRetryScreenVisible(false, false)

            // Send a prefilled message passed in the arguments
            if (fragment.issueStatusType == CreateIssueStatusType.chat) {
                // Both argument texts are used only for chat issue status, and blank strings are
                // ignored.
                fragment.arguments?.getString("ARG_SEND_MESSAGE_TEXT")?.let {
                    if (it.isNotBlank()) {
                        // The empty CoroutineExceptionHandler swallows any exception thrown by
                        // sendMessage, so a failed send does not reach the thread's uncaught
                        // handler.
                        fragment.lifecycleScope.launch(CoroutineExceptionHandler { _, _ -> }) {
                            fragment.sendMessage(it, null, null, null, null)
                        }
                    }
                }

                // Prefill a message in the input field
                fragment.arguments?.getString("ARG_INPUT_MESSAGE_TEXT")?.let {
                    if (it.isNotBlank()) {
                        fragment.inputSnippet.setText(it)
                    }
                }
            }

            // This runs last so the send button state takes into account any text prefilled just
            // above.
            fragment.updateSendButtonState()
        } else {
            // If startup has not completed, show a full page retry state unless we are in a conversation
            val isInConversation = fragment.viewModel?.repository?.pagination?.first == true
            // With a null view model or repository the check is false, so the retry state is
            // shown.
            if (!isInConversation) {
                fragment.showRetryState(true, false)
            }
        }
    }
}
