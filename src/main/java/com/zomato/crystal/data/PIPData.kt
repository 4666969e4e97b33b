/*
 * Maps the top_container, bottom_container and pip_tracking keys; the constructor gives no
 * defaults, so all three are passed explicitly, each possibly null.
 */
package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PIPData(
    @Expose
    @SerializedName("top_container")
    var topContainer: TopContainer?,
    @SerializedName("bottom_container")
    @Expose
    var bottomContainer: BottomContainer?,
    @Expose
    @SerializedName("pip_tracking")
    var tracking: Tracking?
) : Serializable
