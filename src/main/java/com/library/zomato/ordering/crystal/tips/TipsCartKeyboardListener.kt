/*
 * Reacts to keyboard visibility for the tips bottom sheet: both events call the sheet's
 * handleKeyboardVisibilityChange, and hiding the keyboard first resets the list's padding.
 */
package com.library.zomato.ordering.crystal.tips

import com.application.zomato.R
import com.zomato.android.zcommons.baseinterface.KeyboardVisibilityListener
import com.zomato.commons.helpers.ResourceUtils

class TipsCartKeyboardListener(private val bottomSheet: TipsCartBottomSheet) :
    KeyboardVisibilityListener {

    override fun onKeyboardHidden() {
        with(bottomSheet) {
            // The top padding goes to zero and the bottom to the base spacing before the sheet's
            // handler runs, so the padding is already restored when it does.
            tipsCartRv.setPadding(
                horizontalPadding,
                0,
                horizontalPadding,
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
            )
            handleKeyboardVisibilityChange()
        }
    }

    override fun onKeyboardShown() {
        bottomSheet.handleKeyboardVisibilityChange()
    }
}
