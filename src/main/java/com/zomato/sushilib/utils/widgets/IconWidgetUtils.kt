/*
 * Every public setter, whatever its name, ends in one of two binders, bindPrefixIcon or
 * bindSuffixIcon. Each binder reads the current relative compound drawables and replaces only its
 * own slot, so the top, bottom and opposite-side drawables stay. createIcon builds a new glyph
 * drawable on each call and colours it with the text colour of that moment, so changing the text
 * colour later does not recolour an icon already set.
 */
package com.zomato.sushilib.utils.widgets

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.zomato.sushilib.atoms.buttons.SushiButton
import com.zomato.sushilib.atoms.drawables.IconFontDrawable
import com.zomato.sushilib.atoms.textviews.SushiTextView

/**
 * Puts icon-font glyphs before (start) or after (end) a TextView's text as compound drawables,
 * in the text's colour. The glyph is as large as the text, unless the sizing view is a
 * [SushiButton] or [SushiTextView] that gives its own icon size (in sp). A null or empty code
 * removes the icon on that side; the other side is kept.
 */
object IconWidgetUtils {

    @JvmStatic
    fun setStartTextDrawable(view: View?, textView: TextView?, code: String?) =
        IconBinder.bindStartIcon(view, textView, code)

    @JvmStatic
    fun setEndTextDrawable(view: View?, textView: TextView?, code: String?) =
        IconBinder.bindEndIcon(view, textView, code)

    @JvmStatic
    fun setPrefixIcon(view: View?, textView: TextView?, code: String?) =
        IconBinder.bindPrefixIcon(view, textView, code)

    @JvmStatic
    fun setSuffixIcon(view: View?, textView: TextView?, code: String?) =
        IconBinder.bindSuffixIcon(view, textView, code)

    /**
     * Same as setPrefixIcon: the relative start slot, which sits on the right in a right-to-left
     * layout.
     */
    @JvmStatic
    fun setButtonIconLeft(view: View?, textView: TextView?, code: String?) =
        IconBinder.bindPrefixIcon(view, textView, code)

    object IconBinder {

        @JvmStatic
        fun bindPrefixIcon(view: View?, textView: TextView?, code: String?) {
            textView ?: return
            // A SushiButton's prefix size is tried first. If that gives null, a SushiTextView's
            // start size is tried. Null from both makes createIcon fall back to the text size.
            val size = (view as? SushiButton)?.getPrefixIconSize() ?: (view as? SushiTextView)?.getIconStartSize()
            // The array order is start, top, end, bottom, which is why indices 1 and 3 are passed
            // back untouched.
            val drawables = textView.compoundDrawablesRelative
            textView.setCompoundDrawablesRelative(createIcon(textView, code, size), drawables[1], drawables[2], drawables[3])
        }

        @JvmStatic
        fun bindSuffixIcon(view: View?, textView: TextView?, code: String?) {
            textView ?: return
            // Mirrors the prefix lookup with the end-side sizes.
            val size = (view as? SushiButton)?.getSuffixIconSize() ?: (view as? SushiTextView)?.getIconEndSize()
            val drawables = textView.compoundDrawablesRelative
            textView.setCompoundDrawablesRelative(drawables[0], drawables[1], createIcon(textView, code, size), drawables[3])
        }

        @JvmStatic
        fun bindStartIcon(view: View?, textView: TextView?, code: String?) = bindPrefixIcon(view, textView, code)

        @JvmStatic
        fun bindEndIcon(view: View?, textView: TextView?, code: String?) = bindSuffixIcon(view, textView, code)

        @JvmStatic
        fun setPrefixIcon(view: View?, textView: TextView?, code: String?) = bindPrefixIcon(view, textView, code)

        @JvmStatic
        fun setSuffixIcon(view: View?, textView: TextView?, code: String?) = bindSuffixIcon(view, textView, code)

        /**
         * The glyph as the start icon.
         */
        @JvmStatic
        fun setIcon(view: View?, textView: TextView?, code: String?) = bindPrefixIcon(view, textView, code)

        private fun createIcon(textView: TextView, code: String?, sizeSp: Int?): IconFontDrawable? {
            // Returning null clears the slot the caller puts it in.
            if (code.isNullOrEmpty()) return null
            val builder = IconFontDrawable.Builder(textView.context)
            builder.setIcon(code)
            builder.drawable.setColor(textView.currentTextColor)
            // An explicit size is in sp. For example, 16 sp at a font scaling density of 2 gives
            // 32 px. With no size, textSize is already in pixels, so it is used as is.
            val size = sizeSp?.let {
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, it.toFloat(), textView.resources.displayMetrics)
            } ?: textView.textSize
            // toInt truncates, so 31.7 px becomes 31.
            builder.setSize(size.toInt())
            return builder.drawable
        }
    }
}
