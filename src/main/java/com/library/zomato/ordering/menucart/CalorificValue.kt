/*
 * One entry of AdditionalInfoData's calorific_value list: nullable name and value strings with
 * fill and border ColorData, mapped by Gson and Serializable alongside its parent.
 */
package com.library.zomato.ordering.menucart

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

class CalorificValue(
    @Expose
    @SerializedName("name")
    val name: String?,
    @Expose
    @SerializedName("value")
    val value: String?,
    @Expose
    @SerializedName("color")
    val colorData: ColorData?,
    @Expose
    @SerializedName("border_color")
    val borderColorData: ColorData?
) : Serializable
