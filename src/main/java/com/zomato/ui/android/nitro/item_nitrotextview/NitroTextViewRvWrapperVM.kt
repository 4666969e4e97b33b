package com.zomato.ui.android.nitro.item_nitrotextview

import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel

/**
 * Row view model of a NitroTextView row; the binding reads data.
 */
class NitroTextViewRvWrapperVM : ItemViewModel() {

    @JvmField
    var data: NitroTextViewRvData? = null

    override fun setItem(item: Any?) {
        data = item as? NitroTextViewRvData
        notifyChange()
    }
}
