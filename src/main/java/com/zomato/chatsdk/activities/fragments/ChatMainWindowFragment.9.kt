package com.zomato.chatsdk.activities.fragments

import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import com.application.zomato.R
import com.zomato.chatsdk.activities.AudioInputBottomSheetChatSDKFragment
import com.zomato.chatsdk.activities.fragments.base.ImagePreviewBaseFragment
import com.zomato.chatsdk.activities.helpers.ChatFormHelper
import com.zomato.chatsdk.activities.helpers.ChatInputSheetCallback
import com.zomato.chatsdk.chatcorekit.network.request.BotAnswerBluePrint
import com.zomato.chatsdk.chatcorekit.network.response.BaseErrorResponse
import com.zomato.chatsdk.chatcorekit.network.response.ChatWindowState
import com.zomato.chatsdk.chatcorekit.network.response.MessageBody
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.chatsdk.chatuikit.chatwindow.ChatWindow
import com.zomato.chatsdk.chatuikit.data.AudioBubbleData
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.chatsdk.chatuikit.data.ImageBubbleData
import com.zomato.chatsdk.chatuikit.data.ImageNetworkState
import com.zomato.chatsdk.chatuikit.data.OwnerType
import com.zomato.chatsdk.chatuikit.data.ReplyData
import com.zomato.chatsdk.chatuikit.data.TextBubbleData
import com.zomato.chatsdk.chatuikit.helpers.showToast
import com.zomato.chatsdk.chatuikit.molecules.data.AttachmentIcon
import com.zomato.chatsdk.chatuikit.molecules.data.AttachmentIconData
import com.zomato.chatsdk.chatuikit.rv.viewholders.ChatHeaderViewHolder.HeaderInteraction
import com.zomato.chatsdk.chatuikit.snippets.BottomActionBannerSnippet
import com.zomato.chatsdk.chatuikit.snippets.MessageInputSnippet
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.repositories.data.SendLocationData
import com.zomato.chatsdk.repositories.data.SendMessageData
import com.zomato.chatsdk.utils.ChatSdkConfig
import com.zomato.chatsdk.utils.ChatUtils
import com.zomato.chatsdk.utils.helpers.leftButtonVisibility
import com.zomato.chatsdk.utils.helpers.shouldResendFailedMessages
import com.zomato.chatsdk.viewmodels.ChatSDKMainActivityVM
import com.zomato.chatsdk.views.FeedbackRateView
import com.zomato.mqtt.MqttSubscriber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ChatMainWindowFragment :
    ImagePreviewBaseFragment(),
    MqttSubscriber,
    HeaderInteraction,
    ChatInputSheetCallback {

    var closingBannerVisible = false
    lateinit var closingBanner: LinearLayout
    lateinit var bottomActionBanner: BottomActionBannerSnippet
    var viewModel: ChatSDKMainActivityVM? = null
    var chatFormHelper: ChatFormHelper? = null
    lateinit var inputSnippet: MessageInputSnippet
    lateinit var chatWindow: ChatWindow
    lateinit var chatFormLayout: LinearLayout
    lateinit var bottomContainer: LinearLayout
    var chatFormVisible = false
    lateinit var feedbackRateView: FeedbackRateView
    var actionableBannerVisible = false

    companion object

    /**
     * Processes any session in the response before deciding on a toast, so session state updates
     * even when no toast is shown.
     */
    fun showErrorToast(response: BaseErrorResponse?, showRetry: Boolean) {
        response?.data?.session?.let { viewModel?.processSession(it) }

        var responseHandled = false

        val productMessage = response?.errorObject?.productMessage
        if (productMessage != null) {
            showToast(this, productMessage)
            responseHandled = true
        }

        // The server's product message takes priority over the generic retry toast. With neither a
        // product message nor showRetry, nothing is shown.
        if (!responseHandled && showRetry) {
            showToast(
                this,
                ChatSdk.getApplicationContext().resources.getString(R.string.chat_sdk_retry_toast),
            )
        }
    }

    /**
     * Expansion follows the last requested form visibility, even when the form layout is forced to
     * GONE.
     */
    override fun canExpand(): Boolean = chatFormVisible

    /**
     * Resends a failed bubble under its original messageId, so the new send replaces the bubble
     * removed here.
     */
    fun resendBubble(data: BaseBubbleData) {
        val messageId = data.messageId

        // Removal happens before any validity check. If the metadata checks below fail, or the
        // image state is neither LOCATION nor TO_BE_UPLOADED, the bubble is dropped and nothing is
        // resent.
        viewModel?.removeMessage(messageId, true)

        updateSendButtonState(null)

        viewModel?.let { viewModel ->
            if (data is TextBubbleData) {
                if (data.owner.ownerType == OwnerType.ZIA_SENDER) {
                    val associatedParentInternalMessageId =
                        data.ziaBaseMetaData?.associatedParentInternalMessageId
                    val ttl = data.ziaBaseMetaData?.ttl
                    val isPrimaryZiaMessage = data.ziaBaseMetaData?.isPrimaryZiaMessage
                    // All three metadata fields are required to rebuild the request. If any is
                    // null, the removed message is not resent.
                    if (associatedParentInternalMessageId != null && ttl != null && isPrimaryZiaMessage != null) {
                        viewModel.sendZiaMessage(
                            null,
                            null,
                            data.messageId,
                            associatedParentInternalMessageId,
                            ttl.toLong(),
                            isPrimaryZiaMessage,
                            data.ziaBaseMetaData?.ziaOptionData as? BotAnswerBluePrint,
                            (data as? TextBubbleData)?.text?.text,
                        )
                    }
                } else {
                    viewModel.sendTextMessage(
                        (data as TextBubbleData).text.text ?: "",
                        data.messageId,
                        data.replyData,
                        null,
                        null,
                        null,
                    )
                }
            } else if (data is ImageBubbleData) {
                val image = data
                // Only location and pending-upload images can be resent. Other network states fall
                // through to the empty branch.
                when (image.imageNetworkState) {
                    ImageNetworkState.LOCATION ->
                        viewModel.sendLocationMessage(
                            SendLocationData(
                                image.image.url,
                                image.locationLatitude ?: 0.0,
                                image.locationLongitude ?: 0.0,
                            ),
                            image.text.text ?: "",
                            data.replyData,
                            null,
                        )
                    // A null imageBubbleMetaData returns from resendBubble after the bubble was
                    // already removed.
                    ImageNetworkState.TO_BE_UPLOADED ->
                        viewModel.sendMediaMessage(
                            image.imageBubbleMetaData ?: return,
                            image.text.text,
                            data.messageId,
                            data.replyData,
                            data.ziaBaseMetaData?.associatedParentInternalMessageId,
                            null,
                            image.localMediaType,
                            image.processed,
                        )
                    else -> {
                    }
                }
            } else if (data is AudioBubbleData) {
                val audioBubbleData = data
                // A null audioMetaData likewise returns after removal.
                viewModel.sendAudioMessage(
                    AudioInputBottomSheetChatSDKFragment.AudioBottomSheetFragmentSubmitData(
                        data.ziaBaseMetaData?.associatedParentInternalMessageId,
                        audioBubbleData.path,
                        audioBubbleData.audioMetaData ?: return,
                    ),
                    audioBubbleData.text.text,
                    data.replyData,
                    null,
                )
            }
        }
    }

    /**
     * Ignores bodies lacking either messageId or internalMessageId.
     */
    fun handleMessageBody(body: MessageBody) {
        val messageId = body.messageId
        val internalMessageId = body.internalMessageId

        if (messageId != null && internalMessageId != null) {
            // Updated before the append/update branch, so it tracks the latest body even for new
            // messages.
            viewModel?.repository?.lastInternalMessageId = internalMessageId

            val bool = viewModel?.repository?.containsMessage(messageId) ?: false

            // Unknown messages are appended; known ones are updated in place.
            if (!bool && chatWindow.findBubbleByMessageId(messageId) == null) {
                // A message counts as new only when neither the repository nor the chat window
                // knows the id. This avoids duplicate bubbles when one of them is behind.
                viewModel?.appendMessageItem(body)
                return
            }

            chatWindow.updateMessageBody(
                messageId,
                viewModel?.messageMapper?.toMessageSectionItem(body)?.chatCollectionData,
            )

            viewModel?.repository?.updateInternalMessageId(messageId, internalMessageId)

            // A "awaiting" deliveryStatus is passed as a flag. A null isReadByAll counts as not
            // read.
            updateMessageDeliveryStatus(
                body.messageId,
                internalMessageId,
                body.isReadByAll == true,
                body.deliveryStatus == "awaiting",
            )
        }
    }

    fun sendMessage(
        message: String,
        data: ReplyData?,
        type: Int?,
        keplerData: HashMap<String, Any>?,
        cardSourceId: String?,
    ) {
        val uniqueId = ChatUtils.generateUniqueId()
        val failedMessages = chatWindow.failedMessages
        // When resending failed messages is enabled and some exist, they go out in one batch
        // together with the new message. Otherwise only the new message is sent.
        if (failedMessages.isNullOrEmpty() || !shouldResendFailedMessages()) {
            viewModel?.sendTextMessage(
                message,
                uniqueId,
                data,
                type,
                cardSourceId,
                keplerData,
            )
        } else {
            viewModel?.sendTextMessages(
                failedMessages,
                SendMessageData(
                    message,
                    uniqueId,
                    data,
                    type,
                    cardSourceId,
                    keplerData,
                ),
            )
        }
    }

    /**
     * displayDelay is treated as milliseconds. A delayed body can be handled after bodies that
     * arrived later without a delay.
     */
    fun scheduleMessageReceived(body: MessageBody) {
        val displayDelay = body.displayDelay

        if (displayDelay != null) {
            val delayMillis = displayDelay.toLong()
            // Running on lifecycleScope cancels the pending delivery if the fragment's lifecycle
            // is destroyed during the delay.
            lifecycleScope.launch(Dispatchers.Main) {
                delay(delayMillis)
                handleMessageBody(body)
            }
        } else {
            handleMessageBody(body)
        }
    }

    fun updateActionableBanner(showBanner: Boolean, checkCurrentState: Boolean) {
        // Logs on any difference from the stored state. When checkCurrentState is false the state
        // is not stored, so repeated calls log the event again.
        if (actionableBannerVisible != showBanner) {
            AnalyticsTracker.logEvent(
                if (showBanner) "ACTIONABLE_BANNER_VISIBLE"
                else "ACTIONABLE_BANNER_GONE",
                mapOf(
                    "actionableBannerType" to
                        (bottomActionBanner.tag as? String).toString(),
                ),
            )
        }
        if (checkCurrentState) {
            actionableBannerVisible = showBanner
        }

        bottomActionBanner.visibility = if (showBanner) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // An inactive chat window always hides the banner, whatever showBanner requested.
        if (viewModel?.isChatWindowActive() != true) {
            bottomActionBanner.visibility = View.GONE
        }
    }

    fun updateAttachmentIcons(state: ChatWindowState?) {
        // Audio is allowed when the state does not disable it and either audio input or
        // voice-to-text is enabled in config. A null state disables nothing.
        val isAudioPermitted =
            (state?.disableAudioMessage != true && ChatSdkConfig.audioConfig.isEnabled == true) ||
                (state?.disableAudioMessage != true && ChatSdkConfig.voiceToTextConfig?.isEnabled == true)

        inputSnippet.setLeftButtonVisibility(
            leftButtonVisibility(state),
        )

        val previewIconConfigList = ChatSdkConfig.previewIconConfigs

        val attachmentIconDataList = mutableListOf<AttachmentIconData>()
        // Icon order follows the config list. Unknown types are tracked and skipped. A null config
        // list yields no icons.
        previewIconConfigList?.forEach { previewIconConfig ->
            when (previewIconConfig.type) {
                "camera" -> {
                    if (state?.disableCameraUpload != true) {
                        attachmentIconDataList.add(
                            AttachmentIconData(AttachmentIcon.CAMERA, previewIconConfig.icon, null),
                        )
                    }
                }
                "gallery" -> {
                    if (state?.disableLibraryUpload != true) {
                        attachmentIconDataList.add(
                            AttachmentIconData(AttachmentIcon.LIBRARY, previewIconConfig.icon, null),
                        )
                    }
                }
                "audio" -> {
                    if (state?.disableAudioMessage != true) {
                        attachmentIconDataList.add(
                            AttachmentIconData(AttachmentIcon.AUDIO, previewIconConfig.icon, null),
                        )
                    }
                }
                "location" -> {
                    if (state?.disableLocationMessage != true) {
                        attachmentIconDataList.add(
                            AttachmentIconData(AttachmentIcon.LOCATION, previewIconConfig.icon, null),
                        )
                    }
                }
                else ->
                    AnalyticsTracker.trackEvent(
                        "UNKNOWN_PREVIEW_ATTACHMENT_ICON",
                        previewIconConfig.type,
                    )
            }
        }
        inputSnippet.setAttachmentIcons(attachmentIconDataList)

        inputSnippet.setAudioWhenTextFieldEmpty(isAudioPermitted)
    }

    fun setChatFormVisible(visible: Boolean) {
        chatFormVisible = visible
        // The form is shown only when requested and the helper is expanded. A null helper keeps it
        // hidden.
        chatFormLayout.visibility = if (
            visible && chatFormHelper?.isExpanded == true
        ) {
            View.VISIBLE
        } else {
            View.GONE
        }

        if (viewModel?.isChatWindowActive() != true) {
            chatFormLayout.visibility = View.GONE
        }
    }

    fun setClosingBannerVisible(visible: Boolean) {
        // The event fires only on an actual change of the requested visibility.
        if (closingBannerVisible != visible) {
            AnalyticsTracker.trackEvent(
                if (visible) "CLOSING_BANNER_VISIBLE"
                else "CLOSING_BANNER_GONE",
            )
        }

        // Stores the requested visibility even when the inactive-window check below hides the
        // banner.
        closingBannerVisible = visible
        closingBanner.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        if (viewModel?.isChatWindowActive() != true) {
            closingBanner.visibility = View.GONE
        }
    }
}
