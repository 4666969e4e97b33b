/*
 * View model that holds a restaurant's timing object and notifies bindings once when constructed.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vm

import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel
import com.zomato.zdatakit.restaurantModals.TimingObject

class TimingViewModel(var timing: TimingObject?) : ViewModel() {

    init {
        notifyChange()
    }
}
