/*
 * Holds the full-screen video page's data as LiveData that starts out loading. provideData posts a
 * success wrapping the starter when one was passed, and otherwise posts loading again.
 */
package com.library.zomato.ordering.fullScreenVideoType1.data

import com.library.zomato.ordering.fullScreenVideoType1.data.models.FullScreenVideoPageData
import com.library.zomato.ordering.utils.NonNullMutableLiveData
import com.zomato.commons.network.Resource

class FullScreenVideoPlayer0Repository(private val starter: FullScreenVideoPageData? = null) {


    val data: NonNullMutableLiveData<Resource<FullScreenVideoPageData>> = NonNullMutableLiveData(Resource.loading())

    private fun fetchFromCache(starter: FullScreenVideoPageData) {
        data.postValue(Resource.success(starter))
    }

    private fun fetchFromNetwork() {
        data.postValue(Resource.loading())
    }

    /**
     * Reads the current value synchronously. postValue is delivered later on the main thread, so a
     * call right after provideData can still see loading and return null.
     */
    fun getDataIfSuccess(): FullScreenVideoPageData? {
        return if (data.value.status == Resource.Status.SUCCESS) data.value.data else null
    }

    fun provideData() {
        starter?.let {
            fetchFromCache(it)
        } ?: fetchFromNetwork()
    }

    fun onDestroy() {

    }



}
