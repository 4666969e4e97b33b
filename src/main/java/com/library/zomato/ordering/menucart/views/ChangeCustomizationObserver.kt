/*
 * Observer for a customization change screen. Mode 0 loads rows into the adapter as a new
 * ArrayList. Any other mode passes an updated customization to the view model and then to the
 * communicator.
 */
package com.library.zomato.ordering.menucart.views

import androidx.lifecycle.Observer
import com.library.zomato.ordering.data.CustomizationHelperData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class ChangeCustomizationObserver(val fragment: ChangeCustomizationFragment, val mode: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (mode) {
            0 -> {
                val items = t as List<UniversalRvData>
                fragment.adapter.setData(ArrayList(items))
            }
            else -> {
                with(fragment) {
                    val data = t as CustomizationHelperData
                    val itemId = data.itemId
                    // A blank item id drops the update, and neither receiver is called.
                    if (itemId.isNotBlank()) {
                        viewModel?.updateCustomization(data)
                        communicator.onCustomisationUpdated(data)
                    }
                }
            }
        }
    }
}
