/*
 * Gson model of the save reply: a status string and an optional flag for auto-applying the veg
 * filter.
 */
package com.library.zomato.ordering.preferences.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SavePreferencesResponseData(
  @Expose
  @SerializedName("status")
  val status : String? = null,
  @Expose
  @SerializedName("auto_apply_veg_filter")
  val autoApplyVegFilter : Boolean? = null
): Serializable
