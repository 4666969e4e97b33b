/*
 * Binds one address tag row to a toggle button and forwards taps to an AddressTagInteraction.
 * setItem stores the tag and notifies bound views, and the toggle listener reads that stored item
 * to choose a callback.
 */
package com.library.zomato.ordering.order.address.v2.viewmodels

import com.library.zomato.ordering.order.address.v2.models.AddressTag
import com.library.zomato.ordering.order.address.v2.models.AddressTagWithSelection
import com.zomato.android.zcommons.legacyViews.ZUKToggleButton
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel

class AddressTagViewModel(val interaction: AddressTagInteraction) : ItemViewModel() {
    interface AddressTagInteraction {
        fun onTagToggled(tag: AddressTag, value: Boolean)
        fun onTagClickedWhileDisabled()
    }
    override fun setItem(data: Any?) {
        this.addressTagWithSelection = data as AddressTagWithSelection?
        notifyChange()
    }

    var addressTagWithSelection: AddressTagWithSelection? = null
    val toggleListener = object : ZUKToggleButton.OnSelectedToggleButtonClickListener {
        override fun onSelectedToggleButtonClick(buttonView: ZUKToggleButton?) {
            // Taps are ignored until setItem has supplied a non-null item.
            addressTagWithSelection?.let {
                // A false or null enabled value routes the tap to onTagClickedWhileDisabled.
                when (it.enabled.value) {
                    // Reports the opposite of the button's current selection, so tapping an
                    // unselected button reports true. A null buttonView reports false.
                    true -> interaction.onTagToggled(it.addressTag, buttonView?.selected == false)
                    else -> interaction.onTagClickedWhileDisabled()
                }
            }
        }

        override fun onToggleButtonClick(buttonView: ZUKToggleButton?) {
        }
    }
}
