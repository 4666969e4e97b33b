/*
 * Shows a chat bubble that renders web content in one of two ways, chosen by the bound data: an
 * HTML string loaded into a WebView, or text shown in a TextView with a line limit. The init block
 * inflates the media layout into the placeholder, caches its child views, sizes them from the
 * bubble's maximum width, and attaches the button and click listeners once. setData then switches
 * visibility between the WebView container and the TextView. In the WebView path, setWebViewData
 * Base64-encodes the HTML and loads it into the WebView.
 */
package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.Base64
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.viewholders.PoiLayoutTask
import com.library.zomato.ordering.order.address.v2.views.SaveAddressTouchListener
import com.zomato.android.zmediakit.photos.photos.view.CollapseRowClickListener
import com.zomato.android.zmediakit.video.helper.viewhelper.DispatchingClickListener
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.chatsdk.chatuikit.data.WebViewBubbleData
import com.zomato.chatsdk.chatuikit.helpers.MaxWidthLinearLayout
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper
import com.zomato.chatsdk.chatuikit.rv.viewholders.ClickDispatcher
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.setCornerBackground
import com.zomato.ui.atomiclib.utils.setPaddingWithDefaults

class ChatSnippetHeaderView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    private val interaction6: ChatSnippetHeaderInteraction? = null
) : AttachmentBubbleSnippet(ctx, attrs, defStyleAttr, defStyleRes, interaction6) {

    override var placeholderLayout: LinearLayout
    var webView: WebView? = null
    var webViewOverlay: View? = null
    var overlayTextContainer: LinearLayout? = null
    var webViewContainer: FrameLayout? = null
    var readMoreButton: ZButton? = null
    /**
     * Assigned only in init, from the inflated content view, so it may be null if that layout has
     * no such id.
     */
    val htmlStringTextView: TextView?
    var webViewData: WebViewBubbleData? = null

    init {
        placeholderLayout = findViewById(R.id.layout_placeholder)
        // Inflated with no parent, so its views are attached only when it is added to
        // placeholderLayout below.
        val contentView = View.inflate(ctx, R.layout.chat_media_bubble_layout, null)
        val baseChatSnippet: MaxWidthLinearLayout = findViewById(R.id.base_chat_snippet)
        val maxWidth = baseChatSnippet.maxBubbleWidth
        // For example, a maxBubbleWidth of 800 px with a 60 px offset gives 740 px, and the
        // WebView container below becomes 740 × 370 px.
        val contentViewWidth = maxWidth - ChatUiKitInitHelper.getDimensionPixelOffset(R.dimen.size_21)

        // Index DEFAULT_VALUE3 (0) puts the content ahead of any children the placeholder already
        // holds.
        placeholderLayout.addView(contentView, DEFAULT_VALUE3)
        
        webView = contentView.findViewById(R.id.webView)
        webViewOverlay = contentView.findViewById(R.id.webView_overlay)
        overlayTextContainer = contentView.findViewById(R.id.webView_overlay_text_container)
        webViewContainer = contentView.findViewById(R.id.web_view_container)
        readMoreButton = contentView.findViewById(R.id.read_more_button)
        htmlStringTextView = contentView.findViewById(R.id.html_string_textview)

        webView?.setBackgroundColor(ChatUiKitInitHelper.getColor(R.color.color_transparent))
        webView?.setOnTouchListener(SaveAddressTouchListener(1))
        
        webViewContainer?.apply {
            // The height is half the width, so the web area always keeps a 2:1 aspect ratio.
            layoutParams = LinearLayout.LayoutParams(contentViewWidth, contentViewWidth / 2).apply {
                bottomMargin = ChatUiKitInitHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
            }
            val transparentColor = ChatUiKitInitHelper.getColor(R.color.color_transparent)
            setCornerBackground(ChatUiKitInitHelper.getDimensionPixelOffset(R.dimen.dimen_12), transparentColor, this)
            // Clipping to the outline of the rounded background set above keeps the WebView inside
            // the rounded corners.
            clipChildren = true
            clipToOutline = true
        }
        
        htmlStringTextView?.layoutParams = LinearLayout.LayoutParams(contentViewWidth, LinearLayout.LayoutParams.WRAP_CONTENT)

        // The label is set only here; setData never changes it.
        setViewMoreButton(ChatUiKitInitHelper.getString(R.string.view_full_content))
        overlayTextContainer?.setOnClickListener(DispatchingClickListener(this, 12))
        webViewOverlay?.setOnClickListener(ClickDispatcher(this, 4))
        readMoreButton?.setOnClickListener(CollapseRowClickListener(this, 7))
    }

    /**
     * Returns the constructor argument, so callers get the narrower ChatSnippetHeaderInteraction
     * type rather than the base interaction.
     */
    override val interaction: ChatSnippetHeaderInteraction? get() = interaction6

    /**
     * super.setData runs first. If data is not a WebViewBubbleData, nothing else happens, and the
     * previous visibility of the container, text view and button stays as it was.
     */
    override fun setData(data: BaseBubbleData?) {
        super.setData(data)
        val webViewData = data as? WebViewBubbleData
        if (webViewData != null) {
            this.webViewData = webViewData
            val htmlText = webViewData.htmlText
            // A null or empty htmlText selects the WebView path, which also hides the read-more
            // button.
            if (htmlText.isNullOrEmpty()) {
                webViewContainer?.isVisible = true
                htmlStringTextView?.isVisible = false
                readMoreButton?.isVisible = false
                // setWebViewData can hide the container again when htmlString is null or empty, in
                // which case neither the container nor the text view is shown.
                setWebViewData(webViewData.htmlString)
            } else {
                htmlStringTextView?.text = htmlText
                // A null maxLines falls back to 7 lines.
                htmlStringTextView?.maxLines = webViewData.maxLines ?: 7
                htmlStringTextView?.isVisible = true
                webViewContainer?.isVisible = false
                // Posted so the task runs on the view's message queue after the new text and line
                // limit above have been applied.
                htmlStringTextView?.post(PoiLayoutTask(this, 17))
            }
        }
    }

    /**
     * Called once from init. It builds the button's data with a suffix icon, then sets padding and
     * tint; both the button colour and the icon tint use the same getThemeId value.
     */
    private fun setViewMoreButton(text: String) {
        val buttonData = ButtonData()
        buttonData.text = text
        buttonData.suffixIcon = IconData("e932", null, null, null, null, null, null, null, "600")
        readMoreButton?.setDataAndVisibility(buttonData, R.dimen.dimen_0)
        readMoreButton?.setCompoundDrawablePadding(ChatUiKitInitHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_mini))
        readMoreButton?.setPaddingWithDefaults(R.dimen.sushi_spacing_mini, R.dimen.sushi_spacing_mini, R.dimen.sushi_spacing_mini, R.dimen.sushi_spacing_mini)
        readMoreButton?.setButtonColor(ChatUiKitInitHelper.getThemeId())
        readMoreButton?.setCompoundDrawableTintList(ColorStateList.valueOf(ChatUiKitInitHelper.getThemeId()))
    }

    /**
     * Null or empty content, and any exception during encoding, hide the container and return
     * without loading. Encoding exceptions are logged first.
     */
    private fun setWebViewData(content: String?) {
        if (content.isNullOrEmpty()) {
            webViewContainer?.isVisible = false
            return
        }
        val base64Content = try {
            val byteArray = content.toByteArray(Charsets.UTF_8)
            // NO_PADDING drops trailing '=' characters; for example, the two bytes of "ab" encode
            // to "YWI" rather than "YWI=".
            Base64.encodeToString(byteArray, Base64.NO_PADDING)
        } catch (e: Exception) {
            ChatUiKitInitHelper.logException(e, true)
            webViewContainer?.isVisible = false
            return
        }
        // The "base64" encoding argument makes the WebView decode the string back into the
        // original UTF-8 HTML.
        webView?.loadData(base64Content, "text/html", "base64")
    }

    /**
     * Extends the base interaction with a callback that takes the bubble's WebViewBubbleData.
     */
    interface ChatSnippetHeaderInteraction : AttachmentBubbleSnippet.AttachmentBubbleInteraction {
        fun onViewFullContent(data: WebViewBubbleData?)
    }

    companion object {
        /**
         * Child index used when adding the content view to the placeholder layout.
         */
        const val DEFAULT_VALUE3 = 0
    }
}
