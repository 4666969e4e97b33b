package com.zomato.notifications.receivers.pushreceiver

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The number of notifications the user has not read.
 */
class UnreadNotificationCountResponse(
    @SerializedName("count") @Expose val count: Int = 0
) : Serializable
