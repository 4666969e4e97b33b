/*
 * Holds the playlist request and its result as a LiveData of Resource that the view model
 * observes. loadPlaylist posts loading, cancels any request still in flight, builds the query from
 * the constructor params plus the location map, and enqueues a new call. Success with a body posts
 * success; an empty body, an HTTP error or a non-cancel failure posts error.
 */
package com.library.zomato.ordering.watch.fullScreenVideoPlayer2

import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.utils.NonNullMutableLiveData
import com.library.zomato.ordering.watch.WatchUtils
import com.zomato.commons.network.Resource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FullScreenVideoPlayer2Repository(val queryParams: HashMap<String, String>? = null) {

    /**
     * Starts in the loading state, so observers see loading before the first request is made.
     */
    val data = NonNullMutableLiveData<Resource<PlaylistData>>(Resource.loading())
    var playlistCall: Call<PlaylistData>? = null

    fun loadPlaylist() {
        data.postValue(Resource.loading())
        playlistCall?.cancel()
        val finalQueryParams = HashMap<String, String>().apply {
            queryParams?.let { qp ->
                if (qp.size > 0)
                    for (entry in qp.entries)
                        this[entry.key] = entry.value
            }
            // Location entries are added last and overwrite any caller parameter that has the same
            // key.
            for (entry in WatchUtils.getLocationQueryMap().entries)
                this[entry.key] = entry.value
        }
        playlistCall = CommonsKitHelper.createService(PlaylistApi::class.java).fetchPlaylist(finalQueryParams)
        playlistCall?.enqueue(object : Callback<PlaylistData> {
            override fun onFailure(call: Call<PlaylistData>,  t : Throwable) {
                if (call.isCanceled()) {
                    // The reference is cleared only if it is still this call, so cancelling an old
                    // request cannot drop a newer one. No error is posted for a cancel.
                    if (playlistCall === call)
                        playlistCall = null
                    return
                }
                data.postValue(Resource.error())
            }

            override fun onResponse(call: Call<PlaylistData>,  response: Response<PlaylistData>) {
                if (response.isSuccessful) {
                    val result = response.body()
                    if (result != null) {
                        data.postValue(Resource.success(result))
                    } else {
                        data.postValue(Resource.error())
                    }
                } else {
                    data.postValue(Resource.error())
                }
            }
        })
    }
}
