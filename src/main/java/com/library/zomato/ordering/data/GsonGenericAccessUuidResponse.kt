package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Answer of the guest login call: the access uuid for a guest session, valid only when status is
 * "success".
 */
class GsonGenericAccessUuidResponse(
    @SerializedName("status") @Expose val status: String? = null,
    @SerializedName("uuid") @Expose val uuid: String? = null
) : Serializable
