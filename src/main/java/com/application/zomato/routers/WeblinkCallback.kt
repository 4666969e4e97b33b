/*
 * Handles the server's check of a web path. An invalid URL is opened as a web link. A valid one
 * with a deeplink is passed to DeepLinkRouter and the router closes. A missing body or deeplink
 * goes through onFailure.
 */
package com.application.zomato.routers

import android.content.ActivityNotFoundException
import android.content.Intent
import com.application.zomato.routers.data.DeeplinkResponse
import com.library.zomato.ordering.utils.ZTracker
import com.zomato.commons.logging.ExceptionLogger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WeblinkCallback(val router: WeblinkRouter, val path: String) : Callback<DeeplinkResponse> {
    override fun onResponse(call: Call<DeeplinkResponse>, response: Response<DeeplinkResponse>) {
        response.body()?.run {
            if (!isValidUrl) {
                // Falls back to the site address plus the path, and a null forceBrowser counts as
                // false.
                router.openWebLink("https://www.dining-app.example" + path, null, forceBrowser ?: false)
            } else {
                if (deeplinkUrl != null) {
                    ZTracker.trackDeepLinkUtm(false, "https://www.dining-app.example" + path)
                    try {
                        // CLEAR_TOP with SINGLE_TOP reuses a DeepLinkRouter already in the task.
                        router.startActivity(Intent(router, DeepLinkRouter::class.java).apply {
                            putExtra("uri", deeplinkUrl)
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        })
                        router.finish()
                    } catch (ignored: ActivityNotFoundException) {
                        ExceptionLogger.logException(ignored)
                        router.finishAndRemoveTask()
                    }
                    router.finish()
                } else {
                    onFailure(call, Throwable("Invalid Url"))
                }
            }
        } ?: run {
            onFailure(call, Throwable("Invalid response"))
        }
    }

    override fun onFailure(call: Call<DeeplinkResponse>, t: Throwable) {
        // A cancelled call only closes the router, while other failures restart at the splash
        // screen.
        if (call.isCanceled) {
            router.finish()
        } else {
            router.openSplashAndFinish()
        }
    }

}
