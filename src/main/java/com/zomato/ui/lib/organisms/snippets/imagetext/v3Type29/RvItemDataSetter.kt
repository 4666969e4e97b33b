/*
 * Declares a single hook for attaching a recycler item to a data object.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type29

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

interface RvItemDataSetter {
    fun setRvItemData(rvItemData: UniversalRvData?)
}
