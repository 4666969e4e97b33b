package com.zomato.ui.atomiclib.molecules

import android.text.Editable
import android.text.TextWatcher
import com.zomato.ui.atomiclib.data.inputtext.ZInputTypeData

/**
 * Keeps the item's text in step with the field and validates it after every change.
 */
class TextInputWatcher(private val itemData: ZInputTypeData, private val holder: TextInputViewHolder) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString().orEmpty()
        itemData.text = text
        holder.validateInput(itemData, text)
    }
}
