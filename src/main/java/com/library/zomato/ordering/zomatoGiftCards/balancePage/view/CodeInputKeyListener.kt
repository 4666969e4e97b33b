package com.library.zomato.ordering.zomatoGiftCards.balancePage.view

import android.view.View
import com.zomato.ui.atomiclib.molecules.ZTextInputField

/**
 * Backspace on a gift card code box clears it and moves focus to the box before. position is this
 * box's index.
 */
class CodeInputKeyListener private constructor(private val listener: BackspaceKeyListener) : View.OnKeyListener by listener {

    constructor(
        fragment: GiftCardClaimFragment,
        fields: ArrayList<ZTextInputField>
    ) : this(BackspaceKeyListener(fragment, fields))

    var position: Int
        get() = listener.index
        set(value) {
            listener.index = value
        }
}
