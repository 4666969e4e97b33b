/*
 * Reads the current value of the given LiveData once and hands it to updateRvData, the same as
 * CartListDataListener.
 */
package com.library.zomato.ordering.menucart.views

import androidx.lifecycle.LiveData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class CartListUpdateListener(val fragment: BaseCartFragment): (LiveData<List<UniversalRvData>>) -> Unit {
    override
    operator fun invoke(data: LiveData<List<UniversalRvData>>) {
        // Reads the value once without observing, so the value may be null if nothing has been set
        // yet.
        fragment.updateRvData(data.value)
    }
}
