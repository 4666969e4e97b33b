/*
 * Holds the bottom container's buttons and the orientation string for laying them out, both parsed
 * from JSON and optional.
 */
package com.application.zomato.brandreferral.repo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData

import java.io.Serializable

data class BrandReferralBottomContainerButtonData(
    @SerializedName("items") @Expose val items: List<ButtonData>? = null,
    @SerializedName("orientation") @Expose val orientation: String? = null
) : Serializable
