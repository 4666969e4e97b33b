/*
 * Function object that passes each AlertData it receives straight into the given MediatorLiveData;
 * setting value must happen on the main thread.
 */
package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.MediatorLiveData
import com.zomato.ui.atomiclib.data.AlertData

class AlertDialogEventObserver(val liveData: MediatorLiveData<AlertData>) : (AlertData) -> Unit {
    override fun invoke(data: AlertData) {
        liveData.value = data
    }
}
