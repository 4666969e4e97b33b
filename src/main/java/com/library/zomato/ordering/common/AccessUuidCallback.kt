/*
 * Turns a guest-login response into a success or failure call on a GetAccessUuid, storing the uuid
 * first when it is accepted.
 */
package com.library.zomato.ordering.common

import com.library.zomato.ordering.data.GsonGenericAccessUuidResponse
import com.library.zomato.ordering.utils.ZUtil
import com.zomato.commons.network.retrofit.APICallback
import retrofit2.Call
import retrofit2.Response

internal class AccessUuidCallback(@JvmField val accessUuid: GetAccessUuid) :
    APICallback<GsonGenericAccessUuidResponse?>() {

    override fun onFailureImpl(call: Call<GsonGenericAccessUuidResponse?>, t: Throwable) {
        accessUuid.onUuidFailure()
    }

    override fun onResponseImpl(
        call: Call<GsonGenericAccessUuidResponse?>,
        response: Response<GsonGenericAccessUuidResponse?>
    ) {
        val guestToken = response.body()

        if (guestToken == null) {
            accessUuid.onUuidFailure()
        } else {
            // status and uuid are copied onto the target before any check, so they keep the
            // server's values even when failure is reported.
            accessUuid.status = guestToken.status
            accessUuid.uuid = guestToken.uuid

            // The let block ends in Unit, so the elvis branch only runs when uuid is null; status
            // must equal "success" exactly, case included.
            accessUuid.uuid?.let { rawUuid ->
                if ("success" == accessUuid.status) {
                    // blank uuids count as failure, the untrimmed value is passed on
                    val validUuid = rawUuid.trim()
                    if (validUuid.isNotEmpty()) {
                        // Stored before onUuidReceived runs.
                        ZUtil.saveUuid(rawUuid)
                        accessUuid.onUuidReceived(rawUuid)
                    } else {
                        accessUuid.onUuidFailure()
                    }
                } else {
                    accessUuid.onUuidFailure()
                }
            } ?: accessUuid.onUuidFailure()

        }
    }
}
