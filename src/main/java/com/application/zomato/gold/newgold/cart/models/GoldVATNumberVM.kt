/*
 * Recycler item view model for a VAT number row: setItem stores the given VATNumberData and calls
 * notifyChange so bound views refresh.
 */
package com.application.zomato.gold.newgold.cart.models

import com.application.zomato.red.data.VatNumberModel
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class GoldVATNumberVM : ItemViewModel() {

    @JvmField
    var vatNumberData: VATNumberData? = null

    /**
     * A null argument is ignored, but a non-null object of another type throws ClassCastException.
     */
    override fun setItem(data: Any?) {
        (data as VATNumberData?)?.let {
            vatNumberData = it
            notifyChange()
        }
    }

    companion object {
        class VATNumberData(val model: VatNumberModel?) : UniversalRvData {
            var currentState: Int = 100
            var vatNumberEntered: String = ""
        }
    }

}
