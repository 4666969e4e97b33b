/*
 * Referral login block parsed from JSON: an optional image, title, subtitle and button, each left
 * null when its key is absent. When Gson is set to require Expose, only these annotated fields are
 * read.
 */
package com.application.zomato.brandreferral.repo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

data class BrandReferralLoginData(
    @SerializedName("image") @Expose val image: ImageData? = null,
    @SerializedName("title") @Expose val title: TextData? = null,
    @SerializedName("subtitle1") @Expose val subtitle1: TextData? = null,
    @SerializedName("button") @Expose val button: ButtonData? = null
): Serializable
