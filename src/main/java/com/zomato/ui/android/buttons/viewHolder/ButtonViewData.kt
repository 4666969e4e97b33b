package com.zomato.ui.android.buttons.viewHolder

import android.view.View
import com.zomato.android.zcommons.recyclerview.RecyclerItemData
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemData

/**
 * Row item for a full-width action button (e.g. the unlock button). state is a screen-defined
 * progress state of the action (0 idle; callers use other values, e.g. 4, while it runs).
 * visibility is a View visibility constant.
 */
class ButtonViewData(
    @JvmField val buttonItemData: ZButtonItemData?
) : RecyclerItemData {

    var state: Int = 0

    @JvmField
    var visibility: Int = View.VISIBLE

    override fun getType(): Int = TYPE

    companion object {
        const val TYPE = 1049
    }
}
