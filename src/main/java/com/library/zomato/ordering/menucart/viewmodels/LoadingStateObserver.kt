/*
 * Publishes only the status of each menu resource as a new Event2. A null resource or null status
 * leaves the LiveData untouched.
 */
package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.MediatorLiveData

import com.library.zomato.ordering.data.ZMenuInfo
import com.zomato.commons.common.Event2
import com.zomato.commons.network.Resource

class LoadingStateObserver(
    private val liveData: MediatorLiveData<Event2<Resource.Status>>
) : (Resource<out ZMenuInfo>?) -> Unit {
    override fun invoke(resource: Resource<out ZMenuInfo>?) {
        resource?.status?.let { liveData.value = Event2(it) }
    }
}
