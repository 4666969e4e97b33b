/*
 * Recycler row data wrapping a ZButtonItemData, with a top margin defaulting to 0 and a mutable
 * visibility defaulting to View.VISIBLE.
 */
package com.zomato.ui.android.buttons.viewHolder

import android.view.View
import com.zomato.android.zcommons.recyclerview.RecyclerItemData
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemData

data class ZButtonViewData(
    val buttonData: ZButtonItemData,
    val topMargin: Int = 0,
    var visibility: Int = View.VISIBLE
) : RecyclerItemData {

    override fun getType(): Int = 1049
}
