/*
 * Draws a label on a GradientDrawable background that is rebuilt whenever the type, colours,
 * stroke width or size change. Each of these properties stores its value and calls
 * updateBackground, which works out the fill, border and corner radius from the current fields.
 * tagSize sets the text size first because the rounded radius depends on it.
 */
package com.zomato.sushilib.molecules.tags

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.application.zomato.R
import com.zomato.sushilib.utils.theme.ThemeUtils

/**
 * A small label with a coloured background. [tagType] decides the look: solid types are filled
 * with [tagColor], outline types draw only a [borderColor] border; the rounded types have pill
 * ends. [tagSize] picks the text size (large, medium, small, mini).
 */
open class SushiTag @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : AppCompatTextView(ThemeUtils.getThemedContext(defStyleRes, ctx), attrs, defStyleAttr) {

    /**
     * One drawable is kept and changed in place; init installs it as the background.
     */
    private val shape = GradientDrawable()

    var tagType: Int = TYPE_SOLID
        set(value) {
            field = value
            updateBackground()
        }

    var tagColor: Int = ThemeUtils.getColorFromAttr(R.attr.themeColor500, context)
        set(value) {
            field = value
            updateBackground()
        }

    var borderColor: Int = Color.TRANSPARENT
        set(value) {
            field = value
            updateBackground()
        }

    /**
     * Border width in pixels; null keeps R.dimen.border_stroke_width.
     */
    var strokeWidth: Int? = null
        set(value) {
            field = value
            updateBackground()
        }

    var tagSize: Int = SIZE_MEDIUM
        set(value) {
            field = value
            val textSizeRes = when (value) {
                SIZE_LARGE -> R.dimen.sushi_textsize_300
                SIZE_SMALL -> R.dimen.sushi_textsize_100
                SIZE_MINI -> R.dimen.sushi_textsize_050
                else -> R.dimen.sushi_textsize_200
            }
            // The dimension comes back in pixels, so the size is set in pixel units to avoid
            // scaling it twice.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(textSizeRes))
            updateBackground()
        }

    /**
     * The initial property values skip their setters, so the background is worked out once here.
     */
    init {
        gravity = Gravity.CENTER
        background = shape
        updateBackground()
    }

    /**
     * The text weight (100 to 900); before Android 9 only bold (700 and up) or normal.
     */
    fun setTextFontWeight(weight: Int) {
        typeface = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Typeface.create(typeface, weight, false)
        } else {
            Typeface.create(typeface, if (weight >= 700) Typeface.BOLD else Typeface.NORMAL)
        }
    }

    private fun updateBackground() {
        // Outline types get a transparent fill. Solid types are filled with tagColor and draw
        // their border in borderColor, which is transparent by default.
        val outline = tagType == TYPE_OUTLINE || tagType == TYPE_ROUNDED_OUTLINE
        val rounded = tagType == TYPE_ROUNDED_SOLID || tagType == TYPE_ROUNDED_OUTLINE
        shape.setColor(if (outline) Color.TRANSPARENT else tagColor)
        val strokeWidth = this.strokeWidth ?: resources.getDimensionPixelSize(R.dimen.border_stroke_width)
        // An outline tag with no border colour set falls back to tagColor, so by default the
        // outline uses the tag's own colour.
        shape.setStroke(strokeWidth, if (outline && borderColor == Color.TRANSPARENT) tagColor else borderColor)
        // Rounded types scale the radius with the text, so 24 px text gives a 48 px radius. Other
        // types use the fixed mini spacing.
        shape.cornerRadius = if (rounded) textSize * 2 else resources.getDimension(R.dimen.sushi_spacing_mini)
        invalidate()
    }

    companion object {
        const val TYPE_SOLID = 0
        const val TYPE_OUTLINE = 1
        const val TYPE_ROUNDED_SOLID = 2
        const val TYPE_ROUNDED_OUTLINE = 3

        const val SIZE_LARGE = 0
        const val SIZE_MEDIUM = 1
        const val SIZE_SMALL = 2
        const val SIZE_MINI = 3
    }
}
