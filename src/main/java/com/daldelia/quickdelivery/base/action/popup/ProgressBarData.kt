/*
 * Holds a nullable progress value parsed from the JSON key progress.
 */
package com.daldelia.quickdelivery.base.action.popup

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ProgressBarData(@Expose @SerializedName("progress") val progress: Int?) : Serializable
