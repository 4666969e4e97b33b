/*
 * Gson model of one preferences page: its header, bottom buttons, Config and snippet items, each
 * nullable and null when absent from the JSON.
 */
package com.library.zomato.ordering.preferences.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.data.HeaderData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * The JSON key "items" fills results; the class also inherits everything BaseTrackingData
 * declares.
 */
data class UserPreferencePageData(
  @Expose
  @SerializedName("header")
  val header : HeaderData? = null,
  @Expose
  @SerializedName("bottom_buttons")
  val bottomButtons: List<ButtonData>? = null,
  @Expose
  @SerializedName("config")
  val config : Config? = null,
  @Expose
  @SerializedName("items")
  val results : List<SnippetResponseData>? = null
) : BaseTrackingData()
