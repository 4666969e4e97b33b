/*
 * A chat bubble built on BaseChatBubble that shows a text message with an optional leading icon.
 * During init the bubble's layout is inflated and placed inside the base class's
 * layout_placeholder container. setData first passes the data to the base class; for data that
 * implements TextBubbleDataInterface it then stores the data and renders the text. When the parsed
 * text is longer than 512 characters, it is cut and ends with a read-more label. Tapping that
 * label lets ReadMoreSpan show the full text and set isExpanded on the stored data, so later binds
 * of the same data show the whole message.
 */
package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.chatsdk.chatuikit.data.TextBubbleDataInterface
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.applyTextColor
import com.zomato.ui.atomiclib.utils.applyTextSize
import com.zomato.ui.atomiclib.utils.bindIconTextDefault
import com.zomato.ui.atomiclib.utils.parseMarkdownText
import com.zomato.ui.atomiclib.utils.setMarkdownTextWithDefaults

open class TextBubbleSnippet @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    interaction: TextBubbleInteraction? = null
) : BaseChatBubble(ctx, attrs, defStyleAttr, defStyleRes, interaction) {

    /**
     * ReadMoreSpan sets isExpanded on this object, and setText reads that flag to choose between
     * the full text and the cut text.
     */
    var textBubbleData: TextBubbleDataInterface? = null
    /**
     * A colour resource id, not a resolved colour. It is the default for the message text, the
     * links and the secondary icon colour.
     */
    private val textColor: Int = R.color.sushi_black

    private val infoIcon: ZIconFontTextView
    /** Main Message */
    private val messageArea: ZTextView

    init {
        // The bubble view is inflated without a parent, so the placeholder lookup on this view
        // finds the container already present from the base class before the new view is added to
        // it.
        val view : View = inflate(ctx, R.layout.chat_text_bubble, null)

        val placeholder: LinearLayout = findViewById(R.id.layout_placeholder)
        infoIcon = view.findViewById(R.id.info_icon)
        messageArea = view.findViewById(R.id.message_area)
        placeholder.addView(view)

        // The two options exclude each other: with long press enabled, the message area takes part
        // in the bubble's long-click handling; otherwise its text is made selectable instead.
        if (ChatUiKitInitHelper.getProvider().isLongPressEnabled()) {
            setOnLongClickListener(messageArea)
        } else {
            messageArea?.setTextIsSelectable(true)
        }

    }

    interface TextBubbleInteraction : BaseChatBubble.BubbleListener
    /********************* Internal Methods ************************/

    private fun setText(data: TextData) {
        // The message always uses text type 14 with the default colour resource; the data's own
        // colour is applied only on the cut-text path.
        val textData = ZTextData.create(14, data, textColor = textColor)

        messageArea?.run {
            // The length check runs on the parsed markdown text, not on the raw source string, so
            // markup characters do not count toward the 512 limit.
            val isExpanded = textBubbleData?.isExpanded == true

            /*
             * Long text stays truncated until the user has requested the full message
             */
            if (isExpanded || parseMarkdownText(this@TextBubbleSnippet.context, textData.text.toString()).length <= 512) {
                // The full-text path uses the data's markdown version and falls back to version 2
                // when none is given.
                val markDownVersion = data.markDownVersion

                setMarkdownTextWithDefaults(
                    textData = textData,
                    markDownLib = markDownVersion ?: 2,
                    setExpandableText = true
                )
            } else {
                // If we are showing only the truncated text
                val textColor = data.color
                // Visibility is decided from the raw text length, so empty text hides the message
                // area on this path.
                visibility = if (textData.text.length == 0) View.GONE else View.VISIBLE

                val readMoreText = context.getString(R.string.chat_sdk_read_more)
                val content = parseMarkdownText(context, textData.text.toString())
                // The cut text keeps a total length of 512 by leaving room for the label. For
                // example, a 10-character label keeps the first 502 parsed characters and then
                // adds the label. The subSequence cannot run past the end because this branch is
                // reached only when the parsed length is above 512.
                val sb = SpannableStringBuilder(TextUtils.concat(content.subSequence(0, 512 - readMoreText.length), readMoreText))

                // Set text size
                applyTextSize(sb, context, resolvedTextSize = textData.type)

                // Set text color
                val color = ChatUiKitInitHelper.resolveColor(textColor) ?: ChatUiKitInitHelper.getColor(this@TextBubbleSnippet.textColor)
                // The colour resolved from the data is used when it resolves; otherwise the
                // default black resource is used.
                applyTextColor(sb, context, resolvedColor = color)

                // Color read more keyword.
                val readMoreSpan = ReadMoreSpan(this, textData, this@TextBubbleSnippet)
                // The clickable span and the bold text appearance both cover only the last
                // readMoreText.length characters, which is the label itself.
                sb.setSpan(readMoreSpan, sb.length - readMoreText.length, sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                sb.setSpan(
                    TextAppearanceSpan(context, R.style.TextAppearance_Sushi_Bold),
                    sb.length - readMoreText.length,
                    sb.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                text = sb
            }

            // Linkify runs after both paths. The link colour is the bubble data's linkColor, then
            // the text data's colour, then the default black resource.
            val linkColor = textBubbleData?.linkColor ?: data.color
            ChatViewHelper.linkifyText(
                    this,
                    ChatUiKitInitHelper.resolveColor(linkColor) ?: ChatUiKitInitHelper.getColor(this@TextBubbleSnippet.textColor)
            )
        }
    }

    /********************* Overridden Methods **********************/
    override fun setData(data: BaseBubbleData?)  {

        // The base class handles its share of the data first, and this happens even when the data
        // is not a text bubble.
        super.setData(data)

        // Data that does not implement TextBubbleDataInterface leaves the stored bubble data, the
        // text and the icon as they were.
        val tbdi  = data as? TextBubbleDataInterface?
        if (tbdi != null) {
            textBubbleData = tbdi
            setText(tbdi.text)
            // The info icon is bound only when leftIcon is present; otherwise it is hidden with
            // GONE.
            tbdi.leftIcon?.let {
                infoIcon.bindIconTextDefault(
                    data = ZIconData.create(
                        it,
                        iconStartSecondary = this.textColor
                    )
                )

            } ?: infoIcon?.let { ivIcon -> ivIcon.visibility = View.GONE }
        }
    }
}
