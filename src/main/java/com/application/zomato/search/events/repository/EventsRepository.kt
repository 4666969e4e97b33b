/*
 * Fetches pages of events for the selected date range and location and publishes each state as a
 * Resource in resourceLiveData. loadEvents posts loading, enqueues one Retrofit call and posts
 * success or error from the callback, always carrying the current data along. The isLoading flag
 * and pendingCall are shared between loadEvents, the callback and reload. reload cancels the
 * pending call, empties the data synchronously and starts again, so the next request is built from
 * an empty collection.
 */
package com.application.zomato.search.events.repository

import androidx.lifecycle.MutableLiveData
import com.application.zomato.search.events.model.EventCollectionData
import com.application.zomato.search.events.model.EventListIntentBundle
import com.application.zomato.search.events.repository.network.EventCollectionResponse
import com.application.zomato.search.events.repository.network.EventsApi
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.utils.ZTracker
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.zcommons.dateRangePicker.models.DateSelection
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.APICallback
import com.zomato.commons.network.utils.NetworkUtils
import retrofit2.Call
import retrofit2.Response
import java.util.Date

class EventsRepository {
    /**
     * Set before a request is enqueued and cleared by the callback or by reload; while true,
     * loadEvents does nothing.
     */
    var isLoading = false
    val resourceLiveData = MutableLiveData<Resource<EventCollectionData>>()
    var pendingCall: Call<EventCollectionResponse>? = null
    /**
     * Defaults to a selection starting now with no end date.
     */
    var dateSelection = DateSelection(Date())
    var intentBundle: EventListIntentBundle? = null

    fun loadEvents() {
        // Returns when a call object exists but has not been executed yet; together with the
        // isLoading check, at most one request is started at a time.
        if (pendingCall?.isExecuted() == false) return
        if (isLoading) return
        isLoading = true
        // The loading state keeps the current data so rows already shown stay visible while the
        // next page loads.
        resourceLiveData.postValue(Resource.loading(getCurrentData()))
        getCurrentData()?.events?.size

        // Epoch milliseconds become whole seconds by integer division, e.g. 90,500 ms gives 90.
        val startDate = dateSelection.startDate.time / 1000
        // With no end date, the end is the start, so both query values are equal.
        val endDate = (dateSelection.endDate?.time ?: dateSelection.startDate.time) / 1000

        // The callback data of the data held so far goes back to the server with the next request;
        // after reload, it comes from the freshly set empty collection.
        val callbackData = getCurrentData()?.callbackData?.toString()

        val service = CommonsKitHelper.createService(EventsApi::class.java)
        pendingCall = service.fetchEvents(
            startDate,
            endDate,
            intentBundle?.ctlId,
            LocationHelper.getEntityId().toString(),
            LocationHelper.getEntityType(),
            callbackData,
            LocationHelper.getLatitude(), LocationHelper.getLongitude(),
            NetworkUtils.getVersionMap().apply { put("city_id", "${LocationHelper.getCityId()}") }
        )

        pendingCall?.enqueue(object : APICallback<EventCollectionResponse>() {
            override fun onFailureImpl(call: Call<EventCollectionResponse>?, t: Throwable?) {
                // A canceled call posts nothing and leaves isLoading untouched; reload, which
                // cancels, clears isLoading itself.
                if (call?.isCanceled() == true) return
                isLoading = false
                resourceLiveData.postValue(Resource.error("", getCurrentData()))
            }

            override fun onResponseImpl(call: Call<EventCollectionResponse>?, response: Response<EventCollectionResponse>?) {
                isLoading = false
                if (response != null && response.isSuccessful) {
                    val eventCollection = response.body()
                    // The published data is built from the data held so far and the new response's
                    // data.
                    val newData = EventCollectionData(getCurrentData(), eventCollection?.data)
                    resourceLiveData.postValue(Resource.success(newData))

                    // Each returned event with non-empty ad metadata is reported once as served.
                    eventCollection?.data?.events?.forEach {
                        val adsMetaDeta = it.adsMetaDeta
                        if (!ListUtils.isCollectionEmpty(adsMetaDeta)) {
                            ZTracker.trackJadEvent("serve", adsMetaDeta)
                        }
                    }
                } else {
                    // An unsuccessful HTTP response keeps the previous data in the error state;
                    // isLoading was already cleared above.
                    resourceLiveData.postValue(Resource.error("", getCurrentData()))
                }
            }
        })
    }

    /**
     * Null until a value has been set or posted to resourceLiveData.
     */
    fun getCurrentData() = resourceLiveData.value?.data

    val resultLiveData: MutableLiveData<Resource<EventCollectionData>>
        get() = resourceLiveData

    val collectionData: EventCollectionData?
        get() = getCurrentData()

    /**
     * Goes through the same guards as loadEvents, so a call during a load is ignored.
     */
    fun loadMore() = loadEvents()

    /**
     * The value is set directly instead of posted, so loadEvents reads the empty data at once;
     * with postValue it would still read the old data and send its callback data.
     */
    fun reload() {
        pendingCall?.cancel()
        isLoading = false
        resourceLiveData.value = Resource.success(EventCollectionData())
        loadEvents()
    }
}
