/*
 * Owns the LiveData that both cover-photo callbacks write into, and starts the list request that
 * CoverPhotosCallback completes.
 */
package com.application.zomato.user.cover.model

import androidx.lifecycle.MutableLiveData

import com.application.zomato.user.cover.model.data.CoverPhotosResponse
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.commons.network.Resource

class CoverPhotosRepository {

    val photosLiveData: MutableLiveData<Resource<CoverPhotosResponse>> = MutableLiveData()

    fun fetchCoverPhotos() {
        // Loading keeps the previous data, so a refresh can still show the old list.
        photosLiveData.postValue(Resource.loading(photosLiveData.value?.data))
        CommonsKitHelper.createService(CoverPhotosService::class.java)
            .getCoverPhotos()
            .enqueue(CoverPhotosCallback(this))
    }
}
