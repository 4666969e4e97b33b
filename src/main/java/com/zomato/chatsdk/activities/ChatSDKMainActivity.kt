/*
 * Hosts the chat screen as one container activity. On resume, if the main chat window fragment is
 * not present, it adds that fragment to R.id.fragment_container under the tag
 * getChatMainWindowFragment looks it up by. Previews, pickers, read receipts, feedback and forms
 * then open over it as back-stack fragments or bottom sheets. Most listener callbacks from those
 * views end in the main window fragment or its view model; the activity dismisses sheets, clears
 * input and picks parameters. Location sharing goes through permission and GPS checks to a
 * separate share-location activity, whose result returns through onActivityResult while a waiting
 * quick-reply pill id sits in pendingQuickReplyPillId.
 */
package com.zomato.chatsdk.activities

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.speech.RecognizerIntent
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.google.android.gms.location.LocationServices
import com.zomato.chatsdk.activities.fragments.AddAttachmentFragment
import com.zomato.chatsdk.activities.fragments.ChatFormFragment
import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment
import com.zomato.chatsdk.activities.fragments.ImagePreviewFragment
import com.zomato.chatsdk.activities.fragments.ItemSelectionV2Fragment
import com.zomato.chatsdk.activities.fragments.MessageFeedbackFragment
import com.zomato.chatsdk.activities.fragments.ParticipantInfoFragment
import com.zomato.chatsdk.activities.fragments.ReadReceiptsFragment
import com.zomato.chatsdk.activities.fragments.VideoPreviewFragment
import com.zomato.chatsdk.activities.fragments.base.ChatMediaChooseType
import com.zomato.chatsdk.baseClasses.BaseAppCompactActivity
import com.zomato.chatsdk.chatcorekit.mqtt.MqttClientHolder
import com.zomato.chatsdk.chatcorekit.network.response.ChatBaseAction
import com.zomato.chatsdk.chatcorekit.network.response.ChatSessionPubSubChannel
import com.zomato.chatsdk.chatcorekit.network.response.ChatWindowState
import com.zomato.chatsdk.chatcorekit.network.response.ConversationResponse
import com.zomato.chatsdk.chatcorekit.network.response.FileUploadActionContent
import com.zomato.chatsdk.chatcorekit.network.response.FormBottomSheetData
import com.zomato.chatsdk.chatcorekit.network.response.ItemSelectionV2ChatAction
import com.zomato.chatsdk.chatcorekit.network.service.ApiConstants
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreHelpers
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreState
import com.zomato.chatsdk.chatuikit.data.ActionableButton
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.chatsdk.chatuikit.data.LocalMediaItemData
import com.zomato.chatsdk.chatuikit.data.ReplyData
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper
import com.zomato.chatsdk.chatuikit.molecules.data.AttachmentIcon
import com.zomato.chatsdk.curator.AttachmentCurator
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.repositories.ItemSelectionV2Repo
import com.zomato.chatsdk.repositories.data.ActionOrigin
import com.zomato.chatsdk.repositories.data.SendLocationData
import com.zomato.chatsdk.repositories.data.ShareLocationFragmentData
import com.zomato.chatsdk.utils.ChatSdkConfig
import com.zomato.chatsdk.utils.ChatUtils
import com.zomato.chatsdk.utils.LocationUtils
import com.zomato.chatsdk.utils.PermissionUtils
import com.zomato.chatsdk.utils.helpers.MqttAuthData
import com.zomato.chatsdk.utils.helpers.MqttTopicConfig
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.lib.data.action.CopyToClipboardData
import com.zomato.ui.lib.organisms.bottomsheet.VoiceListeningBottomsheet
import com.zomato.ui.lib.utils.MenuTabCallbacks
import java.lang.ref.WeakReference

/**
 * Implements every listener its child fragments and sheets call back into, so those children reach
 * the chat window through this activity rather than through each other.
 */
class ChatSDKMainActivity :
    BaseAppCompactActivity(),
    ChatMainWindowFragment.MediaClickListener,
    AddAttachmentFragment.AttachmentListener,
    ImagePreviewFragment.ImageSelectionListener,
    ParticipantInfoFragment.ParticipantInfoListener,
    TextInputBottomSheetChatSDKFragment.TextInputListener,
    ReadReceiptsFragment.ReadReceiptsListener,
    AudioInputBottomSheetChatSDKFragment.AudioSubmitListener,
    ActionInputBottomSheetFragmentType1.SheetListener,
    ItemSelectionV2Fragment.ItemSelectionListener,
    ChatFormBottomSheetFragment.ResultListener,
    ChatFormFragment.FormListener,
    VoiceListeningBottomsheet.SpeechResultListener,
    MessageFeedbackFragment.ActionListener {
    /**
     * Holds the quick-reply pill id while a location permission answer (request code 1) or a
     * result under request code 2 is awaited; each of those branches reads it and then sets it
     * back to null, so a stale id is not reused by a later share.
     */
    var pendingQuickReplyPillId: Int? = null

    companion object {
        /**
         * Used as the image source when onVideoClicked gets a null one.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * Returns null both before onResume has added the fragment and when the fragment under this
     * tag is of another type, so callers must handle a missing window.
     */
    fun getChatMainWindowFragment(): ChatMainWindowFragment? {
        return supportFragmentManager.findFragmentByTag("ChatMainWindowFragment") as? ChatMainWindowFragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)
        // The conversation id is read here only for the early-exit check; onResume reads the
        // extras again to build the fragment's arguments.
        val conversationId = intent.getStringExtra("EXTRA_CONVERSATION_ID")
        val payloadApiVars =
            ChatCoreHelpers.getPayloadMap(
                intent.getSerializableExtra("EXTRA_PAYLOAD_API_VARS") as? HashMap<String, String>,
            )
        // The prefix is set before the early exit, so it is updated even when the activity
        // finishes at once.
        ApiConstants.prefix = ChatCoreHelpers.getFlowPrefix(payloadApiVars)
        // Nothing to open without a conversation id or payload vars
        if (conversationId.isNullOrEmpty() && payloadApiVars.isEmpty()) {
            // finishWithResult also disconnects the MQTT client before finishing, and the return
            // stops the tracking below from running.
            finishWithResult(4)
            return
        }
        // A missing source is tracked as the text "null", not as an absent value.
        val openedSource = "${intent.getStringExtra("EXTRA_OPENED_SOURCE")}"
        // The whole payload map is tracked as its toString text, keys and values together.
        val chatContext = payloadApiVars.toString()
        val flowType = ApiConstants.prefix
        AnalyticsTracker.trackEventWithParams(
            "OPENED_CHAT_SOURCE",
            mapOf("var1" to openedSource, "flowType" to flowType),
        )
        AnalyticsTracker.trackEventWithParams(
            "OPENED_CHAT_CONTEXT",
            mapOf("var1" to chatContext, "flowType" to flowType),
        )
        // Below Android 13 one legacy storage permission is checked; from Android 13 both media
        // permissions must be granted for the tracked value to be true.
        val isStorageReadPermissionGranted =
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                ContextCompat.checkSelfPermission(
                    ChatSdk.getApplicationContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                ) == PackageManager.PERMISSION_GRANTED
            } else {
                ContextCompat.checkSelfPermission(
                    ChatSdk.getApplicationContext(),
                    Manifest.permission.READ_MEDIA_VIDEO,
                ) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(
                        ChatSdk.getApplicationContext(),
                        Manifest.permission.READ_MEDIA_IMAGES,
                    ) == PackageManager.PERMISSION_GRANTED
            }
        // The tracked value is the Boolean as the text "true" or "false".
        AnalyticsTracker.trackEvent(
            "STORAGE_READ_PERMISSION_GRANTED",
            value = isStorageReadPermissionGranted.toString(),
        )
    }

    override fun onResume() {
        super.onResume()
        val chatMainWindowFragment = getChatMainWindowFragment()
        // After a configuration change the fragment manager restores the old fragment under the
        // same tag, so this check keeps a second copy from being added on top of it.
        if (chatMainWindowFragment == null || !chatMainWindowFragment.isAdded) {
            val conversationId = intent.getStringExtra("EXTRA_CONVERSATION_ID")
            val conversation = intent.getSerializableExtra("EXTRA_CONVERSATION") as? ConversationResponse
            val conversationContext = intent.getStringExtra("EXTRA_CONVERSATION_CONTEXT")
            val userMqttConfig = intent.getSerializableExtra("EXTRA_USER_MQTT_CONFIG") as? MqttTopicConfig
            val mqttAuthData = intent.getSerializableExtra("EXTRA_MQTT_AUTH_DATA") as? MqttAuthData
            // The payload vars are forwarded as the raw serializable extra, not the map that
            // onCreate built with getPayloadMap.
            val payloadApiVars = intent.getSerializableExtra("EXTRA_PAYLOAD_API_VARS")
            val sendMessageText = intent.getStringExtra("EXTRA_SEND_MESSAGE_TEXT")
            val inputMessageText = intent.getStringExtra("EXTRA_INPUT_MESSAGE_TEXT")
            val fragment = ChatMainWindowFragment()
            val bundle =
                Bundle().apply {
                    putString("ARG_CONVERSATION_ID", conversationId)
                    putString("ARG_CONVERSATION_CONTEXT", conversationContext)
                    putSerializable("ARG_CONVERSATION", conversation)
                    putSerializable("ARG_USER_MQTT_CONFIG", userMqttConfig)
                    putSerializable("ARG_MQTT_AUTH_DATA", mqttAuthData)
                    putSerializable("ARG_PAYLOAD_API_VARS", payloadApiVars)
                    putString("ARG_SEND_MESSAGE_TEXT", sendMessageText)
                    putString("ARG_INPUT_MESSAGE_TEXT", inputMessageText)
                }
            fragment.arguments = bundle

            // Added without a back stack entry, so back on this base fragment leaves the activity
            // instead of removing the fragment.
            supportFragmentManager
                .beginTransaction()
                .add(R.id.fragment_container, fragment, "ChatMainWindowFragment")
                .commit()
        }
        // Marked open on every resume, so a window restored after a rotation (whose old activity's
        // onDestroy cleared the flag) counts as open again.
        ChatCoreState.setChatWindowOpen(true)
    }

    override fun onDestroy() {
        try {
            // When the activity was opened with the source "callback", the open flag is left as it
            // is on destroy.
            if (intent.getStringExtra("EXTRA_OPENED_SOURCE") != "callback") {
                ChatCoreState.setChatWindowOpen(false)
            }
        } catch (e: Exception) {
        }
        super.onDestroy()
    }

    override fun sendReplyMessage(
        initialInputText: String,
        initialReplyData: ReplyData?,
        quickReplyPillId: Int?,
    ) {
        // Both a reply message and the location attachment icon lead to the same location flow,
        // with the pill id carried along.
        fetchLocationThenShare(initialInputText, initialReplyData, quickReplyPillId)
    }

    override fun finishWithResult(resultCode: Int) {
        // The MQTT client is disconnected before the result is set, so every exit through this
        // method closes the connection.
        MqttClientHolder.disconnect()
        val returnIntent = Intent()
        setResult(resultCode, returnIntent)
        finish()
    }

    override fun showActionInputBottomSheet(inputData: ActionInputBottomSheetType1Data) {
        val bottomSheet = ActionInputBottomSheetFragmentType1()
        val bundle = Bundle()
        bundle.putSerializable("DATA", inputData)
        bottomSheet.arguments = bundle
        // Non-cancelable, so the sheet only closes through its own controls, which report back
        // through the SheetListener methods below.
        bottomSheet.isCancelable = false
        bottomSheet.show(supportFragmentManager, "ActionInputBottomSheetFragmentType1")
    }

    override fun showTextInputBottomSheet(inputData: TextInputBottomSheetFragmentData) {
        val bottomSheet = TextInputBottomSheetChatSDKFragment()
        val bundle = Bundle()
        bundle.putSerializable("DATA", inputData)
        bottomSheet.arguments = bundle
        bottomSheet.isCancelable = false
        bottomSheet.show(supportFragmentManager, "TextInputBottomSheetFragment")
    }

    /**
     * Opens the item-selection screen over the chat window; the choice returns through onSubmit
     * with ItemSelectionV2SubmitData.
     */
    override fun onItemSelected(
        inputData: ItemSelectionV2ChatAction,
        questionId: String?,
        conversationId: String?,
    ) {
        val fragment = ItemSelectionV2Fragment()
        val args =
            Bundle().apply {
                putSerializable("ARG_INPUT_DATA", inputData)
                putString("ARG_QUESTION_ID", questionId)
                putString("ARG_CONVERSATION_ID", conversationId)
            }
        fragment.arguments = args

        supportFragmentManager
            .beginTransaction()
            .add(R.id.fragment_container, fragment)
            .addToBackStack(null)
            .commit()
    }

    override fun onSubmit(data: ItemSelectionV2Repo.ItemSelectionV2SubmitData) {
        val chatMainWindowFragment = getChatMainWindowFragment() ?: return
        val message = data.message
        val selectedItemList = data.optionList
        // An empty selection returns before the sheet is dismissed or anything is sent, so the
        // sheet stays open.
        if (selectedItemList.isEmpty()) return
        chatMainWindowFragment.dismissBottomSheet(false, true)
        // The last bot bubble first gets the interaction sent for the child the user picked in it;
        // the child is then cleared so a later submit does not send it again.
        val chatBubbleData = chatMainWindowFragment.getLastZiaChatBubble()
        if (chatBubbleData != null) {
            chatMainWindowFragment.sendZiaInteractiveData(
                chatMainWindowFragment.selectedInteractiveChild,
                chatBubbleData,
                true,
            )
            chatMainWindowFragment.selectedInteractiveChild = null
        }
        val viewModel = chatMainWindowFragment.viewModel ?: return
        // The new message hangs off the last question id, or off an empty parent id when there is
        // none.
        val parentMessageId = chatMainWindowFragment.chatWindow.lastZiaMessageQuestionId.orEmpty()
        // A fresh id tags the optimistic bubble shown before the server confirms the message.
        val optimisticBubbleDataId = ChatUtils.generateUniqueId()
        viewModel.sendZiaMessage(
            message,
            false,
            optimisticBubbleDataId,
            parentMessageId,
            null,
            0L,
            selectedItemList,
        )
    }

    override fun onVideoClicked(
        imageSource: Int?,
        url: String,
        videoName: String?,
    ) {
        // An empty URL yields no fragment, so the click does nothing; a null image source becomes
        // DEFAULT_VALUE.
        val videoPreviewFragment =
            if (url.isNotEmpty()) {
                VideoPreviewFragment.Factory.newInstance(imageSource ?: DEFAULT_VALUE, url, videoName)
            } else {
                null
            }
        if (videoPreviewFragment != null) {
            supportFragmentManager
                .beginTransaction()
                .add(R.id.fragment_container, videoPreviewFragment)
                .addToBackStack(null)
                .commit()
        }
    }

    /**
     * Opens the participant info screen over the chat window rather than acting on the
     * conversation itself.
     */
    override fun onChatRestart() {
        val chatMainWindowFragment = getChatMainWindowFragment()
        val conversationId =
            chatMainWindowFragment?.getConversationId()
        // The conversation comes from the launch intent, while the MQTT auth data comes from the
        // view model's current init data, so the two can come from different moments.
        val initData = (intent.getSerializableExtra("EXTRA_CONVERSATION") as? ConversationResponse)
        val mqttUserConfig =
            getChatMainWindowFragment()
                ?.viewModel
                ?.initData
                ?.mqttAuthData
        val participantFragment = ParticipantInfoFragment()
        val bundle =
            Bundle().apply {
                putString("ARG_CONVERSATION_ID", conversationId)
                putSerializable("ARG_CONVERSATION", initData)
                putSerializable("ARG_MQTT_AUTH_DATA", mqttUserConfig)
            }
        participantFragment.arguments = bundle

        supportFragmentManager
            .beginTransaction()
            .add(R.id.fragment_container, participantFragment)
            .addToBackStack(null)
            .commit()
    }

    /**
     * Opens the attachment picker with the typed text, the reply and the window state so the
     * picker can hand them on to whatever it opens next.
     */
    override fun sendWindowStateMessage(
        initialInputText: String,
        initialReplyData: ReplyData?,
        chatWindowState: ChatWindowState?,
    ) {
        val addAttachmentFragment = AddAttachmentFragment()
        val bundle =
            Bundle().apply {
                putString("initial_input_text", initialInputText)
                putSerializable("initial_reply_data", initialReplyData)
                putSerializable("chat_window_state", chatWindowState)
            }
        addAttachmentFragment.arguments = bundle

        supportFragmentManager
            .beginTransaction()
            .add(R.id.fragment_container, addAttachmentFragment)
            .addToBackStack(null)
            .commit()
    }

    override fun onVoiceToText() {
        showVoiceListeningSheet()
    }

    override fun showImagePreview(
        imageSource: ImagePreviewFragment.ImageSource,
        maxImages: Int,
        minImages: Int,
        initialImageList: ArrayList<String>,
        initialText: String,
        initialReplyData: ReplyData?,
        quickReplyPillId: Int?,
        allowedMediaType: ChatMediaChooseType,
        maxVideoDuration: Long,
        minVideoDuration: Long,
    ) {
        val typingTopic =
            getChatMainWindowFragment()
                ?.viewModel
                ?.initData
                ?.typingMqttConfig
                ?.topic

        val imagePreviewFragment = ImagePreviewFragment()
        val bundle =
            Bundle().apply {
                // The enum travels as its ordinal, so the receiver must rebuild it from the same
                // order; reordering ImageSource changes what an old ordinal means.
                putInt("image_source", imageSource.ordinal)
                putInt("max_images", maxImages)
                putInt("min_images", minImages)
                putStringArrayList("initial_image_list", initialImageList)
                putString("initial_text", initialText)
                putSerializable("initial_reply_data", initialReplyData)
                // Null when the window fragment, its view model or the typing config is missing;
                // the key is still written, holding null.
                putString("ARG_TYPING_TOPIC", typingTopic)
                // The key is written only for a real id, so its absence is how the preview learns
                // there is no pill.
                if (quickReplyPillId != null) {
                    putInt("QUICK_REPLY_PILL_ID", quickReplyPillId)
                }
                putSerializable("allowed_media_type", allowedMediaType)
                putLong("allowed_video_max_duration", maxVideoDuration)
                putLong("allowed_video_min_duration", minVideoDuration)
            }
        imagePreviewFragment.arguments = bundle

        supportFragmentManager
            .beginTransaction()
            .add(R.id.fragment_container, imagePreviewFragment)
            .addToBackStack(null)
            .commit()
    }

    /**
     * A pick from the attachment sheet opens the preview with the sheet's text and reply; the
     * picked index takes the pill slot, and the preview has no file size limit to pass maxSize to.
     */
    override fun onMediaChosen(
        source: ImagePreviewFragment.ImageSource,
        maxCount: Int,
        minCount: Int,
        imagesUris: ArrayList<String>,
        inputText: String,
        replyData: ReplyData?,
        selectedIndex: Int?,
        allowedMediaType: ChatMediaChooseType,
        maxSize: Long,
        maxDuration: Long,
    ) {
        // The video minimum comes from the SDK config, not from the sheet.
        showImagePreview(
            source, maxCount, minCount, imagesUris, inputText, replyData, selectedIndex,
            allowedMediaType, maxDuration, ChatSdkConfig.videoMinDuration,
        )
    }

    override fun showAudioInputBottomSheet(
        inputData: AudioInputBottomSheetChatSDKFragment.AudioBottomSheetFragmentData,
        initialInputText: String,
        initialReplyData: ReplyData?,
        pillId: Int?,
    ) {
        val audioFragment =
            AudioInputBottomSheetChatSDKFragment.create(
                inputData,
                initialInputText,
                initialReplyData,
                pillId,
            )
        audioFragment.show(supportFragmentManager, "AudioInputBottomSheetFragment")
    }

    /**
     * Only the audio and location icons are handled here; any other icon is ignored by this
     * method.
     */
    override fun onAttachmentIconSelected(
        icon: AttachmentIcon,
        initialInputText: String,
        initialReplyData: ReplyData?,
    ) {
        when (icon) {
            AttachmentIcon.AUDIO -> {
                val inputData = AttachmentCurator.getAudioBottomSheetFragmentData()
                // Audio sheets opened from the attachment picker carry no quick-reply pill id.
                AudioInputBottomSheetChatSDKFragment
                    .create(inputData, initialInputText, initialReplyData, null)
                    .show(supportFragmentManager, "AudioInputBottomSheetFragment")
            }

            AttachmentIcon.LOCATION -> {
                fetchLocationThenShare(initialInputText, initialReplyData, null)
            }

            else -> {}
        }
    }

    fun fetchLocationThenShare(
        initialInputText: String,
        initialReplyData: ReplyData?,
        quickReplyPillId: Int?,
    ) {
        // Without permission only the pill id is kept; the typed text and reply are dropped, and
        // the permission result later opens the share screen with empty text and no reply.
        if (!PermissionUtils.hasLocationPermission()) {
            pendingQuickReplyPillId = quickReplyPillId
            PermissionUtils.run { showLocationPermissionDialog(null) }
            return
        }

        // getLastLocation is an extension on the activity, so it is called with this activity as
        // receiver inside the LocationUtils scope.
        with(LocationUtils) {
            this@ChatSDKMainActivity.getLastLocation(
                object : LocationUtils.LastLocationListener {
                    override fun onLocationReceived(location: Location) {
                        // The location only signals that a fix exists; the share screen is opened
                        // with the same text, reply and pill id the call started with.
                        launchShareLocation(initialInputText, initialReplyData, quickReplyPillId)
                    }

                    override fun onLocationUnavailable() {
                        // With GPS off the user is asked to change location settings; with GPS on
                        // but no fix, the share screen opens anyway.
                        if (!LocationUtils.run { (ChatSdk.getApplicationContext() as Application).isGpsEnabled() }) {
                            // The settings request needs a live activity, so a finishing or
                            // destroyed one skips it silently.
                            if (this@ChatSDKMainActivity.isFinishing ||
                                this@ChatSDKMainActivity.isDestroyed
                            ) {
                                return
                            }
                            LocationUtils.run { this@ChatSDKMainActivity.checkLocationSettings() }
                        } else {
                            launchShareLocation(initialInputText, initialReplyData, quickReplyPillId)
                        }
                    }
                },
                LocationServices.getFusedLocationProviderClient(this@ChatSDKMainActivity),
            )
        }
    }

    fun launchShareLocation(
        initialInputText: String,
        initialReplyData: ReplyData?,
        quickReplyPillId: Int?,
    ) {
        // Each of the button, title and placeholder uses the SDK config when set, falling back per
        // field to built-in strings.
        val shareLocationData =
            ShareLocationFragmentData(
                null,
                ChatSdkConfig.locationConfig.shareLocationData?.button ?: run {
                    ButtonData()
                        .apply {
                            text =
                                ChatSdk.getApplicationContext().resources
                                    .getString(R.string.chat_sdk_share_location_button_text)
                            // On a fresh ButtonData these only fill type, size and background
                            // colour where the constructor left them null.
                            type = type ?: "solid"
                            size = size ?: "large"
                            bgColor = bgColor ?: ChatUiKitInitHelper.getAccentColor()
                        }
                },
                ChatSdkConfig.locationConfig.shareLocationData?.title
                    ?: TextData(
                        ChatSdk.getApplicationContext().resources
                            .getString(R.string.chat_sdk_share_location_bottomsheet_title),
                    ),
                ChatSdkConfig.locationConfig.shareLocationData?.placeholderText
                    ?: TextData(
                        ChatSdk.getApplicationContext().resources
                            .getString(R.string.chat_sdk_share_location_placeholder_text),
                    ),
            )

        // Both ids are null when the chat window fragment or its view model is not available; the
        // extras are still put, carrying null.
        val conversationId =
            getChatMainWindowFragment()?.getConversationId()
        val sessionId =
            getChatMainWindowFragment()?.viewModel?.initData?.conversationId
        val shareLocationIntent = Intent(this, ChatSdkShareLocationActivity::class.java)
        shareLocationIntent.putExtra("DATA", shareLocationData)
        shareLocationIntent.putExtra("REPLY_DATA", initialReplyData)
        shareLocationIntent.putExtra("INITIAL_INPUT_TEXT", initialInputText)
        shareLocationIntent.putExtra("EXTRA_CONVERSATION_ID", conversationId)
        shareLocationIntent.putExtra("EXTRA_SESSION_ID", sessionId)
        shareLocationIntent.putExtra("QUICK_REPLY_PILL_ID", quickReplyPillId)
        // The share screen answers under request code 698, handled in onActivityResult.
        startActivityForResult(shareLocationIntent, 698)
    }

    override fun onBubbleLongPressed(
        bubbleData: BaseBubbleData,
        clicksX: Float,
    ) {
        val chatMainWindowFragment = getChatMainWindowFragment()
        val conversationId = chatMainWindowFragment?.getConversationId()
        // A single copy-to-clipboard button is the fallback row when the feedback config gives no
        // bottom buttons.
        val defaultStartIcons: List<ButtonData> =
            listOf(
                ButtonData().apply {
                    text =
                        ChatUiKitInitHelper.getString(R.string.chat_skd_copy)
                    suffixIcon = IconData("e959")
                    color = ColorData("black")
                    clickAction =
                        ActionItemData(
                            "copy_to_clipboard",
                            CopyToClipboardData(),
                        )
                },
            )
        // Feedback config is matched on the bubble owner's sender info id; the first match wins
        // and no match leaves icons null.
        val feedback =
            ChatSdkConfig.deferredConfig?.messageConfig?.feedback?.firstOrNull {
                it.id == bubbleData.owner.senderInfoId
            }
        val icons = feedback?.data?.icons
        // Null and empty both fall back: a matching config with an empty bottom button list still
        // shows the copy button.
        val bottomButtons =
            if (feedback?.data?.bottomButtons.isNullOrEmpty()) {
                defaultStartIcons
            } else {
                feedback?.data?.bottomButtons ?: defaultStartIcons
            }

        val messageFeedbackFragmentInitModel =
            MessageFeedbackFragment.InitModel(
                bubbleData,
                icons,
                bottomButtons,
                clicksX,
                conversationId,
            )
        val fragment = MessageFeedbackFragment()
        val args = Bundle()
        args.putSerializable("message_feedback_fragment_init_model", messageFeedbackFragmentInitModel)
        fragment.arguments = args

        // The commit is skipped on a finishing or destroyed activity; the fragment and its
        // arguments are built either way.
        if (isFinishing.not() && isDestroyed.not()) {
            supportFragmentManager
                .beginTransaction()
                .add(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit()
        }
    }

    override fun onBubbleSwipedLeft(bubbleData: BaseBubbleData) {
        val chatMainWindowFragment = getChatMainWindowFragment()
        val conversationId = chatMainWindowFragment?.getConversationId()
        val readReceiptsFragment = ReadReceiptsFragment()
        val args =
            Bundle().apply {
                putSerializable("base_bubble_data_key", bubbleData)
                putSerializable("ARG_CONVERSATION_ID", conversationId)
            }
        readReceiptsFragment.arguments = args
        // Slides in from the right on entry and out to the right when popped; the zeros leave the
        // other two transitions plain.
        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(R.anim.enter_from_right, 0, 0, R.anim.exit_to_right)
            .add(R.id.fragment_container, readReceiptsFragment)
            .addToBackStack(null)
            .commit()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // Results from the share-location activity started in launchShareLocation.
            698 -> {
                when (resultCode) {
                    11 -> {
                        // The share screen returns the text, reply and pill id it was given, so
                        // the message is sent with the same context it started with.
                        val initialInputText = data?.getStringExtra("INITIAL_INPUT_TEXT") ?: ""
                        val initialReplyData =
                            data?.getSerializableExtra("REPLY_DATA") as? ReplyData
                        // -1 marks a missing pill id and is turned into null: a returned id of 5
                        // stays 5, while no extra reads as -1 and becomes null.
                        val quickReplyPillId = data?.getIntExtra("QUICK_REPLY_PILL_ID", -1)
                        val quickReplyPillIdValue =
                            if (quickReplyPillId ==
                                -1
                            ) {
                                null
                            } else {
                                quickReplyPillId
                            }
                        val sendLocationData = data?.getSerializableExtra("DATA") as? SendLocationData
                        // Without location data nothing is sent and the input is left as typed.
                        if (sendLocationData != null) {
                            val chatMainWindowFragment = getChatMainWindowFragment()
                            if (chatMainWindowFragment != null) {
                                // The input bar is cleared only when it was feeding the message,
                                // that is when text or a reply went with it.
                                if (initialInputText.isNotEmpty() || initialReplyData != null) {
                                    chatMainWindowFragment.inputSnippet.clearInput()
                                }
                                chatMainWindowFragment.viewModel?.sendLocationMessage(
                                    sendLocationData,
                                    initialInputText,
                                    initialReplyData,
                                    quickReplyPillIdValue,
                                )
                            }
                        }
                    }

                    1 -> {
                        // Result code 1 takes the same path as onCompleted: a toast, then
                        // finishing with result 1.
                        onCompleted()
                    }

                    else -> {
                        // Any other result code, the ordinary cancel included, only tracks that
                        // nothing was shared.
                        AnalyticsTracker.trackEvent("CLOSED_SHARE_LOCATION_WITHOUT_SHARING")
                    }
                }
            }

            7 -> {
                // Speech results count only when the recognizer returned data with RESULT_OK;
                // anything else is dropped.
                if (data == null || resultCode != Activity.RESULT_OK) return
                val result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                val chatMainWindowFragment = getChatMainWindowFragment() ?: return
                var speechText = ""
                if (result != null) {
                    // Only the first, best-ranked alternative is used; a null or empty result list
                    // sends an empty string to the window.
                    speechText = result.getOrNull(0).orEmpty()
                }
                chatMainWindowFragment.onSpeechResult(speechText, null)
            }

            2 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // On RESULT_OK the share screen opens with empty text and no reply, keeping
                    // only the waiting pill id.
                    launchShareLocation("", null, pendingQuickReplyPillId)
                } else {
                    AnalyticsTracker.trackEvent("LOCATION_SETTING_DENIED", value = "ChatSDKMainActivity")
                }
                // Cleared in both branches, so the waiting pill id is spent on this one answer.
                pendingQuickReplyPillId = null
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        when (requestCode) {
            1 -> {
                // Needs exactly one grant result, then reads the live permission state rather than
                // the grant array: fine location below Android 12, fine or coarse from Android 12
                // on.
                val shouldFetchLocationImmediately =
                    grantResults.size == 1 &&
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                            ContextCompat.checkSelfPermission(
                                ChatSdk.getApplicationContext(),
                                Manifest.permission.ACCESS_FINE_LOCATION,
                            ) == PackageManager.PERMISSION_GRANTED
                        } else {
                            ContextCompat.checkSelfPermission(
                                ChatSdk.getApplicationContext(),
                                Manifest.permission.ACCESS_FINE_LOCATION,
                            ) == PackageManager.PERMISSION_GRANTED ||
                                ContextCompat.checkSelfPermission(
                                    ChatSdk.getApplicationContext(),
                                    Manifest.permission.ACCESS_COARSE_LOCATION,
                                ) == PackageManager.PERMISSION_GRANTED
                        }
                if (shouldFetchLocationImmediately) {
                    // Opens the share screen at once with empty text and no reply, plus the pill
                    // id stored before the request.
                    launchShareLocation("", null, pendingQuickReplyPillId)
                    AnalyticsTracker.trackEvent("LOCATION_PERMISSION_GRANTED", value = "ChatSDKMainActivity")
                } else {
                    val sharedPreferences =
                        getSharedPreferences("GENERIC_PREFERENCES", Context.MODE_PRIVATE)
                    val editor = sharedPreferences.edit()
                    // On denial a true flag is stored under the fine-location permission name in
                    // the generic preferences file.
                    editor.putBoolean(Manifest.permission.ACCESS_FINE_LOCATION, true)
                    editor.apply()
                    AnalyticsTracker.trackEvent("LOCATION_PERMISSION_DENIED", value = "ChatSDKMainActivity")
                }
                pendingQuickReplyPillId = null
            }

            7 -> {
                // Request code 7 shows the voice sheet whatever the grant results say.
                showVoiceListeningSheet()
            }

            else -> {
                // Every other request code goes to the chat window fragment, which handles its own
                // permission requests.
                getChatMainWindowFragment()?.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
        // The base class is called after the handling above for every request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    fun showVoiceListeningSheet() {
        val voiceToTextConfig = ChatSdkConfig.voiceToTextConfig
        val smallText = voiceToTextConfig?.suggestionText?.text
        val initModal: VoiceListeningBottomsheet.InitModal =
            VoiceListeningBottomsheet.InitModal(
                "chat_screen",
                smallText,
            )
        val bottomSheet = VoiceListeningBottomsheet.create(initModal)
        // Held weakly, so the sheet does not keep this activity alive; its text comes back through
        // onSpeechResult.
        bottomSheet.listenerRef = WeakReference(this@ChatSDKMainActivity)
        MenuTabCallbacks
            .showInHostActivity(
                WeakReference(this),
                bottomSheet,
                ChatUiKitInitHelper.getString(R.string.chat_voice_listening),
            )
    }

    override fun onBackPressed() {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.fragment_container)

        // The attachment picker first plays its exit reveal, and the normal back step runs only in
        // its callback.
        if (currentFragment is AddAttachmentFragment) {
            // Notify the fragment and handle back press
            currentFragment.exitCircularReveal {
                super@ChatSDKMainActivity.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
        // These run right after the branch above, whether or not the reveal callback has fired
        // yet.
        ChatViewHelper.hideKeyboard(this, this)
        AnalyticsTracker.trackEvent("CHAT_WINDOW_ON_BACK_PRESSED")
    }

    override fun onMediaSelected(
        imageList: List<LocalMediaItemData>,
        imageCaption: String,
        initialReplyData: ReplyData?,
        quickReplyPillId: Int?,
    ) {
        // The input is cleared on every call, unlike the location and audio paths, which clear it
        // only when text or a reply was used.
        getChatMainWindowFragment()?.inputSnippet?.clearInput()
        val chatMainWindowFragment = getChatMainWindowFragment() ?: return
        val chatBubbleData = chatMainWindowFragment.getLastZiaChatBubble()
        if (chatBubbleData != null) {
            chatMainWindowFragment.dismissBottomSheet(false, true)
            (chatMainWindowFragment.selectedInteractiveChild?.action as? ChatBaseAction)?.let { action ->
                (action.content as? FileUploadActionContent)?.uploadCount = imageList.size
            }
            chatMainWindowFragment.sendZiaInteractiveData(
                chatMainWindowFragment.selectedInteractiveChild,
                chatBubbleData,
                true,
            )
            chatMainWindowFragment.selectedInteractiveChild = null
        }
        val viewModel = chatMainWindowFragment.viewModel ?: return
        // The last bot bubble's internal id becomes the optimistic id, or null when there is no
        // such bubble.
        val optimisticBubbleDataId = chatBubbleData?.internalMessageId
        viewModel.sendMultipleImageMessageRequest(imageList, imageCaption, initialReplyData, optimisticBubbleDataId, quickReplyPillId)
    }

    override fun onInputResult(data: TextInputBottomSheetFragmentData?) {
        data ?: return
        val chatMainWindowFragment = getChatMainWindowFragment() ?: return
        chatMainWindowFragment.dismissBottomSheet(false, true)
        val chatBubbleData = chatMainWindowFragment.getLastZiaChatBubble()
        if (chatBubbleData != null) {
            chatMainWindowFragment.sendZiaInteractiveData(
                chatMainWindowFragment.selectedInteractiveChild,
                chatBubbleData,
                true,
            )
            chatMainWindowFragment.selectedInteractiveChild = null
        }
        val viewModel = chatMainWindowFragment.viewModel ?: return
        val type = data.type
        // Only the bot text-input type sends text, with its own parent id and TTL; other types
        // just close the sheet and send any pending interaction.
        if (type is TextInputBottomSheetZiaType) {
            viewModel.handleInteractiveData(
                null,
                null,
                ChatUtils.generateUniqueId(),
                type.parentMessageId,
                type.ttl,
                false,
                null,
                data.editableText,
            )
        }
    }

    override fun onSubmit(
        inputData: AudioInputBottomSheetChatSDKFragment.AudioBottomSheetFragmentSubmitData?,
        initialInputText: String,
        initialReplyData: ReplyData?,
        quickReplyPillId: Int?,
    ) {
        inputData ?: return
        val chatMainWindowFragment = getChatMainWindowFragment() ?: return
        chatMainWindowFragment.dismissBottomSheet(false, true)
        // The input bar is cleared only when its text or reply went with the audio message.
        if (initialInputText.isNotEmpty() || initialReplyData != null) {
            chatMainWindowFragment.inputSnippet.clearInput()
        }
        val viewModel = chatMainWindowFragment.viewModel ?: return
        viewModel.sendAudioMessage(inputData, initialInputText, initialReplyData, quickReplyPillId)
    }

    override fun onCompleted() {
        AnalyticsTracker.trackEvent("USER_LOGGED_OUT")
        ChatViewHelper.showToast(
            this,
            ChatSdk.getApplicationContext().resources.getString(R.string.chat_sdk_retry_toast),
        )
        // Finishing with 1 also disconnects MQTT through finishWithResult.
        finishWithResult(1)
    }

    override fun showFormInputSheet(formData: FormBottomSheetData) {
        if (isFinishing || isDestroyed) {
            return
        }
        val chatMainWindowFragment = getChatMainWindowFragment() ?: return
        // The form is hosted inside the chat window's own child fragments, so the window must be
        // attached to a live activity.
        val isAdded = if (chatMainWindowFragment.isAdded) chatMainWindowFragment else null
        val safeFragment = isAdded ?: return
        val context = safeFragment.activity
        if (context == null || context.isFinishing || context.isDestroyed) {
            return
        }
        safeFragment.childFragmentManager.let { fragmentManager ->
            val transaction = fragmentManager.beginTransaction()
            val formFragment = ChatFormFragment()
            // No callback is set on the form, so its results arrive through this activity's
            // FormListener methods.
            formFragment.callback = null
            val bundle =
                Bundle().apply {
                    putSerializable("DATA", formData)
                    putBoolean("dismissBottomSheetOnButtonClick", true)
                }
            formFragment.arguments = bundle

            // replace drops any form already in the sheet container, so only one inline form shows
            // at a time.
            transaction.replace(
                R.id.sheet_container,
                formFragment,
                "ChatFormFragment",
            )
            transaction.addToBackStack(null)
            transaction.commit()
            val bottomSheetHelper = chatMainWindowFragment.bottomSheetHelper
            // Without a bottom sheet helper the form is still added, but no title or drag handle
            // is set up.
            bottomSheetHelper?.let { helper ->
                formData.title?.let { title ->
                    helper.sheetTitle.setTextData(
                        ZTextData.Companion.create(
                            36,
                            title,
                            maxLines = 2,
                        ),
                    )
                }
                helper.dragView.setOnTouchListener(helper.dragListener)
            }
        }
    }

    override fun onFormHeightMeasured(height: Int) {
        val chatMainWindowFragment = getChatMainWindowFragment() ?: return
        val bottomSheetHelper = chatMainWindowFragment.bottomSheetHelper
        // The measured form height sizes the inline form layout; nothing happens without a helper.
        bottomSheetHelper?.expandChatFormLayout(height)
    }

    override fun onFormResult(
        removeFormFragment: Boolean?,
        session: ChatSessionPubSubChannel?,
        actions: List<ActionItemData>?,
    ) {
        // Steps run in order: collapse the form, apply the session, then run the actions; a
        // missing window stops only the actions step.
        if (removeFormFragment == true) {
            val chatMainWindowFragment = getChatMainWindowFragment()
            chatMainWindowFragment?.bottomSheetHelper?.collapseChatForm(true)
        }
        if (session != null) {
            getChatMainWindowFragment()?.viewModel?.processSession(session)
        }
        if (actions != null) {
            val chatMainWindowFragment = getChatMainWindowFragment() ?: return
            chatMainWindowFragment.performActions(actions, ActionOrigin.GENERIC_ACTIONABLE)
        }
    }

    override fun showFormBottomSheet(formData: FormBottomSheetData) {
        val bottomSheet = ChatFormBottomSheetFragment()
        val bundle = Bundle()
        bundle.putSerializable("DATA", formData)
        bottomSheet.arguments = bundle
        // Non-cancelable, so it closes only through its own result, reported in onSubmitted.
        bottomSheet.isCancelable = false
        bottomSheet.show(supportFragmentManager, "ChatGenericBottomSheetFragment")
    }

    override fun onSubmitted(
        actions: List<ActionItemData>?,
        session: ChatSessionPubSubChannel?,
    ) {
        // The session is applied before actions run, so the actions see the updated session.
        if (session != null) {
            getChatMainWindowFragment()?.viewModel?.processSession(session)
        }
        if (actions != null) {
            val chatMainWindowFragment = getChatMainWindowFragment() ?: return
            chatMainWindowFragment.performActions(actions, ActionOrigin.GENERIC_ACTIONABLE)
        }
    }

    override fun onActionSelected(item: ActionItemData?) {
        // A null item is ignored; otherwise the action runs with the no-progress origin.
        item?.let { action ->
            getChatMainWindowFragment()?.performActions(
                listOf(action),
                ActionOrigin.NO_PROGRESS,
            )
        }
    }

    /**
     * A tapped sheet button ends the sheet with that button's action, as a chosen option.
     */
    override fun onActionableButtonClicked(button: ActionableButton) {
        onSheetDismissed(button.action)
    }

    override fun onPrimaryActionClicked(primaryAction: ButtonData) {
        // The primary button's click action ends the sheet the same way; a button without one
        // counts as closing without an action.
        onSheetDismissed(primaryAction.clickAction)
    }

    override fun onSheetDismissed(action: Any?) {
        // Always tracked first: a null action records isActionPerformed as "false", anything else
        // as "true".
        AnalyticsTracker.trackEventWithParams(
            "ACTIONABLE_BOTTOM_SHEET_CLOSED",
            mapOf("isActionPerformed" to (action != null).toString()),
        )
        if (action == null) return
        val chatMainWindowFragment = getChatMainWindowFragment() ?: return
        AnalyticsTracker.trackEventWithParams(
            "BOTTOM_SHEET_OPTION_CLICKED",
            ChatCoreHelpers.buildActionParams(action as? ChatBaseAction),
        )
        chatMainWindowFragment.dismissBottomSheet(false, false)
        // Any non-null action dismisses the sheet, but only an ActionItemData is then performed.
        if (action is ActionItemData) {
            chatMainWindowFragment.performActions(
                listOf(action),
                ActionOrigin.BOTTOM_SHEET_TYPE_1,
            )
        }
    }

    override fun onSpeechResult(input: String) {
        // Speech results that arrive after the activity started finishing are dropped.
        if (isFinishing || isDestroyed) {
            return
        }
        // The window gets the text with no extra data; without a window the text is lost.
        getChatMainWindowFragment()?.onSpeechResult(input, null)
    }
}
