/*
 * Gson-mapped display settings for a preferences page: optional loading texts and a selected-item
 * overlay, each left null when the JSON omits it.
 */
package com.library.zomato.ordering.preferences.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type38.SelectedOverlayData

import java.io.Serializable

data class Config(
  @Expose
  @SerializedName("loading_text")
  val loadingText: List<TextData>? = null,
  @Expose
  @SerializedName("overlay")
  val overlay: SelectedOverlayData? = null
) : Serializable
