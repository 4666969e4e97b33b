/*
 * Applies a tapped instruction by copying its text into the bottom sheet's text field data and
 * rebinding the text box with it.
 */
package com.library.zomato.ordering.nitro.cart.recyclerview

import android.view.View
import com.zomato.ui.atomiclib.data.text.TextData

class InstructionClickListener(val bottomSheet: SpecialInstructionsBottomSheet, val text: String) : View.OnClickListener{
    override fun onClick(v: View?) {
        bottomSheet.apply {
            textFieldData.text = TextData(text)
            textBoxSnippet.setData(textFieldData)
        }
    }
}
