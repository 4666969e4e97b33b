/*
 * Describes one timeline state: a title and a gradient, exposed through the HasTitleData and
 * GradientColorAccessor interfaces, plus optional start and end trigger times stored as Long
 * values.
 */
package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.GradientColorAccessor

import java.io.Serializable

data class TimelineStateData(
    @Expose @SerializedName("title") override val titleData: TextData? = null,
    @Expose @SerializedName("gradient") override var gradientColorData: GradientColorData? = null,
    @Expose @SerializedName("trigger_time_start") val triggerTimeStart: Long? = null,
    @Expose @SerializedName("trigger_time_end") val triggerTimeEnd: Long? = null
) : Serializable, HasTitleData, GradientColorAccessor
