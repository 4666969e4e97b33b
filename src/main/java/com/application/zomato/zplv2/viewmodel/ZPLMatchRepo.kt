/*
 * Holds the match API service, a result LiveData that ZPLMatchPollerCallback posts into, and a
 * slot for a poller. getData sends a one-off request to the zpl home path with the given params as
 * query values.
 */
package com.application.zomato.zplv2.viewmodel

import android.support.v4.media.e
import androidx.lifecycle.MutableLiveData
import com.application.zomato.zplv2.data.ZPLMatchAPIResponseWrapper
import com.application.zomato.zplv2.util.ZPLMatchPoller
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.commons.network.Resource
import java.io.Serializable

class ZPLMatchRepo {

    val api = CommonsKitHelper.createService(ZPLMatchApi::class.java)
    val resultLiveData = MutableLiveData<Resource<ZPLMatchAPIResponseWrapper>>()
    var poller: ZPLMatchPoller? = null

    suspend fun getData(params: HashMap<String, String>): Serializable? {
        val url = e.q(CommonsKitHelper.getApiHost(), "gw/gamification/zpl/home")
        // Only the wrapper's response field is returned. Neither resultLiveData nor the poller is
        // touched here.
        return api.postWithParams(url, params)?.response
    }
}
