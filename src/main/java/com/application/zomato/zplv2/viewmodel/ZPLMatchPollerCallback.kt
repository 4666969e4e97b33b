/*
 * Turns poller results into values on the repo's resultLiveData. A response that has a body is
 * posted as Resource.success. A null response, a null body or a thrown exception is posted as
 * Resource.error. postValue is used, so the callbacks can run off the main thread.
 */
package com.application.zomato.zplv2.viewmodel

import com.application.zomato.zplv2.data.ZPLMatchAPIResponseWrapper
import com.zomato.commons.network.Resource
import com.zomato.commons.polling.LifecycleAwarePoller
import retrofit2.Response

class ZPLMatchPollerCallback(private val repo: ZPLMatchRepo) : LifecycleAwarePoller.PollerListener<Response<ZPLMatchAPIResponseWrapper>?> {

    override fun onSuccess(pollerResponse: Response<ZPLMatchAPIResponseWrapper>?) {
        pollerResponse?.let {
            // Retrofit leaves body() null for non-2xx responses, so HTTP errors end up as
            // Resource.error.
            it.body()?.let { body -> repo.resultLiveData.postValue(Resource.success(body)) }
                ?: repo.resultLiveData.postValue(Resource.error())
        } ?: repo.resultLiveData.postValue(Resource.error())
    }

    override fun onError(t: Exception?) {
        repo.resultLiveData.postValue(Resource.error())
    }
}
