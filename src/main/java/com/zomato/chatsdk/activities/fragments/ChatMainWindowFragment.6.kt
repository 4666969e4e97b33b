package com.zomato.chatsdk.activities.fragments

import android.app.Dialog
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.lifecycle.lifecycleScope
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.snippets.cartdelivery.DispatchingClickListener
import com.calvizo.calvizoCommonsKit.ui.snippets.type2.SnippetClickListener
import com.zomato.chatsdk.activities.TextInputBottomSheetFragmentData
import com.zomato.chatsdk.activities.TextInputBottomSheetZiaType
import com.zomato.chatsdk.activities.fragments.base.ImagePreviewBaseFragment
import com.zomato.chatsdk.chatcorekit.network.response.ChatBaseAction
import com.zomato.chatsdk.chatcorekit.network.response.ChatPopupMenuData
import com.zomato.chatsdk.chatcorekit.network.response.CreateIssueStatusType
import com.zomato.chatsdk.chatcorekit.network.response.FileUploadActionContent
import com.zomato.chatsdk.chatcorekit.network.response.TextInputActionContent
import com.zomato.chatsdk.chatcorekit.network.response.ToastActionContent
import com.zomato.chatsdk.chatcorekit.network.response.TopBannerActionContent
import com.zomato.chatsdk.chatuikit.chatwindow.ChatWindow
import com.zomato.chatsdk.chatuikit.data.ActionableButton
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.chatsdk.chatuikit.data.OwnerType
import com.zomato.chatsdk.chatuikit.data.ZiaBaseChatBubbleDataInterface
import com.zomato.chatsdk.chatuikit.data.ZiaInteractiveChildData
import com.zomato.chatsdk.chatuikit.snippets.BottomActionBannerData
import com.zomato.chatsdk.chatuikit.snippets.BottomActionBannerSnippet
import com.zomato.chatsdk.chatuikit.snippets.MessageInputSnippet
import com.zomato.chatsdk.chatuikit.snippets.QuickPillsSnippet
import com.zomato.chatsdk.chatuikit.snippets.TopInfoBannerData
import com.zomato.chatsdk.chatuikit.snippets.TopInfoBannerSnippet
import com.zomato.chatsdk.chatuikit.rv.viewholders.ChatHeaderViewHolder
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreHelpers
import com.zomato.chatsdk.repositories.data.ActionOrigin
import com.zomato.chatsdk.utils.ChatSdkConfig
import com.zomato.chatsdk.utils.ChatUtils
import com.zomato.chatsdk.activities.helpers.ChatInputSheetCallback
import com.zomato.chatsdk.viewmodels.ChatSDKMainActivityVM
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicDialogUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

/**
 * Chat window screen. It receives header taps, media picks and input-sheet callbacks, and turns
 * server actions into banners, sheets and dialogs.
 */
class ChatMainWindowFragment :
    ImagePreviewBaseFragment(),
    com.zomato.mqtt.MqttSubscriber,
    ChatHeaderViewHolder.HeaderInteraction,
    ChatInputSheetCallback {

    private var issueStatusType: CreateIssueStatusType? = null

    companion object

    private var actionListener2: MediaClickListener? = null
    private var inputSnippet: MessageInputSnippet? = null
    private lateinit var chatWindow: ChatWindow
    private var progressBar: ProgressBar? = null
    private var bottomContainer: LinearLayout? = null
    private var quickPills: QuickPillsSnippet? = null
    private var feedbackLayout: FrameLayout? = null

    private lateinit var topInfoBanner: TopInfoBannerSnippet
    private lateinit var bottomActionBanner: BottomActionBannerSnippet

    private var fileUploadContent: FileUploadActionContent? = null

    private var viewModel: ChatSDKMainActivityVM? = null

    /**
     * Any item that is not a ChatBaseAction, including null, restarts the chat through the
     * listener instead of running an action. The keyboard is hidden in both cases.
     */
    override fun handleHeaderInteractions(item: Any?, reference: WeakReference<View>?) {
        val rootView = requireView()
        ChatViewHelper.hideKeyboard(context, rootView)
        val action = item as? ChatBaseAction
        if (action != null) {
            // The popup-menu anchor is set before performActions runs, so a popup action carries
            // the tapped view with it.
            AnalyticsTracker.trackEventWithData(
                eventName = "HEADER_RIGHT_ICON_CLICKED",
                eventData = ChatCoreHelpers.buildActionParams(action),
            )
            (action.content as? ChatPopupMenuData)?.setAnchorView(reference)
            performActions(listOf(action), ActionOrigin.NO_PROGRESS)
        } else {
            actionListener2?.onChatRestart()
        }
    }

    /**
     * With no labels, no sheet is shown and only an analytics event is sent. When there is no last
     * Zia message, questionId falls back to an empty string.
     */
    private fun showTextInputSheet(content: TextInputActionContent) {
        content.labels?.let {
            actionListener2?.showTextInputBottomSheet(
                TextInputBottomSheetFragmentData(
                    hintTextData = it,
                    buttonsList = content.buttons?.mapNotNull { ztd -> ztd.buttonData },
                    ziaData = TextInputBottomSheetZiaType(
                        questionId = chatWindow.getLastZiaMessageQuestionId() ?: "",
                    ),
                ),
            )
        } ?: run {
            AnalyticsTracker.trackEvent(eventName = "TEXT_INPUT_ACTION_LABEL_EMPTY")
        }
    }

    /**
     * Only the first button is used. getSafely gives null for a null or empty list, so the banner
     * then has no button data or action.
     */
    private fun showToastAction(content: ToastActionContent) {
        content.labels?.let { labels ->
            bottomActionBanner.interaction =
                object : BottomActionBannerSnippet.BottomActionCallback {
                    override fun onAction(item: Any?) {
                        (item as? ChatBaseAction)?.let { performActions(listOf(it), ActionOrigin.TOAST_ACTION) }
                    }
                }

            bottomActionBanner.data = BottomActionBannerData(
                text = labels,
                actionable = ActionableButton(
                    buttonData = ListUtils2.getSafely(0, content.buttons)?.buttonData,
                    action = ListUtils2.getSafely(0, content.buttons)?.action,
                ),
            )
            updateActionableBanner(true, animate = true)
            // This return keeps a shown banner from being hidden by the missing-labels path below.
            return
        }

        // Missing labels hide any banner that is already shown, not just skip the update.
        AnalyticsTracker.trackEvent(eventName = "TOAST_ACTION_LABEL_EMPTY")
        updateActionableBanner(false, animate = true)
    }

    /**
     * An empty URI list opens no preview. The server's minimum count and media types apply only in
     * the bot flow. Otherwise the minimum is 1 and the camera config's media types are used.
     */
    override fun onMediaChosen(messageInput: Int?, imagesUris: ArrayList<String>) {
        if (imagesUris.isNotEmpty()) {
            actionListener2?.showImagePreview(
                ImagePreviewFragment.ImageSource.CAMERA, getMaxUploadCount(),
                minUploadCount = if (issueStatusType == CreateIssueStatusType.bot) {
                    fileUploadContent?.minUploadCount ?: 1
                } else {
                    1
                },
                imagesOnlyUrls = imagesUris,
                "",
                disabledImages = null,
                tempId = messageInput,
                mediaType = ChatUtils.getMediaChooseType(
                    if (issueStatusType == CreateIssueStatusType.bot) {
                        // A bot flow with no server media types also falls back to the camera
                        // config.
                        fileUploadContent?.mediaTypes
                    } else {
                        null
                    } ?: ChatSdkConfig.cameraConfig.allowedMediaTypes,
                ),
                maxRecordingDuration = this.getMaxRecordDuration(),
                minRecordingDuration = this.getMinRecordDuration(),
            )
        }
    }

    /**
     * Same rules as onMediaChosen, but types fall back to the library config.
     */
    override fun onMediaPicked(messageInput: Int?, imagesUris: ArrayList<String>) {
        if (imagesUris.isNotEmpty()) {
            actionListener2?.showImagePreview(
                ImagePreviewFragment.ImageSource.LIBRARY, getMaxUploadCount(),
                minUploadCount = if (issueStatusType == CreateIssueStatusType.bot) {
                    fileUploadContent?.minUploadCount ?: 1
                } else {
                    1
                },
                imagesOnlyUrls = imagesUris,
                "",
                disabledImages = null,
                tempId = messageInput,
                mediaType = ChatUtils.getMediaChooseType(
                    if (issueStatusType == CreateIssueStatusType.bot) {
                        fileUploadContent?.mediaTypes
                    } else {
                        null
                    } ?: ChatSdkConfig.libraryConfig.allowedMediaTypes,
                ),
                maxRecordingDuration = this.getMaxRecordDuration(),
                minRecordingDuration = this.getMinRecordDuration(),
            )
        }
    }

    private fun showTopBanner(content: TopBannerActionContent) {
        // The "hidden" status always hides the banner, whatever else the content holds.
        if (content.status == "hidden") {
            setTopInfoBannerVisibility(false)
            return
        }

        // A banner with no title is hidden and logged with its id instead of being shown empty.
        if (content.title == null) {
            AnalyticsTracker.trackEventWithData(
                eventName = "TOP_INFO_BANNER_NO_TITLE",
                eventData = mapOf("banner_id" to content.id.toString()),
            )
            setTopInfoBannerVisibility(false)
            return
        }
        // title is non-null here, so data is always set before the banner is made visible.
        topInfoBanner.data = content.title?.let { title ->
            TopInfoBannerData(
                id = content.id,
                title = title,
                image = content.image,
                icon = content.icon,
                backgroundColor = content.backgroundColor,
            )
        }
        setTopInfoBannerVisibility(true)
    }

    /**
     * Hides the disabled-send banner and passes no data with it.
     */
    fun clearInputState() {
        viewModel?.showDisableSendMessageBanner(false, null)
    }

    /**
     * Shows the disabled-chat banner, then hides it after the configured ttl, or 2000 ms when none
     * is set. Each call starts its own timer, and no earlier timer is cancelled. Errors in the
     * timer are swallowed by the empty handler.
     */
    fun messageSendClickedWhenDisabled() {
        viewModel?.showDisabledChatBanner(true)
        lifecycleScope.launch(CoroutineExceptionHandler { _, _ -> }) {
            delay(ChatSdkConfig.chatWindowConfig?.disableSendMessageBannerData?.ttl ?: 2000)
            viewModel?.showDisabledChatBanner(false)
        }
    }

    /**
     * A bubble with a left-icon popup shows that popup and returns. Every other bubble gets the
     * resend/delete dialog.
     */
    fun onBubbleLeftIconClicked(chatBubble: BaseBubbleData) {
        chatBubble.bubbleLeftIconPopUp?.let {
            AnalyticsTracker.trackEvent(
                "CLICKED_BUBBLE_LEFT_ICON",
                chatBubble.getMessageId(),
                null,
                null,
            )
            AtomicDialogUtils.showPopupWithDefaults(
                popupData = it,
                context = context,
                dialogActionCallback = onBubbleLeftIconClickListener(chatBubble),
            )
            return
        }

        AnalyticsTracker.trackEvent(
            "CLICKED_RETRY_FAILED_MESSAGES",
            chatBubble.getMessageId(),
            null,
            null,
        )
        // For a non-actionable bubble the confirm button reads "okay" instead of "resend".
        val isChatDisabled = !isBubbleActionable(chatBubble)

        // Without a context, nothing is shown after the retry event has already been tracked.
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

            // Codes 6 and 7 tell the two listeners apart. Keep them paired with the buttons they
            // are set on.
            confirmDialogButton.setOnClickListener(SnippetClickListener(dialog, 6, this, chatBubble))

            val deleteDialogButton: ZButton = dialog.findViewById(R.id.resend_dialog_delete_button)

            val deleteButtonTextData = ButtonData().apply {
                text = resources.getString(R.string.chat_sdk_resend_dialog_negative_button)
                color = ChatUiKitInitHelper.getAccentColor()
            }
            deleteDialogButton.setData(deleteButtonTextData)

            deleteDialogButton.setOnClickListener(DispatchingClickListener(chatBubble, 7, this, dialog))

            // A Zia bubble tied to a parent message can only be resent or dismissed, not deleted.
            if (chatBubble.owner.ownerType == OwnerType.ZIA_SENDER &&
                chatBubble.ziaBaseMetaData?.associatedParentInternalMessageId != null
            ) {
                deleteDialogButton.visibility = View.GONE
            }
            dialog.show()
        }
    }

    fun sendZiaInteractiveData(
        childMeta: ZiaInteractiveChildData,
        ziaBubble: ZiaBaseChatBubbleDataInterface,
        isAdditionalData: Boolean,
    ) {
        // A bubble without an internalMessageId sends nothing. Each send gets a fresh requestId.
        ziaBubble.internalMessageId?.let {
            val requestId = ChatUtils.generateUniqueId()
            viewModel?.handleInteractiveData(
                childMeta,
                ziaBubble,
                requestId,
                it,
                ziaBubble.getTtl(),
                isAdditionalData,
                null,
                null,
            )
        }
    }

    override fun onBackClicked() {
        activity?.onBackPressed()
    }
}
