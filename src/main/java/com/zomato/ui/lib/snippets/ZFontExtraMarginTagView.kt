/*
 * Renders one tag pill: an optional prefix icon and a text label over a gradient or solid
 * background, hidden entirely when no tag data arrives. The layout is inflated once in init.
 * bindTag first picks the text style and icon size from the numeric type, then binds the data with
 * those values. The style fields persist between calls, so a type other than 1 or 2 reuses
 * whatever init or the previous bind left.
 */
package com.zomato.ui.lib.snippets

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.TextIconSupportUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2

class ZFontExtraMarginTagView @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    val defStyleAttr: Int = DEFAULT_VALUE,
    val defStyleRes: Int = DEFAULT_VALUE
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private val tagView: View
    private val textView: ZTextView
    private val iconView: ZTextView
    var textViewType = 32
    /**
     * Pixel size used only for the prefix icon, not for the label. It comes from dimension
     * resources, so it already reflects screen density.
     */
    private var textSize: Float

    init {
        // Inflating with a non-null root attaches the layout and returns that root, so tagView is
        // this view and its visibility and background apply to the whole tag.
        tagView = LayoutInflater.from(context).inflate(R.layout.tag_extra_margin_view, this)
        textView = tagView.findViewById(R.id.text)
        iconView = tagView.findViewById(R.id.icon)

        textViewType = 32
        textSize = ViewUtils2.dimenToPixels(R.dimen.sushi_textsize_200, context).toFloat()
    }

    fun bindTag(data: TagData?, type: Int) {
        when (type) {
            2 -> {
                textViewType = 21
                textSize = ViewUtils2.dimenToPixels(R.dimen.dimen_11, context).toFloat()
                // Screens at or below DENSITY_400 get the next larger dimension: 12 instead of 11
                // here, and 13 instead of 12 under type 1.
                if (resources.displayMetrics.densityDpi <= DisplayMetrics.DENSITY_400) {
                    textSize = ViewUtils2.dimenToPixels(R.dimen.dimen_12, context).toFloat()
                }
                // Both known types give the icon the same sushi_spacing_nano margin, while other
                // types leave whatever margin an earlier bind set.
                ViewUtils2.setOptionalMarginsFromResources(
                    iconView,
                    null,
                    R.dimen.sushi_spacing_nano,
                    null,
                    null
                )
            }
            1 -> {
                textViewType = 32
                textSize = ViewUtils2.dimenToPixels(R.dimen.dimen_12, context).toFloat()
                if (resources.displayMetrics.densityDpi <= DisplayMetrics.DENSITY_400) {
                    textSize = ViewUtils2.dimenToPixels(R.dimen.dimen_13, context).toFloat()
                }
                ViewUtils2.setOptionalMarginsFromResources(
                    iconView,
                    null,
                    R.dimen.sushi_spacing_nano,
                    null,
                    null
                )
            }
        }

        // A null tag skips all binding and only hides the view, leaving the text, icon and
        // background from any earlier bind in place.
        data?.run {
            tagView.visibility = View.VISIBLE

            textView.apply {
                ViewUtils2.bindTextOrHide(
                    textView,
                    ZTextData.create(
                        textViewType = this@ZFontExtraMarginTagView.textViewType,
                        text = tagText?.text,
                        backupTextColorId = R.color.sushi_white
                    )
                )
            }

            // The icon shows only when the prefix icon has a non-empty code. Its drawables are
            // cleared first, so only the built icon text is shown.
            if (!TextUtils.isEmpty(tagText?.prefixIcon?.code)) {
                iconView.apply {
                    setTextDrawableStart(null)
                    setTextDrawableEnd(null)
                    val iconText = StringBuilder().append("\$").append(" ").append("")
                    text = TextIconSupportUtils.buildIconText(
                        context,
                        iconText,
                        arrayOf(tagText?.prefixIcon?.code ?: ""),
                        null,
                        null,
                        false,
                        this@ZFontExtraMarginTagView.textSize,
                        -1
                    )
                }
                iconView.visibility = View.VISIBLE
            } else {
                iconView.visibility = View.GONE
            }

            (gradientColorData?.getLinearGradientColorDrawable(context))?.apply {
                tagView.background = this
            } ?: run {
                // Without a gradient drawable, the background falls back to the tag color and then
                // to transparent.
                tagView.setBackgroundColor(
                    ViewUtils2.getColorFromData(context, tagColorData)
                        ?: ContextCompat.getColor(context, R.color.color_transparent)
                )
            }
        } ?: run {
            tagView.visibility = View.GONE
        }

    }
}
