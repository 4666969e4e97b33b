/*
 * Routes a CompoundButton's checked-state change to one of six widget types, chosen by the
 * selectorType integer given at construction. Each branch casts target to that type, so target
 * must match the selector or the cast throws ClassCastException. Each branch then writes the new
 * state into the widget's bound data or view, and some branches also notify that widget's
 * listener.
 */
package com.application.zomato.feedingindia.cartPage.view

import android.widget.CompoundButton
import com.zomato.android.zcommons.location.CartLocationViewHolder
import com.zomato.ui.atomiclib.data.radiobutton.type6.ZRadioButton6ViewHolder
import com.zomato.ui.atomiclib.molecules.ZCheckableStripV2
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type9.V2ImageTextSnippetView
import com.zomato.ui.lib.organisms.snippets.tips.TipsSnippetType1VH

/**
 * Selector mapping: 0 is CitizenShipCheckboxView, 1 is CartLocationViewHolder, 2 is
 * ZRadioButton6ViewHolder, 3 is ZCheckableStripV2, 4 is V2ImageTextSnippetView, and any other
 * value is TipsSnippetType1VH.
 */
class CheckedChangeHandler(val target: Any, val selectorType: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, value: Boolean) {
        when(selectorType) {
            0 -> {
                val view = target as CitizenShipCheckboxView
                // When no item is bound, neither the data nor the listener is updated.
                view.currentData?.let { data ->
                    data.setSelected(value)
                    view.listener?.onCheckBoxChanged(value, data)
                }
            }

            1 -> {
                val holder = target as CartLocationViewHolder
                holder.cartLocationData?.checkBoxData?.isChecked = value
                // The checkbox data is updated even when button is null, but the listener is
                // called only for a non-null button.
                button?.apply {
                    holder.actionListener?.let { listener ->
                        val locationData = holder.cartLocationData
                        // The checkbox state is read but not passed to the listener
                        holder.checkbox.isChecked
                        listener.onLocationClicked(locationData)
                    }
                }
            }

            2 -> {
                val holder = target as ZRadioButton6ViewHolder
                // The branch ignores value and acts only while the item is not yet selected, so
                // this path can select the radio button but never unselect it.
                if (holder.data?.isSelected != true) {
                    holder.radioButton.isChecked = true
                    holder.data?.isSelected = true
                    // The elvis return exits without notifying when data is null.
                    holder.listener?.onRadioButtonSnippet6SelectedChanged(holder.data ?: return)
                }
            }
            3 -> {
                val view = target as ZCheckableStripV2
                view.setChecked(value)
            }
            4 -> {
                val view = target as V2ImageTextSnippetView
                // The change is dropped while a loader is showing or when snippetData is null.
                // Otherwise the action button mirrors the checkbox, so unchecking disables it.
                if (view.snippetData?.showLoader == false) {
                    view.snippetData?.checkBoxData?.isChecked = value
                    view.actionButton?.isEnabled = value
                }
            }
            else -> {
                val view = target as TipsSnippetType1VH
                view.data?.tipCheckBoxData?.isChecked = value
                // The click action can be null when the tip checkbox data is missing.
                view.interaction?.onTipsSnippetType1CheckBoxClick(
                    value,
                    view.data?.tipCheckBoxData?.clickAction)
            }
        }
    }

}
