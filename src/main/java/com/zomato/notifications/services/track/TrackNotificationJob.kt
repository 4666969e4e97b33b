/*
 * Runs one persisted track job. It reads the id, action, displayed flag and JSON extras from the
 * job's extras and starts the request from TrackNotificationHelper. TrackResponseCallback later
 * finishes the job, and onStopJob can cancel the in-flight call.
 */
package com.zomato.notifications.services.track

import android.app.job.JobParameters
import android.app.job.JobService
import android.text.TextUtils
import com.zomato.notifications.notification.data.GenericResponse
import com.zomato.notifications.utils.PayloadUtils
import retrofit2.Call

class TrackNotificationJob : JobService() {

    companion object {
    }

    /**
     * Keeps the in-flight call so that onStopJob can cancel it.
     */
    var pendingCall: Call<GenericResponse>? = null

    override fun onStartJob(params: JobParameters?): Boolean {
        val trackId = params?.extras?.getString("track_id")
        val trackExtras = params?.extras?.getString("track_extras")
        val action = params?.extras?.getString("action")
        // Missing extras count as not displayed.
        val isDisplayed = params?.extras?.getInt("notification_displayed") == 1

        // A job without a track id or action finishes at once and is not retried.
        if (!TextUtils.isEmpty(trackId) && !TextUtils.isEmpty(action)) {
            // Track Push
            val extraParams = if (!TextUtils.isEmpty(trackExtras)) {
                PayloadUtils.fromJson(trackExtras!!)
            } else null

            pendingCall = TrackNotificationHelper.requestTrack(trackId!!, action!!, isDisplayed, extraParams)
            pendingCall?.run {
                enqueue(TrackResponseCallback(this@TrackNotificationJob, params, action, extraParams))
            }

        } else {
            jobFinished(params, false)
        }
        // Returning true keeps the job open until the callback calls jobFinished.
        return true
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        // Cancelling the call makes the callback's onFailure skip its retry, and returning true
        // asks the scheduler to reschedule instead.
        pendingCall?.cancel()
        return true
    }

}
