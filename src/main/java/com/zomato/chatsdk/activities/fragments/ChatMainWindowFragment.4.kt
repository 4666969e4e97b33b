package com.zomato.chatsdk.activities.fragments

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.application.zomato.R
import com.zomato.chatsdk.activities.fragments.base.ImagePreviewBaseFragment
import com.zomato.chatsdk.activities.helpers.ChatInputSheetCallback
import com.zomato.chatsdk.chatcorekit.network.response.BottomSheetDataTypeV1
import com.zomato.chatsdk.chatcorekit.network.response.CallActionContent
import com.zomato.chatsdk.chatcorekit.network.response.ChatAlertData
import com.zomato.chatsdk.chatcorekit.network.response.ChatPopupMenuData
import com.zomato.chatsdk.chatcorekit.network.response.CreateIssueStatusType
import com.zomato.chatsdk.chatcorekit.network.response.DeeplinkActionContent
import com.zomato.chatsdk.chatcorekit.network.response.ErrorStateBanner
import com.zomato.chatsdk.chatcorekit.network.response.FileUploadActionContent
import com.zomato.chatsdk.chatcorekit.network.response.FormBottomSheetData
import com.zomato.chatsdk.chatcorekit.network.response.ItemSelectionV2ChatAction
import com.zomato.chatsdk.chatcorekit.network.response.MessageClientIdActionItemData
import com.zomato.chatsdk.chatcorekit.network.response.QuickReplyPillsActionContent
import com.zomato.chatsdk.chatcorekit.network.response.ReplyActionContent
import com.zomato.chatsdk.chatcorekit.network.response.RequestActionContent
import com.zomato.chatsdk.chatcorekit.network.response.SendPillMessageActionContent
import com.zomato.chatsdk.chatcorekit.network.response.TextInputActionContent
import com.zomato.chatsdk.chatcorekit.network.response.ToastActionContent
import com.zomato.chatsdk.chatcorekit.network.response.TopBannerActionContent
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.chatsdk.chatuikit.chatwindow.ChatWindow
import com.zomato.chatsdk.chatuikit.data.ZiaInteractiveChildData
import com.zomato.chatsdk.chatuikit.helpers.DeliveryStatus
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper
import com.zomato.chatsdk.chatuikit.rv.viewholders.ChatHeaderViewHolder
import com.zomato.chatsdk.chatuikit.snippets.ChatSDKNoContentView
import com.zomato.chatsdk.chatuikit.snippets.MessageInputSnippet
import com.zomato.chatsdk.curator.AttachmentCurator
import com.zomato.chatsdk.repositories.data.ActionOrigin
import com.zomato.chatsdk.utils.ChatColorUtils
import com.zomato.chatsdk.utils.ChatSdkConfig
import com.zomato.chatsdk.utils.ChatUtils
import com.zomato.chatsdk.utils.helpers.ChatActionHandler
import com.zomato.chatsdk.utils.helpers.handleDeeplinkAction
import com.zomato.chatsdk.viewmodels.ChatSDKMainActivityVM
import com.zomato.chatsdk.views.FeedbackRateView
import com.zomato.mqtt.MqttSubscriber
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicDialogUtils

class ChatMainWindowFragment : ImagePreviewBaseFragment(), MqttSubscriber, ChatHeaderViewHolder.HeaderInteraction, ChatInputSheetCallback {

    lateinit var chatWindow: ChatWindow

    lateinit var inputSnippet: MessageInputSnippet

    lateinit var retryLayout: ChatSDKNoContentView
    lateinit var restartChatLink: ZTextView
    lateinit var restartChatProgressBar: ProgressBar
    var isRetryScreenVisible = false
    var bottomContainer: LinearLayout? = null
    var feedbackRateView: FeedbackRateView? = null
    var actionButton: ZButton? = null
    var issueStatusType: CreateIssueStatusType? = null
    var fileUploadContent: FileUploadActionContent? = null
    var ziaInteractiveChildData: ZiaInteractiveChildData? = null
    var viewModel: ChatSDKMainActivityVM? = null
    var actionListener2: MediaClickListener? = null

    fun performActions(actions: List<ActionItemData>, actionOrigin: ActionOrigin) {
        // The action types are joined with the default ", " separator. For example, ["toast",
        // "deeplink"] is logged as "toast, deeplink", and an empty list logs "".
        AnalyticsTracker.trackEvent(
            "PERFORM_ACTIONS_RECEIVED",
            actions.map { it.actionType }.joinToString(), null, null, 26
        )
        // The single try covers the whole list, so an exception in one action skips every action
        // after it. The exception is logged and not rethrown.
        try {
            actions.forEach { actionItem ->
                when (actionItem.actionData) {
                    is RequestActionContent ->
                        viewModel?.callDynamicChatRequest(actionItem.actionData as RequestActionContent, actionOrigin)

                    is BottomSheetDataTypeV1 ->
                        showBottomSheet(actionItem.actionData as BottomSheetDataTypeV1)

                    is ToastActionContent ->
                        showToastAction(actionItem.actionData as ToastActionContent)

                    is TextInputActionContent ->
                        showTextInputSheet(actionItem.actionData as TextInputActionContent)

                    is FileUploadActionContent -> {
                        handleFileUpload(actionItem.actionData as FileUploadActionContent)
                    }

                    is ReplyActionContent -> {
                        (actionItem.actionData as? ReplyActionContent)?.let { replyActionContent ->
                            inputSnippet.setBottomText(
                                ZTextData.create(
                                    textSize = 10,
                                    text = replyActionContent.bottomText
                                        ?: ChatSdkConfig.messageInputSnippetConfig?.bottomText,
                                    color = R.color.sushi_grey_600,
                                    alignment = "center"
                                )
                            )
                            // The input box is hidden only when status is exactly "hidden". A null
                            // or any other value shows it.
                            setInputBoxVisible(replyActionContent.status != "hidden")
                        }
                    }

                    is TopBannerActionContent ->
                        showTopBanner(actionItem.actionData as TopBannerActionContent)

                    is CallActionContent -> {
                        val content = actionItem.actionData as CallActionContent
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call.
                        val intent = Intent(Intent.ACTION_DIAL)
                        intent.data = Uri.parse(content.deeplink)
                        startActivity(intent)
                    }
                   is DeeplinkActionContent -> {
                      (actionItem.actionData as? DeeplinkActionContent)?.let {
                          this.handleDeeplinkAction(it)
                      }
                   }
                    is ItemSelectionV2ChatAction -> {
                        val content = actionItem.actionData as ItemSelectionV2ChatAction
                        // The last Zia question id is passed only for bot issues. Every other
                        // issue type, including a null one, gets null.
                        actionListener2?.onItemSelected(
                            content,
                            if (issueStatusType == CreateIssueStatusType.bot) {
                                chatWindow.lastZiaMessageQuestionId
                            } else {
                                null
                            }, getConversationId()
                        )
                    }
                    is QuickReplyPillsActionContent ->
                        showQuickReplyPills(actionItem.actionData as QuickReplyPillsActionContent)

                    is SendPillMessageActionContent -> {

                        // If the window state disables sending, only this pill action is dropped.
                        // return@forEach moves on to the next action in the list.
                        val isDisabledSend = viewModel?.pubSubChannel?.value?.chatWindowState?.disableSendButton == true
                        if (isDisabledSend) {
                            onSendClickedWhenDisabled()
                            return@forEach
                        }

                        // Only these three action types are handled for a pill. Any other type
                        // does nothing.
                        when (actionItem.actionType) {
                            "text_message" -> {
                                (actionItem.actionData as SendPillMessageActionContent).apply {
                                    inputText?.let {
                                        // A text pill is sent only when inputText is non-null. The
                                        // location and audio pills go ahead with "" instead.
                                        sendMessage(
                                            it,
                                            null,
                                            pillId,
                                            metadata,
                                            associatedInternalMessageId
                                        )
                                    }
                                }
                            }

                            "location" -> {
                                (actionItem.actionData as SendPillMessageActionContent).apply {
                                    actionListener2?.sendReplyMessage(
                                        inputText ?: "",
                                        null,
                                        pillId
                                    )
                                }
                            }

                            "audio" -> {
                                (actionItem.actionData as SendPillMessageActionContent).apply {
                                    actionListener2?.showAudioInputBottomSheet(
                                        AttachmentCurator.getAudioBottomSheetFragmentData(),
                                        inputText ?: "",
                                        null,
                                        pillId
                                    )
                                }
                            }
                        }
                    }

                    is ChatAlertData -> {
                        (actionItem.actionData as? ChatAlertData)?.let {
                            // The callback gets both the alert data and this fragment, so the
                            // popup's buttons can act on the chat.
                            AtomicDialogUtils.showPopupWithDefaults(
                                data = it,
                                context = context,
                                popupCallback = popupChatActionCallback(it, this)
                            )
                        }
                    }

                    is ChatPopupMenuData -> {
                        showPopupMenu(actionItem.actionData as ChatPopupMenuData)
                    }

                    is FormBottomSheetData -> {
                        showFormBottomSheet(
                            actionItem.actionData as FormBottomSheetData,
                            actionItem.actionType
                        )
                    }
                    is MessageClientIdActionItemData -> {
                        updateSelectedRadioButtons(
                            actionItem.actionData as MessageClientIdActionItemData
                        )
                    }

                    is ErrorStateBanner -> {
                        (actionItem.actionData as ErrorStateBanner).run {
                            // The disable-send banner is shown only for status "visible". Any
                            // other value, including null, hides it.
                            viewModel?.showDisableSendMessageBanner(
                                this.status == "visible",
                                this.banner
                            )
                        }
                    }
                    // Any other action goes to the generic handler while the fragment is attached
                    // and its activity is neither finishing nor destroyed.
                    else -> this.takeIf {
                        it.isAdded
                    }?.let {
                        it.activity?.takeIf { act -> !act.isFinishing and !act.isDestroyed }?.let { act ->
                            ChatActionHandler.handleActionItem(
                                act,
                                actionItem,
                                act,
                            )
                        }
                    }
                }
            }
        } catch (e: Exception){
            AnalyticsTracker.logException(e, true)
        }
    }

    /**
     * The link and the progress bar swap places. visible = true shows the spinner in place of the
     * link, while a restart is in progress.
     */
    fun setRestartChatVisible(visible: Boolean) {
        if (visible) {
            restartChatLink.visibility = View.GONE
            restartChatProgressBar.visibility = View.VISIBLE

            // The spinner is tinted with the current theme each time it is shown.
            restartChatProgressBar.indeterminateDrawable?.colorFilter =
                ChatViewHelper.createColorFilter(ChatUiKitInitHelper.instance.themeId)

        } else {
            restartChatLink.visibility = View.VISIBLE
            restartChatProgressBar.visibility = View.GONE
        }
    }

    fun setRetryScreenVisible(visible: Boolean, isBlocker: Boolean) {
        // Analytics fire only when visibility actually changes, but the layout is still updated on
        // every call. With isBlocker set, the blocker event is logged on both show and hide, and
        // the retry events are not logged.
        if (visible != this.isRetryScreenVisible) {
            if (isBlocker) {
                AnalyticsTracker.trackEvent(
                    "BLOCKER_SCREEN_VISIBLE",
                    null,
                    null, null, 30
                )
            } else if (visible) {
                // retryButtonEnabled reports the retry layout's refresh button visibility as a
                // string.
                AnalyticsTracker.trackEventWithData("RETRY_SCREEN_VISIBLE", mapOf(Pair("screen_name", "chat_screen"), Pair("retryButtonEnabled", retryLayout.refreshButtonVisibility.toString())))
            } else {
                AnalyticsTracker.trackEventWithData("RETRY_SCREEN_GONE", mapOf(Pair("screen_name", "chat_screen"), Pair("retryButtonEnabled", retryLayout.refreshButtonVisibility.toString())))
            }
        }

        isRetryScreenVisible = visible
        retryLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The content is kept in fileUploadContent before the chooser opens. Both chooser calls read
     * pillId, media types and durations back from that field.
     */
    fun handleFileUpload(content: FileUploadActionContent){
        fileUploadContent = content
        // Missing counts default to 1. For example, a content with no counts allows exactly one
        // file.
        val minCount = content.minUploadCount ?: 1
        val maxCount = content.maxUploadCount ?: 1
        // Only an uploadMethod of exactly "gallery" opens the list chooser. Any other value,
        // including null, takes the other branch, which uses the camera config's media types and
        // does not use minCount.
        val isGallery = content.uploadMethod == "gallery"
        if(isGallery) {
            openMediaChooserWithList(
                minCount = minCount,
                maxCount = maxCount,
                pillId = fileUploadContent?.pillId,
                mediaChooseType = ChatUtils.getMediaChooseType(fileUploadContent?.mediaTypes ?: ChatSdkConfig.libraryConfig.allowedMediaTypes),
                maxDuration = fileUploadContent?.maxDuration ?: ChatSdkConfig.videoMaxDuration,
                minDuration = fileUploadContent?.minDuration ?: ChatSdkConfig.videoMinDuration
            )
        } else {
            openMediaChooser(
                maxCount = maxCount,
                pillId = fileUploadContent?.pillId,
                mediaChooseType = ChatUtils.getMediaChooseType(fileUploadContent?.mediaTypes ?: ChatSdkConfig.cameraConfig.allowedMediaTypes),
                maxDuration = fileUploadContent?.maxDuration ?: ChatSdkConfig.videoMaxDuration,
                minDuration = fileUploadContent?.minDuration ?: ChatSdkConfig.videoMinDuration
            )
        }
    }

    fun updateMessageDeliveryStatus(messageId: String?, internalMessageId: String?, isReadResp: Boolean, isFailed: Boolean) {
        // Branches are checked in order. A failure wins over a read receipt, which wins over
        // lookup by internal id, which wins over lookup by server message id. FAILED and READ are
        // applied whatever the bubble's current status is.
        when {
            isFailed -> {
                chatWindow.updateDeliveryStatusByInternalId(
                    internalMessageId,
                    DeliveryStatus.FAILED,
                    ChatColorUtils.getStatusIconColor(
                        DeliveryStatus.FAILED
                    )
                )
            }
            isReadResp -> {
                chatWindow.updateDeliveryStatusByInternalId(
                    internalMessageId,
                    DeliveryStatus.READ,
                    ChatColorUtils.getStatusIconColor(
                        DeliveryStatus.READ
                    )
                )
            }

            // Without a failure or read flag, each receipt moves a bubble only one step forward.
            // SENDING becomes SENT, and SENT becomes DELIVERED. Any other status, for example READ
            // or FAILED, stays as it is, so a late receipt cannot move a status backwards.
            chatWindow.findBubbleByInternalMessageId(internalMessageId) != null -> {

                when (chatWindow.findBubbleByInternalMessageId(internalMessageId)?.second?.deliveryStatus) {
                    DeliveryStatus.SENDING -> {
                        chatWindow.updateDeliveryStatusByInternalId(
                            internalMessageId,
                            DeliveryStatus.SENT,
                            ChatColorUtils.getStatusIconColor(
                                DeliveryStatus.SENT
                            )
                        )
                    }
                    DeliveryStatus.SENT -> {
                        chatWindow.updateDeliveryStatusByInternalId(
                            internalMessageId,
                            DeliveryStatus.DELIVERED,
                            ChatColorUtils.getStatusIconColor(
                                DeliveryStatus.DELIVERED
                            )
                        )
                    }
                    else -> {
                    }
                }

            }
            // The server message id is tried only when no bubble matches the internal id and
            // messageId is non-null.
            messageId != null && chatWindow.findBubbleByMessageId(messageId) != null -> {
                when (chatWindow.findBubbleByMessageId(messageId)?.second?.deliveryStatus) {
                    DeliveryStatus.SENDING -> {
                        chatWindow.updateDeliveryStatusByMessageId(
                            messageId,
                            DeliveryStatus.SENT,
                            ChatColorUtils.getStatusIconColor(
                                DeliveryStatus.SENT
                            )
                        )
                    }
                    DeliveryStatus.SENT -> {
                        chatWindow.updateDeliveryStatusByMessageId(
                            messageId,
                            DeliveryStatus.DELIVERED,
                            ChatColorUtils.getStatusIconColor(
                                DeliveryStatus.DELIVERED
                            )
                        )
                    }
                    else -> {}
                }
            }
            messageId != null && chatWindow.findBubbleByMessageId(messageId) != null -> {
                val bubble = chatWindow.findBubbleByMessageId(messageId)
                if (bubble?.second?.deliveryStatus == DeliveryStatus.FAILED) {
                    chatWindow.updateDeliveryStatusByMessageId(
                        messageId,
                        DeliveryStatus.SENT,
                        ChatColorUtils.getStatusIconColor(DeliveryStatus.SENT)
                    )
                }
            }
        }
    }

    companion object

}
