/*
 * Extends the login OTP verification response with user details read from the same JSON: a
 * WhatsApp consent checkbox, dietary preference data with a flag saying whether it was received,
 * and an identifier hash.
 */
package com.application.zomato.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.loginkit.model.LoginOTPVerificationResponse
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data

/**
 * All four added fields default to null.
 */
data class LoginOTPVerificationUserDetailResponse(
    @SerializedName("whatsapp_consent_data")
    @Expose
    val whatsAppConsentCheckBoxData: ImageTextCheckBox3Data? = null,
    @SerializedName("dietary_preference_data")
    @Expose
    val dietaryPreferenceData: DietaryPreferenceData? = null,
    @SerializedName("is_dietary_preference_received")
    @Expose
    val isDietaryPreferenceReceived: Boolean? = null,
    @SerializedName("identifier_hash")
    @Expose
    val identifierHash: String? = null
) : LoginOTPVerificationResponse()
