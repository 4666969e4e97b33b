package com.zomato.sushilib.atoms.buttons

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import com.application.zomato.R
import com.google.android.material.button.MaterialButton
import com.zomato.sushilib.atoms.drawables.IconFontDrawable
import com.zomato.sushilib.utils.theme.ThemeUtils

/**
 * The kit's button. Its type decides how [setButtonColor]'s colour is used: a solid button is
 * filled with it and has white text; an outline button has a transparent fill with border and
 * text in the colour; a text button has only its text in the colour. The dimension picks the text
 * size (large, medium, small, mini). The theme from defStyleRes is applied before the button
 * reads its attributes.
 */
open class SushiButton @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.materialButtonStyle,
    defStyleRes: Int = 0
) : MaterialButton(ThemeUtils.getThemedContext(defStyleRes, ctx), attrs, defStyleAttr) {

    @get:JvmName("getButtonTypeValue")
    @set:JvmName("setButtonTypeValue")
    var buttonType = TYPE_SOLID
        set(value) {
            field = value
            applyColors()
        }

    @get:JvmName("getButtonColorValue")
    @set:JvmName("setButtonColorValue")
    var buttonColor = ThemeUtils.getColorFromAttr(R.attr.themeColor500, context)
        set(value) {
            field = value
            applyColors()
        }

    /**
     * The prefix icon size in sp, or null to size it like the text.
     */
    open fun getPrefixIconSize(): Int? = null

    /**
     * The suffix icon size in sp, or null to size it like the text.
     */
    open fun getSuffixIconSize(): Int? = null

    /**
     * One of [TYPE_SOLID], [TYPE_OUTLINE] and [TYPE_TEXT].
     */
    fun setButtonType(type: Int) {
        buttonType = type
        applyColors()
    }

    fun setButtonColor(color: Int) {
        buttonColor = color
        applyColors()
    }

    /**
     * One of [DIMENSION_LARGE], [DIMENSION_MEDIUM], [DIMENSION_SMALL] and [DIMENSION_MINI].
     */
    fun setButtonDimension(dimension: Int) {
        val textSizeRes = when (dimension) {
            DIMENSION_LARGE -> R.dimen.sushi_textsize_500
            DIMENSION_SMALL -> R.dimen.sushi_textsize_300
            DIMENSION_MINI -> R.dimen.sushi_textsize_200
            else -> R.dimen.sushi_textsize_400
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(textSizeRes))
    }

    /**
     * The text weight (100 to 900); on versions before Android 9 only bold (700 and up) or normal.
     */
    fun setTextFontWeight(weight: Int) {
        typeface = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Typeface.create(typeface, weight, false)
        } else {
            Typeface.create(typeface, if (weight >= 700) Typeface.BOLD else Typeface.NORMAL)
        }
    }

    /**
     * The drawable after the text; the other compound drawables are kept.
     */
    fun setSuffixDrawable(drawable: Drawable?) {
        val drawables = compoundDrawablesRelative
        setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], drawable, drawables[3])
    }

    private fun applyColors() {
        when (buttonType) {
            TYPE_OUTLINE -> {
                backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
                strokeColor = ColorStateList.valueOf(buttonColor)
                strokeWidth = resources.getDimensionPixelSize(R.dimen.border_stroke_width)
                setTextColor(buttonColor)
            }
            TYPE_TEXT -> {
                backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
                strokeWidth = 0
                setTextColor(buttonColor)
            }
            else -> {
                backgroundTintList = ColorStateList.valueOf(buttonColor)
                strokeWidth = 0
                setTextColor(Color.WHITE)
            }
        }
    }

    companion object {
        const val TYPE_SOLID = 0
        const val TYPE_OUTLINE = 1
        const val TYPE_TEXT = 2

        const val DIMENSION_LARGE = 0
        const val DIMENSION_MEDIUM = 1
        const val DIMENSION_SMALL = 2
        const val DIMENSION_MINI = 3

        /**
         * The icon-font glyph after the button's text, [size] pixels large in [color]; a null or
         * empty code removes it.
         */
        @JvmStatic
        fun setSuffixIcon(button: SushiButton?, code: String?, size: Int, color: Int) {
            button ?: return
            val drawable = if (code.isNullOrEmpty()) {
                null
            } else {
                IconFontDrawable.Builder(button.context).apply {
                    setIcon(code)
                    drawable.setColor(color)
                    setSize(size)
                }.drawable
            }
            button.setSuffixDrawable(drawable)
        }

        /**
         * The MaterialButton icon; null removes it.
         */
        @JvmStatic
        fun setIconDrawable(button: SushiButton?, drawable: Drawable?) {
            button?.icon = drawable
        }
    }
}
