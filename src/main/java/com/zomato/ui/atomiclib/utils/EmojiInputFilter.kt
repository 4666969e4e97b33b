/*
 * Rejects an entire inserted range by returning an empty replacement if any char in it is a
 * surrogate or other symbol; returning null keeps the input as typed.
 */
package com.zomato.ui.atomiclib.utils

import android.text.InputFilter
import android.text.Spanned

class EmojiInputFilter : InputFilter {
    override fun filter(
        s: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        s ?: return ""
        for (i in start until end) {
            when (Character.getType(s[i])) {
                Character.SURROGATE.toInt(), Character.OTHER_SYMBOL.toInt() -> return ""
            }
        }
        return null
    }
}
