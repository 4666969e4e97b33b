/*
 * Defines the view model for the slot selector. fetchTimings starts a load, and the outcome is
 * exposed as LiveData for the parsed response, the overlay to draw, the loading flag and retry
 * requests. getSlotId finds a slot's id by group and slot position.
 */
package com.library.zomato.ordering.orderscheduling.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.orderscheduling.data.ResponseData
import com.library.zomato.ordering.orderscheduling.data.SchedulingTimeResponseData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import java.util.HashMap

interface OrderSchedulingSelectorViewModel {
    fun fetchTimings(path: String?, postBody: String?, params: HashMap<String, String>?)
    fun getSlotId(groupIndex: Int, slotIndex: Int): String?
    val retryTrigger: MutableLiveData<Boolean>
    val responseLiveData: MediatorLiveData<ResponseData>
    val overlayLiveData: MutableLiveData<NitroOverlayData>
    val loadingLiveData: MutableLiveData<Boolean>
    val schedulingTimeResponse: SchedulingTimeResponseData?
}
