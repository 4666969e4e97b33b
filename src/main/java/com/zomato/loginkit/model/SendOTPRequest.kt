/*
 * Inputs to send an OTP; verification type and message UUID are optional and default to null.
 */
package com.zomato.loginkit.model

data class SendOTPRequest(val phone: String,
                          val countryId: Int,
                          val packageName: String,
                          val verificationType: String? = null,
                          val otpMessageUuid: String? = null)
