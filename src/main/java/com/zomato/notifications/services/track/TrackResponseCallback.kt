/*
 * Finishes TrackNotificationJob once its track request completes, and tells JobScheduler whether
 * to retry.
 */
package com.zomato.notifications.services.track

import android.app.job.JobParameters
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zomato.notifications.notification.data.GenericResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TrackResponseCallback(val service: TrackNotificationJob, val parameters: JobParameters?,
                            val action: String, val extraParams: Map<String, String>?) : Callback<GenericResponse> {
    override fun onFailure(call: Call<GenericResponse>?, t: Throwable) {
        // A failure is retried unless the call was cancelled, for example by onStopJob; a null
        // call is not retried.
        service.jobFinished(parameters, call?.isCanceled() == false)
    }

    override fun onResponse(call: Call<GenericResponse>?, response: Response<GenericResponse>?) {
        // Any response whose body does not report success, including HTTP errors and empty bodies,
        // is retried.
        val shouldRetry = response?.body()?.isSuccess() != true
        // A successful click track that carried extras broadcasts locally to refresh the
        // notification count.
        if (!shouldRetry && action == TrackAction.ACTION_CLICKED.action && extraParams != null) {
            val intent = Intent("intent-filter-notification-count")
            LocalBroadcastManager.getInstance(service).sendBroadcast(intent)
        }
        service.jobFinished(parameters, shouldRetry)
    }
}
