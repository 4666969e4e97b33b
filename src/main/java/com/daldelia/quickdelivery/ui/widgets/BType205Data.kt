/*
 * Wraps one HeaderData, read from the header_data key, as widget data.
 */
package com.daldelia.quickdelivery.ui.widgets

import com.calvizo.calvizoCommonsKit.base.data.HeaderData
import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.google.gson.annotations.SerializedName

data class BType205Data(
        @SerializedName("header_data") val headerData: HeaderData
) : BaseWidgetData()
