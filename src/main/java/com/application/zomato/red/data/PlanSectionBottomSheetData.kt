package com.application.zomato.red.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The popup of a suspended plan section: its heading and subheading, the hints of the email and
 * phone inputs, and the CTA text.
 */
class PlanSectionBottomSheetData(
    @SerializedName("heading")
    @Expose
    val heading: String? = null,
    @SerializedName("subheading")
    @Expose
    val subheading: String? = null,
    @SerializedName("first_input_hint")
    @Expose
    val firstInputHint: String? = null,
    @SerializedName("second_input_hint")
    @Expose
    val secondInputHint: String? = null,
    @SerializedName("cta_text")
    @Expose
    val ctaText: String? = null
) : Serializable
