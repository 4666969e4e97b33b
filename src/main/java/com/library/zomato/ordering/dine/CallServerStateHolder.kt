package com.library.zomato.ordering.dine

import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.menucart.models.CallServerStates

/**
 * The shared call-server state, as SharedModelProvider holds it.
 */
object CallServerStateHolder {
    val callServerState: MutableLiveData<CallServerStates>
        get() = SharedModelProvider.sharedLiveData
}
