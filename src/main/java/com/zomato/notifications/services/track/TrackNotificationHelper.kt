/*
 * Turns notification events into persisted JobScheduler jobs that TrackNotificationJob runs. It
 * also builds the Retrofit call those jobs make to push_received.json. The companion's
 * pendingTracks is process-wide state shared with the messaging service, which drains it in
 * onDestroy.
 */
package com.zomato.notifications.services.track

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.os.PersistableBundle
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.notifications.NotificationSdk
import com.zomato.notifications.notification.data.GenericResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.QueryMap

class TrackNotificationHelper {

    interface TrackApi {
        @FormUrlEncoded
        @POST("push_received.json")
        fun trackPush(@Field("track_id") trackId: String,
                      @Field("action") action: String,
                      @Field("notification_displayed") isDisplayed: Int,
                      @QueryMap headers: Map<String, String>): Call<GenericResponse>
    }

    companion object {

        @JvmField
        val pendingTracks = HashMap<String, Boolean>()

        /**
         * Tracking params are merged over the default network params and sent as query parameters.
         * The id, action and a 0/1 displayed flag go as form fields. Without SDK config, the base
         * URL is empty.
         */
        fun requestTrack(trackId: String, action: String, isDisplayed: Boolean, trackingParams: Map<String, String>?): Call<GenericResponse> {
            val headers = NetworkUtils.getDefaultParams().apply {
                putAll(trackingParams ?: HashMap<String, String>())
            }
            val trackUrl = NotificationSdk.config?.baseUrl ?: ""
            return RetrofitHelper.createService(TrackApi::class.java, trackUrl).trackPush(trackId, action, if (isDisplayed) 1 else 0, headers)
        }

        fun trackClickFromBundle(context: Context, inputBundle: Bundle) {

            val trackId = inputBundle.getString("track_id")
            // A missing track_id becomes an empty string, and TrackNotificationJob finishes such a
            // job without a request.
            scheduleTrackJob(context, trackId ?: "", TrackAction.ACTION_CLICKED, true, inputBundle.getString("track_extras"))

        }

        fun removePendingTrack(trackId: String) {
            pendingTracks.remove(trackId)
        }

        fun scheduleTrackJob(context: Context, trackId: String, action: TrackAction, isDisplayed: Boolean, trackExtras: String?) {
            val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler

            val bundle = PersistableBundle().apply {
                putString("track_id", trackId)
                putString("track_extras", trackExtras)
                putInt("notification_displayed", if (isDisplayed) 1 else 0)
                putString("action", action.action)
            }

            // The job id is the hash of the id plus the action, for example "abc" + "clicked"
            // hashes "abcclicked". Rescheduling the same pair replaces the pending job, while
            // received and clicked jobs for one id stay separate.
            val jobInfo = JobInfo.Builder((trackId + action.action).hashCode(),
                    ComponentName(context, TrackNotificationJob::class.java))
                    .setExtras(bundle)
                    .setBackoffCriteria(30000L, JobInfo.BACKOFF_POLICY_LINEAR)
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                    .setPersisted(true)
                    .build()

            jobScheduler.schedule(jobInfo)
        }
    }
}
