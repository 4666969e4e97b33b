/*
 * A radio button that takes its tint from a single colour, which defaults to the theme's
 * themeColor500.
 */
package com.zomato.sushilib.molecules.inputfields

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton
import com.application.zomato.R
import com.zomato.sushilib.utils.theme.ThemeUtils

/**
 * The kit's radio button; [controlColor] tints the button.
 */
open class SushiRadioButton @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.radioButtonStyle
) : AppCompatRadioButton(ctx, attrs, defStyleAttr) {

    var controlColor: Int = ThemeUtils.getColorFromAttr(R.attr.themeColor500, context)
        set(value) {
            field = value
            // Replaces the tint list with one colour for every state, so checked and unchecked
            // buttons show the same shade.
            buttonTintList = ColorStateList.valueOf(value)
        }
}
