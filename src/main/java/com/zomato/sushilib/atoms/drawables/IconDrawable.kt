/*
 * Adds only a builder whose drawable is an IconDrawable; the drawing and the icon font come from
 * IconFontDrawable.
 */
package com.zomato.sushilib.atoms.drawables

import android.content.Context

/**
 * An icon-font glyph drawable; see [IconFontDrawable].
 */
class IconDrawable(context: Context) : IconFontDrawable(context) {

    class Builder(context: Context) : IconFontDrawable.Builder(context) {
        override val drawable: IconDrawable = IconDrawable(context)
    }
}
