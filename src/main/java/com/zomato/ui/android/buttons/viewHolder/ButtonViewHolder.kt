/*
 * Holds a row's ButtonViewData and an optional listener; setItem stores the item, or null when it
 * is not ButtonViewData.
 */
package com.zomato.ui.android.buttons.viewHolder

import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel

class ButtonViewHolder(val listener: ButtonActionListener?) :
    ItemViewModel() {

    @JvmField
    var viewData: ButtonViewData? = null

    override fun setItem(item: Any?) {
        this.viewData = item as? ButtonViewData
    }

}
