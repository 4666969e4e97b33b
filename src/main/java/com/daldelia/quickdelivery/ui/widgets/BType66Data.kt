/*
 * Carries a single title for a widget.
 */
package com.daldelia.quickdelivery.ui.widgets

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BType66Data(
    @Expose @SerializedName("title") val title: String?
) : BaseWidgetData()
