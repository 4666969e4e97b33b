/*
 * Gson-mapped top-level data for a type 8 info rail: a list of possible states, the name of the
 * current one, and an id.
 */
package com.zomato.ui.lib.organisms.snippets.inforail.type8

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2
import java.util.ArrayList

/**
 * currentState is mutable. The countdown timer overwrites it from a timer-end action and passes
 * this object back to the view's setData.
 */
class InfoRailType8Data(
        @Expose
        @SerializedName("states")
        val states: ArrayList<InfoRailType8States>? = null,
        @Expose
        @SerializedName("state")
        var currentState: String? = null,
        @Expose
        @SerializedName("id")
        override val id: String? = null): BaseTrackingData(), UniversalRvData, Marker2,
    Identifiable
