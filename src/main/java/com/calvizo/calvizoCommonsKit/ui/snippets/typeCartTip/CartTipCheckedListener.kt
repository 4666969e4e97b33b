/*
 * Routes check changes by kind. Kind 0 copies the new state into a CartTipViewHolder's saved
 * checkbox data. Any other kind forwards selections from a ZRadioButtonSnippetType7.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeCartTip

import android.widget.CompoundButton
import com.zomato.ui.lib.organisms.snippets.radiobutton.type7.ZRadioButtonSnippetType7

class CartTipCheckedListener(val target: Any, val kind: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(v: CompoundButton?, isChecked: Boolean) {
        when (kind) {
            0 -> (target as CartTipViewHolder).data?.savedCheckBox?.isChecked = isChecked
            else -> {
                val radioButtonSnippet = target as ZRadioButtonSnippetType7
                // Unchecks and inactive rows are dropped, and a null data counts as active.
                if (radioButtonSnippet.data?.isInactive != true && isChecked) {
                    radioButtonSnippet.interaction?.onRadioButtonSnippet7SelectedChanged(radioButtonSnippet.data)
                }

            }
        }
    }

}
