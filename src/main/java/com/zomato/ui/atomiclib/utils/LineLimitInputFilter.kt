/*
 * Input filter that keeps text within owner.maxLines lines by counting newlines into the shared
 * LineCounter.
 */
package com.zomato.ui.atomiclib.utils

import android.text.InputFilter
import android.text.Spanned

class LineLimitInputFilter(private val owner: LineCounter) : InputFilter {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int,
    ): CharSequence? {
        source ?: return null

        if (dest != null) {
            // Newlines in the replaced range of dest are subtracted first, since the edit removes
            // them.
            for (j in dstart until dend) {
                if (dest[j] == '\n') owner.lineCount--
            }
        }

        for (i in start until end) {
            // Example: with maxLines 3 and lineCount 2, paste x, newline, y, newline, z. The first
            // newline makes 3; the second would make 4, so it is undone and only x, newline, y is
            // inserted.
            if (source[i] == '\n') {
                owner.lineCount++
                if (owner.lineCount > owner.maxLines) {
                    owner.lineCount--
                    return source.subSequence(0, i).toString()
                }
            }
        }

        return null
    }
}
