/*
 * Supplies a ViewSwitcher with the text views it swaps between, building each one with the same
 * layout, font type and colour.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type79

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ViewSwitcher
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTextView

class TextViewFactory(val context: Context) : ViewSwitcher.ViewFactory {

    override fun makeView(): View {
        val textView = ZTextView(context).apply {
            // The height matches the parent, so CENTER_VERTICAL centres the text within the
            // switcher's height, while the width wraps the text.
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            gravity = Gravity.CENTER_VERTICAL
            // Turning off font padding removes extra space above and below the text, so the
            // vertical centring follows the glyphs.
            includeFontPadding = false
            gravity = Gravity.CENTER_VERTICAL
            setTextViewType(23)
            setTextColor(context.resources.getColor(R.color.sushi_grey_900))
        }
        return textView
    }
}
