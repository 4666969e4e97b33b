/*
 * Carries two nullable Long timestamps that Gson reads from and writes to the JSON keys "st" and
 * "et".
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TimeStampData(
    @SerializedName("st") @Expose var onAttachTimeStamp: Long? = null,
    @SerializedName("et") @Expose var onDetachTimeStamp: Long? = null
) : Serializable
