/*
 * Holds a Gson payload with an unsubscribe flag, a title, a subtitle and a refresh interval. Every
 * field is nullable, so a missing key stays null instead of failing.
 */
package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class AodData(
        @Expose
        @SerializedName("should_unsubscribe")
        val shouldUnsubscribe: Boolean?,
        @Expose
        @SerializedName("title")
        val title: String?,
        @Expose
        @SerializedName("subtitle")
        val subtitle: String?,
        @Expose
        @SerializedName("refresh_time_interval")
        val refreshTimeInterval: Long?
) : Serializable
