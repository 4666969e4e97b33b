/*
 * Contract for a notification preferences source. It exposes observable UI state streams, loads
 * them with fetchData, persists them with saveAllSettings, and receives toggle callbacks from
 * NotificationPrefsActions.
 */
package com.application.zomato.notification

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

interface NotificationFetcher : NotificationPrefsActions {

    // --- UI State Streams ---

    /** Emits the list of items for the RecyclerView */
    val categoriesData: LiveData<List<UniversalRvData>>

    val messageData: LiveData<String>

    /**
     * Star-projected, so implementations choose the element type.
     */
    val titleData: MutableLiveData<*>

    val errorState: MutableLiveData<*>

    val loadingState: MutableLiveData<*>

    val combinedData: MediatorLiveData<*>

    // --- Actions ---
    fun fetchData()

    fun saveAllSettings()
}
