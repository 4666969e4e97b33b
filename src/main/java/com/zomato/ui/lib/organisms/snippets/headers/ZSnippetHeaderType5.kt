package com.zomato.ui.lib.organisms.snippets.headers

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.crystal.type5.ClickDispatcher

/**
 * Collapsing header of type 5: the expanded container holds the large image and a bottom row with a
 * title and the share button; the collapsed image shows once the header is collapsed.
 */
class ZSnippetHeaderType5 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var snippetInteraction: HeaderType5ShareListener? = null
) : FrameLayout(ctx, attrs, defStyleAttr), DataHolder<HeaderSnippetDataType5> {

    @set:JvmName("setDataValue")
    var data: HeaderSnippetDataType5? = null
    val expandedContainer: LinearLayout = LinearLayout(ctx)
    val expandedImageView: ImageView = ImageView(ctx)
    val image: ImageView = ImageView(ctx)
    /** The title and share row under the expanded image; hidden while collapsed. */
    val imageTitleContainer: LinearLayout = LinearLayout(ctx)
    var collapsedStateScaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_XY
        set(value) {
            field = value
            image.scaleType = value
        }
    private val bottomTitle: ZTextView = ZTextView(ctx)
    private val shareButton: ZButton = ZButton(ctx)

    init {
        expandedContainer.orientation = LinearLayout.VERTICAL
        expandedContainer.addView(expandedImageView)
        expandedContainer.addView(imageTitleContainer.apply {
            orientation = LinearLayout.HORIZONTAL
            addView(bottomTitle, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            addView(shareButton)
        })
        addView(expandedContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(image)
        shareButton.setOnClickListener(ClickDispatcher(this, ClickDispatcher.Z_SNIPPET_HEADER_TYPE_5_SHARE_CLICK))
    }

    /** Null data keeps the views as they are and only drops the data the share button reports. */
    override fun setData(data: HeaderSnippetDataType5?) {
        this.data = data
        data ?: return
        val expanded = data.expandedSnippetData
        ViewUtils2.getColorFromData(context, expanded?.bgColor)?.let { expandedContainer.setBackgroundColor(it) }
        ViewUtils2.loadImageOrHide(expandedImageView, expanded?.expandedImage)
        ViewUtils2.setTextData(bottomTitle, ZTextData.create(22, expanded?.bottomContainer?.title))
        shareButton.setButtonData(expanded?.bottomContainer?.button)
        ViewUtils2.loadImageOrHide(image, data.collapsedSnippetData?.collapsedImage)
    }
}
