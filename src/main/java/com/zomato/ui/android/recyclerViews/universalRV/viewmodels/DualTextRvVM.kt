package com.zomato.ui.android.recyclerViews.universalRV.viewmodels

import com.zomato.ui.android.nitro.item_nitrotextview.NitroTextViewRvWrapperVM
import com.zomato.ui.android.recyclerViews.universalRV.models.IDualTextRvData
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel

/**
 * Row view model of a two-text row: the binding hands data1 and data2 of dualTextData to the two
 * child text view models.
 */
class DualTextRvVM : ItemViewModel() {

    @JvmField
    val firstTextVM = NitroTextViewRvWrapperVM()

    @JvmField
    val secondTextVM = NitroTextViewRvWrapperVM()

    @JvmField
    var dualTextData: IDualTextRvData? = null

    override fun setItem(item: Any?) {
        dualTextData = item as? IDualTextRvData
        notifyChange()
    }
}
