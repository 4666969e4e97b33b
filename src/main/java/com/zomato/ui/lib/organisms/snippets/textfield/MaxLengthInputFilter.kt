/*
 * Caps text length by trimming inserted text to the room left and can notify a listener when input
 * is cut.
 */
package com.zomato.ui.lib.organisms.snippets.textfield

import android.text.InputFilter
import android.text.Spanned

class MaxLengthInputFilter(
    val maxLength: Int,
    val listener: LimitListener?,
) : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int,
    ): CharSequence? {
        // Room left once the replaced range is freed; for example, a maximum of 10, a dest length
        // of 8 and 2 replaced characters gives 4.
        val keepOriginal = maxLength - (dest.length - (dend - dstart))
        return when {
            keepOriginal <= 0 -> {
                if (dend > 0 && dstart > 0) {
                    listener?.onLimitReached()
                }
                ""
            }
            keepOriginal >= end - start -> null // keep original
            else -> { // keepOriginal in 1 until (end - start)
                var index = keepOriginal + start
                // Avoids splitting a surrogate pair; if only its first half would fit, nothing is
                // inserted.
                if (Character.isHighSurrogate(source[index - 1])) {
                    index--
                    if (index == start) {
                        return ""
                    }
                }
                listener?.onLimitReached()
                return source.subSequence(start, index)
            }
        }
    }
}
