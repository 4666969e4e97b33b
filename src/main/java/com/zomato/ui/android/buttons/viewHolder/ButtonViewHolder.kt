package com.zomato.ui.android.buttons.viewHolder

import com.zomato.ui.atomiclib.utils.recyclerview.ItemBinder

class ButtonViewHolder(val listener: ButtonActionListener?) :
    ItemBinder<ZButtonViewData> {

    var item: ZButtonViewData? = null

    /**
     * Keeps only the latest bound item. The listener may be null.
     */
    override fun setItem(item_T: ZButtonViewData) {
        this.item = item_T
    }

}
