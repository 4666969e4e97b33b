package com.zomato.android.zcommons.aerobar

import android.content.Context
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * Puts the icons of a [TextData] beside its text: the prefix icon as the start drawable and the
 * suffix icon as the end drawable of the text view (icon-font codes, as ZTextView draws them).
 * A non-null iconColor tints both.
 */
class TextStyler {
    companion object {
        @JvmStatic
        fun bindIconText(context: Context?, textData: TextData?, iconColor: Int?, textView: ZTextView?) {
            if (textView == null || textData == null) return
            textData.prefixIcon?.code?.let { textView.setTextDrawableStart(it) }
            textData.suffixIcon?.code?.let { textView.setTextDrawableEnd(it) }
            iconColor?.let { textView.setCompoundDrawableColor(it) }
        }
    }
}
