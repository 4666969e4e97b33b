/*
 * Describes a polling channel that Gson fills from JSON: client credentials, a qos level, channel
 * names and a time. The setters are private, so other code can read these values but cannot assign
 * them.
 */
package com.zomato.commons.polling

import android.text.TextUtils

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

class SubscriberChannel : Serializable {
    @SerializedName("client")
    @Expose
    var client: Client? = null
        private set
    @SerializedName("qos")
    @Expose
    var qos: Int = 0
        private set
    @SerializedName("name")
    @Expose
    var name: ArrayList<String>? = null
        private set
    @SerializedName("time")
    @Expose
    var time: Long = 0
        private set

    /**
     * Both safe calls return null when client is null, and TextUtils.isEmpty treats null as empty,
     * so this returns true only when both username and password are non-empty.
     */
    fun isClientValid(): Boolean {
        return !TextUtils.isEmpty(client?.username) && !TextUtils.isEmpty(client?.password)
    }

}
