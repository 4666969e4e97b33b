package com.application.zomato.pro.planPage.v1.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The plan page header; its top container holds the header images.
 */
data class ProPlanPageHeaderData(
    @SerializedName("top_container") @Expose val topContainer: ProPlanPageHeaderTopContainer? = null,
    @SerializedName("middle_container") @Expose val middleContainer: ProPlanPageHeaderMiddleContainer? = null
) : Serializable
