/*
 * Describes a location as Gson-serializable optional strings, each defaulting to null and keyed by
 * a snake_case JSON name.
 */
package com.calvizo.calvizoCommonsKit.ui.interaction

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LocationPostBody(
    @SerializedName("entity_type")
    @Expose
    val entityType: String?=null,
    @SerializedName("entity_id")
    @Expose
    val entityId: String?=null,
    @SerializedName("place_type")
    @Expose
    val placeType: String?=null,
    @SerializedName("place_id")
    @Expose
    val placeID: String?=null,
    @SerializedName("place_name")
    @Expose
    val placeName: String?=null,
    @SerializedName("cell_id")
    @Expose
    val cellID: String?=null,
    @SerializedName("city_id")
    @Expose
    val cityId: String?=null
)
