/*
 * A contract for a source of UniversalRvData items that exposes a LiveData and an updateItems
 * hook.
 */
package com.zomato.crystal.data

import androidx.lifecycle.MutableLiveData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

interface UniversalRvDataSource {
    val liveData: MutableLiveData<*>
    fun getData(): List<UniversalRvData>
    fun updateItems(from: String, newData: ArrayList<*>?)
}
