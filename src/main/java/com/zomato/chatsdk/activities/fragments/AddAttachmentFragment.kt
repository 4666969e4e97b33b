/*
 * Shows an attachment picker over a dimmed status bar and offers only the attachment types that
 * both the chat window state and the SDK config allow. The input text, reply data and window state
 * read from the arguments in onCreate are passed along unchanged to the host's AttachmentListener,
 * together with the chosen icon or the picked media. Camera and library taps open the base class's
 * media choosers, which call back into onMediaPicked or onMediaChosen. Every other icon closes the
 * screen at once. Tapping the background plays a shrinking circular animation before closing.
 */
package com.zomato.chatsdk.activities.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import com.application.zomato.R
import com.zomato.chatsdk.activities.ChatSDKMainActivity
import com.zomato.chatsdk.activities.fragments.base.ChatMediaChooseType
import com.zomato.chatsdk.activities.fragments.base.ImagePreviewBaseFragment
import com.zomato.chatsdk.chatcorekit.network.response.ChatWindowState
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.chatsdk.chatuikit.data.ReplyData
import com.zomato.chatsdk.chatuikit.helpers.AnimatorEndListener
import com.zomato.chatsdk.chatuikit.helpers.CircularRevealListener
import com.zomato.chatsdk.chatuikit.molecules.data.AttachmentIcon
import com.zomato.chatsdk.chatuikit.molecules.data.AttachmentIconData
import com.zomato.chatsdk.chatuikit.snippets.AttachmentContainer
import com.zomato.chatsdk.curator.AttachmentCurator
import com.zomato.chatsdk.utils.ChatSdkConfig
import com.zomato.chatsdk.utils.ChatUtils
import com.zomato.ui.atomiclib.init.AtomicLibGlobals

class AddAttachmentFragment : ImagePreviewBaseFragment(), AttachmentContainer.AttachmentInteraction {
    /**
     * Set in onAttach only when the host context implements AttachmentListener; otherwise every ?.
     * call to it is skipped and results never leave this fragment.
     */
    private var listener: AttachmentListener? = null
    private var attachmentContainer: AttachmentContainer? = null
    private var backgroundArea: FrameLayout? = null
    private var initialInputText = ""
    private var replyData: ReplyData? = null
    private var chatWindowState: ChatWindowState? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            // The default keeps the empty string when the key is missing.
            initialInputText = args.getString(INITIAL_INPUT_TEXT, initialInputText)
            // as? gives null both when the key is absent and when the stored value has another
            // type, so either case means no reply and no window state.
            replyData = args.getSerializable(INITIAL_REPLY_DATA) as? ReplyData
            chatWindowState = args.getSerializable(CHAT_WINDOW_STATE) as? ChatWindowState
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        (activity as? ChatSDKMainActivity)?.apply {
            // Change status bar color
            window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // The dimmed colour lasts while this view exists; onDestroyView swaps in the normal
            // background colour.
            window?.setStatusBarColor(AtomicLibGlobals.getColor(R.color.color_black_alpha_fifty))
        }
        return inflater.inflate(R.layout.fragment_add_attachment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Reset status bar color
        (activity as? ChatSDKMainActivity)?.apply {
            window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window?.setStatusBarColor(AtomicLibGlobals.getColor(R.color.sushi_color_bg_grey_2))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        attachmentContainer = view.findViewById(R.id.attachment_container)
        backgroundArea = view.findViewById(R.id.background_area)
        attachmentContainer
            ?.addOnLayoutChangeListener(
                CircularRevealListener()
            )
        backgroundArea?.setOnClickListener { closeFragmentWithAnimation() }

        val iconsList = ArrayList<AttachmentIconData>()

        // A null window state or a null disable flag counts as allowed, because of != true. The
        // config side needs a non-empty media type list or an explicit true. For example,
        // disableCameraUpload null with an empty camera type list gives no camera icon. The order
        // of these checks is the order of the icons.
        if (chatWindowState?.disableCameraUpload != true
            && (ChatSdkConfig.cameraConfig.allowedMediaTypes?.isNotEmpty() == true)
        ) {
            iconsList.add(AttachmentCurator.getAttachmentIconData(AttachmentIcon.CAMERA))
        }

        if (chatWindowState?.disableLibraryUpload != true
            && (ChatSdkConfig.libraryConfig.allowedMediaTypes?.isNotEmpty() == true)
        ) {
            iconsList.add(AttachmentCurator.getAttachmentIconData(AttachmentIcon.LIBRARY))
        }

        if (chatWindowState?.disableAudioMessage != true && ChatSdkConfig.audioConfig.isEnabled == true) {
            iconsList.add(AttachmentCurator.getAttachmentIconData(AttachmentIcon.AUDIO))
        }

        if (chatWindowState?.disableLocationMessage != true && ChatSdkConfig.locationConfig.isEnabled == true) {
            iconsList.add(AttachmentCurator.getAttachmentIconData(AttachmentIcon.LOCATION))
        }

        if (chatWindowState?.disableContactMessage != true && ChatSdkConfig.contactConfig.isEnabled == true) {
            iconsList.add(AttachmentCurator.getAttachmentIconData(AttachmentIcon.CONTACT))
        }

        // Closing is only requested here; the code still goes on to add the empty list and set the
        // interaction.
        if (iconsList.isEmpty()) {
            ChatUtils.closeFragmentActivity(this) // Close activity when none of the attachment is supported
        }

        attachmentContainer?.adapter?.addItemsToEnd(iconsList)
        attachmentContainer?.setInteraction(this)
    }

    /**
     * Camera and library keep the fragment open while their chooser runs. Tracking and the
     * listener call below run for every icon, including the ones that have just closed the screen.
     */
    override fun onIconSelected(icon: AttachmentIcon) {
        when (icon) {
            AttachmentIcon.CAMERA -> {
                openMediaChooser()
            }
            AttachmentIcon.LIBRARY -> {
                openMediaChooserWithList()
            }
            else -> {
                ChatUtils.closeFragmentActivity(this)
            }
        }

        AnalyticsTracker.track(
            "CLICKED_ATTACHMENT_TYPE",
            mapOf(
                Pair(
                    "var1",
                    icon.toString()
                ),
                Pair(
                    "source",
                    "bottomSheetAttachmentIcon"
                )
            )
        )
        listener?.onAttachmentIconSelected(icon, initialInputText, replyData)
    }

    /**
     * Library result: the screen closes first, and an empty list is dropped without reaching the
     * listener. The allowed type comes from ChatUtils rather than from the library config.
     */
    override fun onMediaPicked(selectedIndex: Int?, imagesUris: ArrayList<String>) {
        ChatUtils.closeFragmentActivity(this)
        if (imagesUris.isNotEmpty()) {
            listener?.onMediaChosen(
                ImagePreviewFragment.ImageSource.LIBRARY, imagesUris = imagesUris, inputText = initialInputText, replyData = replyData, selectedIndex = selectedIndex, allowedMediaType = ChatUtils.getAllowedMediaChooseType()
            )
        }
    }

    /**
     * Camera result: handled the same way as the library result, but the allowed type is derived
     * from the camera config's media types.
     */
    override fun onMediaChosen(selectedIndex: Int?, imagesUris: ArrayList<String>) {
        ChatUtils.closeFragmentActivity(this)
        if (imagesUris.isNotEmpty()) {
            listener?.onMediaChosen(
                ImagePreviewFragment.ImageSource.CAMERA, imagesUris = imagesUris, inputText = initialInputText, replyData = replyData, selectedIndex = selectedIndex, allowedMediaType = ChatUtils.getMediaChooseType(ChatSdkConfig.cameraConfig.allowedMediaTypes)
            )
        }
    }

    override fun onPermissionGranted() {
        ChatUtils.closeFragmentActivity(this)
    }

    /**
     * The host activity is expected to implement AttachmentListener; no other source for the
     * listener exists.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is AttachmentListener) {
            listener = context
        }
    }

    /**
     * The circle is centred at x 0 and y bottom/2, and its radius shrinks to 0 from hypot(width,
     * height/2). For example, width 1080 and height 600 start at about 1120.9. block runs when the
     * 200 ms animation ends, or straight away if the container is null.
     */
    fun exitCircularReveal(block: () -> Unit) {
        attachmentContainer
            ?.apply {
                val anim = ViewAnimationUtils
                    .createCircularReveal(
                        this,
                        0,
                        bottom / 2,
                        Math
                            .hypot(
                                width.toDouble(),
                                height.toDouble() / 2
                            )
                            .toFloat(),
                        0f
                    )
                anim.duration = 200
                anim.interpolator = DecelerateInterpolator(1f)
                anim.addListener(AnimatorEndListener {
                    // do after closing stuff
                    block()
                })
                anim.start()
            } ?: block()
    }

    /**
     * Implemented by the host activity, which receives the carried input text and reply data with
     * each result.
     */
    interface AttachmentListener {
        fun onAttachmentIconSelected(
            attachmentIcon: AttachmentIcon,
            inputText: String,
            replyData: ReplyData?
        )

        /**
         * The calls in this fragment leave maxCount, minCount, maxSize and maxDuration out, so the
         * ChatSdkConfig defaults and a minimum of 1 apply.
         */
        fun onMediaChosen(
            source: ImagePreviewFragment.ImageSource,
            maxCount: Int = ChatSdkConfig.imageVideoMaxSelectable,
            minCount: Int = 1,
            imagesUris: ArrayList<String>,
            inputText: String,
            replyData: ReplyData?,
            selectedIndex: Int?,
            allowedMediaType: ChatMediaChooseType,
            maxSize: Long = ChatSdkConfig.maxFileSize,
            maxDuration: Long = ChatSdkConfig.videoMaxDuration
        )
    }

    fun closeFragmentWithAnimation() {
        exitCircularReveal /* Show closing animation */ {
            // Hiding the container before closing stops it from showing again at full size once
            // the reveal animator has finished.
            attachmentContainer?.visibility = View.GONE
            ChatUtils.closeFragmentActivity(this)
        }
    }

    /**
     * Argument keys read in onCreate. Callers must store the reply data and the window state as
     * Serializable, or they read back as null.
     */
    companion object {
        const val INITIAL_INPUT_TEXT = "initial_input_text"
        const val INITIAL_REPLY_DATA = "initial_reply_data"
        const val CHAT_WINDOW_STATE = "chat_window_state"
    }

}
