/*
 * Holds an interstitial payload read by Gson: an identity, a set of ids from
 * hide_for_interacted_ids, and blocker content, all kept Serializable.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IdentificationData
import com.zomato.ui.atomiclib.data.IdentificationProvider
import com.zomato.ui.lib.data.action.BlockerItemData

import java.io.Serializable

/**
 * No parameter has a default, so each must be passed explicitly.
 */
data class InterstitialData(
    @Expose @SerializedName("identity") override var identificationData: IdentificationData?,
    @Expose @SerializedName("hide_for_interacted_ids") val hideForIds: Set<String>?,
    @Expose @SerializedName("blocker_data") val blockerData: BlockerItemData?
) : IdentificationProvider, Serializable
