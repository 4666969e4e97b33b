/*
 * Fetches one collection's details page by page through CollectionApiService and publishes
 * loading, success or error states on resultLiveData. The request is built from the
 * CollectionBundleDataClass given at construction. loadCollections must run and succeed before
 * getTitle, getDescription and hasMore return anything but their defaults, because all three read
 * the latest published value.
 */
package com.application.zomato.collections.v14

import androidx.lifecycle.MutableLiveData

import com.application.zomato.collections.v14.api.CollectionApiService
import com.application.zomato.collections.v14.interfaces.CollectionDetailsActions
import com.application.zomato.collections.v14.models.CollectionApiResponseV2
import com.application.zomato.collections.v14.models.CollectionBundleDataClass
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.APICallback
import com.zomato.commons.network.utils.NetworkUtils

import retrofit2.Call
import retrofit2.Response

class CollectionRepositoryImpl(
    private val collectionApiService: CollectionApiService,
    private val bundleData: CollectionBundleDataClass?
) : CollectionDetailsActions {

    companion object {}
    override val resultLiveData = MutableLiveData<Resource<CollectionApiResponseV2>>()

    /**
     * requestType tells observers whether the latest result is a first page or an appended one;
     * loadedCount sums the results received across pages.
     */
    override var requestType: RequestType = RequestType.NORMAL
    override var loadedCount: Int = 0

    override fun loadCollections(start: Int) {
        // Any positive offset means a further page, e.g. start 20 gives LOAD_MORE, while 0 gives
        // NORMAL.
        this.requestType = if (start > 0) RequestType.LOAD_MORE else RequestType.NORMAL

        // With no bundle data nothing is requested and no loading state is published.
        bundleData?.apply {
            resultLiveData.value = Resource.loading()

            val collectionId = this.collectionId
            val cityId = this.cityId
            // Entity id and type from the bundle win; the location's values are used only when
            // those are null.
            val entityId = this.entityId ?: this.location?.entityId
            val entityType = this.entityType ?: this.location?.entityType
            val lat = this.location?.entityLatitude
            val lng = this.location?.entityLongitude
            // A null or false isAd both send 0.
            val adFlag = if (this.isAd == true) 1 else 0

            collectionApiService.fetchCollections(
                collectionId, cityId, entityId, entityType,
                lat, lng, NetworkUtils.getVersionMap(), adFlag, moreInfo,
                BasePreferencesManager.getInt("uid", 0), start,
                this.collectionCount,
                this.entityString,
                this.bannerId,
                this.slotId,
                this.ucShareHash,
                this.deeplinkQuery,
                this.adsTrackingSource).enqueue(
                object : APICallback<CollectionApiResponseV2>() {
                    override fun onResponseImpl(
                        call: Call<CollectionApiResponseV2>,
                        response: Response<CollectionApiResponseV2>?
                    ) {
                        // Only a response with a body counts as success; a missing body is
                        // published as an error, the same as a network failure.
                        response?.body()?.let {
                            resultLiveData.value = Resource.success(it)
                            // A page of 10 results after 20 loaded makes loadedCount 30; a null
                            // results list adds 0.
                            loadedCount += it.results?.size ?: 0
                        } ?: run {
                            resultLiveData.value = Resource.error()
                        }
                    }

                    override fun onFailureImpl(call: Call<CollectionApiResponseV2>, throwable: Throwable) {
                        resultLiveData.value = Resource.error()
                    }
                })
        }
    }

    override fun getTitle(): String {
        return resultLiveData.value?.data?.title ?: ""
    }

    override fun getDescription(): String {
        return resultLiveData.value?.data?.description ?: ""
    }

    override fun hasMore(): Boolean {
        // More pages exist while fewer items were counted than the response's total, e.g. count 45
        // with loadedCount 30 gives true; with no data yet it gives false.
        return resultLiveData.value?.data?.let { loadedCount < it.count!! } ?: false
    }
}
