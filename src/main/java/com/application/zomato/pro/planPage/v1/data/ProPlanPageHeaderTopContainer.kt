package com.application.zomato.pro.planPage.v1.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import java.io.Serializable

/**
 * Header top container snippet data
 */
data class ProPlanPageHeaderTopContainer(
    @SerializedName("bg_image") @Expose val bgImage: ImageData? = null,
    @SerializedName("image") @Expose val image1: ImageData? = null,
    @SerializedName("image2") @Expose val image2: ImageData? = null) : Serializable
