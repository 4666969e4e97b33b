/*
 * Holds data for an offers bottom sheet: a generic sheet header and a list of offer ids whose
 * entries may themselves be null.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData

import java.io.Serializable

data class OffersBottomSheetData(
    @Expose @SerializedName("header") val header: GenericBottomSheetData.Header? = null,
    @Expose @SerializedName("offer_id_list") val offerIdList: ArrayList<String?>? = null
) : Serializable
