/*
 * Declares the Retrofit suspend call that posts device data, with the gateway and service values
 * filled into the path.
 */
package com.zomato.karma.network

import com.zomato.karma.deviceInfo.DeviceInfoData
import com.zomato.karma.deviceInfo.KarmaInfoResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface DeviceInfoService {
    /**
     * For example, gateway "g" and service "s" give POST /g/s/device-info.
     */
    @POST("/{gateway}/{service}/device-info")
    suspend fun postDeviceInfo(
        @Path("gateway") gatewayIdentifier: String,
        @Path("service") serviceType: String,
        @Body body: DeviceInfoData
    ): Response<KarmaInfoResponse>
}
