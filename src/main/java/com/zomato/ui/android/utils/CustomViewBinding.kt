/*
 * Writes an icon's glyph code into an icon-font text view and recolors the text when a color
 * resolves.
 */
package com.zomato.ui.android.utils

import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.utils.ViewModelBindings

open class CustomViewBinding : ViewModelBindings() {
    companion object {
        @JvmStatic
        fun bindIcon(textView: ZIconFontTextView?, iconData: IconData?) {
            if (textView != null) {
                textView.setText(iconData?.code)
                // The color is applied only when it resolves to non-null; otherwise the view keeps
                // its current text color.
                ViewUtils2.getColorFromData(
                    textView.context,
                    iconData?.color
                )?.let {
                    textView.setTextColor(it)
                }
            }
        }
    }
}
