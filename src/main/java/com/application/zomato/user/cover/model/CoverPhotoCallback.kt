/*
 * Handles the reply to setting a cover photo. When a successful reply has body status "success",
 * it edits in place the photo list already held in the repository's LiveData. It moves the isSet
 * flag from the currently set photo to the photo with photoId, dispatches an update for that
 * photo, and reposts the list as success. A failed call posts an error that keeps the previous
 * list.
 */
package com.application.zomato.user.cover.model

import com.application.zomato.user.UserTracker
import com.application.zomato.user.cover.model.data.CoverPhotoSetResponse
import com.library.zomato.ordering.upload.FavoriteUploadManager
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.APICallback

import retrofit2.Call
import retrofit2.Response

class CoverPhotoCallback(val repository: CoverPhotosRepository, val photoId: String) : APICallback<CoverPhotoSetResponse>() {

    override fun onResponseImpl(call: Call<CoverPhotoSetResponse>?, response: Response<CoverPhotoSetResponse>?) {
        UserTracker.onCoverPhotoChanged("cover_photo_change_success", photoId)
        if (response?.isSuccessful == true && response.body()?.status == "success") {

            val photosResponse = repository.photosLiveData.value?.data
            photosResponse?.let {

                // Only the first photo with isSet 1 is cleared, so at most one flag is turned off.
                it.photos?.filter { it.isSet == 1 }?.let { ListUtils.getItemAt(0, it) }?.run { isSet = 0 }
                val newPhoto = it.photos?.filter { it.id == photoId }?.let { ListUtils.getItemAt(0, it) }?.apply { isSet = 1 }

                FavoriteUploadManager.getInstance().dispatchUpdate(9005, BasePreferencesManager.getInt("uid", 0), 0, newPhoto, 0, true, newPhoto!!.id, null)

                // The same response object, now changed, is reposted so that observers see the new
                // flags.
                repository.photosLiveData.postValue(Resource.success(photosResponse))
            }
        }
    }

    override fun onFailureImpl(call: Call<CoverPhotoSetResponse>?, t: Throwable?) {
        UserTracker.onCoverPhotoChanged("cover_photo_change_failed", photoId)
        // The error carries the last loaded list, so the screen can still show photos after a
        // failed change.
        repository.photosLiveData.postValue(Resource.error("", repository.photosLiveData.value?.data))
    }
}
