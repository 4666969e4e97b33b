/*
 * Builds the digit cells that each TextSwitcher in CounterSnippet swaps between: a fixed square
 * ZTextView with centred text on a rounded dark background. Text colour and size come from the
 * snippet's title data when it is present, and from fixed resources otherwise.
 */
package com.zomato.ui.lib.organisms.snippets.counter

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ViewSwitcher
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2

class CounterDigitFactory(private val snippet: CounterSnippet,
                          private val context: Context) : ViewSwitcher.ViewFactory {

    /**
     * ViewSwitcher calls this twice as soon as the factory is set. CounterSnippet sets it in its
     * init, before mData can be assigned, so those cells get the white colour and the
     * sushi_spacing_macro size, and later data does not restyle them.
     */
    override fun makeView(): View {
        val textData = snippet.mData?.titleData

        val colorRes = ViewUtils2.resolveColor(context, textData?.color)
            ?: ContextCompat.getColor(context, R.color.sushi_white)
        val bgColor = ContextCompat.getColor(context, R.color.sushi_grey_900)
        return ZTextView(context).apply {
            val size = context.resources.getDimensionPixelSize(R.dimen.size_40)
            layoutParams = FrameLayout.LayoutParams(size, size)
            setGravity(Gravity.CENTER)
            val font = textData?.font
            val textSizePx = if (font != null) {
                ViewUtils2.getTextSizeInPx(font)
            } else {
                context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
            }
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx.toFloat())
            setTextColor(colorRes)
            ViewUtils2.setCornerBackground(context.resources.getDimensionPixelSize(R.dimen.corner_radius_base),
                bgColor, this)
        }
    }
}
