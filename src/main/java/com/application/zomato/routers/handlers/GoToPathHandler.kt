/*
 * Turns a URI's query parameters into a redirect request and sends it with the location post body.
 * On reply it opens the returned deeplink and finishes the activity. A reply with no deeplink, or
 * a failed call, is logged and the caller's fallback runs instead, so each call ends in one of
 * these two outcomes.
 */
package com.application.zomato.routers.handlers

import android.app.Activity
import android.net.Uri
import com.application.zomato.routers.data.RedirectRequest
import com.application.zomato.routers.data.RedirectResponse
import com.application.zomato.routers.network.RouterApiService
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.android.zcommons.search.SearchLocationHelper
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.zdatakit.utils.Utils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object GoToPathHandler {

    /**
     * Built on first access and reused by every later call.
     */
    private val routerApiService: RouterApiService by lazy {
        CommonsKitHelper.createService(RouterApiService::class.java)
    }

    fun openWithFallback(activity: Activity, uri: Uri, fallback: Runnable) {

        val params: LinkedHashMap<String, String> = LinkedHashMap()

        try {
            // Each name keeps only its first value, so ?a=1&a=2&b=3 sends {a=1, b=3}. If reading
            // the URI throws, the parameters gathered so far are still sent.
            uri.queryParameterNames.forEach {
                uri.getQueryParameter(it)?.let { value -> params[it] = value }
            }
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
        }

        routerApiService.redirectDeeplink(RedirectRequest(params, SearchLocationHelper.getLocationPostBody())).enqueue(
            object : retrofit2.Callback<RedirectResponse> {
                override fun onResponse(
                    call: Call<RedirectResponse>,
                    response: Response<RedirectResponse>
                ) {
                    // Retrofit leaves body() null for non-2xx replies, so those replies also reach
                    // the fallback.
                    response.body()?.deeplink?.let {
                        Utils.openDeeplink(activity, it, null)
                        activity.finish()
                    } ?: run {
                        ExceptionLogger.logException(IllegalArgumentException("No deeplink received"))
                        fallback.run()
                    }
                }

                override fun onFailure(call: Call<RedirectResponse>, t: Throwable) {
                    ExceptionLogger.logException(t)
                    fallback.run()
                }
            })
    }
}
