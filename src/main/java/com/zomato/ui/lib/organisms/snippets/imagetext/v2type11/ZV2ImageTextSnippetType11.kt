/*
 * Binds a V2ImageTextSnippetDataType11 into a horizontal row built wholly in code: an image, then
 * a vertical column with the title above the subtitle.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type11

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

/**
 * Image on the left, title above subtitle on the right; a missing image or text hides its view.
 */
class ZV2ImageTextSnippetType11 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(ctx, attrs, defStyleAttr), DataHolder<V2ImageTextSnippetDataType11> {

    private val image: ImageView = ImageView(ctx)
    private val title: ZTextView = ZTextView(ctx)
    private val subtitle: ZTextView = ZTextView(ctx)

    /**
     * No layout file is inflated, so the order in which children are added here sets their order
     * on screen.
     */
    init {
        orientation = HORIZONTAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        addView(image)
        val texts = LinearLayout(ctx).apply {
            orientation = VERTICAL
            addView(title)
            addView(subtitle)
        }
        // A width of zero with weight 1 gives the text column all the width the image leaves over.
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    override fun setData(data: V2ImageTextSnippetDataType11?) {
        // Null data returns before any view is touched, so the row keeps whatever it showed last.
        data ?: return
        // A colour that resolves is applied; otherwise the background is cleared, so a reused row
        // drops its old colour.
        ViewUtils2.getColorFromData(context, data.bgColor)?.let { setBackgroundColor(it) } ?: run { background = null }
        ViewUtils2.loadImageOrHide(image, data.imageData)
        ViewUtils2.setTextData(title, ZTextData.create(22, data.titleData))
        ViewUtils2.setTextData(subtitle, ZTextData.create(36, data.subtitleData))
    }
}
