/*
 * Gson maps these fields from the JSON keys named in @SerializedName. Because every constructor
 * parameter has a default, keys missing from the JSON keep those defaults: shouldShow stays false
 * and shouldCollapse stays true.
 */
package com.application.zomato.pro.common.snippets.assistedBuying

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.organisms.snippets.floatingwidget.FloatingPillWidget

/**
 * An explicit JSON null still overrides a default, so readers must treat each field as nullable.
 */
data class AssistedBuyingData(
    @SerializedName("animation_start_time")
    @Expose
    val animationStartTime: Long? = null,
    @SerializedName("animation_hold_time")
    @Expose
    val animationHoldTime: Long? = null,
    @SerializedName("should_show")
    @Expose
    val shouldShow: Boolean? = false,
    @SerializedName("should_collapse")
    @Expose
    val shouldCollapse: Boolean? = true,
    @SerializedName("floating_pill_widget")
    @Expose
    val floatingPillWidget: FloatingPillWidget? = null,
    @SerializedName("checksum")
    @Expose
    val checksum: String? = null) : BaseTrackingData()
