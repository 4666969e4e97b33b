/*
 * Lets one checked-change listener serve four kinds of checkbox owner, with type choosing how
 * owner and extra are cast and what the change triggers. Type 0 requests a credits popup, 1
 * updates a filter item, 2 updates a type-4 checkbox snippet, and any other value handles a
 * payment option checkbox with click tracking. Types 2 and the default write the new state into
 * their data before notifying, so handlers read the updated value.
 */
package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.widget.CompoundButton
import com.library.zomato.ordering.menucart.rv.data.cart.CartCreditsData
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.viewholders.FilterItemViewHolder
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.organisms.snippets.checkbox.type4.CheckBoxSnippetType4Data
import com.zomato.ui.lib.organisms.snippets.checkbox.type4.ZCheckboxType4Snippet
import payments.zomato.paymentkit.paymentspagev5.ui.PaymentOptionsFragment

class CartMultiCheckListener(
    val type: Int,
    val owner: Any?,
    val extra: Any?
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {

        // type selects which checkbox owner this shared listener is bound to
        when (type) {
            // The checked state is ignored here, and any change only asks for the popup. Nothing
            // happens when popupObject is null.
            0 -> {
                val vh = (owner as CartCreditsVH)
                val creditData = extra as CartCreditsData
                val popupObject = creditData.popupObject
                popupObject?.let { vh.listener.onPopupRequested(it) }
            }
            1 -> {
                // owner may be null, and then neither the holder nor its listener hears about the
                // change.
                val filterItem = (owner as FilterObject.FilterItem?)
                val item = extra as FilterItemViewHolder
                if (filterItem != null) {
                    // The holder applies the state before its listener is told.
                    item.setItemChecked(filterItem, isChecked)
                    item.listener?.onFilterItemCheckChanged(filterItem, isChecked)
                }
            }
            2 -> {
                val data = owner as CheckBoxSnippetType4Data
                val viewHolder = extra as ZCheckboxType4Snippet
                data.checkBoxData?.isChecked = isChecked

                // The interaction receives the holder's snippetData rather than owner.
                viewHolder.interaction?.onZCheckBoxType4Clicked(viewHolder.snippetData)
            }
            else -> {
                val data = owner as ImageTextCheckBox3Data
                val fragment = extra as PaymentOptionsFragment
                data.checkBoxData?.isChecked = isChecked
                // A null viewModel skips the forwarding, but the click below is still tracked.
                fragment.viewModel?.onActionClicked(data.checkBoxData?.clickActionData, isChecked)

                AtomicLibGlobals.provider?.trackingProvider?.trackClick(data)
            }
        }
    }
}
