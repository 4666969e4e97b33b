package com.library.zomato.ordering.location.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.locationkit.data.AddressTemplate
import com.zomato.android.locationkit.data.POIData
import com.zomato.android.locationkit.data.Place
import com.zomato.ui.atomiclib.data.action.ActionData

/**
 * Action data of an "upload the corrected address" button (LocationCorrectionPromptFragment hands it
 * to UploadManager.uploadAddress). Fields from that caller; the JSON keys are the field names in
 * snake_case, as the neighbours (ZomatoLocation: address_id, place, address_template) write them.
 */
class UploadAddressData(
    @Expose
    @SerializedName("address_id")
    private val addressId: Int? = null,
    @Expose
    @SerializedName("address_latitude")
    val addressLatitude: Double? = null,
    @Expose
    @SerializedName("address_longitude")
    val addressLongitude: Double? = null,
    @Expose
    @SerializedName("place_data")
    val placeData: Place? = null,
    @Expose
    @SerializedName("poi_data")
    val poiData: POIData? = null,
    @Expose
    @SerializedName("address_template")
    val addressTemplate: AddressTemplate? = null,
) : ActionData {
    fun getAddressId(): Int? = addressId
}
