/*
 * Shows a single chat message over a blurred copy of the screen, with an optional row of reaction
 * icons and a list of action buttons beneath it. onCreate reads an InitModel from the fragment
 * arguments, and onCreateView wraps the inflated layout in a BlurView. onViewCreated then builds
 * the message bubble, the buttons and the reactions from that model, and lines the layout up with
 * the sender's side. When an action is chosen, handleActionItem closes the fragment, adds the
 * message and conversation ids to the action's request data, and passes the result to the
 * ActionListener that was attached in onAttach.
 */
package com.zomato.chatsdk.activities.fragments

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.application.zomato.R
import com.application.zomato.faq.views.SwitchClickListener
import com.application.zomato.notification.ViewClickDispatcher
import com.zomato.android.zcommons.genericformbottomsheet.GenericFormBottomSheetData
import com.zomato.chatsdk.activities.ActivityClickListener
import com.zomato.chatsdk.baseClasses.BaseFragment
import com.zomato.chatsdk.chatcorekit.network.response.RequestActionContent
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.chatsdk.chatuikit.data.AudioBubbleData
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.chatsdk.chatuikit.data.DocBubbleData
import com.zomato.chatsdk.chatuikit.data.ImageBubbleData
import com.zomato.chatsdk.chatuikit.data.OwnerType
import com.zomato.chatsdk.chatuikit.data.TextBubbleData
import com.zomato.chatsdk.chatuikit.data.WebViewBubbleData
import com.zomato.chatsdk.chatuikit.data.ZiaBaseChatBubbleData
import com.zomato.chatsdk.chatuikit.data.ZiaBaseChatBubbleDataInterface
import com.zomato.chatsdk.chatuikit.data.ZiaImageChatBubbleData
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper
import com.zomato.chatsdk.chatuikit.snippets.AudioBubbleSnippet
import com.zomato.chatsdk.chatuikit.snippets.BaseChatBubble
import com.zomato.chatsdk.chatuikit.snippets.ChatSnippetHeaderView
import com.zomato.chatsdk.chatuikit.snippets.DocBubbleSnippet
import com.zomato.chatsdk.chatuikit.snippets.ImageBubbleSnippet
import com.zomato.chatsdk.chatuikit.snippets.TextBubbleSnippet
import com.zomato.chatsdk.chatuikit.snippets.ZiaBaseChatBubbleView
import com.zomato.chatsdk.chatuikit.snippets.ZiaImageBubbleView
import com.zomato.chatsdk.utils.ChatUtils
import com.zomato.commons.helpers.ListUtils2
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.data.action.CopyToClipboardData
import eightbitlab.com.blurview.BlurView
import java.io.Serializable

class MessageFeedbackFragment : BaseFragment() {
    /**
     * Holds everything the screen needs. It is Serializable so that onCreate can read it back from
     * the arguments under the "message_feedback_fragment_init_model" key.
     */
    data class InitModel(
        val bubble: BaseBubbleData? = null,
        val reaction: List<IconData>?,
        val bottomButtons: List<ButtonData>,
        var y: Float,
        val conversationId: String?
    ) : Serializable

    /**
     * The views below are looked up in onViewCreated and stay null until then.
     */
    var chatHolder: FrameLayout? = null

    /**
     * Taken from initModel.bubble in onCreate. onViewCreated and the copy-to-clipboard branch read
     * this field, while the message id comes from initModel.bubble; both refer to the same object.
     */
    var bubble: BaseBubbleData? = null

    /**
     * Set in onAttach only when the host context implements ActionListener, so it can be null and
     * the selected action is then dropped.
     */
    var listener: ActionListener? = null

    var reactionContainer: LinearLayout? = null

    var reactionChatHolderContainer: LinearLayout? = null

    var bottomButtonsContainer: LinearLayout? = null

    var feedbackFragmentLayout: LinearLayout? = null

    var feedbackFragmentFront: LinearLayout? = null

    var initModel: InitModel? = null

    /**
     * A new id is generated for each fragment instance, so onViewCreated can find the BlurView
     * that onCreateView created as the root view.
     */
    val blurViewId = View.generateViewId()

    interface ActionListener {
        fun onActionSelected(actionData: ActionItemData?)
    }

    companion object

    /**
     * The fragment is dismissed before the listener is called, so the listener runs after the
     * feedback screen has been asked to close. For the two request types, the original actionData
     * object is changed in place and that same object is forwarded.
     */
    fun handleActionItem(actionData: ActionItemData?) {
        ChatViewHelper.dismissFragment(this)
        var updateActionData = actionData
        val messageId: String? = initModel?.bubble?.internalMessageId
        when (val itemActionData = actionData?.actionData) {
            is GenericFormBottomSheetData -> {
                val genericFormBottomSheetData = itemActionData
                genericFormBottomSheetData.apiData?.let { apiData ->
                    if (apiData.postBody == null) {
                        // A missing postBody is replaced by an empty string, so the builder always
                        // gets a non-null body to merge the two ids into.
                        apiData.postBody = ""
                    }
                    // Builds a request whose body includes messageId and conversationId. Either
                    // value may be null here, since both come from initModel.
                    val updatedApiData = ViewUtils2.buildApiCallActionData(
                        null,
                        mapOf(
                            "messageId" to messageId,
                            "conversationId" to initModel?.conversationId
                        ),
                        apiData
                    )
                    // Only the merged postBody is copied back onto the original form data; the
                    // rest of updatedApiData is discarded. If the builder returns null, postBody
                    // becomes null.
                    genericFormBottomSheetData.apiData?.postBody = updatedApiData?.postBody
                    updateActionData = actionData
                }
            }
            is RequestActionContent -> {
                val requestActionContent = itemActionData
                // A null body is replaced by a new map and assigned back, so the ids always end up
                // on the request.
                val body = requestActionContent.body ?: HashMap()

                // Each id is added only when it is non-null, and it overwrites any existing entry
                // with the same key.
                messageId?.let { body["messageId"] = it }
                initModel?.conversationId?.let { body["conversationId"] = it }
                requestActionContent.body = body
                updateActionData = actionData
            }
            else -> {
                // Only copy_to_clipboard actions are rebuilt; every other action is forwarded
                // unchanged.
                updateActionData =
                    if (actionData?.actionType == "copy_to_clipboard") {
                        // The text comes from the displayed bubble: a TextBubbleData gives its
                        // text, a ZiaBaseChatBubbleData gives its mainTitle, and any other type
                        // gives an empty string. For example, a text bubble reading "Hi" produces
                        // CopyToClipboardData("Hi"). The result can be null if the chosen field is
                        // null.
                        val text = when (bubble) {
                            is TextBubbleData -> {
                                (bubble as? TextBubbleData)?.text?.text
                            }
                            is ZiaBaseChatBubbleData -> {
                                (bubble as? ZiaBaseChatBubbleData)?.mainTitle?.text
                            }
                            else -> {
                                ""
                            }
                        }

                        // Returns a copy of the action in which only actionData is replaced, so
                        // actionType and the other fields stay the same.
                        actionData?.copy(actionData = CopyToClipboardData(text))
                    } else {
                        actionData
                    }
            }
        }
        listener?.onActionSelected(updateActionData)
    }

    /**
     * Returns the mini spacing plus the owner's picture width passed through dpToPixel, or plus 0
     * when there is no picture width. onViewCreated uses it as a margin so the buttons and
     * reactions line up beside the avatar space.
     */
    fun getContentOffset(): Int {
        val horizontalMargin = initModel?.bubble?.owner?.ownerPicture?.width?.let { ViewUtils2.dpToPixel(it) } ?: 0
        return ChatUiKitInitHelper.getDimensionPixelSize(R.dimen.sushi_spacing_mini) + horizontalMargin
    }

    override fun onAttach(activity: Context) {
        super.onAttach(activity)
        // Hosts that do not implement the interface leave listener unset.
        if (activity is ActionListener) {
            listener = activity
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or mistyped argument gives a null model. In that case the exception is logged
        // and the host activity is closed through ChatUtils.
        val serializable = arguments?.getSerializable("message_feedback_fragment_init_model")
        val model = serializable as? InitModel
        if (model != null) {
            initModel = model
            bubble = model.bubble
            bubble?.internalMessageId
        } else {
            AnalyticsTracker.instance.logException(
                Exception("Message id passed null, closing"),
                true
            )
            ChatUtils.closeFragmentActivity(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated without attaching it and placed inside a BlurView, which becomes
        // the fragment's root view.
        val view = inflater.inflate(R.layout.fragment_message_feedback, container, false)
        val blursView = BlurView(requireContext())
        blursView.id = blurViewId
        blursView.addView(view)
        return blursView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        feedbackFragmentLayout = view.findViewById(R.id.feedback_fragment)
        feedbackFragmentFront = view.findViewById(R.id.feedback_fragment_front)
        chatHolder = view.findViewById(R.id.chat_holder)
        reactionContainer = view.findViewById(R.id.reaction_container)
        reactionChatHolderContainer = view.findViewById(R.id.reaction_chat_holder_container)
        bottomButtonsContainer = view.findViewById(R.id.bottom_buttons_container)
        // A local copy lets the when below smart-cast the bubble type. With no bubble, the chat
        // holder is hidden instead.
        val bubble = bubble
        if (bubble != null) {
            // Each bubble data type maps to its own snippet, and the first matching branch wins. A
            // type with no branch gives null, and nothing is added to the holder.
            context?.let collect@{ context ->
                val bubbleView = when (bubble) {
                    is TextBubbleData -> TextBubbleSnippet(context)
                    is ImageBubbleData -> ImageBubbleSnippet(context)
                    is AudioBubbleData -> AudioBubbleSnippet(context)
                    is WebViewBubbleData -> ChatSnippetHeaderView(context)
                    is DocBubbleData -> DocBubbleSnippet(context)
                    is ZiaBaseChatBubbleData -> ZiaBaseChatBubbleView(context)
                    is ZiaImageChatBubbleData -> ZiaImageBubbleView(context)
                    else -> null
                }
                if (bubbleView is BaseChatBubble) {
                    bubbleView.setData(bubble)
                }
                // Zia views are given the bubble through the interface cast, which yields null if
                // the bubble does not implement ZiaBaseChatBubbleDataInterface.
                if (bubbleView is ZiaBaseChatBubbleView) {
                    bubbleView.setData(bubble as? ZiaBaseChatBubbleDataInterface)
                }
                (bubbleView as? BaseChatBubble)?.reactionIcon?.visibility = View.GONE
                (bubbleView as? ZiaBaseChatBubbleView)?.reactionIcon?.visibility = View.GONE
                // The copy shown here has its reaction icon hidden, fills the holder's width, and
                // gets an all-zero LayoutConfigData before it is added.
                bubbleView?.let {
                    val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    ViewUtils2.applyLayoutConfig(
                        it,
                        LayoutConfigData(0, 0, 0, 0, 0, R.dimen.dimen_0)
                    )
                    it.layoutParams = layoutParams
                }
                bubbleView?.let { chatHolder?.addView(it) }
            }
        } else {
            chatHolder?.visibility = View.GONE
        }
        val blurView = getView()?.findViewById<BlurView?>(blurViewId)
        // requireActivity throws when the fragment is not attached. The checks also skip blur
        // setup while the activity is finishing or destroyed.
        if (isAdded && activity != null && requireActivity().isFinishing.not() && requireActivity().isDestroyed.not()) {
            requireActivity().window?.decorView?.let { it ->
                val rootView = it as? ViewGroup
                if (rootView != null && blurView != null) {
                    // The window's decor view is the source being blurred, with a radius of 10 and
                    // a semi-transparent black overlay on top.
                    ViewUtils2.setupBlur(blurView, rootView).apply {
                        this.blurRadius = 10f
                        this.setOverlayColor(
                            ChatUiKitInitHelper.getColor(R.color.color_black_alpha_forty_four)
                        )
                    }
                }
            }
        }

        // Each button is built from its ButtonData, left-aligned, padded, and given full width.
        // Clicks go to a ViewClickDispatcher that receives this fragment and that button's data.
        initModel?.bottomButtons?.forEachIndexed { index, buttonData ->
            val button = feedbackFragmentLayout?.context?.let { ZButton(it) }
            button?.setButtonData(
                buttonData.apply {
                    // Defaults are filled in only when the value is null. apply changes the
                    // ButtonData stored in initModel itself.
                    this.size = this.size ?: "large"
                    this.type = this.type ?: "text"
                }
            )
            button?.let {
                ChatViewHelper.setButtonTextSize(
                    it,
                    buttonData.font?.let { font -> ViewUtils2.getTextSizeType(font) } ?: 13
                )
            }
            button?.gravity = Gravity.START
            button?.setPadding(
                ChatUiKitInitHelper.getDimensionPixelSize(R.dimen.sushi_spacing_mini),
                ChatUiKitInitHelper.getDimensionPixelSize(R.dimen.sushi_spacing_mini),
                ChatUiKitInitHelper.getDimensionPixelSize(R.dimen.sushi_spacing_mini),
                ChatUiKitInitHelper.getDimensionPixelSize(R.dimen.sushi_spacing_mini)
            )
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).let {
                button?.layoutParams = it
            }
            bottomButtonsContainer?.addView(button)
            button?.setOnClickListener(
                ViewClickDispatcher(29, this@MessageFeedbackFragment, buttonData)
            )
            // Separators go only between buttons: with 3 buttons, indices 0 and 1 get one each, so
            // there are 2 separators and none after the last button.
            if (index < (initModel?.bottomButtons?.size ?: 1) - 1) {
                val separator = ZSeparator(feedbackFragmentLayout?.context)
                bottomButtonsContainer?.apply {
                    // Negative start and end margins let the separator reach past the container's
                    // padding, and clipToPadding false lets that part be drawn.
                    val separatorParams =
                        LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                            setMargins(
                                ChatUiKitInitHelper.getDimensionPixelSize(R.dimen.sushi_spacing_extra_negative),
                                0,
                                ChatUiKitInitHelper.getDimensionPixelSize(R.dimen.sushi_spacing_extra_negative),
                                0
                            )
                        }

                    addView(separator, separatorParams)
                }
                bottomButtonsContainer?.clipToPadding = false
            }
        }

        // The container is shown and styled even when there are no bottom buttons.
        bottomButtonsContainer?.visibility = View.VISIBLE
        ChatViewHelper.setRoundedBackground(
            bottomButtonsContainer,
            ChatUiKitInitHelper.getColor(R.color.sushi_grey_200),
            R.dimen.size_12,
            ChatUiKitInitHelper.getColor(R.color.sushi_grey_100)
        )
        // Offsets the button list by the bubble's content offset.
        ViewUtils2.updateMargins(bottomButtonsContainer, getContentOffset())

        val reaction = initModel?.reaction
        // Reactions are built only for a non-empty list; otherwise the reaction container keeps
        // its layout-defined visibility.
        if (!ListUtils2.isNullOrEmpty(reaction)) {
            initModel?.reaction?.forEach {
                val iconText = feedbackFragmentLayout?.context?.let { context -> ZIconFontTextView(context) }
                if (iconText != null) {
                    ViewUtils2.setIconData(iconText, ZIconData.fromIconData(it))
                }

                val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                iconText?.setPadding(
                    ChatUiKitInitHelper.getDimensionPixelSize(R.dimen.sushi_spacing_mini),
                    ChatUiKitInitHelper.getDimensionPixelSize(R.dimen.sushi_spacing_mini),
                    ChatUiKitInitHelper.getDimensionPixelSize(R.dimen.sushi_spacing_mini),
                    ChatUiKitInitHelper.getDimensionPixelSize(R.dimen.sushi_spacing_mini)
                )
                // Each icon's click goes to a SwitchClickListener that receives this fragment and
                // that icon's data.
                iconText?.setOnClickListener(SwitchClickListener(
                    27, this@MessageFeedbackFragment, it
                ))
                iconText?.layoutParams = layoutParams

                reactionContainer?.addView(iconText)
            }

            reactionContainer?.visibility = View.VISIBLE
            reactionContainer?.let {
                ChatViewHelper.setRoundedBackground(
                    it,
                    ChatUiKitInitHelper.getColor(R.color.color_white),
                    R.dimen.size_12,
                    ChatUiKitInitHelper.getColor(R.color.sushi_grey_100)
                )
            }
        }

        // The runnable is queued on the front view's message queue, so it runs after the view's
        // pending work such as layout.
        feedbackFragmentFront?.post(ViewPostRunnable(this, 8))

        // Anything other than RECEIVER, including a null owner, aligns the bubble, its holder and
        // the buttons to the end side. The reaction row gets start gravity and the content offset
        // as its end margin.
        if (initModel?.bubble?.owner?.ownerType != OwnerType.RECEIVER) {
            feedbackFragmentLayout?.gravity = Gravity.END
            reactionContainer?.let {
                (it.layoutParams as? LinearLayout.LayoutParams)?.apply {
                    gravity = Gravity.START
                    it.layoutParams = this@apply
                }
                ViewUtils2.updateMargins(
                    it,
                    endMargin = getContentOffset()
                )
            }
            chatHolder?.let {
                (it.layoutParams as? LinearLayout.LayoutParams)?.apply {
                    gravity = Gravity.END
                    it.layoutParams = this@apply
                }
            }
            reactionChatHolderContainer?.let {
                (it.layoutParams as? LinearLayout.LayoutParams)?.apply {
                    gravity = Gravity.END
                    it.layoutParams = this@apply
                }
            }
            bottomButtonsContainer?.let {
                (it.layoutParams as? LinearLayout.LayoutParams)?.apply {
                    gravity = Gravity.END
                    it.layoutParams = this@apply
                }
                ViewUtils2.updateMargins(
                    it,
                    endMargin = getContentOffset()
                )
            }
        }

        // Taps on the layout around the content are handed to ActivityClickListener with this
        // fragment.
        feedbackFragmentLayout?.setOnClickListener(ActivityClickListener(this, 2))
    }
}
