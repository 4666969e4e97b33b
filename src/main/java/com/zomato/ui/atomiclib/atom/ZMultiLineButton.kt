/*
 * Renders a ButtonData onto an inflated layout that holds a title and a subtitle ZTextView.
 * setMultiLineButtonData picks the background from the button type, the colour from the disabled
 * flag, the title text with prefix and suffix icons, and the height and text sizes from the size.
 * setMultiLineButtonDataWithVisibility applies the data and shows the view only when there is text
 * or an icon code, and otherwise sets it to GONE.
 */
package com.zomato.ui.atomiclib.atom

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ViewUtils2

class ZMultiLineButton @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    val defStyleAttr: Int = 0,
    val defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Assigned once in init from the inflated layout, so it is null if that layout has no view
     * with this id, and each later use goes through ?.
     */
    var title: ZTextView? = null
    var subtitle: ZTextView? = null

    init {
        // Inflating with this as root attaches the layout's views to this view, which the
        // findViewById calls on the next lines need.
        View.inflate(context, R.layout.layout_multiline_button, this)
        title = findViewById(R.id.title)
        subtitle = findViewById(R.id.subtitle)
    }

    fun setMultiLineButtonData(data: ButtonData?) {
        // A null ButtonData leaves every view as it was.
        if (data != null) {

            val usedBackgroundColor = data.bgColor
            // Only one of the first two arguments is a real id: isActionDisabled 0 passes the
            // theme attribute, 1 passes the grey colour, and any other value passes Int.MIN_VALUE
            // for both; bgColor goes along as the base colour.
            val colorData = ZColorData.resolveWithBaseColorAndThemeColor(
                if (data.isActionDisabled == 0) R.attr.themeColor500 else Int.MIN_VALUE,
                if (data.isActionDisabled == 1) R.color.sushi_grey_500 else Int.MIN_VALUE,
                usedBackgroundColor)
            val correctColor = colorData.getColor(context)

            val correctCornerRadius  = AtomicLibGlobals.getDimensionSize(R.dimen.sushi_corner_radius)

            val buttonType = data.type

            // A type other than "solid" or "outline", null included, leaves whatever background
            // the view already had.
            when (buttonType) {
                "solid" ->
                    ViewUtils2.setBackgroundSolidColor(correctCornerRadius.toFloat(), correctColor, this)
                "outline" ->
                    ViewUtils2.setRoundedBackgroundWithStroke(this, 0,
                        correctCornerRadius.toFloat(), correctColor,
                        AtomicLibGlobals.getDimensionOffset(R.dimen.corner_stroke_one))
            }

            // Title and subtitle share the button's colour and markdown flag and differ only in
            // text.
            var textData = TextData(text = data.text, color = data.color, isMarkdown = data.isMarkdown)
            var subtextData = TextData(text = data.subtext, color = data.color, isMarkdown = data.isMarkdown)
            ViewUtils2.setData(title, ZTextData.create(33, textData))
            title?.let {
                // This replaces the text set just above with data.text plus the icon codes; when
                // data.color resolves to no colour, the icons fall back to themeColor500.
                it.text = com.zomato.ui.atomiclib.utils.ViewUtils.addIconsToText(this.context,
                    data.text,
                    ViewUtils2.getColorFromData(context, data.color) ?: ThemeUtils.getThemeColor(
                        R.attr.themeColor500, context),
                    data.suffixIcon?.code, data.prefixIcon?.code,
                    resources.getDimension(R.dimen.sushi_textsize_500))
            }
            ViewUtils2.setData(subtitle, ZTextData.create(13, subtextData))

            // 0: large, 1: medium, 2: small
            when (ViewUtils2.getSize(data.size)) {
                0 -> {
                    this.minHeight = this.resources.getDimensionPixelSize(R.dimen.sushi_button_large_minheight)
                    this.title?.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.resources.getDimension(R.dimen.sushi_textsize_500))
                    this.subtitle?.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.resources.getDimension(R.dimen.sushi_textsize_300))
                    this.title?.setCompoundDrawablePadding(this.resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro))
                }
                1 -> {
                    this.minHeight = this.resources.getDimensionPixelSize(R.dimen.sushi_button_medium_minheight)
                    this.title?.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.resources.getDimension(R.dimen.sushi_textsize_300))
                    this.subtitle?.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.resources.getDimension(R.dimen.sushi_textsize_100))
                    this.title?.setCompoundDrawablePadding(this.resources.getDimensionPixelSize(R.dimen.sushi_spacing_nano))
                }
                2 -> {
                    this.minHeight = this.resources.getDimensionPixelSize(R.dimen.sushi_button_small_minheight)
                    this.title?.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.resources.getDimension(R.dimen.sushi_textsize_200))
                    this.subtitle?.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.resources.getDimension(R.dimen.sushi_textsize_100))
                    this.title?.setCompoundDrawablePadding(this.resources.getDimensionPixelSize(R.dimen.sushi_spacing_pico))
                }
            }
        }
    }

    fun setMultiLineButtonDataWithVisibility(data: ButtonData?) {
        // Any one of text, prefix icon code or suffix icon code that is not blank is enough. For
        // example, empty text with a prefix code sets the data and makes the view VISIBLE, while
        // null data skips the call and sets GONE.
        if (!data?.text.isNullOrBlank() || !data?.prefixIcon?.code.isNullOrBlank() || !data?.suffixIcon?.code.isNullOrBlank())
            setMultiLineButtonData(data)

        this.visibility = if (!data?.text.isNullOrBlank() ||
            !data?.prefixIcon?.code.isNullOrBlank() ||
            !data?.suffixIcon?.code.isNullOrBlank())
            View.VISIBLE
        else
            View.GONE
    }
}
