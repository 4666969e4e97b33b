/*
 * Turns the reply from the cover-photo list request into a Resource in the repository's LiveData:
 * a body from a successful reply becomes success, and anything else becomes an error.
 */
package com.application.zomato.user.cover.model

import com.application.zomato.user.cover.model.data.CoverPhotosResponse
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.APICallback

import retrofit2.Call
import retrofit2.Response

class CoverPhotosCallback(val repository: CoverPhotosRepository) : APICallback<CoverPhotosResponse>() {

    override fun onResponseImpl(call: Call<CoverPhotosResponse>?, response: Response<CoverPhotosResponse>?) {
        // This is null both for an unsuccessful HTTP reply and for a missing body, and both cases
        // go to onFailureImpl.
        val coverPhotosResponse = response?.takeIf { it.isSuccessful }?.body()
        if (coverPhotosResponse != null) {
            repository.photosLiveData.postValue(Resource.success(coverPhotosResponse))
        } else {
            onFailureImpl(call, Exception("Unsuccessful"))
        }

    }

    override fun onFailureImpl(call: Call<CoverPhotosResponse>?, t: Throwable?) {
        // This error carries no data, unlike a failed photo change, which keeps the previous list.
        repository.photosLiveData.postValue(Resource.error())
    }
}
