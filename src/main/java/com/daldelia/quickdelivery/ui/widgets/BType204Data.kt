/*
 * Wraps one nullable MapData, read from the map_data key, as widget data.
 */
package com.daldelia.quickdelivery.ui.widgets

import com.calvizo.calvizoCommonsKit.base.data.MapData
import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.google.gson.annotations.SerializedName

data class BType204Data(
        @SerializedName("map_data") val mapData: MapData?
) : BaseWidgetData()
