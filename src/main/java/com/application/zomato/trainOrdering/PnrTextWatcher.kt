/*
 * Asks the train ordering fragment to refresh its button state after every text edit; the other
 * two TextWatcher callbacks do nothing.
 */
package com.application.zomato.trainOrdering

import android.text.Editable
import android.text.TextWatcher

class PnrTextWatcher(
    private val fragment: TrainOrderingFragment
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        fragment.updateButtonState()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
