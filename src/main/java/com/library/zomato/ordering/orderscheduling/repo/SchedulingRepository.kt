/*
 * Defines how scheduling timings are loaded. Callers start a load with fetchTimings and read the
 * outcome, wrapped in a Resource, from timingsLiveData instead of a return value.
 */
package com.library.zomato.ordering.orderscheduling.repo

import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.orderscheduling.data.SchedulingTimeResponseData
import com.zomato.commons.network.Resource
import java.util.HashMap

interface SchedulingRepository {
    val timingsLiveData: MutableLiveData<Resource<SchedulingTimeResponseData>>
    fun fetchTimings(path: String?, postBody: String?, params: HashMap<String, String>?)
}
