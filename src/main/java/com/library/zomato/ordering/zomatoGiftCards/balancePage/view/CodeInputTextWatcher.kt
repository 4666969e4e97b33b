package com.library.zomato.ordering.zomatoGiftCards.balancePage.view

import android.text.TextWatcher
import com.zomato.ui.atomiclib.molecules.ZTextInputField

/**
 * Moves focus across the one-character boxes of a gift card code as they fill or empty; the PIN
 * boxes, which come last, close the keyboard when filled. position is this box's index.
 */
class CodeInputTextWatcher private constructor(private val watcher: OtpTextWatcher) : TextWatcher by watcher {

    constructor(
        fragment: GiftCardClaimFragment,
        fields: ArrayList<ZTextInputField>,
        count: Int,
        isPinField: Boolean
    ) : this(OtpTextWatcher(fragment, fields, count, isPinField))

    var position: Int
        get() = watcher.index
        set(value) {
            watcher.index = value
        }
}
