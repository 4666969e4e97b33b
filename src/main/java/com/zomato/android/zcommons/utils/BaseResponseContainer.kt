/*
 * Holds the payload Gson reads from a JSON "response" key; outside code only reads it.
 */
package com.zomato.android.zcommons.utils

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BaseResponseContainer<T> {

    @SerializedName("response")
    @Expose
    var response: T? = null
        private set
}
