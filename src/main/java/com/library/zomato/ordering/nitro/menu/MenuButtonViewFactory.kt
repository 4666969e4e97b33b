/*
 * Builds each child view for a MenuButton's ViewSwitcher as a new centered, wrap-content white
 * ZTextView, so the switcher always swaps between two views that look alike.
 */
package com.library.zomato.ordering.nitro.menu

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ViewSwitcher
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZTextView

class MenuButtonViewFactory(val menuButton: MenuButton) : ViewSwitcher.ViewFactory {
    override fun makeView(): View {
        // Uses the button's context, so the view resolves resources the same way the button does.
        val textView = ZTextView(menuButton.context)
        textView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        textView.gravity = Gravity.CENTER
        textView.gravity = Gravity.CENTER
        textView.textAlignment = View.TEXT_ALIGNMENT_CENTER
        textView.setTextViewType(35)
        textView.setTextColor(ResourceUtils.getColor(R.color.sushi_white))
        return textView
    }
}
