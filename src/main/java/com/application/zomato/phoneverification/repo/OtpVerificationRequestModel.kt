/*
 * Holds the state for one OTP verification: phone number and country details, the data source to
 * verify through, OTP length, resend timer and type. It also carries mutable fields for message
 * and reference ids, an extra payload map, and flags for attempts left and shown buttons per
 * channel.
 */
package com.application.zomato.phoneverification.repo

import java.util.HashMap

/**
 * As a data class, equals, hashCode and copy use every constructor property, including the
 * repository and the var fields. copy is shallow, so it shares the same repository and payloadMap
 * references. The nullable Boolean flags start as null, while the last three start as false, true
 * and false.
 */
data class OtpVerificationRequestModel (val phoneNumber : String,
                                        val requestId : String?,
                                        val countryId: Int?,
                                        val countryCode : String?,
                                        val repository : PhoneVerificationDataSource,
                                        val otpLength : Int,
                                        val otpResendTimer : Int,
                                        val type : Int,
                                        var otpSmsMessageUuid : String? = null,
                                        var otpReferenceNumber: String? = null,
                                        var payloadMap: HashMap<String,Any>?= null,
                                        var areMessageAttemptsLeft : Boolean? = null,
                                        var areCallAttemptsLeft : Boolean? = null,
                                        var areWhatsappAttemptsLeft: Boolean? = null,
                                        var isCallButtonShown : Boolean? = null,
                                        var isWhatsappButtonShown : Boolean? = null,
                                        var shouldShowTryOtherLoginMethod : Boolean = false,
                                        var shouldAlwaysShowSMSTimer : Boolean = true,
                                        var shouldAddDelayAfterSuccess: Boolean = false
                                        )
