/*
 * Builds a TextDrawable for the given text, falling back to the text view's own color and size
 * when none are passed.
 */
package com.zomato.ui.atomiclib.atom.staticviews

import com.zomato.sushilib.atoms.drawables.TextDrawable

object StaticTextDrawables {
    fun createTextDrawable(
        tv: StaticTextView,
        text: String?,
        size: Int?,
        textColor: Int?
    ): TextDrawable {
        val builder = TextDrawable.Builder(tv.context)
        builder.setText(text)
        val colorInt =  textColor ?: tv.getTextColor()
        builder.drawable.setTextColor(colorInt)
        // With no size, a text size of 40 gives (40 * 0.9).toInt() = 36.
        val textDrawableSize = size ?: (tv.getTextSize() * 0.9).toInt()
        builder.setTextSize(textDrawableSize)
        return builder.drawable
    }
}
