package com.zomato.android.locationkit.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The place a location resolves to; the id, type and cell id are sent back with location-based
 * requests.
 */
class Place(
    @Expose @SerializedName("place_id") var placeId: String? = null,
    @Expose @SerializedName("place_type") var placeType: String? = null,
    @Expose @SerializedName("place_name") var placeName: String? = null,
    @Expose @SerializedName("cell_id") var placeCellId: String? = null,
    @Expose @SerializedName("is_o2_serviceable") var isO2Serviceablity: Boolean? = null,
    @Expose @SerializedName("latitude") var latitude: String? = null,
    @Expose @SerializedName("longitude") var longitude: String? = null,
    @Expose @SerializedName("delivery_subzone_id") var deliverySubzoneId: Int? = null
) : Serializable {

    /** The place's id, type, name and cell id under their request keys (the ones that are set). */
    val placeParams: HashMap<String, Any>
        get() {
            val params = HashMap<String, Any>()
            placeId?.let { params["place_id"] = it }
            placeType?.let { params["place_type"] = it }
            placeName?.let { params["place_name"] = it }
            placeCellId?.let { params["cell_id"] = it }
            return params
        }
}
