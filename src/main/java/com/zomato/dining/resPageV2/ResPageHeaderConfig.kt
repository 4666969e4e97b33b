/*
 * Gson maps the optional "collapsed_state" JSON key into this header config, which also inherits
 * tracking data.
 */
package com.zomato.dining.resPageV2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

data class ResPageHeaderConfig(
    @Expose @SerializedName("collapsed_state") val headerCollapsedState: HeaderCollapsedState? = null
) : BaseTrackingData()
