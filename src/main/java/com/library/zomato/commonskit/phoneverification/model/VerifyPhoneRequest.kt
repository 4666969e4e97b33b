/*
 * Carries phone verification request values; strings default to empty, otpMessageUuid to null.
 */
package com.library.zomato.commonskit.phoneverification.model

data class VerifyPhoneRequest constructor(
    var verificationType: String = "",
    var phone: String = "",
    var countryId: String = "",
    var resId: String = "",
    var packageName: String = "",
    var otpMessageUuid: String? = null
)
