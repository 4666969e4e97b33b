/*
 * One observer class serves two observed values of a SaveAddressFragment, chosen by kind. Kind 0
 * writes a non-empty title string to both toolbar titles and hides the header separator. Any other
 * kind passes a non-null AddressResultModel to the communicator's location search data.
 */
package com.library.zomato.ordering.order.address.v2.views

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.library.zomato.ordering.order.address.v2.AddressResultModel

class SaveAddressObserver(private val fragment: SaveAddressFragment,
    private val kind: Int) : Observer<Any?> {

    override fun onChanged(o: Any?) {
        when(kind) {
            0 -> {
                // A value of the wrong type makes the cast throw; null or empty strings are
                // skipped.
                val s = o as String?
                if (!TextUtils.isEmpty(s)) {
                    fragment.binding.maplessToolbarText.text = s
                    fragment.title.text = s
                    fragment.headerSeparator.visibility = View.GONE
                }
            }
            else -> {
                val model = o as AddressResultModel?
                if (model != null) {
                    fragment.communicator.getLocationSearchData().onAddressResult(model)
                }
            }
        }
    }
}
