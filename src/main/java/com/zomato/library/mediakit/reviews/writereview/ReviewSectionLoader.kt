/*
 * Fetches review sections from a URL through ReviewApi and reports the outcome to a LoadCallback.
 * Each fetch cancels the call still in flight, so only the latest request delivers results.
 * onStart fires just before the call is enqueued, followed by either onSectionsLoaded with the
 * body's items or onLoadFailed.
 */
package com.zomato.library.mediakit.reviews.writereview

import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.commons.network.retrofit.APICallback
import com.zomato.library.mediakit.reviews.api.ReviewApi
import com.zomato.library.mediakit.reviews.api.model.ReviewSectionItem
import retrofit2.Call
import retrofit2.Response

class ReviewSectionLoader {
    val api: ReviewApi
    var call: Call<ReviewSectionItem?>? = null
    var listener: LoadCallback? = null

    interface LoadCallback {
        fun onSectionsLoaded(sectionItems: List<ReviewSectionItem>?)

        fun onLoadFailed()

        fun onStart()
    }

    constructor(loadCallback: LoadCallback?) {
        this.listener = loadCallback
        api = CommonsKitHelper.createService(ReviewApi::class.java)
    }

    fun fetch(text: String, url: String) {
        if (call != null) {
            call!!.cancel()
        }
        call = api.fetchSectionByUrl(url, text)
        if (call != null) {
            listener?.onStart()
            call!!.enqueue(object : APICallback<ReviewSectionItem?>() {
                public override fun onResponseImpl(
                    type: Call<ReviewSectionItem?>?,
                    response: Response<ReviewSectionItem?>?
                ) {
                    // An HTTP error status is routed into the failure path with a null throwable.
                    // A successful response with a null body calls no callback at all.
                    if (response != null && !response.raw().isSuccessful) {
                        onFailureImpl(type, null)
                        return
                    }
                    if (response != null) {
                        response.body()?.let {
                            listener?.onSectionsLoaded(it.items)
                        }
                    }
                }

                public override fun onFailureImpl(type: Call<ReviewSectionItem?>?, t: Throwable?) {
                    // Failures caused by the cancel in fetch are filtered out, either by the
                    // "Canceled" message or by the call's cancelled flag. This way, replacing a
                    // request never reports a load failure to the listener.
                    if (t?.message != "Canceled" && (type == null || !type.isCanceled)) {
                        listener?.onLoadFailed()
                    }
                }
            })
        }
    }

    companion object
}
