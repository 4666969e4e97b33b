/*
 * Loads form data through the API and passes upload results on to observers. When it is
 * constructed, it registers itself with the shared UploadManager, whose results arrive in
 * onUploadResult. Each response is cast to an Intent where possible and posted to the success or
 * failure LiveData, depending on the status flag.
 */
package com.application.zomato.language.sideProfile

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.zomato.android.zcommons.uploadManager.UploadResultListener
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager

class GenericFormRepo(val service: GenericFormApi) : UploadResultListener {

    private var successData: MutableLiveData<Any> = MutableLiveData()
    val successLiveData: MutableLiveData<Any> = successData

    private var failureData: MutableLiveData<Any> = MutableLiveData()
    val failureLiveData: MutableLiveData<Any> = failureData

    init {
        UploadManager.getInstance().addListener(this)
    }

    suspend fun getFormData(url: String, params: Map<String, String>): GenericFormResponse {
        return service.fetchFormData(url, params)
    }

    override fun onUploadResult(uploadId: Int, uploadType: Int, error: Int, uploadResponse: Any?, userTapAction: Int, status: Boolean, eventName: String?, clientSideEventStatus: String?, extraMap: Any?) {
        // A response that is not an Intent becomes null, and that null is still posted.
        val nudgerResponse = uploadResponse as? Intent
        if(status) {
            // postValue allows delivery from a background thread; observers receive the value on
            // the main thread.
            successData.postValue(nudgerResponse)
        }
        else
            failureData.postValue(nudgerResponse)
    }

    override fun onUploadProgress(uploadId: Int, status: Int, data: Any?) {
        // Upload status updates are not needed here
    }
}
