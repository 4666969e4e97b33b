/*
 * Describes a Gold snackbar's icon, title, button and background colour, mapped from JSON by Gson,
 * plus a mutable source integer.
 */
package com.library.zomato.ordering.menucart.gold.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * Unlike GoldPurchaseTncData this is not Serializable, and source has no default or Gson
 * annotations, so every constructor call must pass it.
 */
data class GoldSnackBarData(

    @Expose
    @SerializedName("icon")
    val icon: IconData? = null,

    @Expose
    @SerializedName("title")
    val title: TextData? = null,

    @Expose
    @SerializedName("button")
    val button: ButtonData? = null,

    @Expose
    @SerializedName("bg_color")
    val bgColor: ColorData? = null,

    var source: Int

)
