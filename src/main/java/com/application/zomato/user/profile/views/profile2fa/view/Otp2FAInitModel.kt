/*
 * Holds an email, or a phone with its ISD code and country id, defaulting to "91" and 1.
 */
package com.application.zomato.user.profile.views.profile2fa.view

import java.io.Serializable

data class Otp2FAInitModel(
    val email: String? = null,
    val phone: String? = null,
    val isdCode: String? = "91",
    val countryId: Int? = 1
): Serializable
