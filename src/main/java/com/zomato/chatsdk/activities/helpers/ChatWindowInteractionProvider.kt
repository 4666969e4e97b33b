/*
 * Routes callbacks from the chat window, the message input, the chat bubbles and the embedded list
 * snippets to the chat fragment. The fragment is held only through a weak reference. Most
 * callbacks wrap their arguments in an action object and pass it to withFragment, which runs it
 * against the fragment if the fragment still exists and otherwise drops the event. A few callbacks
 * do their work here instead: they decide whether media is already cached or should auto-download,
 * open maps, PDF, web view and media showcase screens, and publish typing status. ChatSdkConfig
 * flags control reply, message info and auto-download behaviour.
 */
package com.zomato.chatsdk.activities.helpers

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.core.content.FileProvider
import com.application.zomato.R
import com.zomato.chatsdk.activities.MediaShowcaseActivity
import com.zomato.chatsdk.activities.WebViewActivity
import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreState
import com.zomato.chatsdk.chatuikit.chatwindow.ChatWindow
import com.zomato.chatsdk.chatuikit.data.AudioBubbleData
import com.zomato.chatsdk.chatuikit.data.AudioBubbleDataInterface
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.chatsdk.chatuikit.data.DocBubbleData
import com.zomato.chatsdk.chatuikit.data.ImageBubbleCommonDataInterface
import com.zomato.chatsdk.chatuikit.data.ImageBubbleDataInterface
import com.zomato.chatsdk.chatuikit.data.ImageNetworkState
import com.zomato.chatsdk.chatuikit.data.KeyPathProvider
import com.zomato.chatsdk.chatuikit.data.ReplyData
import com.zomato.chatsdk.chatuikit.data.WebViewBubbleData
import com.zomato.chatsdk.chatuikit.data.ZiaBaseChatBubbleDataInterface
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.chatsdk.chatuikit.helpers.MediaType
import com.zomato.chatsdk.chatuikit.molecules.data.AttachmentIcon
import com.zomato.chatsdk.chatuikit.molecules.data.ChatGenericMediaData
import com.zomato.chatsdk.chatuikit.rv.viewholders.CollectionViewHolder
import com.zomato.chatsdk.chatuikit.snippets.AudioBubbleSnippet
import com.zomato.chatsdk.chatuikit.snippets.BaseChatBubble
import com.zomato.chatsdk.chatuikit.snippets.ChatPaginationLoaderView
import com.zomato.chatsdk.chatuikit.snippets.ChatSnippetHeaderView
import com.zomato.chatsdk.chatuikit.snippets.DocBubbleSnippet
import com.zomato.chatsdk.chatuikit.snippets.ImageBubbleSnippet
import com.zomato.chatsdk.chatuikit.snippets.MessageInputSnippet
import com.zomato.chatsdk.chatuikit.snippets.TextBubbleSnippet
import com.zomato.chatsdk.chatuikit.snippets.ZiaBaseChatBubbleView
import com.zomato.chatsdk.chatuikit.snippets.ZiaImageBubbleView
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.utils.ChatCacheDirUtils
import com.zomato.chatsdk.utils.ChatSdkConfig
import com.zomato.chatsdk.utils.ChatUtils
import com.zomato.chatsdk.utils.helpers.openFileUri
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.data.zbutton.ZCollapsibleButtonRendererData
import com.zomato.ui.atomiclib.utils.recyclerview.CollapsibleItemClickListener
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type5.TagLayoutDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type5.ZTagLayout5
import com.zomato.ui.lib.organisms.snippets.imagetext.type27.ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.type27.ImageTextSnippetViewType27
import com.zomato.ui.lib.organisms.snippets.imagetext.type45.ImageTextSnippetDataType45
import com.zomato.ui.lib.organisms.snippets.imagetext.type45.ImageTextType45View
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type30.V3ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type30.V3ImageTextSnippetType30View
import java.io.Serializable
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import java.util.Locale

/**
 * One object implements all of these listener interfaces, so the same instance can be handed to
 * the window, the input snippet, the bubbles and the list snippets, and every event funnels
 * through it to one fragment.
 */
class ChatWindowInteractionProvider(mainFragment: ChatMainWindowFragment) :
    ChatWindow.ChatWindowInteraction,
    MessageInputSnippet.Interaction,
    BaseChatBubble.BubbleListener,
    ChatPaginationLoaderView.ChatPaginationLoaderInteraction,
    TextBubbleSnippet.TextBubbleInteraction,
    ZiaBaseChatBubbleView.ChildActionListener,
    ZiaImageBubbleView.ImageBubbleInteraction,
    ImageBubbleSnippet.Interaction,
    AudioBubbleSnippet.AudioBubbleInteraction,
    CollectionViewHolder.CollectionViewHolderListener,
    DocBubbleSnippet.DocBubbleInteraction,
    CollapsibleItemClickListener,
    V3ImageTextSnippetType30View.V3ImageTextSnippetType30Interaction,
    ImageTextType45View.ImageTextType45Listener,
    ImageTextSnippetViewType27.ImageTextSnippetInteractionListener,
    ChatSnippetHeaderView.ChatSnippetHeaderInteraction,
    ZTagLayout5.Interaction {

    /**
     * A WeakReference does not keep the fragment alive. Once the fragment has been garbage
     * collected, get() returns null and every callback that goes through the fragment does
     * nothing.
     */
    val fragmentRef = WeakReference(mainFragment)
    val fragment: ChatMainWindowFragment?
        get() = fragmentRef.get()

    // Runs the action only while the fragment is still alive
    fun withFragment(action: (ChatMainWindowFragment) -> Unit) {
        // Each action passed here is a function of the fragment, such as the
        // MessageSnippetRightIconClicked instance. It is invoked at most once, and only when the
        // reference is still set.
        fragment?.let(action)
    }

    override fun onTextSubmitted(textMessage: String, data: ReplyData?) {
        withFragment(MessageSnippetLeftIconClicked(textMessage, data))
    }

    override fun onSendClicked(
        textMessage: String,
        data: ReplyData?,
        iconType: MessageInputSnippet.RightIconTypes
    ) {
        withFragment(MessageSnippetRightIconClicked(textMessage, data, iconType))
    }

    fun messageSendClickedWhenDisabled() {
        withFragment(MessageSendClickedWhenDisabledAction)
    }

    // The audio icon shows only while the field is empty, so there is no text to pass on
    override fun onAudioClicked() {
        // The input snippet's current replyData is read at the moment of the click, so a pending
        // reply is sent along with the audio action.
        withFragment { MessageSnippetRightIconClicked("", it.inputSnippet.replyData, MessageInputSnippet.RightIconTypes.AUDIO_ICON).invoke(it) }
    }

    override fun onReplyCancelled() {
        // the snippet has already cleared its reply
    }

    override fun onTypingStatusChanged(status: MessageInputSnippet.TypingStatus) {
        // typing status is only published when a typing topic is configured
        val channel = fragment?.viewModel?.initData?.typingMqttConfig
            ?.topic
            ?: return
        // This runs only when the view model, its initData, the typing config and the topic are
        // all non-null. A missing link returns early without publishing.
        ChatUtils.publishTypingStatus(status, channel)
    }

    override fun onDownloadRequested(
        err: String?,
        path: String,
        localMessageId: String?
    ) {
        withFragment(DownloadMediaAndCacheAction(err, path, localMessageId))
    }

    override fun cancelDownload(cachePath: String) {
        fragment?.let uiScope@{ frag ->
            (frag.activity?.let {
                // Labelled return: if the activity is finishing or destroyed, this exits the whole
                // outer let, so no URI is built and nothing is opened.
                if (it.isFinishing || it.isDestroyed) {
                    return@uiScope
                }
                it
            })?.let {
                // The FileProvider authority is the package name with ".chatFileProvider"
                // appended. For a package "com.example.app", that gives
                // "com.example.app.chatFileProvider".
                val authority = "${ChatCoreState.getContext().packageName}${
                    ".%s".format("chatFileProvider")
                }"
                val file = ChatCacheDirUtils.getCacheFile(cachePath)
                val uri = FileProvider.getUriForFile(
                    ChatCoreState.getContext(),
                    authority,
                    file
                )
                // The cached file is exposed through a content URI from FileProvider rather than a
                // file path, and that URI is handed to openFileUri with the live activity.
                openFileUri(it, uri)
            }
        }
    }

    override fun resolveWithFlag(
        cacheData: KeyPathProvider,
        messageId: String?
    ): Pair<String?, Boolean>? {
        // Returns null when the fragment is gone. Otherwise the pair is (cached path, false) on a
        // cache hit, (null, true) when an auto-download was just started, and (null, false) when
        // nothing is cached and auto-download is off for this type.
        return fragment?.let { fragment ->
            // already cached: return its path without starting a download
            fragment.viewModel?.chatSubscriptionHandler?.getCachedFilePath(cacheData.key)?.let {
                // This return@let targets the inner let, so a cache hit becomes the whole result
                // and the elvis branch below is skipped.
                return@let Pair(it, false)
            } ?: run {
                // Each bubble type reads its own flag: audio uses audioAutoDownload, DocBubbleData
                // uses pdfAutoDownload, ChatGenericMediaData uses docAutoDownload, and any other
                // KeyPathProvider never auto-downloads.
                val autoDownload = when (cacheData) {
                    is AudioBubbleData -> ChatSdkConfig.audioAutoDownload
                    is DocBubbleData -> ChatSdkConfig.pdfAutoDownload
                    is ChatGenericMediaData -> ChatSdkConfig.docAutoDownload
                    else -> false
                }
                if (autoDownload) {
                    // auto-download is on for this type, so start fetching it now
                    fragment.viewModel?.run {
                        downloadMediaAndCache(cacheData.path,
                            cacheData.key,
                            messageId)
                    }
                    // The true flag is returned even if the view model was null and no download
                    // actually started.
                    Pair(null, true)
                } else {
                    Pair(null, false)
                }
            }
        }
    }

    override fun onAttachmentSelected(
        iconType: AttachmentIcon,
        textMessage: String,
        data: ReplyData?
    ) {
        withFragment(PreviewIconClickHandler(iconType, textMessage, data))
    }

    override fun onItemClick(data: ImageTextSnippetDataType45?) {
        // Handlers for list snippet clicks receive this provider along with the data.
        withFragment(Type45ItemClickHandler(data, this))
    }

    override fun onImageLoaded(
        imageBubbleData: ImageBubbleCommonDataInterface,
        imageView: ZRoundedImageView?,
        transitionName: String
    ) {
        when (imageBubbleData.imageNetworkState) {
            ImageNetworkState.LOCATION -> {
                // fire an intent to open the google maps
                val lat = imageBubbleData.locationLatitude
                val lng = imageBubbleData.locationLongitude
                val context = ChatSdk.getContext()
                // Locale.ENGLISH keeps a dot as the decimal separator. With latitude 12.5 and
                // longitude 77.25, %f yields "daddr=12.500000,77.250000&dirflg=d".
                val googleMapsUrl = String.format(
                    Locale.ENGLISH,
                    "https://maps.google.com/maps?daddr=%f,%f&dirflg=%s",
                    lat,
                    lng,
                    "d"
                )
                // The intent is pinned to the Google Maps activity. FLAG_ACTIVITY_NEW_TASK is
                // required because the activity is started from a non-activity context.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(googleMapsUrl)).apply {
                    setClassName("com.google.android.apps.maps",
                        "com.google.android.maps.MapsActivity")
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                // There are three levels: first the pinned Maps activity, then any app that
                // handles the URL, and finally a toast when neither can be started.
                runCatching { context.startActivity(intent) }
                    .getOrElse {
                        // google maps could not be opened, fall back to any app handling the url
                        runCatching {
                            val urlIntent =
                                Intent(Intent.ACTION_VIEW, Uri.parse(googleMapsUrl))
                            urlIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(urlIntent)
                        }.getOrElse {
                            val mapsFailure = "Please install a maps application"
                            Toast.makeText(context, mapsFailure, Toast.LENGTH_LONG).show()
                        }
                    }
            }
            // Only images that still need uploading or downloading are sent to the fragment. Every
            // other state falls through to the empty branch.
            ImageNetworkState.TO_BE_UPLOADED, ImageNetworkState.TO_BE_DOWNLOADED -> {
                withFragment(ImageBubbleImageClickedAction(imageBubbleData, imageView, transitionName))
            }
            else -> {
                // we don't handle these cases for now
            }
        }
    }

    override fun onMediaTapped(
        mediaType: MediaType,
        url: String,
        transitionName: String,
        imageView: ZRoundedImageView?,
        messageId: String?
    ) {
        withFragment(MediaBubbleImageClicked(mediaType, url, messageId, imageView, transitionName))
    }

    override fun onChildAction(id: Any?, bubbleData: ZiaBaseChatBubbleDataInterface?) {
        // The true argument is passed to ZiaOptionSelectedHandler with every child action from a
        // Zia bubble.
        withFragment(ZiaOptionSelectedHandler(id, bubbleData, true))
    }

    override fun onLeftIconClicked(chatBubble: BaseBubbleData) {
        withFragment(LeftIconClicked(chatBubble))
    }

    override fun onBubbleLongClicked(item: BaseBubbleData, x: Float) {
        withFragment(BubbleLongPressed(item, x))
    }

    override fun onReplyHolderClicked(chatBubble: BaseBubbleData) {
        withFragment(ReplyHolderClickHandler(chatBubble))
    }

    override fun onBubbleRetry(item: BaseBubbleData) {
        // A retry request from a bubble is forwarded as the BubbleLeftSwiped action.
        withFragment(BubbleLeftSwiped(item))
    }

    override fun onBubbleSwipedToReply(item: BaseBubbleData) {
        // The swipe is tracked before the fragment check, so the event is recorded even when the
        // fragment is already gone.
        AnalyticsTracker.trackEvent("SWIPE_FOR_REPLY", item.messageId)
        withFragment(BubbleRightSwiped(item))
    }

    override fun markMessageAsRead(internalMessageId: String) {
        withFragment(MarkMessageAsReadAction(internalMessageId))
    }

    override fun onDocumentTapped(key: String) {
        fragment?.let { frag ->
            AnalyticsTracker.trackEventWithAttributes("PDF_VIEW_REQUESTED", mapOf(
                "fileName" to key
            ))

            val file = ChatCacheDirUtils.getCacheFile(key)
            val uri = FileProvider.getUriForFile(ChatCoreState.getContext(),
                "${ChatCoreState.getContext().packageName}${
                    ".%s".format("chatFileProvider")
                }",
                file)
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(uri, "application/pdf")
            // FLAG_GRANT_READ_URI_PERMISSION lets whichever viewer the user picks read the content
            // URI without storage permission. The chooser makes the user select the PDF viewer.
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            val chooser = Intent.createChooser(intent,
                    ChatSdk.getApplicationContext().resources.getString(R.string.chat_sdk_open_pdf))
            // When startActivity throws, for example because no app handles application/pdf, the
            // failure is tracked and a retry toast is shown instead of crashing.
            try {
                frag.startActivity(chooser)
            } catch (e: Exception) {
                AnalyticsTracker.trackEvent("UNABLE_TO_OPEN_PDF", e.toString())
                val toastMessage = ChatSdk.getApplicationContext().resources.getString(
                        R.string.chat_sdk_retry_toast)
                ChatViewHelper.showFragmentToast(frag, toastMessage)
            }
        }
    }

    override fun isMessageInfoEnabled(): Boolean {
        return ChatSdkConfig.messageInfoEnabled
    }

    override fun isReplyEnabled(): Boolean {
        // The global flag is checked first. Only when it is true does the fragment-level action
        // get a say.
        var messageReplyEnabled = ChatSdkConfig.messageReplyEnabled
        if (messageReplyEnabled) {
            fragment?.let { frag ->
                val replyEnabledRef = Ref.BooleanRef()
                IsReplyEnabledAction(replyEnabledRef).invoke(frag)
                messageReplyEnabled = replyEnabledRef.element
            }
        }
        return messageReplyEnabled
    }

    override fun onCollapsibleItemClicked(data: ZCollapsibleButtonRendererData) {
        // The snippet identifier from the click action is passed to the fragment, which may be
        // null if the data has no click action.
        fragment?.findPositionAndAddExpandedData(data?.clickAction?.snippetIdentifier)
    }

    override fun chatWindowReachedTop() {
        withFragment(ChatWindowReachedTopAction)
    }

    override fun onImageClicked(data: ImageBubbleDataInterface) {
        // A tap on the image bubble is forwarded as the stop-upload action.
        withFragment(ImageBubbleStopUploadButtonClickedAction(data))
    }

    override fun onUploadRequested(data: ImageBubbleCommonDataInterface) {
        withFragment(ImageBubbleUploadButtonClickedAction(data))
    }

    override fun onDownloadRequested(data: ImageBubbleCommonDataInterface) {
        // we don't use this right now
    }

    override fun onImageDownloadCancelled(data: ImageBubbleCommonDataInterface) {
        // we don't use this right now
    }

    override fun onImageLoadFailed(data: ImageBubbleCommonDataInterface, e: Exception?, failures: List<Throwable?>?) {
        // The load exception and the list of underlying failures are both forwarded unchanged, and
        // either may be null.
        withFragment(ImageDownloadFailed(data, e, failures))
    }

    override fun onAudioBubbleUpdated(audioData: AudioBubbleDataInterface) {
        withFragment(AudioPlayed(audioData))
    }

    override fun chatWindowScrolled() {
        withFragment(ChatWindowScrolledAction)
    }

    override fun onBubbleBottomButtonClicked(chatBubble: BaseBubbleData) {
        withFragment(BubbleBottomButtonClicked(chatBubble))
    }

    fun switchParticipantItemClicked() {
        withFragment(SwitchParticipantItemClickHandler)
    }

    override fun chatWindowScrolledUp(isScrolling: Boolean) {
        withFragment(ChatWindowScrolledUpAction(isScrolling))
    }

    override fun chatWindowNewMessageArrived(newMessageCount: Int) {
        withFragment(ChatWindowNewMessageArrivedAction(newMessageCount))
    }

    override fun formatText(key: String): String? {
        // Returns the cached file path stored for this key by the subscription handler. It is null
        // when the fragment, view model or handler is missing, or when nothing is cached.
        return fragment?.viewModel?.chatSubscriptionHandler?.getCachedFilePath(key)
    }

    override fun onV3ImageTextSnippetType30Clicked(
        item: V3ImageTextSnippetDataType30,
        leftButtonClicked: Boolean
    ) {
        // The leftButtonClicked argument is not passed on. Both kinds of click reach
        // V3Type30ClickHandler with only the item.
        withFragment(V3Type30ClickHandler(item, this))
    }

    override fun onV3ImageTextSnippetType30LeftButtonClicked(item: V3ImageTextSnippetDataType30) {
        withFragment(V3Type30LeftButtonClickHandler(item, this))
    }

    override fun onV3ImageTextSnippetType30RightButtonClicked(item: V3ImageTextSnippetDataType30) {
        withFragment(V3Type30RightButtonClickHandler(item, this))
    }

    override fun onV3ImageTextSnippetType30Decremented(tagData: V3ImageTextSnippetDataType30?) {
        // do nothing for now
    }

    /**
     * Stepper clicks, decrements and failed increments are accepted but do nothing.
     */
    override fun onV3ImageTextSnippetType30StepperClicked(
        item: V3ImageTextSnippetDataType30,
        stepperQty: Boolean
    ) {
    }

    override fun onV3ImageTextSnippetType30IncrementFailed(data: V3ImageTextSnippetDataType30?) {
    }

    override fun onType27ButtonClicked(data: ImageTextSnippetDataType27?) {
        withFragment(Type27ButtonClickHandler(data, this))
    }

    override fun onType27ItemClicked(data: ImageTextSnippetDataType27?) {
        withFragment(Type27ItemClickHandler(data, this))
    }

    override fun onViewFullContent(data: WebViewBubbleData?) {
        fragment?.let uiScope@{ frag ->
            (frag.takeIf { it.isAdded }?.activity?.let {
                if (it.isFinishing || it.isDestroyed) {
                    return@uiScope
                }
                it
            })?.let {
                // The intent carries the bubble's HTML and the owner's name as the title. Either
                // value may be null when the data or owner is missing. The activity is started
                // through the fragment's context.
                val intent = WebViewActivity.createIntent(frag.context,
                    data?.htmlString,
                    data?.owner?.ownerName?.text)
                frag.context?.startActivity(intent)
            }
        }
    }

    override fun onMediaListChanged(mediaList: List<ChatGenericMediaData>?) {
        fragment?.let uiScope@{ frag ->
            (frag.takeIf { it.isAdded }?.activity?.let {
                if (it.isFinishing || it.isDestroyed) {
                    return@uiScope
                }
                it
            })?.let {
                // The count prefix includes a trailing space. For three items the title is "3 "
                // followed by the attachments string, and a null list gives the string alone.
                val title = (mediaList?.size?.let { "$it " } ?: "") +
                    ChatSdk.getApplicationContext().resources.getString(R.string.chat_attachments)
                val intent = MediaShowcaseActivity.createIntent(frag.context,
                    title, mediaList as? Serializable)
                frag.context?.startActivity(intent)
            }
        }
    }

    override fun onZTagLayout5Clicked(tagData: TagLayoutDataType5?) {
        // The tag data may be null and is forwarded as is, together with this provider.
        withFragment(ZTagLayout5ClickHandler(tagData, this))
    }
}
