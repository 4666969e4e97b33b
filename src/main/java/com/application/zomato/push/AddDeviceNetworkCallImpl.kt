/*
 * Registers the device's push token with the server when the token sync callback delivers one,
 * blocking on the HTTP call. It records a start event, then skips the network if the stored value
 * equals the token followed by the app version. Otherwise it posts the token with client, city,
 * location and version parameters through a Retrofit form API. The stored value is updated only
 * after a successful response whose body does not report failure. That is what lets a later call
 * with the same token and version return true at once.
 */
package com.application.zomato.push

import com.application.zomato.push.utils.JumboUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.jumbo2.tables.EventRecord
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.notifications.workers.fcmtokensync.TokenSyncCallback
import java.io.IOException
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.QueryMap

object AddDeviceNetworkCallImpl : TokenSyncCallback {

    /**
     * Holds the most recent Retrofit call so it survives between invocations of this singleton.
     */
    private var lastCall: Call<GenericResponse>? = null

    @Throws(IOException::class)
    override fun onTokenReceived(token: String): Boolean {
        JumboUtils.addEvent(EventRecord.Builder().setEventName("AddDeviceCallStarted").build())

        val oldToken = BasePreferencesManager.getString("fcm_token_local", "")
        val appVersion = BasePreferencesManager.getAppVersion()
        // Token and app version are stored concatenated, so an app update forces re-registration
        // even when the token is unchanged.
        if (oldToken == token + appVersion) {
            return true
        }

        val api = CommonsKitHelper.createService(AddDeviceApi::class.java)
        val userAgent = CommonsKitHelper.getUserAgent()
        val clientId = BasePreferencesManager.getString("app_id", "")
        val cityId = BasePreferencesManager.getInt("city_id", 0)
        // Latitude and longitude fall back to the string "0" when nothing is stored.
        val lat = BasePreferencesManager.getString("lat1", "0")
        val lon = BasePreferencesManager.getString("lon1", "0")
        val hashMap = NetworkUtils.getVersionMap()
        lastCall = api.addUserDevice(
            userAgent,
            clientId,
            token,
            1,
            cityId,
            lat,
            lon,
            hashMap
        )

        // execute() runs synchronously on the calling thread and can throw IOException, which
        // propagates as the @Throws declares.
        val response = lastCall?.execute()
        if (response != null) {
            if (response.isSuccessful) {
                JumboUtils.addEvent(EventRecord.Builder().setEventName("AddDeviceCallSuccess").build())
                // A null body counts as success because only an explicit false skips saving. A
                // parsed body whose status isn't "success" returns false after the success event
                // is logged.
                if (response.body()?.isSuccess != false) {
                    BasePreferencesManager.putString("fcm_token_local", token + appVersion)
                    return true
                }
            } else {
                JumboUtils.addEvent(EventRecord.Builder().setEventName("AddDeviceCallFailure").build())
            }
        } else {
            JumboUtils.addEvent(EventRecord.Builder().setEventName("AddDeviceCallFailure").build())
        }
        return false
    }

    interface AddDeviceApi {
        @FormUrlEncoded
        @POST("add_user_device.json")
        fun addUserDevice(
            @Field("client_id") clientId: String,
            @Field("uuid") uuid: String,
            @Field("device_token") deviceToken: String,
            @Field("push_enabled") pushEnabled: Int,
            @Field("city_id") cityId: Int,
            @Field("lat") lat: String,
            @Field("lon") lon: String,
            @QueryMap queryMap: Map<String, String>
        ): Call<GenericResponse>
    }

    class GenericResponse {
        @SerializedName("response")
        @Expose
        private val response: Container? = null

        /**
         * True only when the nested status equals "success" exactly; a missing response or status
         * gives false.
         */
        val isSuccess: Boolean
            get() = response?.status?.equals("success") ?: false

        class Container {
            @SerializedName("status")
            @Expose
            val status: String? = null
        }
    }
}
