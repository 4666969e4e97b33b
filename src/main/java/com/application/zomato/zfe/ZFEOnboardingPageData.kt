/*
 * Models the ZFE onboarding page response: status, message, navigation header, snippet results,
 * background gradient and meal plan info, each read from its JSON key.
 */
package com.application.zomato.zfe

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.data.action.HeaderData
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * Every field is nullable and defaults to null, so a key missing from the JSON leaves that field
 * null.
 */
data class ZFEOnboardingPageData(
      @Expose @SerializedName("status") val status : String? = null,
      @Expose @SerializedName("message") val message: String? = null,
      @Expose @SerializedName("navigation_header") val header: HeaderData? = null,
      @Expose @SerializedName("results") val results: List<SnippetResponseData>? = null,
      @Expose @SerializedName("bg_gradient") val gradientColorData: GradientColorData? = null,
      @Expose @SerializedName("meal_plan_info_view") val mealPlanInfoViewData: MealPlanInfoViewData? = null
): BaseTrackingData()
