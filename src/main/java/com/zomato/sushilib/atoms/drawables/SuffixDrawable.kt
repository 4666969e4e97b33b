package com.zomato.sushilib.atoms.drawables

import android.content.Context

/**
 * The icon-font glyph drawn after a button's text, with space on both sides.
 */
class SuffixDrawable(context: Context) : IconFontDrawable(context) {

    class Builder(context: Context) : IconFontDrawable.Builder(context) {

        override val drawable: SuffixDrawable = SuffixDrawable(context)

        var horizontalPadding: Int
            get() = drawable.horizontalPadding
            set(value) {
                drawable.horizontalPadding = value
            }

        var code: String?
            get() = drawable.text
            set(value) {
                drawable.text = value
            }
    }
}
