/*
 * Shows a swipeable full-size preview of chosen media URIs with a thumbnail strip and a message
 * box, and hands the final selection back to the host activity. Arguments read in onCreate set the
 * source, the count limits and the starting list, and onViewCreated replays that list through
 * onMediaPicked once the views exist. Every change to the selection goes through selectImageAt,
 * which rebuilds the media items, refreshes both adapters, moves the pager and recolours the add
 * and send icons from the limits. Send checks the limits, closes the activity and reports the last
 * built items to the listener set in onAttach.
 */
package com.zomato.chatsdk.activities.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.application.zomato.R
import com.library.zomato.ordering.menucart.gold.views.ImageCornerRunnable
import com.library.zomato.ordering.smartmenu.SmartMenuActionRunnable
import com.zomato.android.zcommons.zStories.ZStoryClickDispatcher
import com.zomato.chatsdk.activities.fragments.base.ChatMediaChooseType
import com.zomato.chatsdk.activities.fragments.base.ImagePreviewBaseFragment
import com.zomato.chatsdk.activities.helpers.ImagePreviewItemVR
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.chatsdk.chatuikit.data.LocalMediaItemData
import com.zomato.chatsdk.chatuikit.data.ReplyData
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper
import com.zomato.chatsdk.chatuikit.molecules.data.AttachmentIcon
import com.zomato.chatsdk.chatuikit.rv.renderers.LocalImageItemVR
import com.zomato.chatsdk.chatuikit.rv.viewholders.LocalImageViewHolder
import com.zomato.chatsdk.chatuikit.snippets.MessageInputSnippet
import com.zomato.chatsdk.curator.ChatUiDataCurator
import com.zomato.chatsdk.utils.ChatSdkConfig
import com.zomato.chatsdk.utils.ChatUtils
import com.zomato.chatsdk.viewmodels.helpers.LocalMediaFile
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.UniversalDiffCallback

class ImagePreviewFragment :
    ImagePreviewBaseFragment(),
    MessageInputSnippet.Interaction {
    companion object {

    }

    /**
     * Picks the left icon style in onViewCreated and which chooser onTextSubmitted opens; the
     * "image_source" argument carries its ordinal.
     */
    enum class ImageSource {
        CAMERA,
        LIBRARY
    }


    lateinit var closeIcon: ZIconFontTextView
    lateinit var viewPager: ViewPager2
    private lateinit var inputSnippet: MessageInputSnippet
    private lateinit var photosRecyclerview: RecyclerView




    private var imageSource: ImageSource = ImageSource.CAMERA
    /**
     * Ordered URIs of the selection. addImages appends without checking, so one URI can appear
     * twice; onPreview then finds the first copy and onRemove the last.
     */
    private val selectedUris = ArrayList<String>()
    /**
     * Index into selectedUris of the shown item; set only by selectImageAt for an in-range index,
     * and shifted by onRemove.
     */
    var currentIndex: Int = 0
    private var maxImages: Int = 30
    private var minImages: Int = 1
    private var initialInputText: String = ""
    private var replyData: ReplyData? = null
    private var allowedMediaType = ChatMediaChooseType.PHOTOS
    private var allowedVideoMaxDuration = ChatSdkConfig.videoMaxDuration
    private var allowedVideoMinDuration = ChatSdkConfig.videoMinDuration
    /**
     * Items built by the latest in-range selectImageAt call; this, not selectedUris, is what
     * onSendClicked reports, so it stays null until a first selection succeeds.
     */
    private var mediaFiles: List<LocalMediaItemData>? = null

    private var listener: ImageSelectionListener? = null


    /**
     * Thumbnail strip adapter; its callbacks map a tapped item back to selectedUris by URI.
     */
    private var thumbnailAdapter = UniversalAdapter(
        listOf(
            LocalImageItemVR(
                object : LocalImageViewHolder.LocalImageViewHolderInteraction {
                    override fun onRetry(localMediaData: LocalMediaItemData) {}

                    override fun onPreview(localMediaData: LocalMediaItemData) {
                        // indexOf gives -1 for an unknown URI, which selectImageAt's range check
                        // ignores.
                        selectImageAt(selectedUris.indexOf(localMediaData.uri))
                    }

                    override fun onRemove(localMediaData: LocalMediaItemData) {
                        val index = selectedUris.indexOfLast { it == localMediaData.uri }
                        if (index != -1) {
                            // Removing an item before the shown one shifts the shown one left, so
                            // currentIndex drops by one to keep the same URI: with [a, b, c]
                            // showing c at 2, removing a leaves c at 1.
                            if (index < currentIndex) {
                                currentIndex -= 1
                            }
                            if (index >= 0 && selectedUris.size > index) {
                                selectedUris.removeAt(index)
                                // If the removed item was the shown last one, currentIndex now
                                // equals size and the last index is used; removing the only item
                                // gives -1, which selectImageAt ignores, so the views keep their
                                // old content.
                                selectImageAt(
                                    currentIndex.takeIf { it < selectedUris.size }
                                        ?: selectedUris.lastIndex
                                )
                            }
                        }
                    }
                }
            )
        )
    )

    /**
     * Full-size pager adapter; onViewCreated gives it the same DiffCallback as the thumbnails.
     */
    private var pagerAdapter = UniversalAdapter(listOf(ImagePreviewItemVR()))

    /**
     * Appends the chosen URIs to the selection, whereas onMediaPicked replaces it.
     */
    override fun onMediaChosen(pillId: Int?, imagesUris: ArrayList<String>) {
        addImages(imagesUris)
    }
    override fun onMediaPicked(pillId: Int?, imagesUris: ArrayList<String>) {
        selectedUris.clear()
        addImages(imagesUris)
    }

    override fun onPermissionGranted() {
        ChatUtils.closeFragmentActivity(this)
    }

    /**
     * An empty list after adding closes the host activity instead of showing an empty preview.
     * Going over maxImages is allowed here and only warns; the send icon stays inactive and
     * onSendClicked refuses.
     */
    private fun addImages(list: ArrayList<String>) {
        selectedUris.addAll(list)
        if (selectedUris.isEmpty()) {
            ChatUtils.closeFragmentActivity(this)
            return
        }
        selectImageAt(selectedUris.lastIndex)
        // Uses the thumbnail count just refreshed by selectImageAt to bring the newest item into
        // view.
        photosRecyclerview.scrollToPosition(thumbnailAdapter.itemCount - 1)
        if (selectedUris.size > maxImages) {
            activity?.let {
                ChatViewHelper.showMessage(
                    it,
                    resources.getString(
                        R.string.chat_sdk_max_allowed_reached,
                        maxImages
                    )
                )
            }
        }
    }

    /**
     * Indices outside the list do nothing, so callers may pass -1 or a stale index.
     */
    private fun selectImageAt(index:Int) {
        if(index in 0..<selectedUris.size){
            currentIndex = index
            // False once the count reaches maxImages, e.g. 30 of 30, which disables and greys the
            // add icon.
            val allowMore = selectedUris.size < maxImages

            // add more button
            inputSnippet.leftIcon?.isEnabled = allowMore
            // Neither type set in onViewCreated is PLUS_ICON, so both sources take the
            // setIconColor branch; each branch falls back to its own default when the colour
            // config has no left icon colour.
            if (inputSnippet.leftIconType == MessageInputSnippet.LeftIconTypes.PLUS_ICON) {
                inputSnippet.leftIcon?.setTextColor(
                    if (allowMore) {
                        ChatUiKitInitHelper.resolveColor(inputSnippet.colorConfig?.leftIconColor) ?: ChatUiKitInitHelper.getThemeId()
                    } else {
                        ChatUiKitInitHelper.getProvider().getInactiveColor()
                    }
                )
            } else {
                ViewUtils2.setIconColor(
                    inputSnippet.leftIcon,
                    if (allowMore) {
                        ChatUiKitInitHelper.resolveColor(inputSnippet.colorConfig?.leftIconColor) ?: ChatUiKitInitHelper.getColor(R.color.sushi_blue_300)
                    } else {
                        ChatUiKitInitHelper.getProvider().getInactiveColor()
                    },
                    null,
                    null
                )
            }

            // send button
            inputSnippet.refreshRightIconColor(minImages <= selectedUris.size && selectedUris.size <= maxImages, true)


            // The whole list is rebuilt on every call with currentIndex passed to the builder,
            // then stored for send and pushed to the pager.
            val mediaItems = ChatUtils.buildLocalMediaItems(
                context, currentIndex,
                selectedUris.map{ LocalMediaFile("", it)}
            )
            mediaFiles = mediaItems
            pagerAdapter.updateItems(mediaItems, true)
            // When this changes the page, onPageSelected calls selectImageAt again with the same
            // index.
            viewPager.setCurrentItem(currentIndex, true)
            // With one item or none the strip is hidden and not refreshed; it gets the current
            // items once the count rises above one.
            if(selectedUris.size <= 1){
                photosRecyclerview.setVisibility(View.GONE)
            }else{
                thumbnailAdapter.updateItems(mediaFiles ?: emptyList(), true)
                photosRecyclerview.setVisibility(View.VISIBLE)
            }
        }
    }



    /**
     * Inner so that payloads read the fragment's currentIndex at diff time.
     */
    inner class DiffCallback : UniversalDiffCallback<UniversalRvData>() {
        override fun getChangePayload(oldIndex: Int, newIndex: Int): Any? {

            // With currentIndex 2, the item at new index 2 gets a true selection payload and every
            // other changed item false.
            return LocalImageItemVR.Payload.SelectionPayload(currentIndex == newIndex)
        }

        override fun isSameItem(
            oldItem: UniversalRvData,
            newItem: UniversalRvData
        ): Boolean {
            // Media items count as the same item when their URIs match. Any other item types are
            // always treated as the same item.
            return if (oldItem is LocalMediaItemData && newItem is LocalMediaItemData) {
                oldItem.uri == newItem.uri
            } else {
                true
            }
        }

        override fun isSameContent(
            oldItem: UniversalRvData,
            newItem: UniversalRvData
        ): Boolean {
            // Content is equal only when the selection flags match, so a selection change gets the
            // selection payload. Items other than media never compare as equal in content.
            return if (oldItem is LocalMediaItemData && newItem is LocalMediaItemData) {
                oldItem.isSelected == newItem.isSelected
            } else {
                false
            }
        }
    }


    /**
     * The listener is set only when the host implements ImageSelectionListener; otherwise send
     * closes the activity without reporting.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ImageSelectionListener) {
            listener = context
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // "image_source" must be a valid ImageSource ordinal (0 or 1); any other value fails the
        // array lookup.
        arguments?.let { args ->
            imageSource =
                ImageSource.entries.toTypedArray()[args.getInt(
                    "image_source",
                    imageSource.ordinal
                )]
            maxImages = args.getInt(
                "max_images",
                maxImages
            )
            minImages = args.getInt(
                "min_images",
                minImages
            )
            // Null or empty entries are dropped and tracked. The currentIndex set here is
            // overwritten when onViewCreated replays the list through onMediaPicked, which selects
            // the last item.
            args.getStringArrayList("initial_image_list")?.let {
                selectedUris.clear()
                it.forEach { item ->
                    if (item.isNullOrEmpty()) {
                        AnalyticsTracker.trackEvent(
                            "IMAGE_URI_RECEIVED_NULL",
                            mapOf(
                                "image_source" to imageSource.toString()
                            )
                        )
                    } else {
                        selectedUris.add(item)
                    }
                }
                currentIndex = it.size - 1
            }
            initialInputText = args.getString(
                "initial_text",
                initialInputText
            )
            replyData =
                args.getSerializable("initial_reply_data") as? ReplyData
            // A missing or wrongly typed value keeps the default media type.
            allowedMediaType =
                args.getSerializable(
                    "allowed_media_type"
                ) as? ChatMediaChooseType ?: allowedMediaType
            // getLong without a default gives 0 for a missing key, replacing the ChatSdkConfig
            // values both durations started with.
            allowedVideoMaxDuration = args.getLong(
                "allowed_video_max_duration"
            )
            allowedVideoMinDuration = args.getLong(
                "allowed_video_min_duration"
            )
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_image_preview, container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        closeIcon = view.findViewById(R.id.close_icon)
        viewPager = view.findViewById(R.id.view_pager)
        inputSnippet = view.findViewById(R.id.input_snippet)
        photosRecyclerview = view.findViewById(R.id.photos_recyclerview)
        
        closeIcon.post(ImageCornerRunnable(this, 18))
        val diffCallback = DiffCallback()
        // One DiffCallback instance serves both adapters, so pager and strip compare items by the
        // same rules.
        pagerAdapter.diffCallback = diffCallback
        viewPager.adapter = pagerAdapter
        viewPager.post(SmartMenuActionRunnable(this, 4))
        // Swiping drives the selection just as a thumbnail tap does.
        viewPager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    selectImageAt(position)
                }
            }
        )

        inputSnippet.setReplyContainer(replyData)
        inputSnippet.setText(initialInputText)
        inputSnippet.colorConfig = ChatUiDataCurator.getMessageInputSnippetColors(ChatSdkConfig.colorConfig?.photoPicker?.messageInputBox)
        inputSnippet.leftIconType = when (imageSource) {
            ImageSource.CAMERA -> MessageInputSnippet.LeftIconTypes.CAMERA_ICON_WITH_BACKGROUND
            ImageSource.LIBRARY -> MessageInputSnippet.LeftIconTypes.PLUS_ICON_WITH_BACKGROUND
        }
        inputSnippet.interaction = this

        inputSnippet.typingFeatureEnabled = ChatSdkConfig.typingFeatureEnabled
        inputSnippet.typingFeatureSubscriptionThrottle = ChatSdkConfig.typingSubscriptionThrottle
        inputSnippet.typingFeaturePublishingThrottle = ChatSdkConfig.typingPublishingThrottle

        closeIcon.setOnClickListener(
            ZStoryClickDispatcher(
                this,
                4
            )
        )
        ViewUtils2.runOnView(inputSnippet) {
            inputSnippet.setInputHintText(ChatSdkConfig.inputBoxHint)
        }
        inputSnippet.setMessageInputBoxConfigs(ChatUiDataCurator.getMessageInputSnippetUiConfig(ChatSdkConfig.messageInputSnippetConfig))
        photosRecyclerview.setLayoutManager(
            LinearLayoutManager(
                context,
                RecyclerView.HORIZONTAL,
                false
            )
        )
        thumbnailAdapter.diffCallback = diffCallback
        photosRecyclerview.setAdapter(thumbnailAdapter)
        // A copy is passed because onMediaPicked clears selectedUris before adding; passing
        // selectedUris itself would empty both and close the activity.
        onMediaPicked(null, ArrayList<String>().apply {
            addAll(selectedUris)
        })
    }

    /**
     * Typing status is published only when the "ARG_TYPING_TOPIC" argument is present.
     */
    override fun onTypingStatusChanged(status: MessageInputSnippet.TypingStatus) {
        arguments?.getString("ARG_TYPING_TOPIC")?.let {
            ChatUtils.publishTypingStatus(status, it)
        }
    }

    override fun onAttachmentSelected(
        iconType: AttachmentIcon,
        textMessage: String,
        data: ReplyData?
    ) {

    }

    override fun onTextSubmitted(textMessage: String, data: ReplyData?) {
        when (imageSource) {
            ImageSource.CAMERA -> {
                // Room left is maxImages minus the current count, e.g. 30 - 4 = 26; it is zero or
                // negative once the limit is reached or passed.
                openMediaChooser(
                    maxImages,
                    maxImages - selectedUris.size,
                    chatMediaChooseType = allowedMediaType,
                    videoMaxDuration = allowedVideoMaxDuration,
                    videoMinDuration = allowedVideoMinDuration
                )
            }

            ImageSource.LIBRARY -> {
                // The library chooser gets the whole current list along with the overall maximum.
                openMediaChooserWithList(
                    maxSelectable = maxImages,
                    selectedMediaList = selectedUris,
                    chatMediaChooseType = allowedMediaType,
                    videoMaxDuration = allowedVideoMaxDuration,
                    videoMinDuration = allowedVideoMinDuration
                )
            }
        }
    }


    override fun onSendClicked(
        textMessage: String,
        data: ReplyData?,
        iconType: MessageInputSnippet.RightIconTypes
    ) {
        // Only the send icon type proceeds; other right icon types are ignored.
        if(iconType != MessageInputSnippet.RightIconTypes.SEND_ICON){
            return
        }
        // Max is checked before min: with limits 1 and 30, 31 items show the max message and 0
        // items the min message.
        if (this.selectedUris.size > maxImages) {
            activity?.let {
                ChatViewHelper.showMessage(
                    it,
                    resources.getString(
                        R.string.chat_sdk_max_allowed_reached,
                        maxImages
                    )
                )
            }
        } else if (selectedUris.size < minImages) {
            activity?.let {
                ChatViewHelper.showMessage(
                    it,
                    resources.getString(
                        R.string.chat_sdk_min_allowed_reached,
                        minImages
                    )
                )
            }
        } else {
            // The activity is closed before reporting; the listener gets mediaFiles from the last
            // selectImageAt, and a missing or -1 pill id becomes null.
            ChatUtils.closeFragmentActivity(this)
            listener?.onMediaSelected(
                mediaFiles ?: emptyList(),
                textMessage,
                data,
                arguments?.getInt("QUICK_REPLY_PILL_ID",-1).takeIf { it != -1 }
            )
        }
    }

    override fun onReplyCancelled() {

    }

    override fun onAudioClicked() {

    }

    /**
     * Implemented by the host activity to receive the confirmed media, the typed text, reply data
     * and the optional pill id.
     */
    interface ImageSelectionListener {
        fun onMediaSelected(mediaFiles:List<LocalMediaItemData>, message: String, replyData: ReplyData?, pillId:Int?)
    }
}
