/*
 * Drives a chat conversation screen. onCreate builds the view model and observes its LiveData, and
 * onViewCreated finds the views, starts the startup flow from the arguments and wires the chat
 * window. Server actions from MQTT events, the actions observer, banner buttons and the header all
 * pass through performActions, which dispatches on each payload's runtime type. Message bodies,
 * send responses and blue ticks end in updateMessageDeliveryStatus, which moves a bubble from
 * SENDING to SENT to DELIVERED, or to READ or FAILED. Most visibility setters store a flag, log
 * only on change, and then force the view GONE while the view model reports no connection or no
 * active session. The lateinit views are assigned in onViewCreated, so touching them earlier
 * throws.
 */
package com.zomato.chatsdk.activities.fragments

import android.net.ConnectivityManager
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import com.application.zomato.R
import com.google.android.material.appbar.AppBarLayout
import com.zomato.chatsdk.activities.fragments.base.ImagePreviewBaseFragment
import com.zomato.chatsdk.activities.helpers.ChatInputSheetCallback
import com.zomato.chatsdk.activities.helpers.ChatInputSheetHelper
import com.zomato.chatsdk.activities.helpers.ChatScrollHelper
import com.zomato.chatsdk.activities.helpers.ChatWindowInteractionProvider
import com.zomato.chatsdk.chatcorekit.network.response.ChatBaseAction
import com.zomato.chatsdk.chatcorekit.network.response.CreateIssueStatusType
import com.zomato.chatsdk.chatcorekit.network.response.FileUploadActionContent
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.chatsdk.chatcorekit.tracking.ChatJumboEventMetadata
import com.zomato.chatsdk.chatuikit.chatwindow.ChatWindow
import com.zomato.chatsdk.chatuikit.data.ChatWindowPaginationLoaderData
import com.zomato.chatsdk.chatuikit.data.ActionableButton
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.chatsdk.chatuikit.data.BaseBubbleRebindEvent
import com.zomato.chatsdk.chatuikit.data.ReplyData
import com.zomato.chatsdk.chatuikit.data.TextBubbleData
import com.zomato.chatsdk.chatuikit.data.ZiaInteractiveChildData
import com.zomato.chatsdk.chatuikit.helpers.DeliveryStatus
import com.zomato.chatsdk.chatuikit.rv.viewholders.ChatHeaderViewHolder
import com.zomato.chatsdk.chatuikit.snippets.BottomActionBannerSnippet
import com.zomato.chatsdk.chatuikit.snippets.ChatSDKNoContentView
import com.zomato.chatsdk.chatuikit.snippets.ClosingBannerViewType1
import com.zomato.chatsdk.chatuikit.snippets.ExpandableBanner
import com.zomato.chatsdk.chatuikit.snippets.MessageInputSnippet
import com.zomato.chatsdk.chatuikit.snippets.QuickPillsSnippet
import com.zomato.chatsdk.chatuikit.snippets.TopInfoBannerSnippet
import com.zomato.chatsdk.curator.ErrorStateCurator
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.repositories.data.ActionOrigin
import com.zomato.chatsdk.utils.ChatColorUtils
import com.zomato.chatsdk.utils.ChatSdkConfig
import com.zomato.chatsdk.utils.ZChatFragmentLifecycleObserver
import com.zomato.chatsdk.utils.helpers.isChatSdkReady
import com.zomato.chatsdk.viewmodels.ChatSDKMainActivityVM
import com.zomato.chatsdk.views.ErrorStateBannerView
import com.zomato.chatsdk.views.FeedbackRateView
import com.zomato.mqtt.MqttSubscriber
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.molecules.FlowLayout
import java.util.UUID
import androidx.core.view.isVisible
import com.zomato.chatsdk.chatcorekit.network.response.BlueTickMessage
import com.zomato.chatsdk.chatcorekit.network.response.ChatSessionPubSubChannel
import com.zomato.chatsdk.chatcorekit.network.response.MessageBody
import com.zomato.chatsdk.chatcorekit.network.response.MqttMessageData
import com.zomato.chatsdk.chatcorekit.network.response.MqttTypingEvent
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreHelpers
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreState
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.chatsdk.curator.retryExceededContent
import com.zomato.chatsdk.curator.somethingWentWrongContent
import com.zomato.chatsdk.repositories.data.SendingMessageClientData
import com.zomato.chatsdk.utils.ChatUtils
import com.zomato.chatsdk.utils.helpers.ChatSDKActivityHelper
import com.zomato.chatsdk.utils.helpers.isLeftButtonVisible
import com.zomato.chatsdk.utils.helpers.subscribeTopics
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.runWhenLaidOut
import com.zomato.ui.atomiclib.utils.setData
import com.zomato.chatsdk.activities.ActionInputBottomSheetType1Data
import com.zomato.chatsdk.chatcorekit.network.response.BottomSheetDataTypeV1
import com.zomato.chatsdk.chatuikit.data.OwnerType
import com.zomato.chatsdk.chatuikit.data.ZiaBaseChatBubbleData
import com.zomato.chatsdk.chatuikit.helpers.ScrollType
import com.zomato.chatsdk.curator.CuratorUtils
import android.content.Intent
import android.net.Uri
import com.zomato.chatsdk.chatcorekit.network.response.CallActionContent
import com.zomato.chatsdk.chatcorekit.network.response.ChatAlertData
import com.zomato.chatsdk.chatcorekit.network.response.ChatPopupMenuData
import com.zomato.chatsdk.chatcorekit.network.response.DeeplinkActionContent
import com.zomato.chatsdk.chatcorekit.network.response.ErrorStateBanner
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
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper
import com.zomato.chatsdk.curator.AttachmentCurator
import com.zomato.chatsdk.utils.helpers.ChatActionHandler
import com.zomato.chatsdk.utils.helpers.handleDeeplinkAction
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.AtomicDialogUtils
import android.view.Gravity
import android.view.Menu
import android.widget.PopupMenu
import com.zomato.chatsdk.chatuikit.data.QuickPillsItemData
import com.zomato.chatsdk.curator.ChatUiDataCurator
import com.zomato.ui.atomiclib.data.radiobutton.type3.RadioButton3Data
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import android.app.Dialog
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.calvizo.calvizoCommonsKit.ui.snippets.cartdelivery.DispatchingClickListener
import com.calvizo.calvizoCommonsKit.ui.snippets.type2.SnippetClickListener
import com.zomato.chatsdk.activities.TextInputBottomSheetFragmentData
import com.zomato.chatsdk.activities.TextInputBottomSheetZiaType
import com.zomato.chatsdk.chatuikit.data.ZiaBaseChatBubbleDataInterface
import com.zomato.chatsdk.chatuikit.snippets.BottomActionBannerData
import com.zomato.chatsdk.chatuikit.snippets.TopInfoBannerData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zomato.chatsdk.activities.ExpandedImageActivity
import com.zomato.chatsdk.chatcorekit.mqtt.MqttClientHolder
import com.zomato.chatsdk.chatcorekit.network.response.ConversationResponse
import com.zomato.chatsdk.chatcorekit.network.service.ChatApiService
import com.zomato.chatsdk.curator.MessageCurator
import com.zomato.chatsdk.repositories.ChatSDKMainActivityRepo
import com.zomato.chatsdk.repositories.db.MessagesDB
import com.zomato.chatsdk.repositories.shared.MessageStoreImpl
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.google.android.flexbox.FlexboxLayout
import com.library.zomato.ordering.menucart.views.TouchFeedbackListener
import com.zomato.chatsdk.chatuikit.chatwindow.ChatScrollListener
import com.zomato.chatsdk.chatuikit.chatwindow.ChatWindowLayoutManager
import com.zomato.chatsdk.chatuikit.chatwindow.ItemProvider
import com.zomato.chatsdk.chatuikit.chatwindow.LayoutChangeListener
import com.zomato.chatsdk.chatuikit.data.ActionableIcon
import com.zomato.chatsdk.chatuikit.data.ChatHeaderType1Data
import com.zomato.chatsdk.chatuikit.helpers.ChatWindowConfigurationProvider
import com.zomato.chatsdk.chatuikit.helpers.SnippetAdapterHelper
import com.zomato.chatsdk.chatuikit.rv.renderers.AudioBubbleVR
import com.zomato.chatsdk.chatuikit.rv.renderers.ChatLinkVR
import com.zomato.chatsdk.chatuikit.rv.renderers.ChatMessageBubbleVR
import com.zomato.chatsdk.chatuikit.rv.renderers.ChatPaginationLoaderRenderer
import com.zomato.chatsdk.chatuikit.rv.renderers.ChatPillVR
import com.zomato.chatsdk.chatuikit.rv.renderers.ChatPromptVR
import com.zomato.chatsdk.chatuikit.rv.renderers.ChatSectionHeaderVR
import com.zomato.chatsdk.chatuikit.rv.renderers.DocBubbleRenderer
import com.zomato.chatsdk.chatuikit.rv.renderers.EmptySnippetVR
import com.zomato.chatsdk.chatuikit.rv.renderers.ImageBubbleVR
import com.zomato.chatsdk.chatuikit.rv.renderers.SeparatorMessageVR
import com.zomato.chatsdk.chatuikit.rv.renderers.TextBubbleRenderer
import com.zomato.chatsdk.chatuikit.rv.renderers.TypingBubbleVR
import com.zomato.chatsdk.notification.SupportNotifications
import com.zomato.chatsdk.utils.helpers.MqttAuthData
import com.zomato.chatsdk.utils.helpers.MqttTopicConfig
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ZCollapsibleButtonItemVR
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration
import com.zomato.ui.lib.organisms.snippets.imagetext.type45.ImageTextSnippetRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type30.V3ImageTextViewRendererType30
import com.zomato.ui.lib.utils.rv.viewrenderer.GenericSeparatorVR
import com.zomato.ui.lib.utils.rv.viewrenderer.GenericSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.TagLayoutViewRendererType5
import com.zomato.chatsdk.activities.AudioInputBottomSheetChatSDKFragment
import com.zomato.chatsdk.chatcorekit.network.request.BotAnswerBluePrint
import com.zomato.chatsdk.chatcorekit.network.response.BaseErrorResponse
import com.zomato.chatsdk.chatcorekit.network.response.ChatWindowState
import com.zomato.chatsdk.chatuikit.data.AudioBubbleData
import com.zomato.chatsdk.chatuikit.data.ImageBubbleData
import com.zomato.chatsdk.chatuikit.data.ImageBubbleDataInterface
import com.zomato.chatsdk.chatuikit.data.ImageNetworkState
import com.zomato.chatsdk.chatuikit.helpers.showToast
import com.zomato.chatsdk.chatuikit.molecules.data.AttachmentIcon
import com.zomato.chatsdk.chatuikit.molecules.data.AttachmentIconData
import com.zomato.chatsdk.chatuikit.rv.viewholders.ChatHeaderViewHolder.HeaderInteraction
import com.zomato.chatsdk.repositories.data.SendLocationData
import com.zomato.chatsdk.repositories.data.SendMessageData
import com.zomato.chatsdk.utils.helpers.leftButtonVisibility
import com.zomato.chatsdk.utils.helpers.shouldResendFailedMessages
import kotlinx.coroutines.Dispatchers
import androidx.recyclerview.widget.DefaultItemAnimator
import com.zomato.chatsdk.activities.fragments.base.ChatMediaChooseType
import com.zomato.chatsdk.curator.addSeparator
import com.zomato.chatsdk.utils.helpers.ActionCallback
import com.zomato.ui.atomiclib.data.zbutton.ZCollapsibleButtonRendererData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

// This file shows part 1 of a long class: the fragment's view fields, its shared state and the
// static helpers that update the connectivity, retry, feedback and failed-message UI.
// Used here, declared in other parts:
//   fun performActions(list: List<ActionItemData>, origin: ActionOrigin)
//   fun updateSendButtonState(count: Int?)
//   fun clearInputState()
//   fun sendMessage(message: String, data: ReplyData?, code: Int?, extras: HashMap<String, Any>?, tag: String?)
//   interface MediaClickListener : ActionCallback

// Chat screen's banners, input box, progress bar, quick pills and retry state, and handling of
// incoming MQTT messages.

class ChatMainWindowFragment :
    ImagePreviewBaseFragment(),
    MqttSubscriber,
    ChatInputSheetCallback,
    ChatHeaderViewHolder.HeaderInteraction {

    companion object {
        /**
         * Runs actions that arrive without an origin of their own under GENERIC_ACTIONABLE. The
         * closing banner's button listener (actionListener) sends its single ChatBaseAction
         * through here. Any exception inside is caught and logged by performActions itself.
         */
        @JvmStatic
        fun handleActionables(
            chatMainWindowFragment: ChatMainWindowFragment,
            actions: List<ActionItemData>,
        ) {
            chatMainWindowFragment.performActions(actions, ActionOrigin.GENERIC_ACTIONABLE)
        }

        /**
         * The tag argument becomes the message text, while the code, extras and card source id are
         * all null. sendMessage checks the failed list first, so this text can go out together
         * with earlier failed messages rather than alone.
         */
        @JvmStatic
        fun sendMessageWithReply(
            chatMainWindowFragment: ChatMainWindowFragment,
            tag: String,
            replyData: ReplyData?,
        ) {
            chatMainWindowFragment.sendMessage(tag, replyData, null, null, null)
        }

        /**
         * Hands every bubble in chatWindow.failedMessages to sendTextMessages with no new message
         * attached, and does nothing when viewModel is null. updateConnectivityBanner calls this
         * when the banner goes from shown to hidden.
         */
        @JvmStatic
        fun resendFailedMessages(chatMainWindowFragment: ChatMainWindowFragment) {
            chatMainWindowFragment.viewModel?.sendTextMessages(
                chatMainWindowFragment.chatWindow.failedMessages,
                null,
            )
        }

        /**
         * Shows or removes the connectivity error banner and reacts to the change. isVisible says
         * what the caller wants. The device's own network state, read here, feeds the curator's
         * banner and decides whether MQTT reconnection starts. Example: called with true while
         * offline, the banner is added and input state cleared, with no reconnection. If key 100
         * held no banner before, CONNECTIVITY_BANNER_VISIBLE is logged with statusCode "false".
         */
        @JvmStatic
        fun updateConnectivityBanner(
            chatMainWindowFragment: ChatMainWindowFragment,
            isVisible: Boolean,
        ) {
            // Overwritten by both the try and the catch below, so this initial true never reaches
            // the checks further down.
            var isInternetConnected = true
            // Read before the banner is added or removed, so the comparison at the end sees the
            // state from before this call and detects a real transition.
            val isShown = chatMainWindowFragment.viewModel?.errorBannerVM?.banners?.get(100) != null
            try {
                // "connectivity" is the value of Context.CONNECTIVITY_SERVICE. The safe cast and
                // the null-safe chain turn a missing manager or no active network into false.
                val connectivityManager =
                    ChatSdk.getApplicationContext().getSystemService("connectivity") as? ConnectivityManager
                isInternetConnected = connectivityManager?.activeNetworkInfo?.isConnected ?: false
            } catch (e: Exception) {
                AnalyticsTracker.logException(e, true)
                isInternetConnected = false
            }
            // Showing the banner first clears input state, which calls
            // showDisableSendMessageBanner(false, null) on the view model.
            if (isVisible) {
                chatMainWindowFragment.clearInputState()
            }
            chatMainWindowFragment.viewModel?.errorBannerVM?.let { errorBannerVM ->
                if (isVisible) {
                    errorBannerVM.addBanner(
                        ErrorStateCurator.createErrorStateBanner(
                            isInternetConnected,
                            false,
                            TextData(
                                ChatSdk.getApplicationContext().resources
                                    .getString(R.string.chat_sdk_no_internet_banner_text),
                                ChatColorUtils.getErrorBannerTitleColor(),
                            ),
                            TextData(
                                ChatSdk.getApplicationContext().resources
                                    .getString(R.string.chat_sdk_no_agent_banner_text),
                                ChatColorUtils.getErrorBannerTitleColor(),
                            ),
                        ),
                    )
                } else {
                    // Hiding removes whatever banner is held under key 100, the same key isShown
                    // read above.
                    errorBannerVM.removeBanner(100)
                }
            }
            // MQTT reconnection starts only when the banner is being shown and the device reports
            // a connected network. While offline nothing is started here.
            if (isVisible && isInternetConnected) {
                chatMainWindowFragment.viewModel?.startMqttReconnection()
            }
            // Calls that don't change the shown state skip both the resend and the event, so
            // repeating the same value logs nothing. Only the shown-to-hidden transition resends
            // failed messages.
            if (isShown != isVisible) {
                if (!isVisible) {
                    resendFailedMessages(chatMainWindowFragment)
                }
                AnalyticsTracker.trackEvent(
                    event =
                        AnalyticsTracker.createTrackingEvent().apply {
                            this.eventName =
                                if (isVisible) {
                                    "CONNECTIVITY_BANNER_VISIBLE"
                                } else {
                                    "CONNECTIVITY_BANNER_GONE"
                                }
                            // The connectivity flag travels in the statusCode field as the string
                            // "true" or "false".
                            this.metadata =
                                ChatJumboEventMetadata(
                                    statusCode =
                                        if (isInternetConnected) {
                                            "true"
                                        } else {
                                            "false"
                                        },
                                )
                                    .toMap(null)
                        },
                )
            }
        }

        /**
         * Toggles the feedback area between its submitting and idle states. While submitting, the
         * overlay and progress bar show, the question reads the submitting string and
         * ratingEnabled is turned off. Afterwards the question returns to the current session's
         * rating title, the icons reset to unselected and rating is enabled again.
         */
        @JvmStatic
        fun setFeedbackSubmitting(
            chatMainWindowFragment: ChatMainWindowFragment,
            isSubmitting: Boolean,
        ) {
            if (isSubmitting) {
                chatMainWindowFragment.feedbackProgressView.visibility = View.VISIBLE
                chatMainWindowFragment.feedbackSubmitProgressBar.visibility = View.VISIBLE
                chatMainWindowFragment.questionView.text =
                    chatMainWindowFragment.getString(R.string.chat_feedback_submitting)
                chatMainWindowFragment.feedbackRateView.ratingEnabled = false
            } else {
                chatMainWindowFragment.feedbackProgressView.visibility = View.GONE
                chatMainWindowFragment.feedbackSubmitProgressBar.visibility = View.GONE
                // With no session value, no feedback block or no ratingTitle, the question falls
                // back to an empty string rather than keeping the submitting text.
                chatMainWindowFragment.questionView.text =
                    (
                        chatMainWindowFragment.viewModel
                            ?.pubSubChannel
                            ?.value
                            ?.feedback
                            ?.ratingTitle
                            ?: ""
                    )
                chatMainWindowFragment.feedbackRateView.showUnselectedIcons()
                chatMainWindowFragment.feedbackRateView.ratingEnabled = true
            }
        }

        /**
         * For bot issues only, scans the rows from the newest back toward the bubble of the last
         * received Zia question. It shows the retry banner when an answer to that question
         * (associatedParentInternalMessageId equals the question id) has FAILED. Rows that aren't
         * BaseBubbleData are skipped. Example: rows [Q(a), A1(parent a, SENT), A2(parent a,
         * FAILED)] give true at A2. With A2 SENT the scan passes A1, stops at Q, and the banner is
         * hidden.
         */
        @JvmStatic
        fun updateRetryVisibility(chatMainWindowFragment: ChatMainWindowFragment) {
            var showRetry = false
            if (chatMainWindowFragment.issueStatusType == CreateIssueStatusType.bot) {
                val zia = chatMainWindowFragment.chatWindow.lastZiaMessageReceivedQuestionId
                if (zia != null) {
                    val chatWindow = chatMainWindowFragment.chatWindow
                    val adapter = chatWindow.adapter
                    if (adapter != null) {
                        // The count comes from chatWindow.adapter while the items come from
                        // universalAdapter. Starting at itemCount, one past the last index, makes
                        // the first getOrNull return null, so that iteration does nothing.
                        val size = adapter.itemCount
                        for (i in size downTo 0) {
                            val item = chatWindow.universalAdapter?.items?.getOrNull(i)
                            val jsonObject = item as? BaseBubbleData
                            if (jsonObject != null) {
                                // Bubbles tied to another parent are passed over without stopping,
                                // since only a parent id match counts.
                                if (zia != jsonObject.internalMessageId) {
                                    val associatedMessageId =
                                        jsonObject.ziaBaseMetaData?.associatedParentInternalMessageId
                                    if (associatedMessageId == zia &&
                                        jsonObject.deliveryStatus ==
                                        DeliveryStatus.FAILED
                                    ) {
                                        showRetry = true
                                        break
                                    }
                                } else {
                                    break
                                }
                            }
                        }
                    }
                }
            }
            // Called in both cases, so a banner shown by an earlier call is hidden once no failed
            // answer remains.
            if (showRetry) {
                chatMainWindowFragment.viewModel?.showRetryBanner(true)
            } else {
                chatMainWindowFragment.viewModel?.showRetryBanner(false)
            }
        }

        /**
         * Records a failed send API call for the bubble with this message id. If the bubble is
         * still SENDING, it is switched to FAILED in place, its left icon is set or cleared by
         * config, the row is rebound, and SEND_MESSAGE_API_FAILED is logged. If the bubble is
         * missing or already past SENDING, the window is left alone and
         * SEND_MESSAGE_API_FAILED_AFTER_MQTT_SUCCESS is logged instead. Both events carry the
         * connectivity flag as a string and the issue status type.
         */
        @JvmStatic
        fun trackSendFailure(
            chatMainWindowFragment: ChatMainWindowFragment,
            responseInternalId: String,
        ) {
            val bubbleData = chatMainWindowFragment.chatWindow.findBubbleByMessageId(responseInternalId)?.second
            if (bubbleData != null && bubbleData.deliveryStatus == DeliveryStatus.SENDING) {
                val chatWindow = chatMainWindowFragment.chatWindow
                val statusColor = ChatColorUtils.getStatusIconColor(DeliveryStatus.SENDING)
                // With shouldHideLeftIcon true the failed bubble shows no left icon; otherwise it
                // gets the fixed icon code below. A null messageInfoConfig counts as false.
                val isHideLeftIcon =
                    ChatSdkConfig.messageInfoConfig?.shouldHideLeftIcon == true
                // Looked up again by the same id; the pair's first value is the adapter position
                // used for the rebind below.
                val bubblePair = chatWindow.findBubbleByMessageId(responseInternalId)
                if (bubblePair != null) {
                    if (!isHideLeftIcon) {
                        bubblePair.second.bubbleLeftIcon = IconData("E880")
                    } else {
                        bubblePair.second.bubbleLeftIcon = null
                    }
                    bubblePair.second.deliveryStatus = DeliveryStatus.FAILED
                    bubblePair.second.deliveryStatusColor = statusColor
                    // Passing UPDATE_MESSAGE_BODY as the payload lets the bubble's view holder
                    // rebind that part instead of doing a full bind.
                    chatWindow.adapter?.notifyItemChanged(
                        bubblePair.first,
                        BaseBubbleRebindEvent.UPDATE_MESSAGE_BODY,
                    )
                }
                // Same connectivity lookup as in updateConnectivityBanner: a null manager, no
                // active network or an exception all count as offline.
                val isInternetConnected =
                    try {
                        val connectivityManager =
                            ChatSdk.getApplicationContext().getSystemService("connectivity") as? ConnectivityManager
                        connectivityManager?.activeNetworkInfo?.isConnected == true
                    } catch (e: Exception) {
                        AnalyticsTracker.logException(e, true)
                        false
                    }
                AnalyticsTracker.trackApiFailure(
                    "SEND_MESSAGE_API_FAILED",
                    bubbleData.internalMessageId,
                    isInternetConnected.toString(),
                    chatMainWindowFragment.issueStatusType?.toString(),
                )
            } else {
                // Null when no bubble matched, in which case the event is logged with a null
                // message id.
                val messageId = bubbleData?.internalMessageId
                val isInternetConnected =
                    try {
                        val connectivityManager =
                            ChatSdk.getApplicationContext().getSystemService("connectivity") as? ConnectivityManager
                        connectivityManager?.activeNetworkInfo?.isConnected == true
                    } catch (e: Exception) {
                        AnalyticsTracker.logException(e, true)
                        false
                    }
                AnalyticsTracker.trackApiFailure(
                    "SEND_MESSAGE_API_FAILED_AFTER_MQTT_SUCCESS",
                    messageId,
                    isInternetConnected.toString(),
                    chatMainWindowFragment.issueStatusType?.toString(),
                )
            }
        }

        /**
         * Does nothing until isChatSdkReady. With failed messages pending it shows the
         * disable-send banner; with none it clears that banner. Either way the send button is
         * refreshed with the failed count, so reaching the configured limit (5 by default) greys
         * it out.
         */
        @JvmStatic
        fun retryFailedMessages(chatMainWindowFragment: ChatMainWindowFragment) {
            if (isChatSdkReady()) {
                val failedMessages: List<TextBubbleData> = chatMainWindowFragment.chatWindow.failedMessages
                if (failedMessages.isNotEmpty()) {
                    chatMainWindowFragment.viewModel?.showDisableSendMessageBanner(true, null)
                } else {
                    chatMainWindowFragment.clearInputState()
                }
                chatMainWindowFragment.updateSendButtonState(failedMessages.size)
            }
        }

        /**
         * Key for the serialized ConversationResponse. onCreate passes it to the view model
         * factory, and onViewCreated builds the header from it.
         */
        const val ARG_CONVERSATION = "ARG_CONVERSATION"

    const val ARG_PAYLOAD_API_VARS = "ARG_PAYLOAD_API_VARS"

    const val ARG_CONVERSATION_ID = "ARG_CONVERSATION_ID"

    const val ARG_CONVERSATION_CONTEXT = "ARG_CONVERSATION_CONTEXT"

    const val ARG_MQTT_AUTH_DATA = "ARG_MQTT_AUTH_DATA"

    const val ARG_USER_MQTT_CONFIG = "ARG_USER_MQTT_CONFIG"
    }

    /**
     * Interactive child chosen in a Zia bubble and still pending; dismissBottomSheet with
     * clearSelection drops it.
     */
    var selectedInteractiveChild: ZiaInteractiveChildData? = null

  /**
   * Stays null when onCreate ran while the activity was finishing or destroyed. Every use in this
   * class is null-safe and then does nothing.
   */
  var viewModel: ChatSDKMainActivityVM? = null

    /**
     * The RecyclerView of bubbles. It is assigned in onViewCreated, where its renderers, layout
     * manager, decorations and adapter are set up.
     */
    lateinit var chatWindow: ChatWindow

    lateinit var appbarLayoutToolBar: Toolbar

    lateinit var appBarLayout: AppBarLayout

    lateinit var inputSnippet: MessageInputSnippet

    lateinit var retryLayout: ChatSDKNoContentView

    lateinit var loadingProgressBar: ProgressBar

    lateinit var errorStateBanner: ErrorStateBannerView

    var errorStateBannerProgressBar: ProgressBar? = null

    lateinit var chatFormLayout: LinearLayout

    /**
     * Looked up from the restart_chat_container id in onViewCreated.
     */
    var pillsLayout: FlowLayout? = null

    var restartChatLink: ZTextView? = null

    var restartChatText: ZTextView? = null

    lateinit var restartChatProgressBar: ProgressBar

    /**
     * The host activity when it implements MediaClickListener, set in onAttach. When it doesn't,
     * every sheet, preview and reply call made through this field is skipped.
     */
    var actionListener2: MediaClickListener? = null

    var bottomContainer: LinearLayout? = null

    var newMessageTextView: ZTextView? = null

    var iconTextView: ZIconFontTextView? = null

    lateinit var topInfoBanner: TopInfoBannerSnippet

    lateinit var quickPills: QuickPillsSnippet

    lateinit var restartChatBanner: FrameLayout

    var dropDownIconLayout: LinearLayout? = null

    /**
     * Written only when updateActionableBanner is called with checkCurrentState true, so it can
     * differ from the bottom action banner's real visibility.
     */
    var actionableBannerVisible: Boolean = false

    var closingBanner2: ClosingBannerViewType1? = null

    /**
     * The JVM setter name is changed because the default, setClosingBannerVisible(boolean), would
     * clash with the function of that name declared below. The same holds for the other renamed
     * setters in this class.
     */
    @set:JvmName("setClosingBannerVisibleValue")
    var closingBannerVisible: Boolean = false

    var expandableBanner: ExpandableBanner? = null

    @set:JvmName("setExpandableBannerVisibleValue")
    var expandableBannerVisible: Boolean = false

    /**
     * Shows or hides the feedback layout and the rating view together. An event is logged only
     * when the value changes. The new value is stored even when both views are then forced GONE
     * because the view model isn't connected. Setting it before onViewCreated touches
     * uninitialised lateinit views and throws.
     */
    var csatBannerVisible = false
        set(value) {
            if (field != value) {
                AnalyticsTracker.trackEvent(if (value) "CSAT_BANNER_VISIBLE" else "CSAT_BANNER_GONE")
            }
            field = value
            feedbackLayout?.visibility = if (value) View.VISIBLE else View.GONE
            feedbackRateView?.visibility = if (value) View.VISIBLE else View.GONE
            if (viewModel?.isConnected() != true) {
                feedbackLayout?.visibility = View.GONE
                feedbackRateView?.visibility = View.GONE
            }
        }

    lateinit var bottomActionBanner: BottomActionBannerSnippet

    var closeIconView: ZIconFontTextView? = null

    /**
     * Built in onViewCreated and shared by the input snippet and the chat window's renderers;
     * onDestroy clears its fragment reference.
     */
    var interactionProvider: ChatWindowInteractionProvider? = null

    lateinit var feedbackLayout: FrameLayout

    lateinit var feedbackRateView: FeedbackRateView

    lateinit var feedbackProgressView: FrameLayout

    lateinit var feedbackSubmitProgressBar: ProgressBar

    /**
     * Holds the top info banner's visibility: setTopInfoBannerVisibility compares against it and
     * then writes it.
     */
    var isInputEnabled: Boolean = false

    @set:JvmName("setChatFormVisibleValue")
    var chatFormVisible: Boolean = false

    /**
     * Its expanded flag decides whether setChatFormVisible actually shows the form layout.
     * showFormBottomSheet collapses it before changing form visibility.
     */
    var chatFormHelper: ChatScrollHelper? = null

    /**
     * The form sheet over the chat (the sheet_container's panel); made with the view.
     */
    var bottomSheetHelper: ChatInputSheetHelper? = null

    /**
     * Closes the form sheet: with hide it snaps shut and is hidden, else it animates down; with
     * clearSelection the pending interactive child is dropped as well.
     */
    fun dismissBottomSheet(clearSelection: Boolean, hide: Boolean) {
        if (clearSelection) selectedInteractiveChild = null
        bottomSheetHelper?.collapseChatForm(hide)
    }

    var pendingCount: Int = 0

    var isActive: Boolean = false

    var isViewInitialised: Boolean = false

    val pendingMessageIds = ArrayList<String>()

    val pendingActions = ArrayList<RequestActionContent>()

    /**
     * Compared against CreateIssueStatusType.bot in many places. When it matches, media limits,
     * record durations and bubble actionability come from the bot's upload action and Zia metadata
     * rather than from ChatSdkConfig alone.
     */
    var issueStatusType: CreateIssueStatusType? = null

    /**
     * The last upload action passed to handleFileUpload. Its counts, durations and media types
     * apply only while issueStatusType is bot, and config defaults fill any null field.
     */
    var fileUploadContent: FileUploadActionContent? = null

    /**
     * Created on first access. The header layout is inflated into the toolbar and attached, and
     * with attachToRoot true, inflate returns the toolbar itself, so the holder wraps the toolbar.
     * onViewCreated binds through headerHolderLazy instead.
     */
    val headerHolder by lazy {
        ChatHeaderViewHolder(
            LayoutInflater.from(context).inflate(R.layout.layout_header_type1, appbarLayoutToolBar, true),
            this@ChatMainWindowFragment,
        )
    }

    lateinit var questionView: ZTextView

    var closingText: ZTextView? = null

    var closingPrimaryButton: ZButton? = null

    var closingSecondaryButton: ZButton? = null

    var isBannerVisible: Boolean = false

    lateinit var closingBanner: LinearLayout

    var isRetryScreenVisible: Boolean = false

    @set:JvmName("setInputBoxVisibleValue")
    var inputBoxVisible: Boolean = false

    /**
     * A random id made once per fragment instance and sent with the loader visible and gone
     * events, so events from one window share it.
     */
    val chatWindowSource: String = UUID.randomUUID().toString()

    var isActionableSent: Boolean = false

    /**
     * Attached to the view lifecycle at the end of onViewCreated and handed to the audio bubble
     * renderer.
     */
    val lifecycleObserver = ZChatFragmentLifecycleObserver()

    /**
     * Listener for the closing banner's buttons. A button whose action is a ChatBaseAction runs it
     * through handleActionables; any other action, or a null button, is ignored.
     */
    val actionListener: ClosingBannerViewType1.InteractionListener =
        object : ClosingBannerViewType1.InteractionListener {
            override fun onButtonClick(actionableButton: ActionableButton?) {
                val actions = actionableButton?.action as? ChatBaseAction
                actions?.let { handleActionables(this@ChatMainWindowFragment, listOf(actions)) }
            }
        }

    /**
     * For bot issues the upload action's maxDuration wins, with the config default filling a null.
     * Other issues always use ChatSdkConfig.videoMaxDuration. minRecordDuration below follows the
     * same rule.
     */
    val maxRecordDuration: Long
        get() {
            return if (issueStatusType == CreateIssueStatusType.bot) {
                fileUploadContent?.maxDuration ?: ChatSdkConfig.videoMaxDuration
            } else ChatSdkConfig.videoMaxDuration
        }

    val minRecordDuration: Long
        get() {
            return if (issueStatusType == CreateIssueStatusType.bot) {
                fileUploadContent?.minDuration ?: ChatSdkConfig.videoMinDuration
            } else ChatSdkConfig.videoMinDuration
        }

    /**
     * Null while the view model or its init data is missing.
     */
    fun getConversationId(): String? {
        return viewModel?.initData?.conversationId
    }

    /**
     * The early return keeps a repeated call with the current visibility from logging a second
     * loader event. Any value other than VISIBLE, INVISIBLE included, logs
     * CHAT_WINDOW_LOADER_GONE.
     */
    fun setProgressBarVisibility(visibility: Int) {
        if (visibility == loadingProgressBar.visibility) return

        loadingProgressBar.visibility = visibility
        if (visibility != View.VISIBLE) {
            AnalyticsTracker.trackEvent("CHAT_WINDOW_LOADER_GONE", chatWindowSource)
        } else {
            AnalyticsTracker.trackEvent("CHAT_WINDOW_LOADER_VISIBLE", chatWindowSource)
        }
    }

    /**
     * Shows or hides the message input box. Hiding first closes the keyboard, then the flag is
     * stored and the chat window's bottomPadding is recomputed. The not-connected override hides
     * the box without touching the flag. The left button follows the session's chat window state,
     * and the hint text waits until the snippet is laid out.
     */
    fun setInputBoxVisible(visible: Boolean) {
        if (inputBoxVisible != visible) {
            AnalyticsTracker.trackEvent(if (visible) "INPUT_BOX_VISIBLE" else "INPUT_BOX_GONE")
        }
        if (!visible) {
            ChatViewHelper.hideKeyboard(context, inputSnippet)
        }
        inputBoxVisible = visible
        inputSnippet.visibility = if (visible) View.VISIBLE else View.GONE
        // bottomPadding is true only when both the restart banner (tracked by isActive) and the
        // input box are hidden. setRestartChatBannerVisible computes the same expression.
        chatWindow.bottomPadding = !isActive && !inputBoxVisible
        if (viewModel?.isConnected() != true) {
            inputSnippet.visibility = View.GONE
        }

        val chatWindowState = viewModel?.pubSubChannel?.value?.chatWindowState
        inputSnippet.setLeftButtonVisibility(chatWindowState.isLeftButtonVisible())

        inputSnippet.runWhenLaidOut {
            inputSnippet.setInputHintText(ChatSdkConfig.inputBoxHint)
        }
    }

    /**
     * isActive serves as the restart banner's visibility flag. It also feeds the bottomPadding
     * rule and is stored even when the view is then forced GONE for lack of a connection.
     */
    fun setRestartChatBannerVisible(isVisible: Boolean) {
        if (isActive != isVisible) {
            AnalyticsTracker.trackEvent(if (isVisible) "RESTART_CHAT_BANNER_VISIBLE" else "RESTART_CHAT_BANNER_GONE")
        }
        isActive = isVisible
        restartChatBanner.visibility = if (isVisible) View.VISIBLE else View.GONE
        chatWindow.bottomPadding = !isActive && !inputBoxVisible
        if (viewModel?.isConnected() != true) restartChatBanner.visibility = View.GONE
    }

    /**
     * isBannerVisible tracks the quick pills. When shown, the event carries the pills data as JSON
     * and the typing container is hidden. The typing handler in onMqttMessage also refuses to show
     * typing while this flag is true.
     */
    fun setQuickPillsVisible(isVisible: Boolean) {

        if (isBannerVisible != isVisible)
            AnalyticsTracker.trackEvent(
                if (isVisible) "QUICK_PILLS_VISIBLE" else "QUICK_PILLS_GONE",
                if (isVisible) ChatCoreHelpers.toJsonString(quickPills.getPillsDataForJumboLog()) else null
            )

        isBannerVisible = isVisible
        quickPills.visibility = if (isVisible) View.VISIBLE else View.GONE
        if (viewModel?.isConnected() != true) quickPills.visibility = View.GONE
        if (isVisible) inputSnippet.typingContainer?.visibility = View.GONE
    }

    /**
     * There are three outcomes. With showRetry and canLoadMore, the conversation is reopened
     * through ChatSDKActivityHelper and nothing is shown here. With showRetry but no canLoadMore,
     * the retry layout gets the retry-exceeded content and is shown. With showRetry false, it gets
     * the something-went-wrong content and is shown. onViewCreated calls this with false and then
     * hides the screen, so the layout starts pre-filled but invisible.
     */
    fun showRetryState(showRetry: Boolean, canLoadMore: Boolean) {
        if (showRetry) {
            if (canLoadMore) {
                ChatSDKActivityHelper.openConversation(activity, getConversationId())
            } else {
                retryLayout.setData(retryExceededContent())
                setRetryScreenVisible(true, false)
            }
        } else {
            retryLayout.setData(somethingWentWrongContent())
            setRetryScreenVisible(true, false)
        }
    }

    /**
     * Stores the chosen client id and display name on the view model for later outgoing messages.
     * A null or blank text resets the input snippet's style; otherwise the text is shown as the
     * switch-participant label.
     */
    fun updateSwitchParticipant(
        textData: TextData?,
        nameTextData: TextData?,
        clientId: Int?,
    ) {
        viewModel?.sendingClientData = SendingMessageClientData(clientId, nameTextData?.text)
        if (textData?.text.isNullOrBlank()) {
            inputSnippet.applyDefaultStyle()
        } else {
            inputSnippet.setSwitchParticipantData(textData)
        }
    }

    /**
     * Parses the payload as MqttMessageData and branches on its type string. A payload that fails
     * to parse gives null, which lands in the else branch and logs UNSUPPORTED_MQTT_EVENT with a
     * null type. Each branch drops data whose payload isn't the class it expects.
     */
    override fun onMqttMessage(topic: String?, payload: String?) {
        val data = ChatCoreHelpers.fromJsonString(MqttMessageData::class.java, payload)
        when (data?.type) {
            "message" -> {
                (data.data as? MessageBody)?.let {
                    // The analytics event is logged right away, even when scheduleMessageReceived
                    // delays showing the body by its displayDelay.
                    scheduleMessageReceived(it)

                    AnalyticsTracker.logEvent(
                        AnalyticsTracker.newEventBuilder().apply {
                            eventName = "MQTT_MESSAGE_BUBBLE_RECEIVED"
                            jumboEventMetadata = ChatJumboEventMetadata(
                                mqttClientId = ChatCoreState.getMqttInitData().mqttClientId,
                                messageID = it.messageId,
                                internalMessageID = it.internalMessageId
                            ).toHashMap(null)
                        }
                    )
                }
            }

            "typingEvents" -> {
                // Typing shows only when the feature flag is on, quick pills are hidden, the
                // participants container isn't visible and the sender isn't the current user. Any
                // failed check returns without changing the indicator.
                val event = data.data as? MqttTypingEvent ?: return
                val isTypingEnabled =
                    ChatSdkConfig.typingFeatureEnabled && !isBannerVisible
                val shouldShowTyping = isTypingEnabled && inputSnippet.participantsContainer?.isVisible != true
                if (!shouldShowTyping) return

                val senderId = event.userId
                val senderClientId = event.clientId
                if (ChatUtils.isCurrentUserMessage(senderClientId, senderId)) return

                if (event.type == "start") {
                    // Only the first space-separated word of the sender's name is shown.
                    val name = event.name?.split(' ')?.firstOrNull()
                    // Sender's first name followed by the "is typing" text in regular-300 markup
                    val textData = TextData(
                        "$name <regular-300|${
                            ChatSdk.getApplicationContext().resources.getString(R.string.chat_sdk_is_typing)
                        }>",
                        null, null, null, null, null, null, null, null, null, null, null, 1, 2
                    )
                    // Removing the pending task before posting it again means each "start"
                    // restarts the typingTimeoutTask countdown of
                    // typingFeatureSubscriptionThrottle milliseconds.
                    inputSnippet.removeCallbacks(inputSnippet.typingTimeoutTask)
                    inputSnippet.typingNameText.setData(
                        ZTextData.create(23, textData, textColorRes = R.color.sushi_grey_600)
                    )
                    inputSnippet.typingContainer?.visibility = View.VISIBLE
                    inputSnippet.postDelayed(
                        inputSnippet.typingTimeoutTask,
                        inputSnippet.typingFeatureSubscriptionThrottle
                    )
                } else if (event.type == "end") {
                    // An "end" hides the indicator at once; any other event type changes nothing.
                    inputSnippet.typingContainer?.visibility = View.GONE
                }
            }

            "updateMessage" -> {
                (data.data as? MessageBody)?.let { mqttMessageBody ->
                    mqttMessageBody.messageId?.let { messageId ->
                        val chatItemBody =
                            viewModel?.curator?.findSectionItem(mqttMessageBody)?.chatCollectionData
                        // The curator looks up the section item for this body. When none is found,
                        // updateMessageBody receives null data for the message id.
                        chatWindow.updateMessageBody(messageId, chatItemBody)
                    }
                }
            }

            "session" -> {
                (data.data as? ChatSessionPubSubChannel)?.let { pubsubChannel ->
                    viewModel?.processSession(pubsubChannel)
                }
            }

            "actions" -> {
                (data.data as? List<*>)?.let {
                    it.run {
                        // Elements that aren't ChatBaseAction are dropped by filterIsInstance
                        // before dispatch.
                        val list = it.filterIsInstance<ChatBaseAction>()
                        performActions(list, ActionOrigin.GENERIC_ACTIONABLE)
                    }
                }
            }

            "blueTickMessages" -> {

                // Blue ticks name the bubble only by internal id. messageId is passed as null and
                // isReadResp as true, so the bubble goes to READ whatever its current state.
                val blueTickMessage = data.data as? BlueTickMessage ?: return
                val internalMessageId = blueTickMessage.internalMessageId ?: return
                updateMessageDeliveryStatus(
                    null, internalMessageId, true, false
                )
            }

            "callbackAgainButton", "callbackUnreadMessage",
            "callbackSession", "event" -> {
                // do nothing
            }

            else -> {
                // Any type not listed above is logged with its raw type string and otherwise
                // ignored.
                AnalyticsTracker.trackEvent("UNSUPPORTED_MQTT_EVENT", data?.type)
            }
        }
    }

    /**
     * Runs when MQTT topics are subscribed. If the view model's subscriber accepts the topic list,
     * unreadCount goes up and onMessagingConnected runs. The reconnection flow runs only with a
     * conversation id and while isLoadingMore is false. isLoadingMore is then set, so later
     * subscriptions skip the flow until it is false again. The flag passed is true once
     * unreadCount exceeds 1; for example, counting from 0, that is from the second accepted
     * subscription.
     */
    override fun onTopicsSubscribed(topic: Array<String>) {
        viewModel?.apply {
            if (mqttSubscriber.subscribeTopics(initData?.mqttTopicList())) {
                ++unreadCount
                onMessagingConnected()
                if (initData?.conversationId != null && !isLoadingMore)
                    mqttReconnectionFlow(unreadCount > 1)
                isLoadingMore = true
            }
        }
    }

    lateinit var linearLayout: LinearLayout

    lateinit var iconFontTextView: ZIconFontTextView

    var errorStateBannerVisible: Boolean = false

    var errorStateBannerProgressVisible: Boolean = false

    /**
     * An event with the banner's id, message text and background colour type is logged only when
     * isInputEnabled changes. The flag is stored even when the banner is then forced GONE because
     * the view model isn't connected.
     */
    fun setTopInfoBannerVisibility(show: Boolean) {
        val previouslyShowing = isInputEnabled

        if (previouslyShowing != show) {
            AnalyticsTracker.trackEvent(
                if (show) "TOP_INFO_BANNER_VISIBLE" else "TOP_INFO_BANNER_GONE",
                mapOf(
                    "banner_id" to "${topInfoBanner.bannerData?.id}",
                    "message" to "${topInfoBanner.bannerData?.message?.text}",
                    "backgroundColor" to "${topInfoBanner.bannerData?.backgroundColor?.type}"
                )
            )
        }

        isInputEnabled = show
        topInfoBanner.visibility = if (show) View.VISIBLE else View.GONE

        if (viewModel?.isConnected() != true) {
            topInfoBanner.visibility = View.GONE
        }
    }

    /**
     * Null for an issue that isn't a bot issue, or when the last Zia message isn't a
     * ZiaBaseChatBubbleData.
     */
    fun getLastZiaChatBubble(): ZiaBaseChatBubbleData? {
        var lastBotBubble: ZiaBaseChatBubbleData? = null
        if (issueStatusType == CreateIssueStatusType.bot) {
            lastBotBubble = chatWindow.lastZiaMessage as? ZiaBaseChatBubbleData
        }

        return lastBotBubble
    }

    /**
     * Removes the child fragment tagged ChatFormFragment, clears the unread marker and scrolls to
     * the newest message. The isAdded check comes first because childFragmentManager throws on a
     * fragment that isn't attached. A finishing or destroyed activity is skipped entirely.
     */
    override fun onChatFormHidden() {
        if (isAdded) {
            activity?.let { context ->
                if (!context.isFinishing && !context.isDestroyed) {
                    val fragment = childFragmentManager.findFragmentByTag("ChatFormFragment")
                    fragment?.let {
                        childFragmentManager.beginTransaction()
                            .remove(it)
                            .commit()
                    }
                    chatWindow.unreadStartPosition = null
                    chatWindow.scrollToLatest(ScrollType.BETTER_SMOOTH)
                }
            }
        }

    }

    /**
     * Bot issues allow the upload action's maxUploadCount, or 1 when it or the action is absent.
     * Other issues use ChatSdkConfig.imageVideoMaxSelectable.
     */
    val ImageVideoMaxSelectableValue: Int
        get() {
            return if (issueStatusType == CreateIssueStatusType.bot) {
                fileUploadContent?.maxUploadCount ?: 1
            } else {
                ChatSdkConfig.imageVideoMaxSelectable
            }
        }

    /**
     * Decides whether taps on a bubble act. Expired bubbles never do. Zia bubbles act only in a
     * bot issue, before their ttl, and while their parent is still the last Zia message. The
     * user's own bubbles act only while the input snippet is VISIBLE, and any other owner type
     * acts.
     */
    fun isBubbleActionable(bubbleData: BaseBubbleData): Boolean {
        return when {
            bubbleData.isExpired == true -> false
            bubbleData.owner.ownerType == OwnerType.ZIA_SENDER -> {
                if (issueStatusType != CreateIssueStatusType.bot) {
                    false
                } else {
                    when {
                        // The ttl is compared with System.currentTimeMillis, so it is an absolute
                        // time in epoch milliseconds. A bubble with ttl 1000 has long expired, and
                        // a null ttl never expires.
                        bubbleData.ziaBaseMetaData?.ttl?.let { it < System.currentTimeMillis() } == true -> false
                        // Only actionable while its parent is still the latest Zia message
                        chatWindow.lastZiaMessage.let { it == null || it.internalMessageId != bubbleData.ziaBaseMetaData?.associatedParentInternalMessageId } -> false
                        else -> true
                    }
                }
            }
            bubbleData.owner.ownerType == OwnerType.SENDER -> {
                inputSnippet.visibility == View.VISIBLE
            }
            else -> true
        }
    }

    /**
     * Maps a sheet payload into the host's action input sheet. Buttons missing either their button
     * data or their action are dropped, and a null button list stays null. Without a
     * MediaClickListener host nothing is shown.
     */
    fun showBottomSheet(bottomSheetData: BottomSheetDataTypeV1) {
        actionListener2?.showActionInputBottomSheet(
            ActionInputBottomSheetType1Data(
                title = bottomSheetData.title,
                message = bottomSheetData.subtitle,
                listData = CuratorUtils.buildItemList(null, bottomSheetData.listData, 0),
                actionableButtons = bottomSheetData.buttons?.let { list ->
                    val newList = arrayListOf<ActionableButton>()
                    list.forEach {
                        val button = it.button
                        val action = it.buttonAction
                        if (button != null && action != null) {
                            newList.add(ActionableButton(button, action))
                        }
                    }
                    newList
                },
                primaryAction = bottomSheetData.submitAction
            )
        )
    }

    /**
     * The flag keeps the requested value, but the view is forced GONE while the view model isn't
     * connected. The progress setter below follows the same rule.
     */
    fun setErrorStateBannerVisibility(show: Boolean) {
        errorStateBannerVisible = show
        errorStateBanner?.visibility = if (show) View.VISIBLE else View.GONE

        if (viewModel?.isConnected() != true) {
            errorStateBanner?.visibility = View.GONE
        }
    }

    fun setErrorStateBannerProgressVisibility(show: Boolean) {
        errorStateBannerProgressVisible = show
        errorStateBannerProgressBar?.visibility = if (show) View.VISIBLE else View.GONE

        if (viewModel?.isConnected() != true) {
            errorStateBannerProgressBar?.visibility = View.GONE
        }
    }

    var actionButton: ZButton? = null

    var ziaInteractiveChildData: ZiaInteractiveChildData? = null

    /**
     * Logs the action types joined by commas, then handles each item by the class of its
     * actionData. The whole loop sits in one try, so an exception from one item is logged and the
     * items after it are not run. The origin is used only for dynamic chat requests.
     */
    fun performActions(actions: List<ActionItemData>, actionOrigin: ActionOrigin) {
        AnalyticsTracker.trackEvent(
            "PERFORM_ACTIONS_RECEIVED",
            actions.map { it.actionType }.joinToString(), null, null, 26
        )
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
                        // Stores the action for later limits and opens the matching media chooser.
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
                            // Status "hidden" hides the input box; any other value, null included,
                            // shows it. A missing bottom text falls back to the config's text.
                            setInputBoxVisible(replyActionContent.status != "hidden")
                        }
                    }

                    is TopBannerActionContent ->
                        showTopBanner(actionItem.actionData as TopBannerActionContent)

                    is CallActionContent -> {
                        // ACTION_DIAL opens the dialer with the number from the deeplink filled
                        // in; it does not place the call.
                        val content = actionItem.actionData as CallActionContent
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
                        // The last Zia question id goes along only for bot issues; other issues
                        // pass null.
                        val content = actionItem.actionData as ItemSelectionV2ChatAction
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

                        // While the session disables sending, a pill message isn't sent. The
                        // disabled banner shows briefly, and return@forEach moves on to the next
                        // action instead of leaving performActions.
                        val isDisabledSend = viewModel?.pubSubChannel?.value?.chatWindowState?.disableSendButton == true
                        if (isDisabledSend) {
                            messageSendClickedWhenDisabled()
                            return@forEach
                        }

                        // The action type picks the send path. "text_message" sends inputText
                        // through sendMessage, with pillId as the type code, metadata as extras
                        // and associatedInternalMessageId as the card source id, and does nothing
                        // without inputText. "location" and "audio" hand off to the host, and
                        // other types do nothing.
                        when (actionItem.actionType) {
                            "text_message" -> {
                                (actionItem.actionData as SendPillMessageActionContent).apply {
                                    inputText?.let {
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
                            // The popup's buttons run through PopupChatActionButtonLambda with
                            // this fragment.
                            AtomicDialogUtils.showPopup(
                                data = it,
                                context = context,
                                actionHandler = PopupChatActionButtonLambda(it, this)
                            )
                        }
                    }

                    is ChatPopupMenuData -> {
                        showPopupMenu(actionItem.actionData as ChatPopupMenuData)
                    }

                    is FormBottomSheetData -> {
                        // The action type is passed as the key; only "input_selection_sheet" uses
                        // the inline form.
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
                            // Status "visible" shows the disable-send banner with this banner
                            // data; any other status hides it.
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
            // An exception from any branch ends up here, including startActivity throwing when no
            // app handles the dial intent.
            AnalyticsTracker.logException(e, true)
        }
    }

    /**
     * A true value swaps the restart link for a spinner tinted to the theme; false swaps back.
     */
    fun setRestartChatVisible(visible: Boolean) {
        if (visible) {
            restartChatLink?.visibility = View.GONE
            restartChatProgressBar?.visibility = View.VISIBLE

            restartChatProgressBar?.indeterminateDrawable?.colorFilter =
                ChatViewHelper.createColorFilter(ChatUiKitInitHelper.getThemeId())

        } else {
            restartChatLink?.visibility = View.VISIBLE
            restartChatProgressBar?.visibility = View.GONE
        }
    }

    /**
     * Events are logged only on change. A blocker logs BLOCKER_SCREEN_VISIBLE even when visible is
     * false. Otherwise the visible and gone events report whether the retry layout's refresh
     * button shows.
     */
    fun setRetryScreenVisible(visible: Boolean, isBlocker: Boolean) {
        if (visible != this.isRetryScreenVisible) {
            if (isBlocker) {
                AnalyticsTracker.trackEvent(
                    "BLOCKER_SCREEN_VISIBLE",
                    null,
                    null, null, 30
                )
            } else if (visible) {
                AnalyticsTracker.trackEventWithData("RETRY_SCREEN_VISIBLE", mapOf(kotlin.Pair("screen_name", "chat_screen"), kotlin.Pair("retryButtonEnabled", retryLayout.getRefreshButtonVisibility().toString())))
            } else {
                AnalyticsTracker.trackEventWithData("RETRY_SCREEN_GONE", mapOf(kotlin.Pair("screen_name", "chat_screen"), kotlin.Pair("retryButtonEnabled", retryLayout.getRefreshButtonVisibility().toString())))
            }
        }

        isRetryScreenVisible = visible
        retryLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Stores the action for later limits, then chooses by uploadMethod. "gallery" opens the list
     * chooser, with the library config's media types as fallback. Any other value, null included,
     * opens the chooser that showCameraPreview uses, with the camera config's types as fallback.
     * Missing counts default to 1 and missing durations to the config values.
     */
    fun handleFileUpload(content: FileUploadActionContent){
        fileUploadContent = content
        val minCount = content.minUploadCount ?: 1
        val maxCount = content.maxUploadCount ?: 1
        val isGallery = content.uploadMethod == "gallery"
        if(isGallery) {
            openMediaChooserWithList(
                maxSelectable = minCount,
                imageVideoMaxSelectable = maxCount,
                id = fileUploadContent?.pillId,
                chatMediaChooseType = ChatUtils.getMediaChooseType(fileUploadContent?.mediaTypes ?: ChatSdkConfig.libraryConfig.allowedMediaTypes),
                videoMaxDuration = fileUploadContent?.maxDuration ?: ChatSdkConfig.videoMaxDuration,
                videoMinDuration = fileUploadContent?.minDuration ?: ChatSdkConfig.videoMinDuration
            )
        } else {
            openMediaChooser(
                maxSelectable = maxCount,
                id = fileUploadContent?.pillId,
                chatMediaChooseType = ChatUtils.getMediaChooseType(fileUploadContent?.mediaTypes ?: ChatSdkConfig.cameraConfig.allowedMediaTypes),
                videoMaxDuration = fileUploadContent?.maxDuration ?: ChatSdkConfig.videoMaxDuration,
                videoMinDuration = fileUploadContent?.minDuration ?: ChatSdkConfig.videoMinDuration
            )
        }
    }

    /**
     * Camera icon of the input box: opens the camera chooser with the camera config's media types.
     * The result comes back through onMediaChosen, which shows the preview.
     */
    fun showCameraPreview() {
        openMediaChooser(
            maxSelectable = ImageVideoMaxSelectableValue,
            chatMediaChooseType = ChatUtils.getMediaChooseType(ChatSdkConfig.cameraConfig.allowedMediaTypes),
            videoMaxDuration = maxRecordDuration,
            videoMinDuration = minRecordDuration
        )
    }

    /**
     * Library icon of the input box: opens the gallery with the library config's media types. The
     * result comes back through onMediaPicked, which shows the preview.
     */
    fun showLibraryPreview() {
        openMediaChooserWithList(
            imageVideoMaxSelectable = ImageVideoMaxSelectableValue,
            chatMediaChooseType = ChatUtils.getMediaChooseType(ChatSdkConfig.libraryConfig.allowedMediaTypes),
            videoMaxDuration = maxRecordDuration,
            videoMinDuration = minRecordDuration
        )
    }

    /**
     * Moves a bubble's delivery status, checking in order. isFailed sets FAILED and isReadResp
     * sets READ. Otherwise a bubble found by internal id, or failing that by message id, advances
     * one step: SENDING to SENT, or SENT to DELIVERED. Any other current status is left as is.
     * Example: a SENT bubble found by internal id with both flags false becomes DELIVERED, and a
     * second call leaves it DELIVERED.
     */
    fun updateMessageDeliveryStatus(messageId: String?, internalMessageId: String?, isReadResp: Boolean, isFailed: Boolean) {
        when {
            isFailed -> {
                // FAILED and READ go by internal id alone; messageId isn't consulted for them.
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

            // A bubble found by internal id wins over the message id even when both are given.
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
            // Reached only when no bubble carries the internal id.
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

    var stateFlag = false

    /**
     * Applies a server reply for an outgoing message. With a body, the bubble with this message id
     * is rebuilt from the curated body. Without one, the internal id is written onto the bubble,
     * and a given timestamp becomes the bubble's time text and triggers a rebind. Finally, a
     * non-null internal id is persisted against the message id and the status is updated, with
     * deliveryStatus "awaiting" counted as failed.
     */
    fun updateMessageData(
        messageId: String,
        internalMessageId: String?,
        timestamp: Long?,
        messageBody: MessageBody?,
    ) {
        if (messageBody != null) {
            val messageSectionItem = viewModel?.curator?.toMessageSectionItem(messageBody)
            val incomingData = messageSectionItem?.chatCollectionData
            chatWindow.updateMessageBody2(messageId, incomingData)
        } else {
            internalMessageId?.let {
                // The internal id is set without notifying the adapter; only the timestamp path
                // below rebinds the row.
                val pair = chatWindow.findBubbleByMessageId(messageId)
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
        internalMessageId?.let {
            viewModel?.repository?.updateInternalMessageId(messageId, it)
            // Example: an internal id with a body whose deliveryStatus is "awaiting" marks the
            // bubble FAILED. With no body, isFailed is false and the bubble advances one step.
            updateMessageDeliveryStatus(
                messageId,
                it,
                false,
                messageBody?.deliveryStatus == "awaiting",
            )
        }
    }

    /**
     * For "input_selection_sheet", the inline form follows data.status. "visible" opens the host's
     * form input sheet unless currentSessionId already equals the associated message id. Anything
     * else clears that id and hides the form. Every other key opens the host's form bottom sheet.
     */
    fun showFormBottomSheet(data: FormBottomSheetData, key: String?) {
        if (key == "input_selection_sheet") {
            // Collapsed before any other change, so even a repeated request leaves the helper
            // collapsed.
            chatFormHelper?.expanded = false
            chatFormVisible = data.status == "visible"
            if (chatFormVisible) {
                // chatFormVisible was already set above, so a repeated request for the same
                // message returns with the flag true but opens nothing.
                if (viewModel?.currentSessionId == data.associatedMessageId) {
                    return
                }
                viewModel?.currentSessionId = data.associatedMessageId
                actionListener2?.showFormInputSheet(data)
            } else {
                viewModel?.currentSessionId = null
                setChatFormVisible(false)
            }
        } else {
            actionListener2?.showFormBottomSheet(data)
        }
    }

    /**
     * Switches the sending participant, then syncs the switch-participants sheet once a client id
     * is set. In the list item whose id matches snippetId, each RadioButton3Data whose click
     * action names a client id is selected exactly when that id equals the current one.
     */
    fun updateSelectedRadioButtons(actionData: MessageClientIdActionItemData?) {
        updateSwitchParticipant(actionData?.title, actionData?.chatBubbleTitle, actionData?.clientId)
        if (viewModel?.sendingClientData?.clientId != null) {
            (viewModel?.switchParticipantsData?.clickAction?.content as? BottomSheetDataTypeV1)
                ?.listData
                ?.find { it.id == actionData?.snippetId }
                ?.snippetData
                ?.let { it as? SnippetItemListResponse<*> }
                ?.itemList
                ?.filterIsInstance<RadioButton3Data>()
                ?.forEach { radioButtonData ->
                    (radioButtonData.clickAction?.actionData as? MessageClientIdActionItemData)?.let {
                        radioButtonData.defaultSelected =
                            (it.clientId == viewModel?.sendingClientData?.clientId)
                    }
                }
        }
    }

    /**
     * Hides the pills for status "hidden", for a null pill list, or when no pill has both button
     * data and an action. Otherwise it sets the remaining pills with the line and width settings
     * and shows them. Example: of three pills where one lacks an action, two are shown.
     */
    fun showQuickReplyPills(
        content: QuickReplyPillsActionContent,
    ) {
        if (content.status == "hidden") {
            setQuickPillsVisible(false)
            return
        }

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

    /**
     * Resends a failed bubble when isBubbleActionable allows it. For a Zia secondary message, the
     * failed primary messages sharing its parent are resent first, then the bubble itself. A
     * primary Zia message, or any other bubble, is resent alone. Non-actionable bubbles are
     * ignored without an event.
     */
    fun resendFailedMessage(data: BaseBubbleData) {
        if (isBubbleActionable(data)) {
            AnalyticsTracker.trackEvent(
                "CLICKED_RESEND_FAILED_MESSAGES",
                data.messageId,
            )
            if (data.owner.ownerType == OwnerType.ZIA_SENDER) {
                if (data.ziaBaseMetaData?.isPrimaryMessage == true) {
                    resendBubble(data)
                } else {
                    val bubbles =
                        chatWindow.getBubblesByParentMessageId(data.ziaBaseMetaData?.associatedParentInternalMessageId)

                    bubbles?.forEach {
                        if (it.ziaBaseMetaData?.isPrimaryMessage == true &&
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

    /**
     * A failed image goes back through the failed-message resend; any other pending image is
     * sent now, keeping its bubble.
     */
    fun shouldRetryUpload(data: ImageBubbleDataInterface): Boolean =
        (data as? BaseBubbleData)?.deliveryStatus == DeliveryStatus.FAILED

    /**
     * Input that isn't a BaseBubbleData is ignored.
     */
    fun retryUpload(data: ImageBubbleDataInterface) {
        (data as? BaseBubbleData)?.let { resendFailedMessage(it) }
    }

    /**
     * Sends the image bubble's media with its own message id, reply and Zia parent id. Non-image
     * input returns with nothing sent. So does missing imageBubbleMetaData, because the ?: return
     * inside the argument list leaves the method.
     */
    fun startUpload(data: ImageBubbleDataInterface) {
        val image = data as? ImageBubbleData ?: return
        viewModel?.sendMediaMessage(
            image.imageBubbleMetaData ?: return,
            image.text.text,
            image.messageId,
            image.replyData,
            image.ziaBaseMetaData?.associatedParentInternalMessageId,
            null,
            image.localMediaType,
            image.processed,
        )
    }

    /**
     * Greys the send icon when failed messages reach the limit or the session disables sending.
     * With no argument, the window's failed list is counted. Example: with no limit in config the
     * limit is 5, so four failed gives allowSending true and five gives false.
     */
    fun updateSendButtonState(failedMessagesSize: Int? = null) {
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

        inputSnippet.refreshRightIconColor(allowSending && enabled, true)
    }

    /**
     * Needs a live anchor view and a usable activity, or nothing shows. The anchor is held weakly,
     * so a collected view also shows nothing. Each action becomes a menu item whose id is its
     * index.
     */
    fun showPopupMenu(data: ChatPopupMenuData?) {
        data?.anchorView?.get() ?: return
        if (!isAdded || activity == null || activity?.isFinishing == true || activity?.isDestroyed == true) return

        PopupMenu(context, data.anchorView?.get(), Gravity.TOP or Gravity.END).apply {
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

    private var progressBar: ProgressBar? = null

    /**
     * Handles header icon taps. The keyboard closes first. An action is logged and run with
     * NO_PROGRESS; a popup menu payload first receives the tapped view's reference as its anchor.
     * A null item asks the host to restart the chat. requireView throws if there is no view.
     */
    override fun onActionClicked(item: Any?, reference: WeakReference<View>) {
        val rootView = requireView()
        ChatViewHelper.hideKeyboard(context, rootView)
        val action = item as? ChatBaseAction
        if (action != null) {
            AnalyticsTracker.trackEventWithData(
                eventName = "HEADER_RIGHT_ICON_CLICKED",
                eventData = ChatCoreHelpers.buildActionParams(action),
            )
            (action.content as? ChatPopupMenuData)?.anchorView = reference
            performActions(listOf(action), ActionOrigin.NO_PROGRESS)
        } else {
            actionListener2?.onChatRestart()
        }
    }

    /**
     * Needs labels; with none, only TEXT_INPUT_ACTION_LABEL_EMPTY is logged. Buttons without
     * button data are dropped. The Zia type falls back to an empty parent id and ttl 0 when no Zia
     * message exists.
     */
    private fun showTextInputSheet(content: TextInputActionContent) {
        content.labels?.let {
            actionListener2?.showTextInputBottomSheet(
                TextInputBottomSheetFragmentData(
                    titles = it,
                    buttons = content.buttons?.mapNotNull { ztd -> ztd.buttonData },
                    type = TextInputBottomSheetZiaType(
                        parentMessageId = chatWindow.lastZiaMessageQuestionId ?: "",
                        ttl = chatWindow.lastZiaMessage?.ttl ?: 0L,
                    ),
                ),
            )
        } ?: run {
            AnalyticsTracker.trackEvent(eventName = "TEXT_INPUT_ACTION_LABEL_EMPTY")
        }
    }

    /**
     * Only the first button of the toast action is used, read through ListUtils2.getSafely, so an
     * empty list yields null button data and action. The callback is set before the data and runs
     * tapped actions with TOAST_ACTION origin. Without labels the banner is hidden and the flag
     * updated.
     */
    private fun showToastAction(content: ToastActionContent) {
        content.labels?.let { labels ->
            bottomActionBanner.setInteraction(
                object : BottomActionBannerSnippet.BottomActionCallback {
                    override fun onAction(item: Any?) {
                        (item as? ChatBaseAction)?.let { performActions(listOf(it), ActionOrigin.TOAST_ACTION) }
                    }
                })

            bottomActionBanner.setData(BottomActionBannerData(
                labels = labels,
                actionableButton = ActionableButton(
                    buttonData = ListUtils2.getSafely(0, content.buttons)?.buttonData,
                    action = ListUtils2.getSafely(0, content.buttons)?.action,
                ),
            ))
            updateActionableBanner(true, checkCurrentState = true)
            return
        }

        AnalyticsTracker.trackEvent(eventName = "TOAST_ACTION_LABEL_EMPTY")
        updateActionableBanner(false, checkCurrentState = true)
    }

    /**
     * Handles the camera result. An empty list does nothing. Otherwise the host shows the preview,
     * with limits and media types from the upload action for bot issues and from config for
     * others.
     */
    override fun onMediaChosen(messageInput: Int?, imagesUris: ArrayList<String>) {
        if (imagesUris.isNotEmpty()) {
            actionListener2?.showImagePreview(
                ImagePreviewFragment.ImageSource.CAMERA, ImageVideoMaxSelectableValue,
                if (issueStatusType == CreateIssueStatusType.bot) {
                    fileUploadContent?.minUploadCount ?: 1
                } else {
                    1
                },
                imagesUris,
                "",
                null,
                messageInput,
                ChatUtils.getMediaChooseType(
                    if (issueStatusType == CreateIssueStatusType.bot) {
                        fileUploadContent?.mediaTypes
                    } else {
                        null
                    } ?: ChatSdkConfig.cameraConfig.allowedMediaTypes,
                ),
                this.maxRecordDuration,
                this.minRecordDuration,
            )
        }
    }

    /**
     * Same as onMediaChosen but for the gallery, falling back to the library config's media types.
     */
    override fun onMediaPicked(messageInput: Int?, imagesUris: ArrayList<String>) {
        if (imagesUris.isNotEmpty()) {
            actionListener2?.showImagePreview(
                ImagePreviewFragment.ImageSource.LIBRARY, ImageVideoMaxSelectableValue,
                if (issueStatusType == CreateIssueStatusType.bot) {
                    fileUploadContent?.minUploadCount ?: 1
                } else {
                    1
                },
                imagesUris,
                "",
                null,
                messageInput,
                ChatUtils.getMediaChooseType(
                    if (issueStatusType == CreateIssueStatusType.bot) {
                        fileUploadContent?.mediaTypes
                    } else {
                        null
                    } ?: ChatSdkConfig.libraryConfig.allowedMediaTypes,
                ),
                this.maxRecordDuration,
                this.minRecordDuration,
            )
        }
    }

    /**
     * Status "hidden" or a missing title hides the banner, and a missing title also logs the
     * banner id. Otherwise the banner is filled from the action and shown.
     */
    private fun showTopBanner(content: TopBannerActionContent) {
        if (content.status == "hidden") {
            setTopInfoBannerVisibility(false)
            return
        }

        if (content.title == null) {
            AnalyticsTracker.trackEventWithData(
                eventName = "TOP_INFO_BANNER_NO_TITLE",
                eventData = mapOf("banner_id" to content.id.toString()),
            )
            setTopInfoBannerVisibility(false)
            return
        }
        topInfoBanner.setData(content.title?.let { title ->
            TopInfoBannerData(
                id = content.id,
                message = title,
                image = content.image,
                icon = content.icon,
                backgroundColor = content.backgroundColor,
            )
        })
        setTopInfoBannerVisibility(true)
    }

    /**
     * Only clears the disable-send banner; the typed text isn't touched here.
     */
    fun clearInputState() {
        viewModel?.showDisableSendMessageBanner(false, null)
    }

    /**
     * Ends (false) the older-messages load: the loader row that reaching the top put in first place
     * is taken out again.
     */
    fun setPaginationLoading(isLoading: Boolean) {
        if (!isLoading && chatWindow.universalAdapter?.getItemOrNull(0) is ChatWindowPaginationLoaderData) {
            chatWindow.universalAdapter?.removeItem(0)
        }
    }

    /**
     * While a send is in flight the window is kept at the newest rows, where the sending bubbles
     * show their status.
     */
    fun showSendingIndicator() {
        chatWindow.scrollToLatest(ScrollType.BETTER_SMOOTH)
    }

    /**
     * The recognised speech goes into the input box for the user to send; a reply given with it is
     * shown above the input.
     */
    fun onSpeechResult(speechText: String, replyData: ReplyData?) {
        inputSnippet.setText(speechText)
        replyData?.let { inputSnippet.setReplyContainer(it) }
    }

    /**
     * Shows the chat-disabled banner and hides it after the configured ttl, 2000 ms by default.
     * The coroutine lives in the fragment's lifecycleScope, so destroying the fragment cancels it
     * before the hide. The empty handler swallows any exception from it.
     */
    fun messageSendClickedWhenDisabled() {
        viewModel?.showChatDisabledBanner(true)
        lifecycleScope.launch(CoroutineExceptionHandler { _, _ -> }) {
            delay(ChatSdkConfig.chatWindowConfig?.disableSendMessageBannerData?.ttl ?: 2000)
            viewModel?.showChatDisabledBanner(false)
        }
    }

    /** The left-icon popup's buttons run that popup's chat actions. */
    fun onBubbleLeftIconClickListener(chatBubble: BaseBubbleData): (ButtonData?) -> Unit =
        chatBubble.bubbleLeftIconPopUp?.let { PopupChatActionButtonLambda(it, this) } ?: {}

    /**
     * If the bubble has a left-icon popup, that popup is shown and the method returns. Otherwise a
     * resend dialog opens. Its confirm button reads the resend text for an actionable bubble and
     * the okay text for one that isn't, and the delete button is hidden for Zia bubbles tied to a
     * parent message. Nothing shows without a context.
     */
    fun onBubbleLeftIconClicked(chatBubble: BaseBubbleData) {
        chatBubble.bubbleLeftIconPopUp?.let {
            AnalyticsTracker.trackEvent(
                "CLICKED_BUBBLE_LEFT_ICON",
                chatBubble.messageId,
                null,
                null,
            )
            AtomicDialogUtils.showPopupWithDefaults(
                popupData = it,
                context = context,
                negCallback = onBubbleLeftIconClickListener(chatBubble),
            )
            return
        }

        AnalyticsTracker.trackEvent(
            "CLICKED_RETRY_FAILED_MESSAGES",
            chatBubble.messageId,
            null,
            null,
        )
        val isChatDisabled = !isBubbleActionable(chatBubble)

        context?.let {
            val dialog = Dialog(it)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.dialog_resend)
            dialog.window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
            )
            val dialogText: ZTextView = dialog.findViewById(R.id.resend_dialog_message_box)
            ViewUtils2.bindTextOrHide( dialogText,
                ZTextData.Companion.create(
                    textSize = 14,
                    text = resources.getString(R.string.chat_sdk_message_not_sent_warning),
                    color = R.color.sushi_grey_900,
                ),
            )
            val confirmDialogButton: ZButton = dialog.findViewById(R.id.resend_dialog_resend_button)

            val confirmButtonTextData = ButtonData().apply {
                text =
                    resources.getString(
                        if (!isChatDisabled) {
                            R.string.chat_sdk_resend_dialog_positive_button
                        } else {
                            R.string.chat_sdk_okay
                        },
                    )
                color = ChatUiKitInitHelper.getAccentColor()
            }
            confirmDialogButton.setData(confirmButtonTextData)

            // The confirm and delete listeners receive the dialog, this fragment and the bubble,
            // each with its own code.
            confirmDialogButton.setOnClickListener(SnippetClickListener(dialog, 6, this, chatBubble))

            val deleteDialogButton: ZButton = dialog.findViewById(R.id.resend_dialog_delete_button)

            val deleteButtonTextData = ButtonData().apply {
                text = resources.getString(R.string.chat_sdk_resend_dialog_negative_button)
                color = ChatUiKitInitHelper.getAccentColor()
            }
            deleteDialogButton.setData(deleteButtonTextData)

            deleteDialogButton.setOnClickListener(DispatchingClickListener(chatBubble, 7, this, dialog))

            if (chatBubble.owner.ownerType == OwnerType.ZIA_SENDER &&
                chatBubble.ziaBaseMetaData?.associatedParentInternalMessageId != null
            ) {
                deleteDialogButton.visibility = View.GONE
            }
            dialog.show()
        }
    }

    /**
     * Sends an interactive reply for a Zia bubble under a fresh request id. Nothing is sent when
     * the bubble has no internal id.
     */
    fun sendZiaInteractiveData(
        childMeta: ZiaInteractiveChildData?,
        ziaBubble: ZiaBaseChatBubbleDataInterface,
        isAdditionalData: Boolean,
    ) {
        ziaBubble.internalMessageId?.let {
            val requestId = ChatUtils.generateUniqueId()
            viewModel?.handleInteractiveData(
                childMeta,
                ziaBubble,
                requestId,
                it,
                ziaBubble.ttl,
                isAdditionalData,
                null,
                null,
            )
        }
    }

    override fun onBackClicked() {
        activity?.onBackPressed()
    }

    var noContentView: ChatSDKNoContentView? = null

    var errorStateBannerView: ErrorStateBannerView? = null

    /**
     * Only a host implementing MediaClickListener is kept; any other context leaves
     * actionListener2 as it was.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MediaClickListener) {
            actionListener2 = context
        }
    }

    /**
     * Builds the data stack only while the activity is alive: the message store, the chat and
     * third-party API services, the failed-message DAO, the repository, the curator and the view
     * model. ViewModelProvider keyed to this fragment returns the existing instance on recreation,
     * so the factory's arguments matter only the first time.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        var repository: ChatSDKMainActivityRepo

        // setup view model
        activity?.let {
            if (!it.isFinishing && !it.isDestroyed) {
                val zomatoMessageStore = MessageStoreImpl()
                val retrofitChatService: ChatApiService = RetrofitHelper.createRetrofitService(ChatApiService::class.java, "CHAT")
                val retrofitThridPartyClient: ChatApiService = RetrofitHelper.createThirdPartyClientService(ChatApiService::class.java)

                // db may be null, which leaves the repository without a DAO.
                val db = MessagesDB.INSTANCE(it.applicationContext)
                val failedMessageDao = db?.messageDao()

                repository = ChatSDKMainActivityRepo(zomatoMessageStore, retrofitChatService, retrofitThridPartyClient, failedMessageDao)

                val zomatoMessageMediator = MessageCurator(repository)
                val bundledConversation = arguments?.getSerializable(ARG_CONVERSATION) as? ConversationResponse

                val viewModelFactory = ChatSDKMainActivityVM.ViewModelFactory(repository, zomatoMessageMediator, this, bundledConversation)
                viewModel = ViewModelProvider(this, viewModelFactory).get(ChatSDKMainActivityVM::class.java)
            }
        }

        // Runs only on first creation, not after a state restore. The cutoff is now minus
        // messageMaxLength hours in milliseconds; a value of 24 gives 24 × 3,600,000 = 86,400,000
        // ms.
        if(savedInstanceState == null) {
            // To remove all failed messages which are before the given time
            viewModel?.repository?.deleteExpiredFailedMessage(
                System.currentTimeMillis() - ChatSdkConfig.messageMaxLength * 60 * 60 * 1000
            )
        }


        // setup observers for view models
        viewModel?.ziaChildVisibility?.observe(this, Observer(ChildVisibilityLambda(this)))
        // Observers use the fragment as LifecycleOwner and are registered once per instance.
        // LiveData calls them only while the fragment is started, which comes after onViewCreated
        // has assigned the views. With a null viewModel none are registered.
        viewModel?.ziaSubmitLiveData?.observe(this, Observer(ChatMainWindowFragmentSetupObservers2(this)))
        viewModel?.requestActionLiveData?.observe(this, Observer(RequestActionObserver(this)))
        viewModel?.sendMessageLiveData?.observe(this, Observer(SendMessageResponseObserver(this)))
        viewModel?.sendMultiMessageLiveData?.observe(this, Observer(MultiMessageResponseObserver(this)))
        viewModel?.startSessionLiveData?.observe(this, Observer(StartSessionObserver(this)))
        viewModel?.getMessageResponse?.observe(this, Observer(GetMessageObserver(this)))
        viewModel?.connectionLiveData?.observe(this, Observer(InitialStartupObserver(this)))
        viewModel?.indexedRvData?.observe(this, SetupObservers9().createObserver())
        viewModel?.historyLiveData?.observe(this, SetupObservers10().createObserver())
        viewModel?.mediaUrlLiveData?.observe(this, Observer(ChatMainWindowFragmentSetupObservers11(this)))
        viewModel?.mediaMetaLiveData?.observe(this, Observer(ChatMainWindowFragmentSetupObservers12(this)))
        viewModel?.connectionStatusLiveData?.observe(this, Observer(ChatMainWindowFragmentSetupObservers13(this)))
        viewModel?.errorBannerVM?.bannerLiveData?.observe(this, Observer(ChatMainWindowFragmentSetupObservers14(this)))
        viewModel?.pubSubChannel?.observe(this, SetupObservers15().createObserver())
        viewModel?.actionsLiveData?.observe(this, SetupObservers16().createObserver())
        viewModel?.unreadCountLiveData?.observe(this, Observer(ChatMainWindowFragmentSetupObservers17(this)))
        viewModel?.typingLiveData?.observe(this, Observer(ChatMainWindowFragmentSetupObservers18(this)))
        viewModel?.chatSubscriptionHandler?.downloadResult?.observe(this, Observer(ChatMainWindowFragmentSetupObservers19(this)))
        viewModel?.uploadedFileLiveData?.observe(this, Observer(ChatMainWindowFragmentSetupObservers20(this)))
        viewModel?.badgeCountLiveData?.observe(this, Observer(ChatMainWindowFragmentSetupObservers21(this)))
        viewModel?.scrollToBottomLiveData?.observe(this, Observer(ChatMainWindowFragmentSetupObservers22(this)))
        viewModel?.csatLiveData?.observe(this, Observer(ChatMainWindowFragmentSetupObservers23(this)))
    }

    /**
     * The inflated view isn't attached to the container here; the fragment manager adds it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_chat_main, container, false)
    }

    /**
     * Opens ExpandedImageActivity with a shared-element transition. The image view, the system bar
     * backgrounds and, when visible, the input snippet and app bar are paired with their
     * transition names. A missing name falls back to the view id as a string. Nothing opens while
     * the activity is missing, finishing or destroyed.
     */
    fun openExpandedImage(actualImageView: View?, imageUrl: String, transitionName: String) {

        if (activity != null && activity?.isFinishing == false && activity?.isDestroyed == false) {

            val intent = Intent(activity, ExpandedImageActivity::class.java)
            intent.putExtra("image_path", imageUrl)
            intent.putExtra("transition_name", transitionName)

            val viewPairs = arrayListOf<Pair<View, String>?>()
            ChatViewHelper.addValidPair(viewPairs, Pair<View, String>(actualImageView, actualImageView?.transitionName))

            // statusbar and navigation bar
            ChatViewHelper.addValidPair(viewPairs, Pair<View, String>(activity?.findViewById<View>(android.R.id.navigationBarBackground), Window.NAVIGATION_BAR_BACKGROUND_TRANSITION_NAME))
            ChatViewHelper.addValidPair(viewPairs, Pair<View, String>(activity?.findViewById<View>(android.R.id.statusBarBackground), Window.STATUS_BAR_BACKGROUND_TRANSITION_NAME))

            // input Window
            inputSnippet.takeIf { it.visibility == View.VISIBLE }?.let {
                ChatViewHelper.addValidPair(viewPairs, Pair<View, String>(it, inputSnippet.transitionName
                        ?: inputSnippet.id.toString()))
            }

            // action bar
            appBarLayout?.takeIf { it.visibility == View.VISIBLE }?.let { appBarLayout ->
                appbarLayoutToolBar.takeIf { it.visibility == View.VISIBLE }?.let {
                    ChatViewHelper.addValidPair(viewPairs, Pair<View, String>(appBarLayout, appBarLayout.transitionName
                            ?: appBarLayout.id.toString()))
                }
            }


            activity?.let {
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(it, *viewPairs.toTypedArray())
                it.startActivity(intent, options.toBundle())
            }
        }
    }

    /**
     * Handles results for request 699 only. Result 555 passes the returned session to
     * processSession, and result 1 tells the host it has completed. Anything else, a cancel
     * included, logs CLOSED_CSAT and resets the rating icons. All three cases then jump to the
     * latest message without animation.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 699) {

           when (resultCode) {
               555 -> {
                   val session = data?.getSerializableExtra("session") as? ChatSessionPubSubChannel
                   if (session != null) {
                       viewModel?.processSession(session)
                   }
               }

               1 -> {
                   actionListener2?.onCompleted()
               }
               else -> {
                   AnalyticsTracker.trackEvent(eventName = "CLOSED_CSAT")
                   feedbackRateView.showUnselectedIcons()
               }
           }
           chatWindow.scrollToLatest(ScrollType.NONE)
        }

    }

    /**
     * Clears the interaction provider's fragment reference and unsubscribes this fragment from the
     * shared MQTT client before super.onDestroy.
     */
    override fun onDestroy() {
        interactionProvider?.fragmentRef?.clear()
        MqttClientHolder.client?.unsubscribe(this)
        super.onDestroy()
    }

    /**
     * Marks the app foregrounded, sets the SDK's source tag to the current conversation id, and
     * enables polling tied to the view lifecycle. onStop undoes the first two.
     */
    override fun onResume() {
        super.onResume()
        AnalyticsTracker.trackEvent(eventName = "CHAT_WINDOW_RESUME")
        viewModel?.onAppStateChanged(isBackgrounded = false)
        ChatSdk.sourceTag= ChatCoreState.chatCoreData?.conversationId
        viewModel?.enableMessagePolling("fromBackground", viewLifecycleOwner)
    }

    /**
     * isChatExit is true only when the activity is finishing, so leaving the chat is told apart
     * from going to the background when the stop is scheduled.
     */
    override fun onStop() {
        super.onStop()
        AnalyticsTracker.trackEvent(eventName = "CHAT_WINDOW_EXIT")
        viewModel?.onAppStateChanged(isBackgrounded = true)
        ChatSdk.sourceTag = null
        viewModel?.scheduleStopPolling(isChatExit = activity?.isFinishing == true)
    }

  lateinit var newMessageLayout: LinearLayout

  lateinit var newMessageIcon: ZIconFontTextView

  lateinit var question: ZTextView

  lateinit var dropDownIcon: ZIconFontTextView

  var topExpandableBanner: ExpandableBanner? = null

  lateinit var feedbackProgress: FrameLayout

  /**
   * Wraps the toolbar directly without inflating a layout; this is the holder onViewCreated binds
   * the header to.
   */
  val headerHolderLazy: Lazy<ChatHeaderViewHolder> = lazy {
    ChatHeaderViewHolder(appbarLayoutToolBar, this)
  }

  /**
   * All views are looked up first, since every later step touches them. Then the startup flow
   * receives the argument values and the helpers and header are built. The chat window gets its
   * renderers, decorations, listeners and adapter, and the retry screen and colours are set. Last,
   * the content is hidden when no session is active, and the lifecycle observer is attached.
   */
  override fun onViewCreated(view: View, bundle: Bundle?) {
    super.onViewCreated(view, bundle)
    appbarLayoutToolBar = view.findViewById(R.id.appbarlayout_tool_bar)
    appBarLayout = view.findViewById(R.id.appBarLayout)
    inputSnippet = view.findViewById(R.id.input_snippet)
    chatWindow = view.findViewById(R.id.chat_window)
    chatFormLayout = view.findViewById(R.id.chat_form)
    retryLayout = view.findViewById(R.id.retry_layout)
    loadingProgressBar = view.findViewById(R.id.progress_bar)
    errorStateBannerProgressBar = view.findViewById(R.id.error_state_banner_progress_bar)
    errorStateBanner = view.findViewById(R.id.error_state_banner)
    pillsLayout = view.findViewById(R.id.restart_chat_container)
    restartChatLink = view.findViewById(R.id.restart_chat_link)
    restartChatText = view.findViewById(R.id.restart_chat_text)
    restartChatProgressBar = view.findViewById(R.id.restart_chat_progress_bar)
    newMessageLayout = view.findViewById(R.id.new_message_layout)
    newMessageTextView = view.findViewById(R.id.new_message_text_view)
    newMessageIcon = view.findViewById(R.id.new_message_icon)
    dropDownIconLayout = view.findViewById(R.id.drop_down_icon_layout)
    dropDownIcon = view.findViewById(R.id.drop_down_icon)
    quickPills = view.findViewById(R.id.quick_pills)
    feedbackLayout = view.findViewById(R.id.feedbackLayout)
    feedbackRateView = view.findViewById(R.id.feedbackRateView)
    question = view.findViewById(R.id.question)
    // questionView and feedbackProgressView are aliases of question and feedbackProgress, so both
    // names refer to the same views.
    questionView = question
    restartChatBanner = view.findViewById(R.id.restart_chat_banner)
    closingBanner = view.findViewById(R.id.closing_banner)
    closingText = view.findViewById(R.id.closing_text)
    closingPrimaryButton = view.findViewById(R.id.closing_primary_button)
    closingSecondaryButton = view.findViewById(R.id.closing_secondary_button)
    val closingButtonsContainer: FlexboxLayout = view.findViewById(R.id.closing_buttons_container)
    bottomActionBanner = view.findViewById(R.id.bottom_action_banner)
    topInfoBanner = view.findViewById(R.id.topInfoBanner)
    topExpandableBanner = view.findViewById(R.id.top_expandable_banner)
    feedbackProgress = view.findViewById(R.id.feedback_progress)
    feedbackProgressView = feedbackProgress
    feedbackSubmitProgressBar = view.findViewById(R.id.feedback_submit_progress_bar)

    (arguments)?.let { bundle ->
      viewModel?.initiateStartUpFlow(
          payloadArgs = bundle.getSerializable(ARG_PAYLOAD_API_VARS),
          conversationId = bundle.getString(ARG_CONVERSATION_ID),
          conversationContext = bundle.getString(ARG_CONVERSATION_CONTEXT),
          mqttAuthData = bundle.getSerializable(ARG_MQTT_AUTH_DATA) as? MqttAuthData,
          userMqttConfig = bundle.getSerializable(ARG_USER_MQTT_CONFIG) as? MqttTopicConfig,
      )
    }
    // All three helpers take this fragment; the scroll helper and the sheet helper both wrap
    // chatFormLayout.
    interactionProvider = ChatWindowInteractionProvider(this)
    chatFormHelper = ChatScrollHelper(chatFormLayout, this)
    bottomSheetHelper = ChatInputSheetHelper(chatFormLayout, this)
    // Clears any system notification for this conversation once it is open.
    viewModel?.initData?.conversationId?.let {
      SupportNotifications.dismissNotification(it)
    }
    viewModel?.let {
      (arguments?.getSerializable(ARG_CONVERSATION) as? ConversationResponse)?.let { response ->
        // Header subtitle lists the participant names separated by commas
        var participantNames = ""
        // Names are joined with ", ", so participants x and y give "x, y", and a null list gives
        // an empty subtitle. The header is bound only when a ConversationResponse was passed; with
        // no view model, the app bar is hidden instead.
        response.participants?.forEachIndexed { index, participant ->
          participantNames += participant.name
          if (index != response.participants?.lastIndex) participantNames += ", "
        }
        ChatHeaderType1Data(
            title = TextData(text = response.conversationName),
            subtitle = TextData(text = participantNames),
            userImage = response.imageUrl?.let { ImageData(url = it) },
            rightIcons =
                listOf(
                    ActionableIcon(
                        clickAction = null,
                        icon =
                            IconData(
                                _code = "e805",
                                bgColor =
                                    ColorData(
                                        color = "grey",
                                        shade = "600",
                                    )
                            ),
                    )
                ),
        )
      }?.let { data ->
        headerHolderLazy.value.bind(data)
      }
    } ?: run {
      appBarLayout?.visibility = View.GONE
    }
    // Copied to a local val so the null check smart-casts.
    val interactionProvider = interactionProvider
    if (interactionProvider != null) {
      inputSnippet.setMessageInputSnippetInteraction(interactionProvider)
      val lifecycleObserver = this.lifecycleObserver
      chatWindow.apply {
        interaction = interactionProvider

        // The adapter is built from this list of renderers, one for each kind of chat row.
        val rvList = ArrayList<ViewRenderer<*, *>>()
        rvList.add(ChatSectionHeaderVR())
        rvList.add(SeparatorMessageVR())
        rvList.add(ChatPaginationLoaderRenderer(interactionProvider))

        rvList.add(ChatPillVR(interactionProvider))
        rvList.add(ChatPromptVR(interactionProvider))
        rvList.add(EmptySnippetVR())

        rvList.add(TextBubbleRenderer(interactionProvider))
        rvList.add(ImageBubbleVR(interactionProvider))
        rvList.add(ChatMessageBubbleVR(interactionProvider))
        rvList.add(ChatLinkVR(interactionProvider))
        rvList.add(AudioBubbleVR(this@ChatMainWindowFragment, lifecycleObserver, interactionProvider))
        rvList.add(DocBubbleRenderer(interactionProvider))
        rvList.add(V3ImageTextViewRendererType30(interactionProvider))

        rvList.add(GenericSeparatorVR())
        rvList.add(ZCollapsibleButtonItemVR(interactionProvider))
        rvList.add(TagLayoutViewRendererType5(interactionProvider))
        rvList.add(
            TypingBubbleVR()
        ) // create Shell Object and put in Unversal adapter to dequeue in recycleView
        rvList.add(ImageTextSnippetRenderer(interactionProvider))
        rvList.add(GenericSnippetVR(interactionProvider))
        // Fully qualified because a different EmptySnippetVR, from the chat UI kit, is registered
        // above.
        rvList.add(com.zomato.ui.lib.utils.rv.viewrenderer.EmptySnippetVR())

        universalAdapter = UniversalAdapter(rvList)
        // Starts off; the input box and restart banner setters recompute it later.
        bottomPadding = false
        layoutManager = ChatWindowLayoutManager(context, ItemProvider(this)).also { it.recycleChildrenOnDetach = true }
        val snippetHelper = SnippetAdapterHelper(universalAdapter)
        // The background decoration is added before the spacing one, and RecyclerView applies item
        // decorations in the order they were added.
        addItemDecoration(
            BackgroundDecoration(
                snippetHelper,
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_extra),
                ChatUiKitInitHelper.getColor(R.color.color_transparent),
                context,
            )
        )
        addItemDecoration(
            SpacingItemDecoration(
                universalAdapter?.let {
                  ChatWindowConfigurationProvider(
                      betweenSpacing =
                          ChatUiKitInitHelper.getDimensionPixelOffset(
                              R.dimen.sushi_spacing_page_side
                          ),
                      adapter = it,
                  )
                }
            )
        )
        addOnLayoutChangeListener(LayoutChangeListener(this))
        addOnScrollListener(ChatScrollListener(this))
        // The diff callback is set before the adapter is attached.
        universalAdapter?.diffCallback = this.ChatWindowDiffCallback()
        setAdapter(universalAdapter)
        setupSwipeToReply()
        setOnTouchListener(TouchFeedbackListener(this, 2))
      }
    }
    // Pre-fills the retry layout with the something-went-wrong content, then hides it.
    showRetryState(false, false)
    setRetryScreenVisible(false, false)
    retryLayout.setInteraction(NoContentRetryListener(this@ChatMainWindowFragment))
    loadingProgressBar.apply {
      indeterminateDrawable?.colorFilter =
          ChatViewHelper.createColorFilter(ChatUiKitInitHelper.getThemeId())
    }

    errorStateBannerProgressBar?.apply {
      indeterminateDrawable?.colorFilter =
          ChatViewHelper.createColorFilter(ChatUiKitInitHelper.getThemeId())
    }

    // The restart link and the drop-down icon layout both restart the issue through the view
    // model.
    restartChatLink?.setOnClickListener { restartChat() }

    ChatViewHelper.applyDimensions(
        newMessageLayout,
        ChatColorUtils.getJumpRecentBgColor(),
        0,
        ChatColorUtils.getJumpRecentBorderColor(),
        10,
    )

    // The new-message pill scrolls smoothly to the newest row.
    newMessageLayout.setOnClickListener { chatWindow.scrollToLatest(ScrollType.BETTER_SMOOTH) }

    ViewUtils2.bindIconData(
        newMessageIcon,
        IconData("E8FE"),
        0,
        ChatUiKitInitHelper.resolveColor(ChatColorUtils.getJumpRecentTitleColor()),
        2,
    )

    ViewUtils2.setRoundedBackground(
        dropDownIconLayout,
        ChatColorUtils.getJumpRecentBgColor(),
        ChatUiKitInitHelper.getDimension(R.dimen.size_20),
        ChatUiKitInitHelper.getDimensionPixelOffset(R.dimen.corner_stroke_one),
        ChatColorUtils.getJumpRecentBorderColor(),
    )
    dropDownIconLayout?.setOnClickListener { restartChat() }

    dropDownIcon.apply {
      ViewUtils2.bindIconData(
          this,
          IconData("E8FE"),
          0,
          ChatUiKitInitHelper.resolveColor(ChatColorUtils.getJumpRecentTitleColor()),
          2,
      )
    }
    errorStateBanner.setInteraction(
        ErrorBannerActionHandler(
            this@ChatMainWindowFragment,
        )
    )

    quickPills.setInteraction(
        QuickPillsActionHandler(
            this@ChatMainWindowFragment,
        )
    )
    // Raised above sibling views so the banner and the app bar draw over the chat window.
    topInfoBanner.bringToFront()
    appBarLayout.bringToFront()
    // Without an active session, the chat views are hidden and the loader is shown.
    if (viewModel?.isSessionActive() != true) {
      updateChatVisibility(true)
    }

    // Attached last, and to the view's lifecycle, not the fragment's.
    lifecycleObserver.attachLifeCycle(lifecycle = viewLifecycleOwner.lifecycle)
  }

    /**
     * Processes any session carried in the error first. A product message from the error object is
     * toasted and wins. Otherwise the generic retry toast shows only when showRetry is true, so a
     * null response with showRetry false shows nothing.
     */
    fun showErrorToast(response: BaseErrorResponse?, showRetry: Boolean) {
        response?.data?.session?.let { viewModel?.processSession(it) }

        var responseHandled = false

        val productMessage = response?.errorObject?.productMessage
        if (productMessage != null) {
            showToast(this, productMessage)
            responseHandled = true
        }

        if (!responseHandled && showRetry) {
            showToast(
                this,
                ChatSdk.getApplicationContext().resources.getString(R.string.chat_sdk_retry_toast),
            )
        }
    }

    override fun canExpand(): Boolean = chatFormVisible

    /**
     * Re-sends a bubble under its existing messageId. The failed-message record is deleted and the
     * send button refreshed first. Then the bubble's type decides the call: text from the user or
     * from Zia, an image by its network state, or audio. Any other bubble type sends nothing.
     */
    fun resendBubble(data: BaseBubbleData) {
        val messageId = data.messageId

        viewModel?.repository?.deleteFailedMessage(messageId, true)

        updateSendButtonState(null)

        viewModel?.let { viewModel ->
            if (data is TextBubbleData) {
                if (data.owner.ownerType == OwnerType.ZIA_SENDER) {
                    val associatedParentInternalMessageId =
                        data.ziaBaseMetaData?.associatedParentInternalMessageId
                    val ttl = data.ziaBaseMetaData?.ttl
                    val isPrimaryZiaMessage = data.ziaBaseMetaData?.isPrimaryMessage
                    // All three Zia fields must be present for the resend to happen.
                    if (associatedParentInternalMessageId != null && ttl != null && isPrimaryZiaMessage != null) {
                        viewModel.handleInteractiveData(
                            null,
                            null,
                            data.messageId,
                            associatedParentInternalMessageId,
                            ttl.toLong(),
                            isPrimaryZiaMessage,
                            data.ziaBaseMetaData?.optionData as? BotAnswerBluePrint,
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
                // LOCATION resends the coordinates, with 0.0 for missing ones. TO_BE_UPLOADED
                // re-uploads the media and returns with nothing sent when its metadata is missing.
                // Other states send nothing.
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
                // A missing audioMetaData returns before the call.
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
     * Applies an incoming message body; both ids are required, or nothing happens. The
     * repository's lastMessageId becomes the internal id. A message found in neither the
     * repository nor the window is appended through the view model. A known one has its bubble
     * updated, its id pair persisted and its status moved. isReadByAll true means READ and
     * deliveryStatus "awaiting" means FAILED, with FAILED checked first.
     */
    fun handleMessageBody(body: MessageBody) {
        val messageId = body.messageId
        val internalMessageId = body.internalMessageId

        if (messageId != null && internalMessageId != null) {
            viewModel?.repository?.lastMessageId = internalMessageId

            val isKnownMessage = viewModel?.repository?.containsMessage(messageId) ?: false

            // Unknown messages are appended; known ones are updated in place.
            if (!isKnownMessage && chatWindow.findBubbleByMessageId(messageId) == null) {
                viewModel?.appendMessageItem(body)
                return
            }

            chatWindow.updateMessageBody(
                messageId,
                viewModel?.curator?.toMessageSectionItem(body)?.chatCollectionData,
            )

            viewModel?.repository?.updateInternalMessageId(messageId, internalMessageId)

            updateMessageDeliveryStatus(
                body.messageId,
                internalMessageId,
                body.isReadByAll == true,
                body.deliveryStatus == "awaiting",
            )
        }
    }

    /**
     * Sends typed text under a new unique id. When the window holds failed messages and
     * shouldResendFailedMessages allows it, they go out in one batch together with this message;
     * otherwise it goes alone. sendTextMessage takes the card source id before the extras.
     */
    fun sendMessage(
        message: String,
        data: ReplyData?,
        type: Int?,
        keplerData: HashMap<String, Any>?,
        cardSourceId: String?,
    ) {
        val uniqueId = ChatUtils.generateUniqueId()
        val failedMessages = chatWindow.failedMessages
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
     * Delays showing a body by displayDelay milliseconds on the main dispatcher; for example, 1500
     * shows it 1.5 s later. Without a delay it is handled at once. The coroutine belongs to
     * lifecycleScope, so destroying the fragment during the wait drops the body.
     */
    fun scheduleMessageReceived(body: MessageBody) {
        val displayDelay = body.displayDelay

        if (displayDelay != null) {
            val delayMillis = displayDelay.toLong()
            lifecycleScope.launch(Dispatchers.Main) {
                delay(delayMillis)
                handleMessageBody(body)
            }
        } else {
            handleMessageBody(body)
        }
    }

    /**
     * Logs on any difference from the stored flag but stores the new value only with
     * checkCurrentState, so a call with it false logs the same event again next time. The event
     * carries the banner's tag when that is a String. The view is forced GONE without an active
     * session.
     */
    fun updateActionableBanner(showBanner: Boolean, checkCurrentState: Boolean) {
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

        if (viewModel?.isSessionActive() != true) {
            bottomActionBanner.visibility = View.GONE
        }
    }

    /**
     * Rebuilds the input box's left button and attachment icons from the session state. Audio is
     * permitted when the state doesn't disable it and either the audio config or the voice-to-text
     * config is enabled. Icons follow the order of ChatSdkConfig.previewIconConfigs, and each is
     * skipped when the state disables it; a null state disables none. Unknown types are logged and
     * skipped.
     */
    fun updateAttachmentIcons(state: ChatWindowState?) {
        val isAudioPermitted =
            (state?.disableAudioMessage != true && ChatSdkConfig.audioConfig.isEnabled == true) ||
                (state?.disableAudioMessage != true && ChatSdkConfig.voiceToTextConfig?.isEnabled == true)

        inputSnippet.setLeftButtonVisibility(
            leftButtonVisibility(state),
        )

        val previewIconConfigList = ChatSdkConfig.previewIconConfigs

        val attachmentIconDataList = mutableListOf<AttachmentIconData>()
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

    /**
     * The layout shows only when visible is true and the helper is expanded, and it is forced GONE
     * without an active session. The flag keeps the requested value.
     */
    fun setChatFormVisible(visible: Boolean) {
        chatFormVisible = visible
        chatFormLayout.visibility = if (
            visible && chatFormHelper?.isExpanded == true
        ) {
            View.VISIBLE
        } else {
            View.GONE
        }

        if (viewModel?.isSessionActive() != true) {
            chatFormLayout.visibility = View.GONE
        }
    }

    /**
     * Same pattern as the other banner setters, but the override checks isSessionActive rather
     * than isConnected.
     */
    fun setClosingBannerVisible(visible: Boolean) {
        if (closingBannerVisible != visible) {
            AnalyticsTracker.trackEvent(
                if (visible) "CLOSING_BANNER_VISIBLE"
                else "CLOSING_BANNER_GONE",
            )
        }

        closingBannerVisible = visible
        closingBanner.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        if (viewModel?.isSessionActive() != true) {
            closingBanner.visibility = View.GONE
        }
    }

    /**
     * Hides the chat views. The app bar is hidden and the progress bar shown while [isReserved] is true.
     * @param isReserved Boolean to update visibility of views in case we are reserving the chat.
     */
    fun updateChatVisibility(isReserved: Boolean) {
        appBarLayout.visibility = if (isReserved) View.GONE else View.VISIBLE
        chatWindow.visibility = View.GONE
        inputSnippet.visibility = View.GONE
        // Goes through setProgressBarVisibility so the loader events are logged. The other views'
        // visibility flags aren't reset, so their setters later compare against the old values.
        setProgressBarVisibility(if (isReserved) View.VISIBLE else View.GONE)

        feedbackLayout.visibility = View.GONE
        feedbackRateView.visibility = View.GONE
        restartChatBanner.visibility = View.GONE
        restartChatProgressBar.visibility = View.GONE
        errorStateBanner.visibility = View.GONE
        bottomActionBanner.visibility = View.GONE
        topInfoBanner.visibility = View.GONE
        closingBanner.visibility = View.GONE
        quickPills.visibility = View.GONE
        expandableBanner?.visibility = View.GONE
        chatFormLayout.visibility = View.GONE
    }

    /**
     * Asks the view model to restart the closed issue.
     */
    fun restartChat() {
        viewModel?.restartIssue()
    }

    /**
     * Appends the new rows to the chat window; the flag says whether to scroll to them.
     */
    inner class SetupObservers10 {
        fun createObserver(): Observer<kotlin.Pair<Boolean, List<UniversalRvData>>> =
            Observer { ChatWindow.insertBubbles(chatWindow, it.second, it.first) }
    }

    /**
     * Shows the rebuilt list of rows (the first value is the count of rows the update added).
     */
    inner class SetupObservers9 {
        fun createObserver(): Observer<kotlin.Pair<Int, List<UniversalRvData>>> =
            Observer {
                // Clearing the items first makes the insert replace the whole list; the first
                // value of the pair isn't used.
                chatWindow.items.clear()
                ChatWindow.insertBubbles(chatWindow, it.second, false)
            }
    }

    /**
     * Applies the new session's chat window state to the attachment icons and the send button.
     */
    inner class SetupObservers15 {
        fun createObserver(): Observer<ChatSessionPubSubChannel> =
            Observer {
                updateAttachmentIcons(it.chatWindowState)
                updateSendButtonState()
            }
    }

    /**
     * Runs the actions that come with a session response, as the MQTT "actions" event does.
     */
    inner class SetupObservers16 {
        fun createObserver(): Observer<List<ChatBaseAction>> =
            Observer { performActions(it, ActionOrigin.GENERIC_ACTIONABLE) }
    }

    /**
     * The event map always holds the screen name and, when showing, the banner's tracking
     * metadata. Events fire only on change. The flag keeps the request even while the view is
     * forced GONE because the view model says the banner shouldn't show.
     */
    fun setExpandableBannerVisible(visible: Boolean) {
        val analyticsMap = hashMapOf(
            "screen_name" to "chat_screen"
        )
        if (visible) {
            expandableBanner?.trackingMetaData?.let { analyticsMap.putAll(it) }
        }

        if (expandableBannerVisible != visible) {
            if (visible)
                AnalyticsTracker.trackEvent(
                    eventName = "EXPANDABLE_BANNER_VISIBLE",
                    properties = analyticsMap
                )
            else
                AnalyticsTracker.trackEvent(
                    eventName = "EXPANDABLE_BANNER_GONE",
                    properties = analyticsMap
                )
        }

        expandableBannerVisible = visible
        expandableBanner?.visibility = if (visible) View.VISIBLE else View.GONE
        if (viewModel?.shouldShowExpandableBanner() != true) {
            expandableBanner?.visibility = View.GONE
        }
    }

    /**
     * Toggles the extra rows of a collapsible list snippet, based on the layoutData.isExpanded
     * flag of the entry in the repository's expandCollapseMap. Expanding inserts the items past
     * collapsedCount at the collapse button's position, or above the separator just before it.
     * Each inserted item is preceded by a separator when the list defines one. Collapsing removes
     * the rows between the last kept item and that same spot. In both cases the button's
     * isExpanded flag is flipped and its row is replaced in the adapter.
     */
    @Suppress("UNCHECKED_CAST")
    fun findPositionAndAddExpandedData(snippetId: String?) {
        snippetId?.let { viewModel?.let {
            val snippetRv = it.repository.expandCollapseMap[snippetId]
            var items: List<UniversalRvData>? = null

            val isCurrentlyExpanded = snippetRv?.snippetResponseData?.layoutData?.isExpanded ?: false

            if (isCurrentlyExpanded.not()) {
                // expand case
                items = (snippetRv?.snippetResponseData?.snippetData as? SnippetItemListResponse<UniversalRvData>)?.let { itemListSnippetType ->
                    val snippetData = snippetRv?.snippetResponseData
                    val itemSeparator = itemListSnippetType.itemSeparator

                    itemListSnippetType.itemList?.let { list ->
                        // check whether anything is left to expand
                        if (snippetData?.layoutData?.collapsedCount != null && snippetData?.layoutData?.collapsedCount!! < list.size) {
                            // set list expanded
                            snippetData?.layoutData?.isExpanded = true

                            // Example: five items with collapsedCount 2 insert items 2 to 4. With
                            // a separator that makes six rows, each separator before its item. A
                            // null collapsedCount, or one not below the size, inserts nothing.
                            var listToInsert: List<UniversalRvData> = list.subList(
                                snippetData?.layoutData?.collapsedCount ?: 0,
                                list.size
                            )

                            listToInsert = if (itemSeparator != null) {
                                // a separator goes before every inserted item
                                val listWithSeparators = ArrayList<UniversalRvData>()
                                for (item in listToInsert) {
                                    addSeparator(listWithSeparators, itemSeparator)
                                    listWithSeparators.add(item)
                                }
                                listWithSeparators
                            } else {
                                listToInsert
                            }

                            listToInsert
                        } else {
                            null
                        }
                    }
                }

                if (items == null)
                    return@let

                val oldData = chatWindow.universalAdapter?.items?.firstOrNull {
                    it is ZCollapsibleButtonRendererData && it.clickAction.snippetIdentifier == snippetId
                }

                (oldData as? ZCollapsibleButtonRendererData)?.isExpanded = true

                oldData?.let { data ->
                    chatWindow.universalAdapter?.replaceItem(data)

                    val dataLocationToBeReplaced = chatWindow.universalAdapter?.items?.indexOf(data) ?: -1

                    // Worked example, with separator rows of type SnippetConfigSeparatorType: rows
                    // i0 at 10, separator at 11, i1 at 12, separator at 13, button at 14. Row 13
                    // is a separator, so position is 13. Six rows go in at 13 to 18, the old
                    // separator moves to 19 and the button to 20, and the scroll goes to 14, the
                    // first inserted item.
                    var position = dataLocationToBeReplaced
                    val separatorToBeUsed = chatWindow.universalAdapter?.getItemOrNull(position - 1) is SnippetConfigSeparatorType
                    // insert above the separator that precedes the button
                    if (separatorToBeUsed) {
                        position--
                    }

                    // don't handle out of bounds or edge cases
                    if (position < 0)
                        return@let

                    // insert the items here
                    chatWindow.universalAdapter?.insertItems(
                        position,
                        items
                    )

                    ViewUtils2.runAfterLayout(chatWindow) {
                        // bring the first inserted item into view
                        chatWindow.smoothScrollToPosition(if (separatorToBeUsed) position + 1 else position)
                    }
                }
            } else {
                // collapse case
                items = (snippetRv?.snippetResponseData?.snippetData as? SnippetItemListResponse<UniversalRvData>)?.let { itemListSnippetType ->
                    val snippetData = snippetRv?.snippetResponseData
                    itemListSnippetType.itemList?.let { list ->
                        snippetData?.layoutData?.isExpanded = false

                        // A collapsedCount larger than the list, or a null one, keeps the whole
                        // list.
                        list.subList(
                            0,
                            snippetData?.layoutData?.collapsedCount?.takeIf {
                                it <= list.size
                            } ?: list.size
                        )
                    }
                }

                if (items == null)
                    return@let

                val adapter = chatWindow.universalAdapter
                // The index of the last kept item, found with indexOf in the adapter's rows;
                // removal starts just after it.
                val positionStart = adapter?.items?.indexOf(items[items.size - 1]) ?: -1

                val oldData = adapter?.items?.firstOrNull {
                    it is ZCollapsibleButtonRendererData && it.clickAction.snippetIdentifier == snippetId
                }

                (oldData as? ZCollapsibleButtonRendererData)?.isExpanded = false

                oldData?.let {
                    // replace the collapsed data
                    chatWindow.universalAdapter?.replaceItem(it)

                    val dataLocationToBeReplaced = chatWindow.universalAdapter?.items?.indexOf(it) ?: -1

                    var separatorLocationToBePlayedWith = dataLocationToBeReplaced
                    // keep the separator that precedes the button
                    val separatorToBeUsed = chatWindow.universalAdapter?.getItemOrNull(separatorLocationToBePlayedWith - 1) is SnippetConfigSeparatorType
                    if (separatorToBeUsed) {
                        separatorLocationToBePlayedWith--
                    }

                    // don't handle out of bounds or edge cases
                    if (positionStart < 0 || separatorLocationToBePlayedWith < 0)
                        return@let

                    // The item animator is removed for the range removal, and a new
                    // DefaultItemAnimator is set after the next layout. Continuing the example: i1
                    // at 12 and a separator at 19 above the button remove 19 - 12 - 1 = 6 rows
                    // starting at 13, which restores the collapsed layout.
                    chatWindow.itemAnimator = null
                    chatWindow.universalAdapter?.removeItemRange(
                        positionStart + 1, 
                        separatorLocationToBePlayedWith - positionStart - 1
                    )
                    // restore the item animator afterwards
                    ViewUtils2.runAfterLayout(chatWindow) { chatWindow.itemAnimator = DefaultItemAnimator() }
                }
            }
        }}
    }

    override fun onPermissionGranted() {

    }

    override fun updateRemainingThreshold(remaining: Long) {

    }

    /**
     * Callbacks the host activity supplies; the fragment reaches them through actionListener2, set
     * in onAttach.
     */
    interface MediaClickListener : ActionCallback {
        fun sendReplyMessage(message: String, replyData: ReplyData?, parentChatId: Int?)

        fun onItemSelected(chatAction: ItemSelectionV2ChatAction, value: String?, identifier: String?)

        fun finishWithResult(resultCode: Int)

        fun onVideoClicked(position: Int?, st: String, id: String?)

        /**
         * Used for "input_selection_sheet" form actions; showFormBottomSheet below gets every
         * other key.
         */
        fun showFormInputSheet(data: FormBottomSheetData)

        fun showActionInputBottomSheet(data: ActionInputBottomSheetType1Data)

        fun showTextInputBottomSheet(data: TextInputBottomSheetFragmentData)

        @Suppress("unused")
        fun showImagePreview(
            source: ImagePreviewFragment.ImageSource,
            minImagesNeeded: Int,
            maxImagesAllowed: Int,
            filePath: ArrayList<String>,
            ctaText: String,
            replyData: ReplyData?,
            visibleMax: Int?,
            chooseType: ChatMediaChooseType,
            maxFileSize: Long,
            minFileSize: Long
        )

        fun sendWindowStateMessage(message: String, replyData: ReplyData?, chatWindowState: ChatWindowState?)

        fun showFormBottomSheet(data: FormBottomSheetData)

        fun showAudioInputBottomSheet(
            data: AudioInputBottomSheetChatSDKFragment.AudioBottomSheetFragmentData,
            ctaText: String,
            replyData: ReplyData?,
            visibleMax: Int?
        )

        fun onVoiceToText()

        fun onBubbleSwipedLeft(baseBubbleData: BaseBubbleData)

        fun onBubbleLongPressed(baseBubbleData: BaseBubbleData, offsetFromBottom: Float)

        /**
         * Called when a header icon tap carries no action.
         */
        fun onChatRestart()

    }
}
