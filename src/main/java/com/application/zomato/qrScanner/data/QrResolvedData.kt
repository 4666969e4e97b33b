/*
 * Holds the parsed response_action and blocker_data payloads, each null when the JSON omits its
 * key.
 */
package com.application.zomato.qrScanner.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.data.action.BlockerData

/**
 * Extends BaseTrackingData, so tracking fields travel alongside the two payloads.
 */
data class QrResolvedData(
    @SerializedName("response_action")
    @Expose
    val actionData: ActionItemData? = null,

    @SerializedName("blocker_data")
    @Expose
    val blockerData: BlockerData? = null

) : BaseTrackingData()
