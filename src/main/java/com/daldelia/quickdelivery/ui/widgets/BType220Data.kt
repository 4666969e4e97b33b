/*
 * Gson model holding a widget's search history as a nullable list of strings read from the
 * search_history key.
 */
package com.daldelia.quickdelivery.ui.widgets

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BType220Data(
    @SerializedName("search_history")
    @Expose
    val searchHistory: List<String>?
) : BaseWidgetData()
