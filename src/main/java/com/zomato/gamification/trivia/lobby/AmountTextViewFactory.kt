/*
 * Supplies the views for a ViewSwitcher: each makeView call builds a ZTextView that wraps its
 * width, fills the parent height and is centred vertically, preset with the first amount value
 * from the overlay data.
 */
package com.zomato.gamification.trivia.lobby

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ViewSwitcher
import com.zomato.gamification.trivia.models.TriviaWinnerOverlayData
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2

internal class AmountTextViewFactory(
    private val context: Context,
    private val data: TriviaWinnerOverlayData
) : ViewSwitcher.ViewFactory {
    override fun makeView(): View {
        val textView = ZTextView(context)
        textView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT)
        textView.gravity = Gravity.CENTER_VERTICAL
        val textValues = data.amountConfig?.textSwitcherAmountValues
        // Null when amountConfig or its value list is absent, and that null is still passed on
        // into the text data.
        val firstText = textValues?.let { ListUtils2.getItemAt(0, it) }
        ViewUtils2.setTextData(textView, ZTextData.Companion.create(46, firstText))
        return textView
    }
}
