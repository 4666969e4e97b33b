/*
 * Supplies the child views for a ViewSwitcher: each makeView call builds a new ZTextView that
 * fills its FrameLayout parent and centres its text in the semibold okra font, at the
 * sushi_textsize_800 size, in white.
 */
package com.zomato.ui.lib.snippets

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ViewSwitcher
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * textSwitcher is used only for its resources when sizing the text.
 */
class TextSwitcherViewFactory(private val context: Context,
                              private val textSwitcher: TextSwitcherCustomView)
    : ViewSwitcher.ViewFactory {

    override fun makeView(): View {
        val zTextView = ZTextView(context)
        val lp = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT)
        lp.gravity = Gravity.CENTER
        zTextView.layoutParams = lp
        zTextView.gravity = Gravity.CENTER
        zTextView.typeface = ResourcesCompat.getFont(context, R.font.okra_semibold)
        // getDimension already returns pixels, so the size is applied with the pixel unit.
        zTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSwitcher.resources.getDimension(R.dimen.sushi_textsize_800))
        zTextView.setTextColor(ContextCompat.getColor(context, R.color.sushi_white))
        return zTextView
    }

}
