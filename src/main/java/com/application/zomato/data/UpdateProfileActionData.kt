/*
 * An action payload that carries one image for a profile update, read by Gson from the "image"
 * key.
 */
package com.application.zomato.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.image.ImageData

data class UpdateProfileActionData(
    @SerializedName("image")
    @Expose
    val image: ImageData? = null
) : ActionData
