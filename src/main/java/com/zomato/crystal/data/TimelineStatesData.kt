/*
 * Pairs a state's identifier, exposed as the Identifiable id, with its TimelineStateData;
 * TimelineDataV2 keeps a list of these under states.
 */
package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.interfaces.Identifiable

import java.io.Serializable

data class TimelineStatesData(
    @Expose @SerializedName("identifier") override val id: String? = null,
    @Expose @SerializedName("data") val stateData: TimelineStateData? = null
) : Serializable, Identifiable
