/*
 * Builds its whole view tree in code, so no layout file is inflated. init nests the rounded
 * background frame, the image and a centred text column. setData then only restyles and rebinds
 * those same child views, so a block can be reused by calling setData again with new data. A
 * single GradientDrawable carries both the fill and the border.
 */
package com.zomato.ui.lib.atom

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ImageView
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.data.ZTrailingBlockData

/**
 * A small block at the end of a card: an optional background image (id bg_image) under a title
 * with a suffix icon (ids title, title_suffix) and a subtitle (id subTitle1), on a rounded
 * background with an optional border. The root frame has id trailing_block_root. Null data hides
 * the block.
 */
class ZTrailingBlock @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DataHolder<ZTrailingBlockData> {

    /**
     * Holds the rounded background. Each child gets an id so code can find it by id.
     */
    private val root = FrameLayout(context).apply { id = R.id.trailing_block_root }
    private val bgImage = ZRoundedImageView(context).apply {
        id = R.id.bg_image
        scaleType = ImageView.ScaleType.CENTER_CROP
    }
    private val title = ZTextView(context).apply { id = R.id.title }
    private val titleSuffix = ZIconFontTextView(context).apply { id = R.id.title_suffix }
    private val subtitle = ZTextView(context).apply { id = R.id.subTitle1 }
    /**
     * Changed by every setData call for both fill and border, so it is kept as a field rather than
     * rebuilt.
     */
    private val background = GradientDrawable()
    private val cornerRadius = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro).toFloat()
    private val padding = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)

    init {
        background.cornerRadius = cornerRadius
        root.background = background
        // Added first so it draws below the texts.
        root.addView(bgImage, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val titleRow = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            addView(title)
            addView(titleSuffix)
        }
        val texts = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            addView(titleRow)
            addView(subtitle)
        }
        // Centred within the frame and sized to its content.
        root.addView(texts, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    override fun setData(data: ZTrailingBlockData?) {
        if (data == null) {
            // GONE removes the block from layout as well as from view.
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        // A colour that does not resolve becomes 0, a transparent fill.
        background.setColor(ViewUtils2.getColorFromData(context, data.bgColor) ?: 0)
        val borderColor = ViewUtils2.getColorFromData(context, data.borderColor)
        if (borderColor != null) {
            // 1dp truncated to whole pixels, e.g. 2px at density 2.75, and never less than 1px.
            background.setStroke(resources.displayMetrics.density.toInt().coerceAtLeast(1), borderColor)
        } else {
            // Width 0 removes any border left from earlier data.
            background.setStroke(0, 0)
        }
        if (data.bgImage != null) {
            ViewUtils2.setImageData(bgImage, data.bgImage)
        } else {
            // Without an image, only the background colour shows.
            bgImage.visibility = View.GONE
        }
        ViewUtils2.bindTextOrHide(title, ZTextData.create(23, data.title))
        // The suffix icon is coloured with the sushi_grey_900 resource.
        ViewUtils2.setIconData(titleSuffix, ZIconData.create(data.titleSuffixIcon, R.color.sushi_grey_900))
        ViewUtils2.bindTextOrHide(subtitle, ZTextData.create(12, data.subtitle1))
    }
}
