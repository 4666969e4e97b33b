/*
 * Fetches and saves notification preferences over the network and reports progress through two
 * LiveData streams. prefsLiveData carries fetched preferences and saveStatusLiveData carries the
 * save outcome; in this class getSaveResult returns the fetch stream and getCategoryData returns
 * the save stream. refreshData and saveFullPreferences each post loading first and then enqueue a
 * call. Fetch results are posted from the inline APICallback, while the save call is handed to
 * NotificationFullSaveCallback along with this repository.
 */
package com.application.zomato.notification

import androidx.lifecycle.MutableLiveData
import com.application.zomato.notification.data.NotificationFullPrefsResponse
import com.application.zomato.notification.data.NotificationFullSaveResponse
import com.application.zomato.notification.data.NotificationSaveStatus
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.APICallback
import com.zomato.commons.network.utils.NetworkUtils
import retrofit2.Call
import retrofit2.Response

class NotificationPrefRepoImpl : NotificationPrefVM {

    @JvmField
    val api: PrefsApi = CommonsKitHelper.createService(PrefsApi::class.java)
    @JvmField
    val prefsLiveData: MutableLiveData<Resource<NotificationFullPrefsResponse>> = MutableLiveData()
    @JvmField
    val saveStatusLiveData: MutableLiveData<Resource<String>> = MutableLiveData()

    override fun getSaveResult(): MutableLiveData<Resource<NotificationFullPrefsResponse>> {
        return prefsLiveData
    }

    override fun getCategoryData(): MutableLiveData<Resource<String>> {
        return saveStatusLiveData
    }

    override fun refreshData() {
        // Assigning value directly requires the main thread, so refreshData must be called from
        // it.
        prefsLiveData.value = Resource.loading()
        val req: Map<String, String> = NetworkUtils.getVersionMap()
        // If the service returns no call, nothing is enqueued and the stream stays at loading.
        val call: Call<NotificationFullPrefsResponse>? = api.fetchFullPrefs(req)
        call?.enqueue(object : APICallback<NotificationFullPrefsResponse>() {
            override fun onFailureImpl(call: Call<NotificationFullPrefsResponse>?, t: Throwable?) {
                prefsLiveData.value = Resource.error()
            }

            override fun onResponseImpl(call: Call<NotificationFullPrefsResponse>?, response: Response<NotificationFullPrefsResponse>?) {
                // A null response skips the error branch, and a successful response with a null
                // body posts nothing, so observers then keep the loading state.
                if (response != null && !response.isSuccessful) {
                    prefsLiveData.value = Resource.error()
                    return
                }
                response?.body()?.let {
                    prefsLiveData.value = Resource.success(it)
                }
            }
        })
    }

    /**
     * A null map still sends a request, with an empty settings list; each entry becomes one
     * status, so {"promo" to true} gives NotificationSaveStatus(true, "promo").
     */
    override fun saveFullPreferences(optionsToValue: HashMap<String, Boolean?>?) {
        saveStatusLiveData.value = Resource.loading()
        val statuses = ArrayList<NotificationSaveStatus>()
        optionsToValue?.forEach(action = {
            statuses.add(NotificationSaveStatus(it.value, it.key))
        })
        val resp = NotificationFullSaveResponse()
        resp.notificationSettings = statuses

        val call: Call<NotificationFullSaveResponse>? = api.saveFullPrefs(resp)
        call?.enqueue(NotificationFullSaveCallback(this))
    }
}
