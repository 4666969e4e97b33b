package com.zomato.chatsdk.activities.fragments

import android.view.Gravity
import android.view.Menu
import android.widget.LinearLayout
import android.widget.PopupMenu
import com.zomato.chatsdk.activities.fragments.base.ImagePreviewBaseFragment
import com.zomato.chatsdk.activities.helpers.ChatInputSheetCallback
import com.zomato.chatsdk.activities.helpers.ChatScrollHelper
import com.zomato.chatsdk.chatcorekit.network.response.BottomSheetDataTypeV1
import com.zomato.chatsdk.chatcorekit.network.response.ChatPopupMenuData
import com.zomato.chatsdk.chatcorekit.network.response.FormBottomSheetData
import com.zomato.chatsdk.chatcorekit.network.response.MessageBody
import com.zomato.chatsdk.chatcorekit.network.response.MessageClientIdActionItemData
import com.zomato.chatsdk.chatcorekit.network.response.QuickReplyPillsActionContent
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.chatsdk.chatuikit.chatwindow.ChatWindow
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.chatsdk.chatuikit.data.BaseBubbleRebindEvent
import com.zomato.chatsdk.chatuikit.data.OwnerType
import com.zomato.chatsdk.chatuikit.data.QuickPillsItemData
import com.zomato.chatsdk.chatuikit.helpers.DeliveryStatus
import com.zomato.chatsdk.chatuikit.rv.viewholders.ChatHeaderViewHolder
import com.zomato.chatsdk.chatuikit.snippets.MessageInputSnippet
import com.zomato.chatsdk.chatuikit.snippets.QuickPillsSnippet
import com.zomato.chatsdk.curator.ChatUiDataCurator
import com.zomato.chatsdk.utils.ChatSdkConfig
import com.zomato.chatsdk.viewmodels.ChatSDKMainActivityVM
import com.zomato.chatsdk.views.FeedbackRateView
import com.zomato.mqtt.MqttSubscriber
import com.zomato.ui.atomiclib.data.radiobutton.type3.RadioButton3Data
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class ChatMainWindowFragment :
    ImagePreviewBaseFragment(),
    MqttSubscriber,
    ChatHeaderViewHolder.HeaderInteraction,
    ChatInputSheetCallback {
    var viewModel: ChatSDKMainActivityVM? = null
    var actionListener2: MediaClickListener? = null
    var chatFormHelper: ChatScrollHelper? = null
    lateinit var inputSnippet: MessageInputSnippet
    lateinit var chatWindow: ChatWindow
    var stateFlag = false
    var bottomContainer: LinearLayout? = null
    var chatFormVisible = false
    lateinit var quickPills: QuickPillsSnippet
    var feedbackRateView: FeedbackRateView? = null

    fun updateMessageData(
        messageId: String,
        internalMessageId: String?,
        timestamp: Long?,
        messageBody: MessageBody?,
    ) {
        // A non-null body replaces the bubble's content. Otherwise only the internal id and
        // timestamp are patched onto the bubble already shown.
        if (messageBody != null) {
            val messageSectionItem = viewModel?.curator?.getMessageSectionItem(messageBody)
            val incomingData = messageSectionItem?.chatCollectionData
            chatWindow.updateMessageBody2(messageId, incomingData)
        } else {
            internalMessageId?.let {
                val pair = chatWindow.findBubbleByMessageId(messageId)
                // This sets the field without notifying the adapter. Only the timestamp branch
                // below triggers a rebind.
                pair?.second?.internalMessageId = it
            }
            timestamp?.let {
                val timeData = ChatUiDataCurator.getOutgoingTimeTextData(it)
                chatWindow.findBubbleByMessageId(messageId)?.let { p ->
                    p.second.timeData = timeData
                    p.second.timestamp = it
                    chatWindow.adapter?.notifyItemChanged(
                        p.first,
                        BaseBubbleRebindEvent.UPDATE_MESSAGE_BODY,
                    )
                }
            }
        }
        // This runs on both branches. When messageBody is null, the awaiting flag is always false.
        internalMessageId?.let {
            viewModel?.repository?.updateInternalMessageId(messageId, it)
            updateMessageDeliveryStatus(
                messageId,
                it,
                false,
                messageBody?.deliveryStatus == "awaiting",
            )
        }
    }

    override fun showFormBottomSheet(data: FormBottomSheetData, key: String?) {
        // Only the input selection sheet is handled here. Every other key goes straight to the
        // listener's bottom sheet.
        if (key == "input_selection_sheet") {
            chatFormHelper?.expanded = false
            chatFormVisible = data.status == "visible"
            if (chatFormVisible) {
                // A repeated "visible" event for the same associated message returns early, so the
                // form sheet is not shown twice.
                if (viewModel?.currentSessionId == data.associatedMessageId) {
                    return
                }
                viewModel?.currentSessionId = data.associatedMessageId
                actionListener2?.showFormInputSheet(data)
            } else {
                // Clearing the session id lets a later "visible" event for the same message show
                // the sheet again.
                viewModel?.currentSessionId = null
                setChatFormVisible(false)
            }
        } else {
            actionListener2?.showFormBottomSheet(data)
        }
    }

    fun updateSelectedRadioButtons(actionData: MessageClientIdActionItemData?) {
        updateSwitchParticipant(actionData?.title, actionData?.chatBubbleTitle, actionData?.clientId)
        // Without a sending client id, the radio selection is left untouched.
        if (viewModel?.sendingClientData?.clientId != null) {
            (viewModel?.switchParticipantsData?.clickAction?.content as? BottomSheetDataTypeV1)
                ?.listData
                ?.find { it.id == actionData?.snippetId }
                ?.snippetData
                ?.let { it as? SnippetItemListResponse }
                ?.itemList
                ?.filterIsInstance<RadioButton3Data>()
                ?.forEach { radioButtonData ->
                    (radioButtonData.clickAction?.actionData as? MessageClientIdActionItemData)?.let {
                        // Every radio in the matched list is rewritten. Only the one whose
                        // clientId equals the sending client stays selected; all others become
                        // false.
                        radioButtonData.defaultSelected =
                            (it.clientId == viewModel?.sendingClientData?.clientId)
                    }
                }
        }
    }

    fun showQuickReplyPills(
        content: QuickReplyPillsActionContent,
    ) {
        if (content.status == "hidden") {
            setQuickPillsVisible(false)
            return
        }

        // Pills missing either a button or an action are dropped. A null or fully dropped list
        // hides the pills instead of showing an empty row.
        val buttonsData = content.pills
            ?.mapNotNull { pill ->
                val buttonData = pill.button
                val clickAction = pill.action
                if (buttonData != null && clickAction != null) {
                    QuickPillsItemData(buttonData, clickAction)
                } else {
                    null
                }
            }
            ?.takeIf { it.isNotEmpty() }
            ?: run {
                setQuickPillsVisible(false)
                return
            }

        // Update quick pills UI
        quickPills
            .setData(
                buttonsData,
                content.maxDisplayLines,
                content.shouldSetMaxWidth,
            )
        setQuickPillsVisible(true)
    }

    fun resendFailedMessage(data: BaseBubbleData) {
        if (isBubbleActionable(data)) {
            AnalyticsTracker.trackEvent(
                "CLICKED_RESEND_FAILED_MESSAGES",
                data.messageId,
            )
            if (data.owner.ownerType == OwnerType.ZIA_SENDER) {
                if (data.ziaBaseMetaData?.isPrimaryZiaMessage() == true) {
                    resendBubble(data)
                } else {
                    // A non-primary Zia bubble first resends the failed primary bubbles that share
                    // its parent, then itself. This keeps the primary messages ahead of it.
                    val bubbles =
                        chatWindow.getBubblesByParentMessageId(data.ziaBaseMetaData?.associatedParentInternalMessageId)

                    bubbles?.forEach {
                        if (it.ziaBaseMetaData?.isPrimaryZiaMessage() == true &&
                            it.deliveryStatus == DeliveryStatus.FAILED
                        ) {
                            resendBubble(it)
                        }
                    }
                    resendBubble(data)
                }
            } else {
                resendBubble(data)
            }
        }
    }

    fun updateSendButtonState(failedMessagesSize: Int? = null) {
        // The limit falls back to 5. For example, 5 failed messages against a limit of 5 gives 5 <
        // 5, which is false, so sending is blocked.
        val failedMessageLimit = ChatSdkConfig.messageConfig?.messageLimit ?: 5
        val allowSending =
            (
                failedMessagesSize ?: chatWindow.failedMessages.size
            ) < failedMessageLimit
        val enabled =
            !(
                viewModel?.pubSubChannel?.value
                    ?.chatWindowState
                    ?.disableSendButton == true
            )

        inputSnippet.refreshRightIconTint(allowSending && enabled, true)
    }

    fun showPopupMenu(data: ChatPopupMenuData?) {
        // Returns when the anchor view has already been collected.
        data?.anchorView?.get() ?: return
        // A popup needs an attached fragment and a live activity. Showing it during teardown would
        // have no window to attach to.
        if (!isAdded || activity == null || activity?.isFinishing == true || activity?.isDestroyed == true) return

        PopupMenu(context, data.anchorView?.get(), Gravity.TOP or Gravity.END).apply {
            // The menu item id is the action's index in the list.
            data.actions?.forEachIndexed { index, action ->
                menu
                    .add(Menu.NONE, index, Menu.NONE, action.label)
                    .setOnMenuItemClickListener(
                        PopupMenuItemClickListener(action, this@ChatMainWindowFragment),
                    )
            }
            show()
        }
    }

    companion object
}
