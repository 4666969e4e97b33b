/*
 * Copies each string pair, null included, straight into the given LiveData.
 */
package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.MediatorLiveData

class SnackbarObserver(
    private val liveData: MediatorLiveData<Pair<String, String>>
) : (Pair<String, String>?) -> Unit {
    override fun invoke(pair: Pair<String, String>?) {
        liveData.value = pair
    }
}
