package com.zomato.dining.zomatoPayV3.view

import android.view.View
import com.zomato.ui.lib.organisms.snippets.inputtext.type4.AnimationPayloadBase

/**
 * Input-amount animation state from the view model: true shows the amount as editable and hides
 * the pay button (the keyboard comes up); false or null makes the amount read-only again, brings
 * the pay button back and hides the keyboard.
 */
class ObserveEvents24(private val fragment: ZomatoPayV3CartFragment) : (Boolean?) -> Unit {
    override fun invoke(isVisible: Boolean?) {
        val editable = isVisible == true
        fragment.binding.inputAmountView.updateEditableState(AnimationPayloadBase.AnimationPayload(editable))
        fragment.binding.cardBottomContainer.visibility = if (editable) View.GONE else View.VISIBLE
        if (editable) fragment.showKeyboardIfNeeded() else fragment.hideKeyboard()
    }
}
