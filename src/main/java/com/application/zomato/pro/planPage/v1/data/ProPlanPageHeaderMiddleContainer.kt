/*
 * Gson-mapped, Serializable model of the plan page header's middle container: an optional
 * background image over a list of items.
 */
package com.application.zomato.pro.planPage.v1.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import java.io.Serializable

/**
 * Both the list and its entries are nullable, so a missing key or null element parses to null.
 */
data class ProPlanPageHeaderMiddleContainer(
    @SerializedName("bg_image")
    @Expose
    val bgImage: ImageData? = null,
    @SerializedName("items")
    @Expose
    val items: List<ProPlanPageHeaderMiddleContainerItem?>? = null) : Serializable
