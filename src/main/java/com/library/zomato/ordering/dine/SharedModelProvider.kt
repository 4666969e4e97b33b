package com.library.zomato.ordering.dine

import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.menucart.models.CallServerStates

/**
 * The call-server state shared between the dine menu and the table screens: the menu posts each
 * new state and the table review page follows it.
 */
object SharedModelProvider {
    val sharedLiveData = MutableLiveData<CallServerStates>()
}
