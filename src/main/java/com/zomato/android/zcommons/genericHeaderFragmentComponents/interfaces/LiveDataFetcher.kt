/*
 * Extends DataFetcher with a MutableLiveData of unspecified element type.
 */
package com.zomato.android.zcommons.genericHeaderFragmentComponents.interfaces

import androidx.lifecycle.MutableLiveData

interface LiveDataFetcher : DataFetcher {
    fun getLiveData(): MutableLiveData<*>
}
