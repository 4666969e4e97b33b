/*
 * Extends the text bubble with a row of up to three square media thumbnails and a separator, both
 * inserted into the inherited bottom layout when the view is built. setData first lets the parent
 * bind the text, then filters the media list, switches visibility, sizes the thumbnails and adds
 * one media view per item. When a fourth item exists, a dimmed "+N" overlay is stacked on the
 * row's third child, and tapping it reports the whole list through the interaction.
 */
package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.data.AttachmentBubbleDataInterface
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper
import com.zomato.chatsdk.chatuikit.molecules.ChatGenericMediaView
import com.zomato.chatsdk.chatuikit.molecules.data.ChatGenericMediaData
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.applyGravity
import com.zomato.ui.atomiclib.utils.bindMarkdownTextWithDefaults
import com.zomato.ui.atomiclib.utils.setOptionalMarginsFromResources
import com.zomato.ui.atomiclib.utils.setPaddingWithDefaults

open class AttachmentBubbleSnippet @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    override val interaction: AttachmentBubbleInteraction? = null
) : TextBubbleSnippet(ctx, attrs, defStyleAttr, defStyleRes, interaction) {

    /**
     * Combines the text bubble and media view callbacks, so one listener also receives taps on
     * each thumbnail. onMediaListChanged is fired only from the overflow overlay, with the full
     * stored list or an empty list when that is null.
     */
    interface AttachmentBubbleInteraction : TextBubbleSnippet.TextBubbleInteraction,
        ChatGenericMediaView.ChatGenericMediaInteraction {
        fun onMediaListChanged(mediaList: List<ChatGenericMediaData>?)
    }

    /**
     * Total gap between three thumbnails: the first two each carry one macro spacing as end
     * margin, so twice the macro spacing is taken out before the width is split.
     */
    private val placeholderSpacing = ChatUiKitInitHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_macro) * 2

    /**
     * Side of each square thumbnail and of the overlay, in pixels; it is recomputed in setData and
     * stays zero until then.
     */
    private var placeholderSize = 0

    /**
     * Last bound attachment data, after its media list was filtered; the overflow overlay reads it
     * to count and report items.
     */
    var attachmentData: AttachmentBubbleDataInterface? = null
    private val mediaContainer = LinearLayout(ctx)
    private val separator = ZSeparator(ctx)

    init {
        val mediaContainerPaddingResource = R.dimen.sushi_spacing_macro
        // The bottom layout comes from the parent's inflated layout, so it already exists once the
        // superclass constructor has run.
        val bottomLayout: LinearLayout = findViewById(R.id.layout_placeholder)
        mediaContainer.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        mediaContainer.orientation = LinearLayout.HORIZONTAL
        mediaContainer.setPaddingWithDefaults(paddingEnd = mediaContainerPaddingResource)
        separator.layoutParams = ViewGroup.MarginLayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            ChatUiKitInitHelper
                .getDimensionPixelOffset(R.dimen.border_stroke_width)
        )
        separator.setSeparatorColor(
            ChatUiKitInitHelper.getColor(R.color.sushi_grey_300)
        )
        separator.setZSeparatorType(4)
        separator.setOptionalMarginsFromResources(
            startMargin = R.dimen.sushi_spacing_micro,
            endMargin = mediaContainerPaddingResource
        )
        // Order matters: the separator goes to index 1 first, so the media container added at
        // index 2 lands right after it. The layout must already hold at least one child, or
        // addView throws.
        bottomLayout.addView(
            this.separator,
            BOTTOM_LAYOUT_SEPARATOR_POSITION
        )
        bottomLayout.addView(
            mediaContainer,
            BOTTOM_LAYOUT_MEDIA_CONTAINER_POSITION
        )
    }

    /**
     * Looks up the row's child at index 2, the third thumbnail, and returns without change if it
     * is not a FrameLayout. Otherwise it adds a semi-transparent black square and a centered "+N"
     * label on top, where N is the list size minus three; with five items the label reads "+2".
     */
    private fun getMediaOverflowOverlayView() {
        val overlayContainer = mediaContainer.getChildAt(BOTTOM_LAYOUT_MEDIA_CONTAINER_POSITION)
                as? FrameLayout ?: return
        // Add overlay containing transparent background and textview to display surplus media item
        // count
        val overlayView = FrameLayout(context)
        overlayView.layoutParams = LinearLayout.LayoutParams(placeholderSize, placeholderSize)
        overlayView.setBackgroundColor(
            ChatUiKitInitHelper
                .getColor(R.color.color_black)
        )
        overlayView.alpha = 0.7f
        overlayView.setOnClickListener {
            interaction?.onMediaListChanged(attachmentData?.mediaList ?: listOf())
        }
        val textView = ZTextView(context)
        textView.layoutParams = LinearLayout.LayoutParams(placeholderSize, placeholderSize)
        textView.gravity = Gravity.CENTER
        applyGravity(Gravity.CENTER, overlayContainer)
        val mediaCountText = attachmentData?.mediaList?.let { (it.size - 3).toString() }
        textView.bindMarkdownTextWithDefaults(
            ZTextData.create(
                textType = 37,
                text = "+$mediaCountText",
                colorResId = R.color.sushi_white
            )
        )
        overlayContainer.addView(overlayView)
        overlayContainer.addView(textView)
    }

    override fun setData(data: BaseBubbleData?) {
        super.setData(data)
        // Old thumbnails are cleared before the type check, so binding non-attachment data leaves
        // the row empty.
        mediaContainer.removeAllViews()
        val baseData = data as? AttachmentBubbleDataInterface ?: return
        // Items with an empty path are dropped, and the filtered copy is written back into the
        // data, so the stored list keeps only items with a path. A null list stays null, which
        // fails the size check below and leaves the container visible.
        baseData.mediaList = baseData.mediaList?.filterTo(arrayListOf()) { it.path.isNotEmpty() }
        if (baseData.mediaList?.size == 0) {
            mediaContainer.visibility = View.GONE
            separator.visibility = View.GONE
        } else {
            mediaContainer.visibility = View.VISIBLE
            if (baseData.shouldShowSeparator) {
                separator.visibility = View.VISIBLE
            } else {
                separator.visibility = View.GONE
            }
        }
        attachmentData = baseData
        // Example: with a maximum width of 300 px and a macro spacing of 4 px, each side is (300 -
        // 8) / 3 = 97 px.
        if (attachmentData?.mediaList != null) {
            placeholderSize =
                (getMaxPlaceholderWidthInPixels() - placeholderSpacing) / 3
        }

        // At most three media items are shown; a fourth one adds the overflow overlay
        attachmentData?.mediaList?.forEachIndexed { index, item ->
            if (index < 3) {

                item?.let {
                    val imageView = ChatGenericMediaView(context, null, 0, 0, interaction)
                    val layoutParams = FrameLayout.LayoutParams(placeholderSize, placeholderSize)
                    // Only the first two thumbnails get an end gap, matching the spacing that was
                    // subtracted when placeholderSize was computed.
                    layoutParams.marginEnd = when (index) {
                        0, 1 -> ChatUiKitInitHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
                        else -> 0
                    }
                    imageView.layoutParams = layoutParams
                    imageView.setData(it)
                    mediaContainer.addView(imageView, index)
                }
            } else if (index == 3) {
                // Runs once, at the fourth item. Items past it add no views and are only counted
                // in the overlay label.
                getMediaOverflowOverlayView()
            }
        }
    }

    companion object {
        private const val BOTTOM_LAYOUT_SEPARATOR_POSITION = 1
        private const val BOTTOM_LAYOUT_MEDIA_CONTAINER_POSITION = 2
    }
}
