/*
 * Declares the two suspending calls the OTP flow needs: check an entered code and start phone
 * verification, each giving a nullable Resource.
 */
package com.application.zomato.phoneverification.repo

import com.library.zomato.commonskit.phoneverification.model.PhoneVerificationBaseResponse
import com.library.zomato.commonskit.phoneverification.model.VerifyPhoneRequest
import com.zomato.commons.network.Resource

interface PhoneVerificationDataSource {
    /**
     * The star-projected Resource lets implementations narrow the type, as
     * PhoneVerificationRepository does.
     */
    suspend fun verifyCode(verificationCode: String, phoneNumber: String?, countryId: String?): Resource<*>?

    suspend fun verifyPhone(otpAttemptPayload: VerifyPhoneRequest): Resource<PhoneVerificationBaseResponse>?
}
