/*
 * Forwards a compound button's checked change to one of three owners, chosen by type: a tip view
 * holder's saved checkbox, a location view holder's bottom checkbox, or a radio button snippet.
 * Each branch casts owner to the type it expects, so an owner that does not match its type throws
 * ClassCastException. Each branch then writes the new state into the owner's bound data before
 * notifying that owner's listener.
 */
package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.widget.CompoundButton
import com.zomato.android.zcommons.location.CartLocationViewHolder
import com.zomato.ui.atomiclib.snippets.radiobutton.type5.RadioButtonSnippet5

class CartCheckedChangeListener(
    val owner: Any, val type: Int,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        // Any type other than the two constants falls through to the radio snippet branch.
        when (type) {
            TYPE_SAVED_CHECKBOX -> {
                val viewHolder = owner as CartTipViewHolder
                viewHolder.tipData?.savedCheckBox?.isChecked = isChecked
                viewHolder.listener?.onSaveTipChecked(isChecked)
            }
            TYPE_BOTTOM_CHECKBOX -> {
                (owner as CartLocationViewHolder).run {
                    // A disabled checkbox is flipped back to its previous state
                    if (cartLocationData?.bottomCheckboxContainer?.checkBoxData?.isDisabled == true) {
                        bottomCheckbox.isChecked = !isChecked
                    }
                    // The value is copied from the view, not from isChecked, so the stored state
                    // matches the view after a revert.
                    cartLocationData?.bottomCheckboxContainer?.checkBoxData?.isChecked = bottomCheckbox.isChecked
                    if (button != null) {
                        actionListener?.onBottomCheckboxToggled(
                            cartLocationData?.bottomCheckboxContainer
                        )
                    }
                }
            }
            else -> {
                val radioButtonSnippet5V2 =
                    owner as RadioButtonSnippet5
                radioButtonSnippet5V2.data?.isSelected = isChecked
                // Only a selection is reported; unchecking updates the data and the view but calls
                // no interaction.
                radioButtonSnippet5V2.radioButton.isChecked = radioButtonSnippet5V2.data?.isSelected == true
                if (radioButtonSnippet5V2.data?.isSelected == true) {
                    radioButtonSnippet5V2.interaction?.onRadioButtonSnippet5SelectedChanged(radioButtonSnippet5V2.data!!)
                }
            }
        }
    }

    companion object {
        const val TYPE_SAVED_CHECKBOX = 0
        const val TYPE_BOTTOM_CHECKBOX = 1
    }
}
