/*
 * Handles the network calls behind the bookmark collection sheet, and each of its three operations
 * follows the same pattern. It posts loading to its LiveData, cancels the previous call of that
 * kind, enqueues a new one, and posts success or error when that call finishes. A missing body, or
 * one whose status is "failed", becomes an error that carries the body's message if there is one.
 * A fetch first serves modal data cached on the init model and goes to the network only when none
 * is cached; a successful fetch writes its result back into that model. refresh clears that cache
 * and sets the restaurant id before fetching again.
 */
package com.application.zomato.bookmarks.repo

import androidx.lifecycle.MutableLiveData
import com.application.zomato.bookmarks.BottomSheetBookmarkCollectionInitModel
import com.application.zomato.bookmarks.data.CreateUserCollectionResponse
import com.application.zomato.bookmarks.data.NextPageBookmarkCollectionData
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.APICallback
import okhttp3.FormBody
import retrofit2.Call
import retrofit2.Response

class BookmarkCollectionRepositoryImpl(
    private val initModel: BottomSheetBookmarkCollectionInitModel
) : BookmarkCollectionRepository {

    /**
     * Restaurant id used by fetchData. It is set by refresh, otherwise filled from the init
     * model's restaurant data, and it is kept across later fetches.
     */
    private var resId: String? = null
    private val api: BookmarksApiService = CommonsKitHelper.createService(BookmarksApiService::class.java)

    /**
     * The latest call of each kind is kept so that a new request of the same kind can cancel it.
     */
    private var fetchCall: Call<NextPageBookmarkCollectionData>? = null
    private var createCall: Call<CreateUserCollectionResponse>? = null
    private var updateCall: Call<CreateUserCollectionResponse>? = null

    override val createLiveData = MutableLiveData<Resource<CreateUserCollectionResponse>>()
    override val updateLiveData = MutableLiveData<Resource<CreateUserCollectionResponse>>()
    override val fetchLiveData = MutableLiveData<Resource<NextPageBookmarkCollectionData>>()

    override fun createCollection(body: FormBody) {
        createLiveData.value = Resource.loading()
        // A cancelled call that reports failure is ignored by the isCanceled check below, so only
        // the newest request updates createLiveData.
        createCall?.cancel()
        // If addCollection returns null, nothing is enqueued and createLiveData stays in loading.
        createCall = api.addCollection(body)?.apply {
            enqueue(object : APICallback<CreateUserCollectionResponse>() {
                override fun onFailureImpl(
                        call: Call<CreateUserCollectionResponse?>?,
                        t: Throwable?
                ) {
                    if (call?.isCanceled == true) {
                        // Request has been canceled
                        return
                    }
                    createLiveData.value = Resource.error()
                }

                override fun onResponseImpl(
                    call: Call<CreateUserCollectionResponse?>?,
                    response: Response<CreateUserCollectionResponse?>?
                ) {
                    val responseBody = response?.body()

                    // A body with status "failed" is handled like a missing body, so both reach
                    // the error branch with whatever message the body carries.
                    val data = responseBody?.takeIf { it.status != "failed" }

                    if (data != null) {
                        createLiveData.value = Resource.success(data)
                    } else {
                        createLiveData.value = Resource.error(responseBody?.message)
                    }
                }
            })
        }
    }

    override fun fetchData() {
        val initData = initModel.modalData

        // Cached modal data is posted at once, with no request and no loading state.
        if (initData != null) {
            fetchLiveData.value = Resource.success(initData)
        } else {
            fetchLiveData.value = Resource.loading()
            fetchCall?.cancel()
            // An id passed to refresh takes priority; only when it is null does the init model's
            // id fill in, so refresh(null) falls back to resData.resId.
            resId = resId ?: initModel.resData?.resId
            if (resId != null) {
                val source = initModel.resData?.source ?: ""
                fetchCall = api.saveCollectionModal(resId!!, source)?.apply {
                    enqueue(object : APICallback<NextPageBookmarkCollectionData>() {
                        override fun onFailureImpl(
                                call: Call<NextPageBookmarkCollectionData?>?,
                                t: Throwable?
                        ) {
                            if (call?.isCanceled == true) {
                                // Request has been canceled
                                return
                            }
                            fetchLiveData.value = Resource.error()
                        }

                        override fun onResponseImpl(
                            call: Call<NextPageBookmarkCollectionData?>?,
                            response: Response<NextPageBookmarkCollectionData?>?
                        ) {
                            val responseBody = response?.body()

                            val data = responseBody?.takeIf { it.status != "failed" }

                            if (data != null) {
                                // Caching the result means the next fetchData returns it
                                // immediately until refresh clears it.
                                initModel.modalData = data
                                fetchLiveData.value = Resource.success(data)
                            } else {
                                fetchLiveData.value = Resource.error(responseBody?.message)
                            }
                        }
                    })
                }
            } else {
                // With no restaurant id there is nothing to request, so the fetch ends in an error
                // that has no message.
                fetchLiveData.value = Resource.error()
            }
        }
    }

    override fun updateCollection(body: FormBody) {
        updateLiveData.value = Resource.loading()
        updateCall?.cancel()
        updateCall = api.manageRestaurantCollections(body)?.apply {
            enqueue(object : APICallback<CreateUserCollectionResponse>() {
                override fun onFailureImpl(
                        call: Call<CreateUserCollectionResponse?>?,
                        t: Throwable?
                ) {
                    if (call?.isCanceled == true) {
                        // Request has been canceled
                        return
                    }
                    updateLiveData.value = Resource.error()
                }

                override fun onResponseImpl(
                    call: Call<CreateUserCollectionResponse?>?,
                    response: Response<CreateUserCollectionResponse?>?
                ) {
                    val responseBody = response?.body()

                    val data = responseBody?.takeIf { it.status != "failed" }

                    if (data != null) {
                        updateLiveData.value = Resource.success(data)
                    } else {
                        updateLiveData.value = Resource.error(responseBody?.message)
                    }
                }
            })
        }
    }

    override fun refresh(resId: String?) {
        // Clearing the cache first makes fetchData take the network path instead of returning the
        // cached modal data.
        initModel.modalData = null
        this.resId = resId
        fetchData()
    }
}
