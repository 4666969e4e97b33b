/*
 * Holds the user record returned with a CalviZo access token: channel user id, phone number and
 * id.
 */
package com.application.zomato.tabbed.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * When built in Kotlin without arguments, channelUserID starts at 0 while the phone and id start
 * at null.
 */
data class CalviZoUserData(
        @SerializedName("channel_user_id")
        @Expose
        val channelUserID: Int? = 0,

        @SerializedName("phone")
        @Expose
        val phoneNumber: Long? = null,

        @SerializedName("id")
        @Expose
        val userId: Int? = null
) : Serializable
