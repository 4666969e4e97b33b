/*
 * Input filter that cuts inserted text at the first non-spacing mark, surrogate or other-symbol
 * character, so such characters never reach the field.
 */
package com.zomato.ui.atomiclib.utils

import android.text.InputFilter
import android.text.Spanned

class ControlCharFilter : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int,
    ): CharSequence? {
        for (i in start until end) {
            val type = Character.getType(source[i].code)
            if (type == Character.NON_SPACING_MARK.toInt() || type == Character.SURROGATE.toInt() || type == Character.OTHER_SYMBOL.toInt()) {
                // Keeps the source from index 0 up to that character. An emoji outside the BMP is
                // stored as a surrogate pair, so typing "ab" plus such an emoji keeps only "ab".
                return source.subSequence(0, i).toString()
            }
        }
        // Null tells the framework to accept the source unchanged.
        return null
    }
}
