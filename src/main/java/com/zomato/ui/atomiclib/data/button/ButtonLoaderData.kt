package com.zomato.ui.atomiclib.data.button

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/** The progress loader a button shows while its action runs; color tints the loader. */
class ButtonLoaderData(
    @SerializedName("color") @Expose val color: ColorData? = null
) : Serializable
