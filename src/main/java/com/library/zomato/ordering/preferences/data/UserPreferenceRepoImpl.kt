/*
 * Fetches the user preference options over Retrofit and publishes the outcome through a LiveData
 * of Resource, mirroring it into the process-wide PreferenceCache. If an earlier fetch succeeded,
 * a call replays that cached result. Otherwise it cancels any in-flight request, posts loading and
 * enqueues a new one. That request's callback writes the cache first, then notifies the optional
 * callback, then the LiveData.
 */
package com.library.zomato.ordering.preferences.data

import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.preferences.domain.PreferenceCache
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResourceCallback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserPreferenceRepoImpl(val service: PreferencesApiService) : UserPreferenceRepo {

    /**
     * Keeps only the latest request, so a new fetch can cancel the one before it.
     */
    private var fetchPreferenceCall: Call<UserPreferenceOptionsData.Container>? = null

    override val preferenceOptionsResponseLD =
        MutableLiveData<Resource<UserPreferenceOptionsData.Container>>()

    override fun fetchPreferences(
        callback: ResourceCallback<UserPreferenceOptionsData.Container>?
    ) {
        // A successful earlier fetch is served from the cache
        if (PreferenceCache.isFetched and PreferenceCache.isSuccess) {
            val cachedData = PreferenceCache.cachedContainer
            if (cachedData != null) {
                preferenceOptionsResponseLD.value = Resource.success(cachedData)
            } else {
                // Reached when both cache flags report success but no container is stored.
                preferenceOptionsResponseLD.value = Resource.error()
            }
        } else {
            // A cancelled call ends in onFailure with isCanceled true and returns early, so its
            // failure leaves the cache and LiveData alone.
            fetchPreferenceCall?.cancel()
            fetchPreferenceCall = service.getPreferencesApiResponse(
                PreferencesApiService.FETCH_PREFERENCES_ENDPOINT
            )
            // LiveData.value may only be set on the main thread, so fetchPreferences must be
            // called there; Retrofit's Android callbacks also arrive there.
            preferenceOptionsResponseLD.value = Resource.loading(null)
            fetchPreferenceCall?.enqueue(object :
                Callback<UserPreferenceOptionsData.Container> {
                override fun onFailure(
                    call: Call<UserPreferenceOptionsData.Container>,
                    t: Throwable
                ) {
                    if (call.isCanceled) return
                    PreferenceCache.cachedContainer = null
                    PreferenceCache.isSuccess = false
                    PreferenceCache.isFetched = true
                    callback?.onFailure(t)
                    preferenceOptionsResponseLD.value = Resource.error(t.message)
                }

                override fun onResponse(
                    call: Call<UserPreferenceOptionsData.Container>,
                    response: Response<UserPreferenceOptionsData.Container>
                ) {
                    val body = response.body()
                    if (body != null) {
                        PreferenceCache.cachedContainer = body
                        // Only the exact status "success" counts. For example, "failed" caches
                        // isFetched true and isSuccess false, so the next call goes back to the
                        // network instead of replaying.
                        PreferenceCache.isSuccess = body.status == "success"
                        PreferenceCache.isFetched = true
                        if (body.status == "success") {
                            callback?.onSuccess(body)
                            preferenceOptionsResponseLD.value = Resource.success(body)
                        } else {
                            callback?.onFailure(null)
                            preferenceOptionsResponseLD.value = Resource.error()
                        }
                    } else {
                        // Retrofit returns a null body for non-2xx responses, which are cached and
                        // reported like a network failure.
                        PreferenceCache.cachedContainer = null
                        PreferenceCache.isSuccess = false
                        PreferenceCache.isFetched = true
                        callback?.onFailure(null)
                        preferenceOptionsResponseLD.value = Resource.error()
                    }
                }

            })
        }
    }
}
