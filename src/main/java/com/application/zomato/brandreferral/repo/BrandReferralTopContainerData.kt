package com.application.zomato.brandreferral.repo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

/**
 * The referral page header: title, subtitle, its image (or animation), a ring animation over it
 * and the background colour. Every field may be absent.
 */
data class BrandReferralTopContainerData(
    @SerializedName("title") @Expose val title: TextData? = null,
    @SerializedName("subtitle1") @Expose val subtitle1Data: TextData? = null,
    @SerializedName("image") @Expose val imageData: ImageData? = null,
    @SerializedName("overlay_image") @Expose val overlayImageData: AnimationData? = null,
    @SerializedName("bg_color") @Expose val bgColor: ColorData? = null
) : Serializable
