/*
 * Holds process-wide, mutable chat settings. Each field starts from a built-in default and is
 * later overwritten by updateFromConfigs from an AppConfigs response. Most fields use the
 * "incoming ?: current" pattern, so a value missing from the response keeps whatever the field
 * held before. A few nullable config objects are assigned outright, so a missing value clears them
 * to null. The derived getters mqttRetryThreshold, isImageAutoDownload and maxLines read their
 * backing vars on every access, so they follow each update. Nothing here synchronizes writes, so
 * readers see whatever the last update wrote.
 */
package com.zomato.chatsdk.utils

import com.application.zomato.R
import com.zomato.chatsdk.chatcorekit.network.response.AppConfigs
import com.zomato.chatsdk.chatcorekit.network.response.AttachmentIconConfig
import com.zomato.chatsdk.chatcorekit.network.response.AudioAttachmentConfig
import com.zomato.chatsdk.chatcorekit.network.response.ChatWindowConfig
import com.zomato.chatsdk.chatcorekit.network.response.ColorConfig
import com.zomato.chatsdk.chatcorekit.network.response.DocAttachmentConfig
import com.zomato.chatsdk.chatcorekit.network.response.LocationAttachmentConfig
import com.zomato.chatsdk.chatcorekit.network.response.MessageInfoConfig
import com.zomato.chatsdk.chatcorekit.network.response.MessageInputSnippetConfig
import com.zomato.chatsdk.chatcorekit.network.response.PdfAttachmentConfig
import com.zomato.chatsdk.chatcorekit.network.response.PreviewIconConfig
import com.zomato.chatsdk.chatcorekit.network.response.VoiceToTextAttachmentConfig
import com.zomato.chatsdk.chatcorekit.network.response.MessageConfig
import com.zomato.chatsdk.chatuikit.molecules.data.AttachmentIcon
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.chatsdk.utils.helpers.ChatDebugHelper

/**
 * Property initializers run in declaration order the first time the object is touched. That first
 * touch resolves every string resource below through ChatDebugHelper or AtomicLibGlobals, so those
 * must be ready by then.
 */
object ChatSdkConfig {

    /**
     * Overwritten from imageFlowAttachmentConfig.compressionRatio; otherwise stays 50.
     */
    var compressionRatio: Int = 50
    /**
     * Both buffer settings come only from readReceiptConfig.
     */
    var maxEventBufferSize: Int = 5
    var maxEventBufferResetTime: Long = 2000
    /**
     * By default only images auto-download; audio, pdf and doc stay off until the response enables
     * them.
     */
    var imageAutoDownload: Boolean = true
    var audioAutoDownload: Boolean = false
    var pdfAutoDownload: Boolean = false
    var docAutoDownload: Boolean = false
    /**
     * Assigned without a fallback in updateFromConfigs, so a response lacking colorConfig resets
     * this to null.
     */
    var colorConfig: ColorConfig? = null

    /**
     * updateFromConfigs replaces the whole object when attachmentConfig.cameraConfig is non-null.
     * No field-level merge happens, so a partial server object fully replaces this default.
     */
    var cameraConfig: AttachmentIconConfig =
            AttachmentIconConfig(
                emptyList(),
                true,
                IconData(AttachmentIcon.CAMERA.iconCode),
                TextData(
                    ChatDebugHelper.getString(R.string.chat_sdk_camera)
                )
            )
    var libraryConfig: AttachmentIconConfig =
        AttachmentIconConfig(
            emptyList(),
            true,
            IconData(AttachmentIcon.LIBRARY.iconCode),
            TextData(
                ChatDebugHelper.getString(R.string.chat_sdk_library)
            )
        )
    /**
     * The same attachmentConfig.audioConfig object also feeds audioAutoDownload through its
     * autoDownloadEnabled.
     */
    var audioConfig: AudioAttachmentConfig =
            AudioAttachmentConfig(false,
                IconData(AttachmentIcon.AUDIO.iconCode),
                TextData(
                    ChatDebugHelper.getString(R.string.chat_sdk_audio)
                ),
                null, null, null, true)
    var locationConfig: LocationAttachmentConfig =
            LocationAttachmentConfig(false,
                IconData(AttachmentIcon.LOCATION.iconCode),
                TextData(
                    ChatDebugHelper.getString(R.string.chat_sdk_location)
                ),
                null)
    /**
     * Unlike the camera and library defaults, the second constructor argument here is false.
     */
    var contactConfig: AttachmentIconConfig =
        AttachmentIconConfig(
            emptyList(),
            false,
            IconData(AttachmentIcon.CONTACT.iconCode),
            TextData(ChatDebugHelper.getString(R.string.chat_sdk_contact))
        )
    /**
     * pdfAutoDownload reads autoDownloadEnabled from the same attachmentConfig.pdfAttachmentConfig
     * that replaces this object.
     */
    var pdfConfig: PdfAttachmentConfig =
        PdfAttachmentConfig(false,null,null, false,null)
    var docConfig: DocAttachmentConfig =
        DocAttachmentConfig(null,null)
    /**
     * Min and max durations come from videoFlowAttachmentConfig, and each falls back
     * independently.
     */
    var videoMaxDuration: Long = 30000L
    var videoMinDuration: Long = 1000L
    var videoCompressionMaxWidth: Int = 640
    /**
     * 10485760 is 10 × 1024 × 1024. updateFromConfigs never assigns this field, so it only changes
     * by direct assignment.
     */
    var maxFileSize: Long = 10485760L
    /**
     * Replaced outright on each update, so this is null whenever the response has no
     * chatWindowConfig. retryScreenRetriesCount keeps its previous value in that case.
     */
    var chatWindowConfig: ChatWindowConfig? = null
    // Deferred (feedback page) config; cleared when its fetch fails.
    var deferredConfig: com.zomato.chatsdk.chatcorekit.network.response.Config? = null
    var typingFeatureEnabled = false
    var typingSubscriptionThrottle: Long = 2000
    var typingPublishingThrottle: Long = 1200
    var imageVideoMaxSelectable: Int = 5
    var messageConfig: MessageConfig? = null
    var messageInfoConfig: MessageInfoConfig? = null
    var messageInfoEnabled: Boolean = false
    var messageReplyEnabled: Boolean = true
    var retryScreenRetriesCount: Int = 3
    /**
     * Writing this also changes mqttRetryThreshold, which just reads it.
     */
    var mqttRetriesCount: Int = 3

    // Consecutive failed connects tolerated before the failure path runs; follows the retries
    // count from the app config.
    val mqttRetryThreshold: Int
        get() = mqttRetriesCount
    /**
     * Overwritten from messageConfig.maxLength. It is independent of the messageConfig object
     * stored later in the update.
     */
    var messageMaxLength: Int = 48
    var mqttDisconnectedBannerTimeout: Long = 10000L
    var mqttConnectedBannerTimeout: Long = 3000L
    /**
     * 5242880 is 5 × 1024 × 1024.
     */
    var fileUploadChunkSize: Int = 5242880
    var maxImageDimen: Int = 1500
    var messageInputSnippetConfig: MessageInputSnippetConfig? = null
    /**
     * Uses AtomicLibGlobals.getString, while the attachment labels above use
     * ChatDebugHelper.getString. It keeps its previous text unless the response carries
     * messageInputSnippetConfig.placeholderText.text.
     */
    var inputBoxHint = AtomicLibGlobals.getString(R.string.chat_sdk_input_box_hint)
    var mqttConnectionWaitingTime: Long = 5000
    /**
     * Set without a fallback, so a response lacking messageInputSnippetConfig clears it.
     * voiceToTextConfig behaves the same way.
     */
    var previewIconConfigs: List<PreviewIconConfig>? = null
    var voiceToTextConfig: VoiceToTextAttachmentConfig? = null

    // Message related configs
    var messageEnabledFlag: Boolean = false
    /**
     * Stays 0 until messageConfig.limit arrives.
     */
    var messageLimit: Int = 0
    var messageTimeout: Long = 30000
    var messageShortTimeout: Long = 15000
    var messageExtendedTimeout: Long = 30000
    var messageDelay: Long = 400
    /**
     * Read-only alias of imageAutoDownload; it reflects the latest update on every read.
     */
    val isImageAutoDownload: Boolean get() = imageAutoDownload

    /**
     * A non-null server list replaces this default entirely, so "html" and "body" are excluded
     * only if the new list repeats them.
     */
    var htmlTagsToExclude: List<String> = listOf("html", "body")

    var htmlMaxLines = 7
    /**
     * Reads htmlMaxLines on each access, so it moves with htmlConfig.maxLines updates.
     */
    val maxLines get() = htmlMaxLines

    /**
     * Each permission string keeps its resource default until the matching permissionStrings entry
     * arrives. A null permissionStrings leaves all fifteen unchanged.
     */
    var mediaNotGivenMessage: String = AtomicLibGlobals.getString(R.string.chat_sdk_permission_media_not_given_message)
    var cameraNotGivenMessage: String = AtomicLibGlobals.getString(R.string.chat_sdk_permission_camera_not_given_message)
    var locationNotGivenMessage: String = AtomicLibGlobals.getString(R.string.chat_sdk_permission_location_not_given_message)
    var audioNotGivenMessage: String = AtomicLibGlobals.getString(R.string.chat_sdk_permission_audio_not_given_message)
    var audioForVideoNotGivenMessage: String = AtomicLibGlobals.getString(R.string.chat_sdk_permission_audio_for_video_not_given_message)
    var cameraAudioNotGivenMessage: String = AtomicLibGlobals.getString(R.string.chat_sdk_permission_camera_audio_not_given_message)
    var mediaDeniedMessage: String = AtomicLibGlobals.getString(R.string.chat_sdk_permission_media_not_given_message_is_denied)
    var cameraDeniedMessage: String = AtomicLibGlobals.getString(R.string.chat_sdk_permission_camera_not_given_message_is_denied)
    var locationDeniedMessage: String = AtomicLibGlobals.getString(R.string.chat_sdk_permission_location_not_given_message_is_denied)
    var audioDeniedMessage: String = AtomicLibGlobals.getString(R.string.chat_sdk_permission_audio_not_given_message_is_denied)
    var cameraPermissionMessage: String = AtomicLibGlobals.getString(R.string.chat_sdk_permission_camera_message)
    var storagePermissionMessage: String = AtomicLibGlobals.getString(R.string.chat_sdk_permission_storage_message)
    var cameraRationaleMessage: String = AtomicLibGlobals.getString(R.string.chat_sdk_permission_camera_rationale)
    var storageRationaleMessage: String = AtomicLibGlobals.getString(R.string.chat_sdk_permission_storage_rationale)
    var neverAgainMessage: String = AtomicLibGlobals.getString(R.string.chat_sdk_permission_dialog_neveragain_message)

    /**
     * Applies one AppConfigs response on top of the current state. Calling it twice with partial
     * responses accumulates values. For example, a first call carrying only mqttAppConfig and a
     * second carrying only messageConfig leave both sets applied, except for the outright-assigned
     * fields, which the second call clears.
     */
    fun updateFromConfigs(configs: AppConfigs?) {
        // A null response returns before any assignment, so every field, including the nullable
        // ones, keeps its value.
        configs ?: return

        // If messageInfoConfig or its isEnabled is null, the elvis yields the current value, so
        // the field is unchanged. The same rule holds for every "?: field" line below.
        messageInfoEnabled = configs.messageInfoConfig?.isEnabled ?: messageInfoEnabled
        messageReplyEnabled = configs.messageReplyConfig?.isEnabled ?: messageReplyEnabled
        // Image auto-download and maxImageDimen both come from imageFlowAttachmentConfig. Its
        // absence keeps the current true/1500 or whatever an earlier update set.
        imageAutoDownload =
            configs.attachmentConfig?.imageFlowAttachmentConfig?.autoDownloadEnabled ?: imageAutoDownload
        audioAutoDownload =
            configs.attachmentConfig?.audioConfig?.autoDownloadEnabled ?: audioAutoDownload
        pdfAutoDownload =
            configs.attachmentConfig?.pdfAttachmentConfig?.autoDownloadEnabled ?: pdfAutoDownload
        docAutoDownload =
            configs.attachmentConfig?.docAttachmentConfig?.autoDownloadEnabled ?: docAutoDownload
        maxEventBufferSize = configs.readReceiptConfig?.maxEventBufferSize ?: maxEventBufferSize
        maxEventBufferResetTime = configs.readReceiptConfig?.maxEventBufferResetTime ?: maxEventBufferResetTime
        imageVideoMaxSelectable = configs.attachmentConfig?.imageVideoMaxSelectable ?: imageVideoMaxSelectable
        retryScreenRetriesCount = configs.chatWindowConfig?.retryScreenRetriesCount ?: retryScreenRetriesCount
        // mqttRetriesCount, both banner timeouts and the connection waiting time all read
        // mqttAppConfig, and each falls back on its own.
        mqttRetriesCount = configs.mqttAppConfig?.mqttRetriesCount ?: mqttRetriesCount
        messageMaxLength = configs.messageConfig?.maxLength ?: messageMaxLength
        mqttDisconnectedBannerTimeout = configs.mqttAppConfig?.mqttDisconnectedBannerTimeout ?: mqttDisconnectedBannerTimeout
        mqttConnectedBannerTimeout = configs.mqttAppConfig?.mqttConnectedBannerTimeout ?: mqttConnectedBannerTimeout
        fileUploadChunkSize = configs.attachmentConfig?.fileUploadChunkSize ?: fileUploadChunkSize
        maxImageDimen = configs.attachmentConfig?.imageFlowAttachmentConfig?.maxDimen ?: maxImageDimen
        mqttConnectionWaitingTime = configs.mqttAppConfig?.mqttConnectionWaitingTime ?: mqttConnectionWaitingTime
        typingFeatureEnabled = configs.typingIndicatorConfig?.typingFeatureEnabled ?: typingFeatureEnabled
        typingSubscriptionThrottle = configs.typingIndicatorConfig?.typingFeatureSubscriptionThrottle ?: typingSubscriptionThrottle
        typingPublishingThrottle = configs.typingIndicatorConfig?.typingFeaturePublishingThrottle ?: typingPublishingThrottle
        // Attachment objects are swapped whole. For example, a non-null libraryConfig in the
        // response discards the default icon and label even if its own fields are empty.
        cameraConfig = configs.attachmentConfig?.cameraConfig ?: cameraConfig
        libraryConfig = configs.attachmentConfig?.libraryConfig ?: libraryConfig
        audioConfig = configs.attachmentConfig?.audioConfig ?: audioConfig
        locationConfig = configs.attachmentConfig?.locationConfig ?: locationConfig
        contactConfig = configs.attachmentConfig?.contactConfig ?: contactConfig
        pdfConfig = configs.attachmentConfig?.pdfAttachmentConfig ?: pdfConfig
        docConfig = configs.attachmentConfig?.docAttachmentConfig ?: docConfig
        // No fallback on this line or the next, unlike the surrounding assignments, so absence
        // sets them to null.
        previewIconConfigs = configs.messageInputSnippetConfig?.previewIconConfigs
        voiceToTextConfig = configs.attachmentConfig?.voiceToText

        compressionRatio = configs.attachmentConfig?.imageFlowAttachmentConfig?.compressionRatio ?: compressionRatio
        // Stored outright, while inputBoxHint on the next line keeps its old text when the
        // placeholder is missing. The two can therefore disagree after a partial response.
        messageInputSnippetConfig = configs.messageInputSnippetConfig
        inputBoxHint = configs.messageInputSnippetConfig?.placeholderText?.text ?: inputBoxHint

        mediaNotGivenMessage = configs.permissionStrings?.mediaNotGiven ?: mediaNotGivenMessage
        cameraNotGivenMessage = configs.permissionStrings?.cameraNotGiven ?: cameraNotGivenMessage
        locationNotGivenMessage = configs.permissionStrings?.locationNotGiven ?: locationNotGivenMessage
        audioNotGivenMessage = configs.permissionStrings?.audioNotGiven ?: audioNotGivenMessage
        audioForVideoNotGivenMessage = configs.permissionStrings?.audioForVideoNotGiven ?: audioForVideoNotGivenMessage
        cameraAudioNotGivenMessage = configs.permissionStrings?.cameraAudioNotGiven ?: cameraAudioNotGivenMessage

        mediaDeniedMessage = configs.permissionStrings?.mediaDenied ?: mediaDeniedMessage
        cameraDeniedMessage = configs.permissionStrings?.cameraDenied ?: cameraDeniedMessage
        locationDeniedMessage = configs.permissionStrings?.locationDenied ?: locationDeniedMessage
        audioDeniedMessage = configs.permissionStrings?.audioDenied ?: audioDeniedMessage

        cameraPermissionMessage = configs.permissionStrings?.cameraMessage ?: cameraPermissionMessage
        storagePermissionMessage = configs.permissionStrings?.storageMessage ?: storagePermissionMessage
        cameraRationaleMessage = configs.permissionStrings?.cameraRationale ?: cameraRationaleMessage
        storageRationaleMessage = configs.permissionStrings?.storageRationale ?: storageRationaleMessage
        neverAgainMessage = configs.permissionStrings?.neverAgainMessage ?: neverAgainMessage

        // Outright assignment: a response without colorConfig clears the previous colors.
        colorConfig = configs.colorConfig
        // Each message field falls back separately here, yet messageConfig itself is replaced
        // outright below. A response without messageConfig thus nulls that object but keeps the
        // earlier flag, limit, timeouts and delay.
        messageEnabledFlag = configs.messageConfig?.isEnabled ?: messageEnabledFlag
        messageLimit = configs.messageConfig?.limit ?: messageLimit
        messageTimeout = configs.messageConfig?.timeout ?: messageTimeout
        messageShortTimeout = configs.messageConfig?.shortTimeout ?: messageShortTimeout
        messageExtendedTimeout = configs.messageConfig?.extendedTimeout ?: messageExtendedTimeout
        // Values are taken as given; the code does not check that the minimum stays below the
        // maximum.
        videoMaxDuration = configs.attachmentConfig?.videoFlowAttachmentConfig?.maxDuration ?: videoMaxDuration
        videoMinDuration = configs.attachmentConfig?.videoFlowAttachmentConfig?.minDuration ?: videoMinDuration
        videoCompressionMaxWidth = configs.attachmentConfig?.videoFlowAttachmentConfig?.compressionMaxWidth ?: videoCompressionMaxWidth
        messageDelay = configs.messageConfig?.delay ?: messageDelay
        chatWindowConfig = configs.chatWindowConfig
        // tagsToExclude and maxLines each fall back separately when htmlConfig is partial.
        htmlTagsToExclude = configs.htmlConfig?.tagsToExclude ?: htmlTagsToExclude
        htmlMaxLines = configs.htmlConfig?.maxLines ?: htmlMaxLines

        // Assigned last, with no fallback; messageInfoConfig likewise becomes null when absent,
        // while messageInfoEnabled keeps its value.
        messageConfig = configs.messageConfig
        messageInfoConfig = configs.messageInfoConfig
    }

}
