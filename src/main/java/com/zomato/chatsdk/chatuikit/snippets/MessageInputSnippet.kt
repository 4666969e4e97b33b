/*
 * Builds a chat message composer view: it reads XML attributes, inflates its layout and wires a
 * text field, a left attachment button, a right send or audio button, a reply preview, an
 * attachment preview row, a participants bar and a typing indicator. One TextWatcher drives most
 * runtime behaviour: on each edit it swaps and tints the right icon, shows the preview row only
 * while the field is empty, sends throttled typing status and updates the character counter. User
 * actions reach the host through the Interaction callbacks, set with
 * setMessageInputSnippetInteraction. replyData is shared state that is attached to every send and
 * attachment callback until clearInput or the reply cross icon resets it. After construction,
 * setColorConfig and setMessageInputBoxConfigs restyle and resize the views.
 */
package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.text.format.DateUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.atoms.ChatInputTextField
import com.zomato.chatsdk.chatuikit.data.OwnerType
import com.zomato.chatsdk.chatuikit.data.ReplyData
import com.zomato.chatsdk.chatuikit.data.colorData.MessageInputSnippetColors
import com.zomato.chatsdk.chatuikit.data.colorData.MessageInputSnippetUiConfig
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper
import com.zomato.chatsdk.chatuikit.molecules.data.AttachmentIcon
import com.zomato.chatsdk.chatuikit.molecules.data.AttachmentIconData
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView
import com.zomato.ui.atomiclib.atom.staticviews.StaticViewUtils
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ViewUtils2

/**
 * The JvmOverloads constructor provides the two-argument form used by layout inflation; both style
 * arguments default to 0, so without attrs every XML-backed field keeps its Kotlin default.
 */
class MessageInputSnippet @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE,
    defStyleRes: Int = DEFAULT_VALUE,
) : FrameLayout(ctx, attrs, defStyleAttr, defStyleRes) {

    /**
     * Hides the typing indicator when run; it touches only typingContainer, so running it while
     * the indicator is already hidden changes nothing.
     */
    internal val typingTimeoutTask = Runnable { typingContainer?.visibility = View.GONE }

    /**
     * When true, an empty field shows the microphone instead of the send arrow; it is set only
     * through setAudioWhenTextFieldEmpty, which refreshes the icon at the same time.
     */
    private var audioWhenTextFieldEmpty: Boolean = false
    /**
     * Gate for the active tint; refreshRightIconColor writes it only when called with ignoreCheck
     * true, and while it is false the right icon keeps the inactive colour whatever the text.
     */
    var rightIconActive: Boolean = true
    var previewIconList: LinearLayout? = null
    var typingContainer: LinearLayout? = null
    var typingNameText: ZTextView? = null
    /**
     * Optional colour overrides; setColorConfig, setLeftIconType and setReplyContainer replace
     * each null entry with a theme or resource colour.
     */
    internal var colorConfig: MessageInputSnippetColors? = null
    var replyCrossIcon: ZIconFontTextView? = null
    var replyThumbView: ZRoundedImageView? = null
    var replyMessageText: ZTextView? = null
    var replyPrefixIcon: ZIconFontTextView? = null
    var replySenderText: ZTextView? = null
    var participantsContainer: StaticTextView? = null
    var leftDecorator: View? = null
    var replyContainer: ConstraintLayout? = null
    var interaction: Interaction? = null

    /**
     * The message being replied to; it is passed with every send and attachment callback and reset
     * to null by clearInput and by the reply cross icon.
     */
    var replyData: ReplyData? = null
    internal var leftIconType = LeftIconTypes.PLUS_ICON
    /**
     * False unless XML sets it; while false, refreshRightIcon returns at once and the click
     * handler never takes the audio path.
     */
    var rightIconEnabled: Boolean = false
    var replyEnabled: Boolean = true
    var shouldShowSeparator: Boolean = false
    /**
     * Container background used when colorConfig gives no bgColor; unless the XML attribute sets
     * it, 0 is a fully transparent colour int.
     */
    var defaultBackgroundColor: Int = 0
    var inputTextArea: LinearLayout? = null
    var charCount: StaticTextView? = null
    var bottomText: StaticTextView? = null

    /**
     * Length limit passed to the text field and shown in the counter; setMessageInputBoxConfigs
     * replaces it and uses Int.MAX_VALUE when the config gives no limit.
     */
    var charLimit: Int = 2000
    /**
     * Set only from XML; the counter can appear only when this is true.
     */
    var charCountEnabled: Boolean = false
        private set
    var separatorView: View? = null
    var containerView: ConstraintLayout? = null
    var textField: ChatInputTextField? = null
    var rightIcon: ZIconFontTextView? = null
    var leftIcon: ZIconFontTextView? = null
    /**
     * Records that a TYPING event is outstanding, so notifyTyping publishes one TYPING per
     * throttle window and sends NOT_TYPING only after a TYPING.
     */
    var typingSent: Boolean = false
    private var leftIconVisible = true
    var typingFeatureEnabled = true
    /**
     * Two seconds, 2000 ms.
     */
    var typingFeatureSubscriptionThrottle: Long = DateUtils.SECOND_IN_MILLIS * 2
    /**
     * 1000 * 6 / 5 = 1200 ms: how long notifyTyping waits after a TYPING event before it publishes
     * NOT_TYPING.
     */
    var typingFeaturePublishingThrottle: Long = DateUtils.SECOND_IN_MILLIS * 6 / 5

    /**
     * Resource fallback for the preview icon text colour when colorConfig has no previewIconColor.
     */
    private var previewIconColor: Int = R.color.sushi_grey_400

    enum class TypingStatus {
        TYPING,
        NOT_TYPING,
    }

    enum class LeftIconTypes {
        PLUS_ICON,
        PLUS_ICON_WITH_BACKGROUND,
        CAMERA_ICON_WITH_BACKGROUND,
    }

    enum class RightIconTypes {
        SEND_ICON,
        AUDIO_ICON,
    }

    interface Interaction {
        fun onSendClicked(text: String, replyData: ReplyData?, iconType: RightIconTypes)

        fun onAudioClicked()

        fun onTextSubmitted(text: String, replyData: ReplyData?)

        fun onTypingStatusChanged(status: TypingStatus)

        fun onReplyCancelled()

        fun onAttachmentSelected(icon: AttachmentIcon, position: String, replyData: ReplyData?)

        /** A swipe up on the unfocused box (the voice-lock gesture); hosts without one ignore it. */
        fun onSwipeUpAction() {}
    }

    /** True while the message text field has focus. */
    val isMessageBoxFocused: Boolean
        get() = textField?.hasFocus() == true

    /** Whether focusing the box should open the keyboard; a box that doesn't sends on tap. */
    var shouldOpenKeyboardOnFocus: Boolean = true

    /** True while the voice-message hint is faded over the box (a locked voice recording). */
    var isVoiceTameMessageFaded: Boolean = false

    /** Releases the voice-recording lock, so the box takes text again. */
    fun unlock() {
        textField?.isEnabled = true
    }

    /**
     * Brings the box back to its idle state after a send: clears text and reply, drops the faded
     * voice hint and refreshes the right icon. [keepFocus] false also clears focus.
     */
    fun resetMainMessageBox(keepFocus: Boolean) {
        clearInput()
        isVoiceTameMessageFaded = false
        textField?.alpha = 1f
        if (!keepFocus) textField?.clearFocus()
        refreshRightIcon()
    }

    /**
     * Changes only the glyph; both glyphs use white as their primary colour, and
     * refreshRightIconColor applies the real tint afterwards.
     */
    private fun setRightIconType(type: RightIconTypes) {
        when (type) {
            RightIconTypes.SEND_ICON -> {
                rightIcon?.let { icon ->
                    ViewUtils2.setZIconData(
                        icon,
                        ZIconData.create(
                            iconStartIcon = AtomicLibGlobals.getString3(R.string.icon_font_send_arrow_fill),
                            iconStartPrimary = R.color.sushi_white,
                        ),
                    )
                }
            }

            RightIconTypes.AUDIO_ICON -> {
                rightIcon?.let { icon ->
                    ViewUtils2.setZIconData(
                        icon,
                        ZIconData.create(
                            iconStartIcon = AtomicLibGlobals.getString3(
                                R.string.icon_font_microphone_fill,
                            ),
                            iconStartPrimary = R.color.sushi_white,
                        ),
                    )
                }
            }
        }
        // Applied after the icon data, so both glyphs end up at size18.
        rightIcon?.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            ChatUiKitInitHelper.getDimension(R.dimen.size18),
        )
    }

    // Tints the right icon; the active state is only stored when ignoreCheck is set.
    fun refreshRightIconColor(active: Boolean, ignoreCheck: Boolean) {
        if (ignoreCheck) rightIconActive = active
        val colorProvider = ChatUiKitInitHelper
        // The active tint needs rightIconActive plus one of three things: text is present, the
        // right icon is disabled, or audio mode is on. Example: right icon enabled, audio off and
        // an empty field give the inactive colour; typing "a" switches to the config colour or the
        // theme colour.
        val color = if (rightIconActive != false &&
            (!isEmpty() || rightIconEnabled != true || audioWhenTextFieldEmpty)
        ) {
            colorProvider.resolveColor(colorConfig?.rightIconColor) ?: colorProvider.getThemeId()
        } else {
            ChatUiKitInitHelper.getProvider().getInactiveColor()
        }
        ViewUtils2.setIconTint(rightIcon, color)
    }

    private fun getCharCountText(): String {
        // Counts trimmed text, so leading and trailing spaces are ignored: "  hi " counts as 2.
        val size = textField?.getText()?.toString()?.trim()?.length ?: 0
        val charCountText =
            context.resources.getString(
                if (size == 1) R.string.chat_input_count_text else R.string.chat_input_count_texts,
                size,
                this.charLimit,
            )
        return charCountText
    }

    fun updateCharCount() {
        charCount?.let { textView ->
            StaticViewUtils.bindText(
                textView = textView,
                textData = ZTextData.create(
                    textSize = 11,
                    text = getCharCountText(),
                    color = R.color.sushi_grey_400,
                ),
            )
        }
        // Visibility here depends on charCountEnabled alone; setMessageInputBoxConfigs overrides
        // it afterwards with its combined rule.
        charCount?.visibility = if (charCountEnabled) View.VISIBLE else View.GONE
    }

    fun isEmpty(): Boolean {
        // A null text field counts as not empty, so callers treat a missing field as holding
        // content; a field with only whitespace counts as empty.
        return textField?.getText()?.toString()?.trim()?.isEmpty() ?: return false
    }

    /**
     * Fills the preview row with one icon per entry (the row hides when there are none); a tap
     * reports that icon, with its type name as the position, and the current reply.
     */
    fun setAttachmentIcons(icons: List<AttachmentIconData>) {
        // Existing icons are removed first, so repeated calls replace the row instead of adding to
        // it.
        previewIconList?.removeAllViews()
        icons.forEach { data ->
            val iconView = ZIconFontTextView(context)
            ViewUtils2.bindIconData(iconView, data.icon)
            iconView.setOnClickListener {
                interaction?.onAttachmentSelected(data.iconType, data.iconType.name, replyData)
            }
            previewIconList?.addView(iconView)
        }
        // The text watcher also toggles the row, making it visible only while the trimmed field is
        // empty.
        setPreviewIconListVisibility(icons.isNotEmpty())
    }

    private fun setPreviewIconListVisibility(isVisible: Boolean) {
        previewIconList?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    init {
        // Attributes are read before inflation so that the icon type, separator, reply, background
        // and counter flags are already set when the views are bound below.
        val personalizeView = context.obtainStyledAttributes(attrs, R.styleable.MessageInputSnippet)
        try {
            // The integer attribute is used as an index into the enum entries, so it must be 0, 1
            // or 2; the default is the ordinal of PLUS_ICON.
            leftIconType = LeftIconTypes.entries[personalizeView.getInt(
                R.styleable.MessageInputSnippet_leftIconType,
                leftIconType.ordinal,
            )]
            rightIconEnabled = personalizeView.getBoolean(
                R.styleable.MessageInputSnippet_rightIconEnabled,
                rightIconEnabled,
            )
            shouldShowSeparator = personalizeView.getBoolean(
                R.styleable.MessageInputSnippet_separatorVisible,
                shouldShowSeparator,
            )
            replyEnabled = personalizeView.getBoolean(
                R.styleable.MessageInputSnippet_replyEnabled,
                replyEnabled,
            )
            defaultBackgroundColor = personalizeView.getColor(
                R.styleable.MessageInputSnippet_defaultBackgroundColor,
                defaultBackgroundColor,
            )
            charCountEnabled =
                personalizeView.getBoolean(R.styleable.MessageInputSnippet_charCountVisible, false)
        } finally {
            // Recycled in finally, so the TypedArray is released even if a read throws.
            personalizeView.recycle()
        }
        inflate(ctx, R.layout.layout_chat_input_snippet, this)
        separatorView = findViewById(R.id.message_input_separator)
        containerView = findViewById(R.id.message_input_snippet_container)
        textField = findViewById(R.id.input_text_field)
        rightIcon = findViewById(R.id.right_icon_button)
        leftIcon = findViewById(R.id.left_icon_button)
        previewIconList = findViewById(R.id.preview_icon_list)
        inputTextArea = findViewById(R.id.input_text_area)
        replyContainer = findViewById(R.id.reply_container)
        leftDecorator = findViewById(R.id.left_decorator)
        replySenderText = findViewById(R.id.message_sender)
        replyPrefixIcon = findViewById(R.id.message_prefix_icon)
        replyMessageText = findViewById(R.id.message)
        replyThumbView = findViewById(R.id.message_thumb)
        replyCrossIcon = findViewById(R.id.cross_icon)
        typingNameText = findViewById(R.id.user_typing_name)
        typingContainer = findViewById(R.id.typing_container)
        participantsContainer = findViewById(R.id.participants_container)
        charCount = findViewById(R.id.char_count)
        bottomText = findViewById(R.id.input_bottom_text)
        // Runs after the view lookups so the counter exists; at this point it shows a count of 0
        // against charLimit.
        updateCharCount()

        leftIcon?.setOnClickListener {
            // The left icon picks more media: the camera icon opens the camera, the plus icons the
            // library.
            val primaryIcon = if (leftIconType == LeftIconTypes.CAMERA_ICON_WITH_BACKGROUND) {
                AttachmentIcon.CAMERA
            } else {
                AttachmentIcon.LIBRARY
            }
            interaction?.onAttachmentSelected(
                primaryIcon,
                primaryIcon.name,
                replyData,
            )
        }

        // audioWhenTextFieldEmpty is always false at this point, so construction always shows the
        // send arrow; setAudioWhenTextFieldEmpty can switch it later.
        setRightIconType(
            if (audioWhenTextFieldEmpty) {
                RightIconTypes.AUDIO_ICON
            } else {
                RightIconTypes.SEND_ICON
            },
        )

        separatorView?.visibility = if (shouldShowSeparator) View.VISIBLE else View.GONE
        // With ignoreCheck false, rightIconActive keeps its initial true, so the tint depends only
        // on the field content and the modes.
        refreshRightIconColor(ignoreCheck = false, active = false)
        textField?.apply {
            addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int,
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int,
                    ) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        // Refreshes the glyph and tint on every edit; this is how the icon flips
                        // between audio and send as the field empties or fills.
                        refreshRightIcon()
                        setPreviewIconListVisibility(!(textField?.text.toString().trim().length>0))
                        // Only non-empty text reports typing; emptying the field publishes
                        // nothing, and NOT_TYPING comes from the delayed call in notifyTyping.
                        if (textField?.text.toString().trim().isNotEmpty()) notifyTyping(true)
                        charCount?.text = getCharCountText()
                    }
                },
            )
            // Passes the default limit of 2000 to the field.
            this.setCharLimit(charLimit)
        }
        rightIcon?.setOnClickListener {
            // The shown icon is audio only while the field is empty and audio is allowed.
            val rightIconType =
                if (rightIconEnabled && isEmpty() && audioWhenTextFieldEmpty) {
                    RightIconTypes.AUDIO_ICON
                } else {
                    RightIconTypes.SEND_ICON
                }
            when (rightIconType) {
                RightIconTypes.SEND_ICON -> {
                    // Sends trimmed text; input that is empty or only whitespace returns below
                    // without any callback.
                    val text = if (isEmpty()) null else textField?.text?.toString()?.trim()
                    if (text.isNullOrBlank()) return@setOnClickListener

                    interaction?.onSendClicked(text, replyData, rightIconType)
                }
                RightIconTypes.AUDIO_ICON -> interaction?.onAudioClicked()
            }
        }
        // Starts with no reply stored and the reply area hidden.
        setReplyContainer(null)
        typingContainer?.visibility = View.GONE

        // colorConfig is still null here, so every colour takes its fallback.
        setColorConfig(colorConfig)
        // Tapping the participants bar collapses it back to the default style.
        participantsContainer?.setOnClickListener {
            applyDefaultStyle()
        }
        val radius = ViewUtils2.getDimensionFloat(R.dimen.dimen_10, getContext())
        participantsContainer?.let { view ->
            ViewUtils2.setRoundedBackground(
                view,
                ContextCompat.getColor(context, R.color.sushi_white),
                floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f),
                ContextCompat.getColor(context, R.color.sushi_grey_200),
                ViewUtils2.getDimensionFloat(R.dimen.sushi_spacing_pico, getContext()).toInt(),
            )
        }
    }

    fun refreshRightIcon() {
        // When the right icon is disabled, neither the glyph nor the tint is updated.
        if (rightIconEnabled == false) return
        setRightIconType(
            if (isEmpty() && audioWhenTextFieldEmpty) {
                RightIconTypes.AUDIO_ICON
            } else {
                RightIconTypes.SEND_ICON
            },
        )
        // Recomputes the tint for the new empty or filled state without touching rightIconActive.
        refreshRightIconColor(active = false, ignoreCheck = false)
    }

    /**
     * Reverses setSwitchParticipantData: elevation returns to 0, the participants bar is hidden
     * and the separator goes back to grey_300.
     */
    fun applyDefaultStyle() {
        setElevation(0f)
        participantsContainer?.visibility = View.GONE
        separatorView?.setBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.sushi_grey_300,
            ),
        )
    }

    fun clearInput() {
        textField?.text?.clear()
        // Also drops the reply, so a reset after sending leaves no reply attached to the next
        // message.
        setReplyContainer(null)
    }

    /**
     * Throttles typing events. The first call with true publishes TYPING and schedules a false
     * call; further true calls are ignored until that runs. A false call publishes NOT_TYPING only
     * if a TYPING is outstanding.
     */
    fun notifyTyping(typing: Boolean) {
        // With the feature off nothing is published, including the pending NOT_TYPING from an
        // earlier TYPING, which leaves typingSent true.
        if (typingFeatureEnabled == false) return
        if (typing) {
            if (typingSent) return
            typingSent = true
            interaction?.onTypingStatusChanged(TypingStatus.TYPING)
            // Runs 1200 ms later by default. Example: keys at 0, 500 and 1300 ms give TYPING at 0,
            // NOT_TYPING at 1200 and TYPING again at 1300.
            postDelayed(
                { notifyTyping(false) },
                typingFeaturePublishingThrottle,
            )
        } else if (typingSent) {
            typingSent = false
            interaction?.onTypingStatusChanged(TypingStatus.NOT_TYPING)
        }
    }

    fun setColorConfig(colorConfig: MessageInputSnippetColors?) {
        // Stored first because setLeftIconType, refreshRightIconColor and the reply binding read
        // this field.
        this.colorConfig = colorConfig
        val colorProvider = ChatUiKitInitHelper
        textField?.setPlaceholderTextColor(
            colorProvider.resolveColor(colorConfig?.placeholderColor)
                ?: colorProvider.getColor(R.color.sushi_grey_600),
        )
        textField?.setInputTextColor(
            colorProvider.resolveColor(colorConfig?.textColor),
        )
        containerView?.let { container ->
            container.setBackgroundColor(
                colorProvider.resolveColor(colorConfig?.bgColor) ?: defaultBackgroundColor,
            )
        }
        // Re-applied so the left icon picks up the new leftIconColor.
        setLeftIconType(leftIconType)

        refreshRightIconColor(active = false, ignoreCheck = false)

        // Tints only icons already in the row; icons that setAttachmentIcons adds later keep the
        // colour from their own icon data until this runs again.
        previewIconList?.children?.forEach {
            if (it is TextView) {
                it.setTextColor(
                    colorProvider.resolveColor(colorConfig?.previewIconColor)
                        ?: colorProvider.getColor(previewIconColor),
                )
            }
        }

        replyCrossIcon?.apply {
            setTextColor(colorProvider.resolveColor(colorConfig?.replyCrossIconColor) ?: colorProvider.getThemeId()
            )
        }

        // Gives the input box a rounded, bordered background; only the fill colour comes from the
        // config, while border colour, border width and radius are fixed.
        inputTextArea?.let { container ->
            ViewUtils2.setBackgroundWithBorder(
                view = container,
                color = colorProvider.resolveColor(colorConfig?.inputBgColor)
                    ?: ContextCompat.getColor(
                        container.context,
                        R.color.sushi_white
                    ),
                cornerRadius = container.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_extra),
                borderColor = ContextCompat.getColor(
                    container.context,
                    R.color.sushi_grey_300
                ),
                borderWidth = container.resources.getDimensionPixelOffset(R.dimen.dimen_point_five),
            )
        }

    }


    fun setAudioWhenTextFieldEmpty(isTextEmpty: Boolean) {
        // The refresh below has no visible effect while rightIconEnabled is false.
        this.audioWhenTextFieldEmpty = isTextEmpty
        refreshRightIcon()
    }

    fun setBottomText(textData: ZTextData?) {
        StaticViewUtils.bindText(bottomText, textData)
    }


    fun setInputHintText(hintText: String) {
        textField?.setHintTextInOneLine(hintText)
    }

    fun setLeftButtonVisibility(setVisible: Boolean) {
        // Stored so that the plain plus branch of setLeftIconType keeps honouring it; the other
        // two branches leave visibility unchanged.
        this.leftIconVisible = setVisible
        leftIcon?.visibility = if (leftIconVisible) View.VISIBLE else View.GONE
    }

    fun setLeftIconType(type: LeftIconTypes) {
        val colorProvider = ChatUiKitInitHelper
        when (type) {
            LeftIconTypes.PLUS_ICON -> {
                // The plain plus glyph is coloured through its text colour at size28, while the
                // boxed camera and plus glyphs below use an icon tint at size18 with blue_300 as
                // their fallback.
                leftIcon?.text = AtomicLibGlobals.getString3(R.string.icon_font_plus_1)
                leftIcon?.setTextColor(
                    colorProvider.resolveColor(colorConfig?.leftIconColor)
                        ?: colorProvider.getThemeId(),
                )
                leftIcon?.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    ChatUiKitInitHelper.getDimension(R.dimen.size28),
                )
                leftIcon?.visibility = if (leftIconVisible == false) View.GONE else View.VISIBLE
            }
            LeftIconTypes.CAMERA_ICON_WITH_BACKGROUND -> {
                leftIcon?.let { left ->
                    ViewUtils2.setZIconData(
                        left,
                        ZIconData.create(
                            iconStartIcon = AtomicLibGlobals.getString3(R.string.icon_font_camera_fill),
                            iconStartPrimary = R.color.sushi_white,
                        ),
                    )
                }
                val color =
                    colorProvider.resolveColor(colorConfig?.leftIconColor)
                        ?: colorProvider.getColor(R.color.sushi_blue_300)
                ViewUtils2.setIconTint(leftIcon, color)
                leftIcon?.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    ChatUiKitInitHelper.getDimension(R.dimen.size18),
                )
            }
            LeftIconTypes.PLUS_ICON_WITH_BACKGROUND -> {
                leftIcon?.let { left ->
                    ViewUtils2.setZIconData(
                        left,
                        ZIconData.create(
                            iconStartIcon = AtomicLibGlobals.getString3(R.string.icon_font_plus_box),
                            iconStartPrimary = R.color.sushi_white,
                        ),
                    )
                }
                val color =
                    colorProvider.resolveColor(colorConfig?.leftIconColor)
                        ?: colorProvider.getColor(R.color.sushi_blue_300)
                ViewUtils2.setIconTint(leftIcon, color)
                leftIcon?.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    ChatUiKitInitHelper.getDimension(R.dimen.size18),
                )
            }
        }
    }

    fun setMessageInputBoxConfigs(messageInputConfig: MessageInputSnippetUiConfig) {
        // A missing limit means effectively no limit, and the counter then shows Int.MAX_VALUE.
        val limit = messageInputConfig.charLimit ?: Int.MAX_VALUE
        charLimit = limit
        this.textField?.setCharLimit(limit)
        // The XML flag and the config must both ask for the counter; for example, an XML true with
        // a null config flag hides it.
        val shouldShowCharCount =
            charCountEnabled && (messageInputConfig.shouldShowCharCount ?: false)
        updateCharCount()
        // Set after updateCharCount, which applies charCountEnabled alone, so this combined rule
        // decides the final visibility.
        charCount?.apply {
            visibility = if (shouldShowCharCount) View.VISIBLE else View.GONE
        }
        // Defaults to at most 4 lines and at least 1 line.
        var maxLines = messageInputConfig.maxInputLines ?: 4
        var defaultMin = messageInputConfig.minInputLines ?: 1
        textField?.apply {
            setMaxLines(maxLines)
            setMinLines(defaultMin)
        }
        // Single-line input without a counter gets tight femto padding on every side; otherwise it
        // gets macro padding with a mini bottom. For example, minInputLines 2 or a visible counter
        // selects the second branch.
        if (defaultMin <= 1 && !shouldShowCharCount) {
            inputTextArea?.also { container ->
                val padding =
                    ChatUiKitInitHelper.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
                container.setPadding(padding, padding, padding, padding)
            }
        } else {
            ViewUtils2.setPaddingRes(
                inputTextArea,
                R.dimen.sushi_spacing_macro,
                R.dimen.sushi_spacing_macro,
                R.dimen.sushi_spacing_macro,
                R.dimen.sushi_spacing_mini,
            )
        }
    }

    fun setMessageInputSnippetInteraction(messageInputInteraction: Interaction) {
        this.interaction = messageInputInteraction
    }


    fun setReplyContainer(data: ReplyData?) {
        // Stored even when replies are disabled, so callbacks still carry it while the container
        // stays hidden.
        this.replyData = data
        if (data == null || !replyEnabled) {
            replyContainer?.visibility = View.GONE
            return
        }
        val colorProvider = ChatUiKitInitHelper
        // Own messages (SENDER or ZIA_SENDER) fall back to red and all others to blue; a
        // verticalSeparatorColor in the data overrides both.
        val dividerColor =
            if (data.sender.ownerType == OwnerType.SENDER || data.sender.ownerType == OwnerType.ZIA_SENDER) {
                colorProvider.resolveColor(data.verticalSeparatorColor)
                    ?: colorProvider.getColor(R.color.sushi_red_400)
            } else {
                colorProvider.resolveColor(data.verticalSeparatorColor)
                    ?: colorProvider.getColor(R.color.sushi_blue_400)
            }
        val cornerRadius = ViewUtils2.getDimensionFloat(R.dimen.sushi_corner_radius, getContext())
        ViewUtils2.setRoundedBackground(
            dividerColor,
            leftDecorator,
            floatArrayOf(0f, cornerRadius, cornerRadius, 0f),
        )
        ViewUtils2.setTextData(
            replySenderText,
            ZTextData.create(
                textSize = 32,
                data = TextData(
                    text = data.sender.ownerName?.text,
                    color = colorConfig?.replyMessageOwnerColor,
                ),
                color = R.color.sushi_grey_600,
            ),
        )
        // The prefix icon gets the data's icon code when one exists and null otherwise.
        ViewUtils2.setIconData(
            replyPrefixIcon,
            data.leftIcon?._code?.let { IconData(it) },
            colorCode = ContextCompat.getColor(context, R.color.sushi_black),
        )
        ViewUtils2.setTextData(
            replyMessageText,
            ZTextData.create(
                textSize = 13,
                data = data.message.let { message ->
                    TextData(
                        message.text,
                        colorConfig?.replyMessageColor,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        1,
                        2,
                    )
                },
                color = R.color.sushi_black,
            ),
            markdownVersion = data.message.markDownVersion ?: 2,
        )
        // The thumbnail is shown only when the data has one and is hidden otherwise, so a
        // thumbnail from an earlier reply does not remain.
        data.thumbImage.let {
            if (it != null) {
                ViewUtils2.setImageData(replyThumbView, it)
                replyThumbView?.visibility = View.VISIBLE
            } else {
                replyThumbView?.visibility = View.GONE
            }
        }
        replyCrossIcon?.let {
            ViewUtils2.setZIconData(
                it, ZIconData.create(
                    iconStartIcon = it.context.getString(R.string.icon_font_cross_circle)
                )
            )
            it.setTextColor(colorProvider.resolveColor(colorConfig?.replyCrossIconColor)
                ?: colorProvider.getThemeId())
            it.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                it.context.resources.getDimension(R.dimen.size22)
            )
        }
        // The listener is set again on each bind; the tap clears the reply first, so replyData is
        // already null when the host hears of the cancel.
        replyCrossIcon?.setOnClickListener {
            setReplyContainer(null)
            interaction?.onReplyCancelled()
        }
        replyContainer?.visibility = View.VISIBLE
    }

    /**
     * Raises the view to elevation 4, lightens the separator and binds the text into the
     * participants bar; applyDefaultStyle reverses the elevation and separator changes.
     */
    fun setSwitchParticipantData(data: TextData?) {
        setElevation(4f)
        separatorView?.setBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.sushi_grey_050,
            ),
        )
        participantsContainer?.let { container ->
            StaticViewUtils.bindText(
                textView = container,
                textData = ZTextData.create(
                    data = data,
                    textSize = 13,
                    color = R.color.sushi_grey_600,
                ),
            )
        }
    }

    fun setText(textMessage: String) {
        textField?.setText(textMessage)
    }

    companion object {
        /**
         * 0 means no default style attribute and no default style resource.
         */
        private const val DEFAULT_VALUE = 0
    }
}
