/*
 * Describes a cart tip promotion parsed by Gson, made up of an image, a tip amount, a title, a
 * subtitle, a checkbox and an id.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.checkbox.CheckBoxData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.data.checkbox.CheckBoxDataProvider

/**
 * checkBoxData and id override CheckBoxDataProvider members, so checkbox code can reach them
 * through that interface; tipAmount defaults to 0.0 but stays nullable because JSON may still
 * supply null.
 */
data class TipsCartPromo(
    @SerializedName("image") @Expose val imageData: ImageData? = null,
    @SerializedName("tip_amount") @Expose val tipAmount: Double? = 0.0,
    @SerializedName("title") @Expose val title: TextData? = null,
    @SerializedName("subtitle1") @Expose val subtitle1: TextData? = null,
    @SerializedName("checkbox") @Expose override val checkBoxData: CheckBoxData? = null,
    @SerializedName("id") @Expose override val id: String? = null
) : BaseTrackingData(), CheckBoxDataProvider
