/*
 * Moves the train ordering fragment's footer above the soft keyboard. When the keyboard shows, it
 * collapses the footer shadow to zero height and pads the footer bottom by the keyboard height
 * plus a spacing dimension. When the keyboard hides, it restores the shadow height and clears that
 * bottom padding.
 */
package com.application.zomato.trainOrdering

import android.graphics.Rect

import com.application.zomato.R
import com.zomato.android.zcommons.baseinterface.KeyboardVisibilityListener
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.utils.UiViewUtils

class CommonsActivityListener(
    private val fragment: TrainOrderingFragment
) : KeyboardVisibilityListener {

    override fun onKeyboardShown() {
        val visibleFrame = Rect()
        fragment.view?.getWindowVisibleDisplayFrame(visibleFrame)
        // The keyboard height is the app screen height minus the bottom of the visible window
        // frame. If the fragment has no view, the frame stays all zeros and the result equals the
        // full screen height.
        val keyboardHeight = ViewUtils2.getAppScreenHeight() - visibleFrame.bottom
        val cornerRadius = fragment.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_alone)

        //set the footer shadow height to 0
        fragment.footerShadow?.let {
            UiViewUtils.setViewHeight(0, it)
        }

        fragment.footerContainer?.let {
            it.setPadding(it.paddingStart,
                it.paddingTop,
                it.paddingEnd ?: 0,
                keyboardHeight + cornerRadius)
        }
    }

    override fun onKeyboardHidden() {
        //set the footer shadow height to the spacing between the snippets
        fragment.footerShadow?.let {
            val shadowHeight = fragment.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_between)
            UiViewUtils.setViewHeight(shadowHeight, it)
        }

        fragment.footerContainer?.let {
            it.setPadding(it.paddingStart,
                it.paddingTop,
                it.paddingEnd ?: 0,
                0)
        }
    }
}
