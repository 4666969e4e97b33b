package com.zomato.sushilib.atoms.drawables

import android.content.Context
import com.application.zomato.R
import com.zomato.sushilib.utils.theme.ThemeUtils

/**
 * Draws one glyph of the theme's icon font (fontFamilyIcon); the text is the glyph's code.
 */
open class IconFontDrawable(context: Context) : TextDrawable(context) {

    init {
        setTypeface(ThemeUtils.getTypefaceFromAttr(R.attr.fontFamilyIcon, context))
    }

    /**
     * Builds an [IconFontDrawable]; [drawable] is the one being built.
     */
    open class Builder(context: Context) : TextDrawable.Builder(context) {

        override val drawable: IconFontDrawable = IconFontDrawable(context)

        fun setIcon(code: String?) = setText(code)

        fun setIconCode(code: String?) = setText(code)
    }
}
