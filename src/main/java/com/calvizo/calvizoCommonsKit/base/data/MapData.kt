/*
 * Holds a map payload read from JSON by Gson: paths, markers and display flags, all nullable with
 * null defaults. Four computed properties scan markers in list order and return the first marker
 * of one MarkerType. They return null when the list is null, empty, or has no marker of that type.
 */
package com.calvizo.calvizoCommonsKit.base.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.button.ButtonData

import java.io.Serializable

data class MapData(
    @Expose @SerializedName("paths") val paths: ArrayList<MapPathData>? = null,
    @Expose @SerializedName("markers") val markers: ArrayList<MarkerData>? = null,
    @Expose @SerializedName("anchor_height") val anchorHeight: Double? = null,
    @Expose @SerializedName("should_smoothen_map") var shouldSmoothenMap: Boolean? = null,
    @Expose @SerializedName("should_disable_map_interaction") val shouldDisableMapInteraction: Boolean? = null,
    @Expose @SerializedName("enable_scale_anim") val enableScaleAnim: Boolean? = null,
    @Expose @SerializedName("pill_button") val directionsButton: ButtonData? = null,
    @Expose @SerializedName("bottom_gradient") val bottomGradientData: GradientColorData? = null,
) : Serializable {
    /**
     * Returns the first CURRENT_LOCATION marker, whatever the property name suggests. Each read
     * rescans the list, because nothing is cached.
     */
    val ifPickupOrder: MarkerData?
        get() {
            markers?.forEach {
                // The return leaves the getter from inside forEach because forEach is inline.
                // Later markers of the same type are ignored.
                if (it.type == MarkerType.CURRENT_LOCATION) return it
            }
            return null
        }

    val customerDetails: MarkerData?
        get() {
            markers?.forEach {
                if (it.type == MarkerType.DESTINATION) return it
            }
            return null
        }

    val riderDetails: MarkerData?
        get() {
            markers?.forEach {
                if (it.type == MarkerType.RIDER) return it
            }
            return null
        }

    val restaurantDetails: MarkerData?
        get() {
            markers?.forEach {
                if (it.type == MarkerType.SOURCE) return it
            }
            return null
        }

}
