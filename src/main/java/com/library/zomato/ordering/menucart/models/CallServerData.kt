/*
 * Gson-mapped, serializable payload holding a polling configuration, a current-state string and a
 * map from string keys to per-state display data, all optional.
 */
package com.library.zomato.ordering.menucart.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.zcommons.data.polling.PollDataConfig
import java.io.Serializable
import java.util.HashMap

data class CallServerData(
    @SerializedName("poll_config")
    @Expose
    val pollConfig: PollDataConfig? = null,

    @SerializedName("current_state")
    @Expose
    val currentState: String? = null,

    @SerializedName("states")
    @Expose
    val states: HashMap<String, CallServerStateData>? = null
) : Serializable
