/*
 * Top-level page body split into top and bottom container objects. It takes its tracking fields
 * from BaseTrackingData, and either container stays null when its key is missing.
 */
package com.application.zomato.brandreferral.repo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

data class BrandReferralPageContentData(
    @SerializedName("top_container") @Expose val topContainer: BrandReferralTopContainerData? = null,
    @SerializedName("bottom_container") @Expose val bottomContainer: BrandReferralBottomContainerData? = null
) : BaseTrackingData()
