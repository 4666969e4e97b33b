package com.zomato.ui.lib.utils

import android.content.Context
import android.text.Layout
import android.text.StaticLayout
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * Text measuring helpers.
 */
object TextViewUtils {

    /**
     * The number of lines textData takes at widthPx when drawn in the given ZTextView type
     * (its size and font); 0 for empty text.
     */
    @JvmStatic
    fun getTextLineCount(context: Context, textData: TextData?, widthPx: Int, textViewType: Int): Int {
        val text = textData?.text
        if (text.isNullOrEmpty()) return 0
        val view = ZTextView(context)
        view.setTextViewType(textViewType)
        val layout = StaticLayout.Builder.obtain(text, 0, text.length, view.paint, widthPx.coerceAtLeast(1))
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setLineSpacing(view.lineSpacingExtra, view.lineSpacingMultiplier)
            .setIncludePad(view.includeFontPadding)
            .build()
        return layout.lineCount
    }
}
