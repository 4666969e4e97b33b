/*
 * Logs a failed coupon verify, then calls processReferralVerifyResponse with null instead of a
 * response.
 */
package com.application.zomato.brandreferral.viewmodel

import com.zomato.commons.logging.ExceptionLogger

internal suspend fun BrandReferralViewModelImpl.onCouponVerifyError(error: Throwable) {
    ExceptionLogger.log(error)
    processReferralVerifyResponse(null)
}
