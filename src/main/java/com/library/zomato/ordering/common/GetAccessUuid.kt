/*
 * Base for guest uuid requests: subclasses supply the two outcome callbacks, while status, uuid
 * and call hold the shared request state, starting as empty strings and null.
 */
package com.library.zomato.ordering.common

import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.data.GsonGenericAccessUuidResponse
import retrofit2.Call

abstract class GetAccessUuid {
    @JvmField
    val guestLoginApi = CommonsKitHelper.createService(GuestLoginApi::class.java)
    @JvmField
    var status: String? = ""
    @JvmField
    var uuid: String? = ""
    @JvmField
    var call: Call<GsonGenericAccessUuidResponse>? = null
    abstract fun onUuidReceived(uuid: String?)
    abstract fun onUuidFailure()

    companion object
}
