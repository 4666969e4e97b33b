/*
 * Function object that passes each Boolean-and-String pair into the MediatorLiveData.
 */
package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.MediatorLiveData
import kotlin.Pair

class LoadingStatePayloadObserver(private val liveData: MediatorLiveData<Pair<Boolean, String>>) : (Pair<Boolean, String>) -> Unit {
    override fun invoke(pair: Pair<Boolean, String>) {
        // Builds a new Pair with the same members instead of storing the received instance.
        liveData.value = Pair(pair.first, pair.second)
    }
}
