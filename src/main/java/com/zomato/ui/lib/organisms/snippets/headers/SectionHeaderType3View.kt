/*
 * Shows a centred section title with a thin separator on each side and a subtitle. setData
 * measures the title's pixel width, using the text size for its font and the okra_medium typeface,
 * and compares it with the screen width minus two 20% slices. A title wider than that keeps fixed
 * separators of 20% of the screen each and takes the space between them. A narrower title wraps
 * its text, and the two separators split the leftover space equally. Text binding happens after
 * the layout params are chosen.
 */
package com.zomato.ui.lib.organisms.snippets.headers

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.utils.UiViewUtils

class SectionHeaderType3View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyle, defStyleRes), DataHolder<SectionHeaderType3?> {
    private val subtitle: ZTextView
    private val title: ZTextView
    private val separator1: View
    private val separator2: View
    override fun setData(type: SectionHeaderType3?) {
        if (type == null) {
            return
        }
        val s = type.title
        // The view is hidden only when the title text is exactly empty. A null title or null text
        // keeps it visible, and layout still continues in either case.
        if (s?.text?.isEmpty() == true) {
            visibility = GONE
        } else {
            visibility = VISIBLE
        }
        // Example: with a screen 1080 px wide, the threshold is 1080 − 1080 × 0.2 × 2 = 648 px.
        val margins = ViewUtils2.getScreenWidth(getContext()) - ViewUtils2.getScreenWidth(getContext()) * .2 * 2
        val fontSource = s?.font
        // The size type falls back to 25 when there is no title, no font, or getTextSizeType
        // returns null. 25 is also the type used to bind the title below.
        val titleTextSizeType = if (s != null && fontSource != null) ViewUtils2.getTextSizeType(fontSource) ?: 25 else 25
        val textSizeRes =
            ZTextView.getTextSizeRes(titleTextSizeType)
        val fontSize = ViewUtils2.dimenToPixels(textSizeRes, getContext()).toFloat()
        // A null text is measured as an empty string. Its width is 0, so it always takes the else
        // branch.
        val texStringValue = s?.text ?: ""
        val titleFont = ResourcesCompat.getFont(getContext(), R.font.okra_medium)
        val titleBounds: Rect =
            UiViewUtils.measureTextBounds(texStringValue, fontSize, titleFont)
        // A title wider than the available space gets fixed-width separators
        if (titleBounds.width().toDouble() > margins) {
            val titleParams = LayoutParams(0, LayoutParams.WRAP_CONTENT)
            titleParams.weight = 1f
            titleParams.gravity = Gravity.CENTER
            title.layoutParams = titleParams
            val c1Width = (ViewUtils2.getScreenWidth(getContext()) * .2).toInt()
            val heightInDp = ViewUtils2.dimenToPixels(R.dimen.sushi_spacing_pico, getContext())
            val separator1Params = LayoutParams(c1Width, heightInDp)
            separator1Params.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            separator1.layoutParams = separator1Params
            val c2Width = (ViewUtils2.getScreenWidth(getContext()) * .2).toInt()
            val separator2Params =
                LayoutParams(c2Width, ViewUtils2.dimenToPixels(R.dimen.sushi_spacing_pico, getContext()))
            separator2Params.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            separator2.layoutParams = separator2Params
        } else {
            // Example: a 300 px title takes its own width, and the separators share the remaining
            // width equally by weight.
            val titleParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            titleParams.gravity = Gravity.CENTER
            title.layoutParams = titleParams
            // Each separator gets its own LayoutParams object, so changing one never affects the
            // other.
            val sep = LayoutParams(
                0,
                ViewUtils2.dimenToPixels(R.dimen.sushi_spacing_pico, getContext())
            )
            sep.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            sep.weight = 1f
            separator1.layoutParams = sep
            val sep1 = LayoutParams(
                0,
                ViewUtils2.dimenToPixels(R.dimen.sushi_spacing_pico, getContext())
            )
            sep1.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            sep1.weight = 1f
            separator2.layoutParams = sep1
        }
        val titleTextData: ZTextData = ZTextData.create(
            25, type.title
        )
        ViewUtils2.bindTextOrHide(
            title, titleTextData)
        val subTitleTextData: ZTextData = ZTextData.create(
            12, type.subtitle
        )
        ViewUtils2.bindTextOrHide(
            subtitle, subTitleTextData)
    }

    /**
     * The private vals are non-null and have no initializer, so they must be assigned here. The
     * inflate attaches the layout to this view, so the findViewById calls locate its children.
     */
    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        View.inflate(context, R.layout.section_header_type_3, this)
        separator1 = findViewById(R.id.sep1)
        separator2 = findViewById(R.id.sep2)
        subtitle = findViewById(R.id.subtile)
        title = findViewById(R.id.title)
    }
}
