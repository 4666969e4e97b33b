/*
 * Logs a failed coupon collect through ExceptionLogger, then calls processReferralCollectResponse
 * with a null response for the same position and button.
 */
package com.application.zomato.brandreferral.viewmodel

import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.atomiclib.data.button.ButtonData

internal suspend fun BrandReferralViewModelImpl.onCouponCollectError(position: Int, buttonData: ButtonData, error: Throwable) {
    ExceptionLogger.log(error)
    processReferralCollectResponse(position, buttonData, null)
}
