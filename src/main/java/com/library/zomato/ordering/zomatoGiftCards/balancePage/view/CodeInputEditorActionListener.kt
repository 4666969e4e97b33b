package com.library.zomato.ordering.zomatoGiftCards.balancePage.view

import android.widget.TextView
import com.zomato.ui.atomiclib.molecules.ZTextInputField

/**
 * Next moves to the following gift card code box and Done taps the claim button. position is this
 * box's index.
 */
class CodeInputEditorActionListener private constructor(
    private val listener: FocusNextEditorActionListener
) : TextView.OnEditorActionListener by listener {

    constructor(
        fragment: GiftCardClaimFragment,
        fields: ArrayList<ZTextInputField>
    ) : this(FocusNextEditorActionListener(fragment, fields))

    var position: Int
        get() = listener.index
        set(value) {
            listener.index = value
        }
}
