/*
 * Serializable holder whose three fields Gson maps to and from the JSON keys username, password
 * and keepalive.
 */
package com.zomato.commons.polling

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Client : Serializable {
    @SerializedName("username")
    @Expose
    var username: String? = null
        /**
         * The private setter leaves only this class or Gson's reflective field access able to
         * assign the value.
         */
        private set

    @SerializedName("password")
    @Expose
    var password: String? = null
        private set

    @SerializedName("keepalive")
    @Expose
    val keepAliveInterval: Int = 300
}
