/*
 * Shows one chat message as a bubble: the constructor inflates a fixed base layout once and keeps
 * its sub-views in fields, and setData fills them from a BaseBubbleData. setData stores the data
 * in bubbleData first, and every update helper reads that field rather than taking an argument.
 * Because of this, rebind can later refresh only the tail and margins, the message body or the
 * delivery status without a full bind. Clicks on the bottom button, left icon and reply holder go
 * to dispatcher objects built around this view. Binding data that the primary user has not read
 * reports it once through the listener.
 */
package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.application.zomato.R
import com.library.zomato.ordering.menucart.views.AddAnimationsStarter
import com.zomato.android.zcommons.webview.ui.DispatchingClickListener
import com.zomato.android.zcommons.zStories.ZStoryClickDispatcher
import com.zomato.chatsdk.activities.ActivityClickListener
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.chatsdk.chatuikit.data.BaseBubbleRebindEvent
import com.zomato.chatsdk.chatuikit.data.ChatCollectionData
import com.zomato.chatsdk.chatuikit.data.KeyPathProvider
import com.zomato.chatsdk.chatuikit.data.OwnerType
import com.zomato.chatsdk.chatuikit.data.ReplyData
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.chatsdk.chatuikit.helpers.DeliveryStatus
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

import kotlin.math.roundToInt

abstract class BaseChatBubble : ChatBubbleBaseView, DataHolder<BaseBubbleData> {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Host callbacks for a bubble; markMessageAsRead, which setData calls, is not declared here
     * and comes from the inherited ChatCollectionListener.
     */
    interface BubbleListener : ChatCollectionData.ChatCollectionListener {
        fun onBubbleBottomButtonClicked(bubbleData: BaseBubbleData)
        fun onLeftIconClicked(chatBubble: BaseBubbleData)
        fun onReplyHolderClicked(chatBubble: BaseBubbleData)
    }

    interface BubbleHelper {
        /**
         * Returns either null or a pair of the resolved text and a flag; nothing in this class
         * calls it.
         */
        fun resolveWithFlag(keyPath: KeyPathProvider, text: String?): kotlin.Pair<String?, Boolean>?
        fun formatText(resolvedText: String): String?
        fun onDownloadRequested(target: String?, eventName: String, resolvedText: String?)
    }

    /**
     * Assigned once in the full constructor and may be null, so every call through it below is
     * null-safe.
     */
    val listener:BubbleListener?

    var bubbleData: BaseBubbleData? = null

    /**
     * Although declared lateinit, the constructor assigns it from the inflated layout, so it is
     * set before any bind.
     */
    open lateinit var placeholderLayout: LinearLayout
    val bubbleBackground: ChatBubbleBackground
    val ownerNameText: ZTextView
    val leftIcon: ZIconFontTextView
    val leftOwnerImage: ZRoundedImageView
    val rightOwnerImage: ZRoundedImageView
    val readStatusIcon: ZIconFontTextView
    val reactionIcon: ZIconFontTextView
    val readStatusTimestamp: ZTextView
    val replyBubbleHolder: ConstraintLayout
    val replyDecorator: View
    val replyMessageText: ZTextView
    val replySenderText: ZTextView
    val replyPrefixIcon: ZIconFontTextView
    val replyThumbImage: ZRoundedImageView
    val bottomContainer: FrameLayout
    val bottomContainerButton: ZButton

    constructor(ctx: Context) : this(ctx, null)

    constructor(ctx: Context, attrs: AttributeSet?) : this(ctx, attrs, 0)

    constructor(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(ctx, attrs, defStyleAttr, 0)

    constructor(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : this(ctx, attrs, defStyleAttr, defStyleRes, null)

    /**
     * Every shorter constructor ends here with zeros and a null listener. The base_chat_bubble
     * layout is inflated into this view before the lookups, so each id below must exist in that
     * layout.
     */
    constructor(ctx: Context, attrs: AttributeSet?, defStyle: Int, defStyleRes: Int, listener:BubbleListener? = null) : super(ctx, attrs, defStyle, defStyleRes, listener) {
        this.listener = listener
        View.inflate(ctx, R.layout.base_chat_bubble, this)
        orientation = LinearLayout.VERTICAL
        bubbleBackground = findViewById(R.id.base_chat_snippet)
        leftIcon = findViewById(R.id.chat_left_icon)
        placeholderLayout = findViewById(R.id.layout_placeholder)
        ownerNameText = findViewById(R.id.owner_name)
        leftOwnerImage = findViewById(R.id.left_owner_image)
        rightOwnerImage = findViewById(R.id.right_owner_image)
        readStatusIcon = findViewById(R.id.read_status_icon)
        reactionIcon = findViewById(R.id.reaction_icon)
        readStatusTimestamp = findViewById(R.id.read_status_timestamp)
        replyBubbleHolder = findViewById(R.id.reply_bubble_holder)
        replyDecorator = findViewById(R.id.reply_bubble_left_decorator)
        replyMessageText = findViewById(R.id.reply_bubble_message)
        replySenderText = findViewById(R.id.reply_bubble_message_sender)
        replyPrefixIcon = findViewById(R.id.reply_bubble_message_prefix_icon)
        replyThumbImage = findViewById(R.id.reply_bubble_message_thumb)
        bottomContainer = findViewById(R.id.bubble_bottom_container)
        bottomContainerButton = findViewById(R.id.bubble_bottom_container_button)
        bottomContainerButton.setOnClickListener(ActivityClickListener(this, 5))
        // Long presses are handled by this view itself, and only when the provider enables them at
        // construction time.
        if(ChatUiKitInitHelper.getProvider().isLongPressEnabled()) {
            setOnLongClickListener (this)
        }
        // These let child views draw beyond this view's bounds and padding instead of being cut
        // off.
        clipChildren = false
        clipToPadding = false
    }

    override fun getData(): BaseBubbleData? = bubbleData

    /**
     * A null value is ignored and leaves the previous bubble bound. The field is set before
     * anything else because each helper called below reads bubbleData.
     */
    override fun setData(value: BaseBubbleData?) {
            value?.let { data ->
                bubbleData = data
                setBaseLayoutParams(data)
                // Gravity comes from the owner type and falls back to CENTER when there is no
                // owner or type.
                gravity = bubbleData?.owner?.ownerType?.gravity ?: Gravity.CENTER

                // A missing isLastMessageInCollection is treated as true, the same default used by
                // rebind and updateOwnerImage.
                ChatBubbleBaseView.applyBackground(bubbleBackground, bubbleData, bubbleData?.isLastMessageInCollection ?: true)
                // The V2 flag chooses which of the owner type's two padding configs is applied. A
                // null config reaches setPaddingFromConfig when there is no owner.
                ViewUtils2.setPaddingFromConfig(bubbleBackground, if(ChatUiKitInitHelper.getProvider().isBubbleV2Enabled()) bubbleData?.owner?.ownerType?.paddingConfigBubbleV2 else bubbleData?.owner?.ownerType?.paddingConfig)
                updateDeliveryStatus()
                // The click listener is set again on every bind, so a recycled view keeps a
                // working left icon.
                leftIcon.setOnClickListener(ZStoryClickDispatcher(this, 7))
                updateLeftIcon()
                with(ChatBubbleBaseView) { readStatusTimestamp.bindTimestamp(bubbleData) }
                updateOwnerImage()
                // The owner name is grey only for SENDER; RECEIVER and a missing owner type both
                // get blue.
                val zTextData = ZTextData.create(
                    32,
                    bubbleData?.owner?.ownerName,
                    colorResId = if (bubbleData?.owner?.ownerType == OwnerType.SENDER) R.color.sushi_grey_700 else R.color.sushi_blue_700
                )
                ViewUtils2.setTextData(ownerNameText, zTextData)
                updateBubbleColors()
                ChatBubbleBaseView.bindReactionIcon(reactionIcon, bubbleData)
                setReplyData(bubbleData?.replyData)
                setupBottomContainer()
                // Only an explicit false triggers this, not null. The flag is then set to true
                // even when there is no message id, so the same data object never reports twice.
                if (data.hasPrimaryUserRead == false) {
                    data.internalMessageId?.let { internalMessageId ->
                        listener?.markMessageAsRead(internalMessageId)
                    }
                    data.hasPrimaryUserRead = true
                }
            }
        }

    private fun setMessageTextData(messageText: TextData) {
        val zTextData = ZTextData.create(13, messageText, colorResId = R.color.sushi_white)
        // The markdown version falls back to 2 when the message gives none.
        ViewUtils2.setTextData(replyMessageText, zTextData, 0, true, messageText.markDownVersion ?: 2)
    }

    /**
     * With no reply data the holder is hidden. Otherwise its background follows this bubble's
     * owner, while the decorator colour follows the reply's sender.
     */
    private fun setReplyData(replyData: ReplyData?) {
        replyData?.let { data ->
            val ownerType = bubbleData?.owner?.ownerType
            val replySender = data.sender.ownerType
            replyBubbleHolder.setOnClickListener(DispatchingClickListener(this, 10))
            // Fallback background is the owner colour at half its alpha
            replyBubbleHolder.setBackgroundColor(ChatUiKitInitHelper.resolveColor(data.bgColor) ?: if (ownerType == OwnerType.RECEIVER) {
                val color = ChatUiKitInitHelper.getColor(R.color.sushi_blue_400)
                // For example, an opaque colour with alpha 255 becomes alpha 127.5, which rounds
                // to 128, and its RGB channels stay the same.
                Color.argb((Color.alpha(color) * 0.5).roundToInt(), Color.red(color), Color.green(color), Color.blue(color))
            } else {
                val color = ChatUiKitInitHelper.getColor(R.color.sushi_grey_600)
                Color.argb((Color.alpha(color) * 0.5).roundToInt(), Color.red(color), Color.green(color), Color.blue(color))
            })
            // An explicit verticalSeparatorColor wins. If it is absent, a RECEIVER sender gets
            // blue and any other sender gets red.
            replyDecorator.setBackgroundColor(ChatUiKitInitHelper.resolveColor(data.verticalSeparatorColor) ?: if (replySender == OwnerType.RECEIVER) {
                ChatUiKitInitHelper.getColor(R.color.sushi_blue_400)
            } else {
                ChatUiKitInitHelper.getColor(R.color.sushi_red_400)
            })
            val messageSenderTextData = ZTextData.create(32, data.sender.ownerName, colorResId = R.color.sushi_white)
            ViewUtils2.setTextData(replySenderText, messageSenderTextData)
            // The prefix icon takes the reply message's own colour, or white when that colour does
            // not resolve.
            ViewUtils2.setIconData(replyPrefixIcon, data.leftIcon, colorCode = ChatUiKitInitHelper.resolveColor(data.message.color) ?: ChatUiKitInitHelper.getColor( R.color.sushi_white))
            setMessageTextData(data.message)
            // The thumbnail is shown only when the reply carries one. Otherwise it is hidden so a
            // recycled view does not keep an old image.
            data.thumbImage?.let { safeThumbImage ->
                ViewUtils2.setImageData(replyThumbImage, safeThumbImage)
                replyThumbImage.visibility = View.VISIBLE
            } ?: run {
                replyThumbImage.visibility = View.GONE
            }
            // The width is reset to WRAP_CONTENT on each bind, before the posted task runs.
            replyBubbleHolder.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            // Posting puts this task on bubbleBackground's queue, so it runs after this bind
            // returns rather than inside it.
            bubbleBackground.post(AddAnimationsStarter(8, this, this.replyBubbleHolder))
            replyBubbleHolder.visibility = VISIBLE
            ViewUtils2.setRoundedCorners(AtomicLibGlobals.getDimensionOffset(R.dimen.corner_radius_base), AtomicLibGlobals.getDimensionOffset(R.dimen.dimen_0), replyBubbleHolder)
        }?: run {
            replyBubbleHolder.visibility = View.GONE
        }
    }

    /**
     * This assumes setData has already bound bubbleData. It never touches the reply, owner name,
     * gravity, padding or read marking, so those need a full setData.
     */
    open fun rebind(event: BaseBubbleRebindEvent) {
        when (event) {
            BaseBubbleRebindEvent.UPDATE_TAIL_AND_MARGIN -> {
                // updateBubbleColors tints whatever drawable bubbleBackground holds when it runs,
                // so it comes after applyBackground in this branch.
                ChatBubbleBaseView.applyBackground(bubbleBackground, bubbleData, bubbleData?.isLastMessageInCollection ?: true)
                setBaseLayoutParams(bubbleData)
                updateOwnerImage()
                updateBubbleColors()
            }
            BaseBubbleRebindEvent.UPDATE_MESSAGE_BODY -> {
                with(ChatBubbleBaseView) { readStatusTimestamp.bindTimestamp(bubbleData) }
                updateBubbleColors()
                updateLeftIcon()
                setupBottomContainer()
                updateDeliveryStatus()
                ChatBubbleBaseView.bindReactionIcon(reactionIcon, bubbleData)
            }
            // This is the cheapest refresh: only the read-status icon is rebound.
            BaseBubbleRebindEvent.UPDATE_DELIVERY_STATUS -> {
                updateDeliveryStatus()
            }
        }
    }

    /**
     * The button is bound and the container shown only when bottomContainerData exists; otherwise
     * it is hidden.
     */
    fun setupBottomContainer() {
        bubbleData?.bottomContainerData?.let {
            bottomContainerButton.setButtonData(it.buttonData, R.dimen.sushi_spacing_micro)
            bottomContainer.visibility = View.VISIBLE
        } ?: run {
            bottomContainer.visibility = View.GONE
        }
    }

    /**
     * Subtracts the data's start and end margins from the background's maximum width. For example,
     * 800 − 48 − 16 = 736 pixels.
     */
    fun getMaxPlaceholderWidthInPixels(): Int {
        return bubbleBackground.maxBubbleWidth - ChatViewHelper.getStartMargin(bubbleData) - ChatViewHelper.getEndMargin(bubbleData)
    }

    fun updateDeliveryStatus() {
        this.readStatusIcon.apply {
            val status = bubbleData?.deliveryStatus
            // Since true.not() is false, the icon is hidden only when data exists and
            // shouldShowReadStatus is explicitly false. A null flag falls through to the status
            // check.
            if (bubbleData != null && bubbleData?.shouldShowReadStatus == true.not()) {
                visibility = View.GONE
            } else if (status != null) {
                text = ChatUiKitInitHelper.getString(status.deliveryIcon)
                // An explicit deliveryStatusColor wins. Otherwise READ is blue and every other
                // status is grey.
                setTextColor(ChatUiKitInitHelper.resolveColor(bubbleData?.deliveryStatusColor) ?: if (status == DeliveryStatus.READ) {
                    ChatUiKitInitHelper.getColor( R.color.sushi_blue_500)
                } else {
                    ChatUiKitInitHelper.getColor(R.color.sushi_grey_500)
                })
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
    }

    fun updateLeftIcon() {
        this.leftIcon.let {
            // A red colour resource is passed as the default when building the icon data from
            // bubbleLeftIcon.
            ViewUtils2.setZIconData(it, ZIconData.fromIconData(bubbleData?.bubbleLeftIcon, colorRes = R.color.sushi_red_500))
        }
    }

    /**
     * Only RECEIVER shows its avatar on the left. SENDER, or data with no owner, shows it on the
     * right, and the opposite image is hidden either way.
     */
    fun updateOwnerImage() {
        if (bubbleData?.owner?.ownerType == OwnerType.RECEIVER) {
            with(ChatBubbleBaseView) { leftOwnerImage.bindAvatar(if (bubbleData == null) null else bubbleData?.owner?.ownerPicture, bubbleData?.isLastMessageInCollection ?: true) }
            rightOwnerImage.visibility = GONE
        } else {
            with(ChatBubbleBaseView) { rightOwnerImage.bindAvatar(if (bubbleData == null) null else bubbleData?.owner?.ownerPicture, bubbleData?.isLastMessageInCollection ?: true) }
            leftOwnerImage.visibility = GONE
        }
    }

    fun updateBubbleColors() {
        val ownerType = bubbleData?.owner?.ownerType
        val drawable: Drawable? = bubbleBackground.background
        if (drawable != null) {
            // The tint is applied only when the background already has a drawable. bgColor below
            // is set even when it has none.
            drawable.colorFilter = ChatViewHelper.getColorFilter(androidx.appcompat.a.T(ownerType, bubbleData?.bubbleColor))
        }
        bubbleBackground.bgColor = androidx.appcompat.a.T(ownerType, bubbleData?.bubbleColor)
        // stroke colour resolved from the data sets the shadow colour; without it, RECEIVER uses
        // the lighter indigo and any other owner the darker one.
        bubbleBackground.shadowColor = (ViewUtils2.resolveColorData(ChatUiKitInitHelper.getContext(), bubbleData?.strokeColor) ?: if (ownerType == OwnerType.RECEIVER) {
            ChatUiKitInitHelper.getColor(R.color.sushi_indigo_100)
        } else {
            ChatUiKitInitHelper.getColor(R.color.sushi_indigo_200)
        })
    }

    fun setPlaceholderWidthInPixels(value: Int) {
        // Nothing happens when the placeholder has no layout params yet.
        placeholderLayout.layoutParams?.width = value
    }
}
