package com.application.zomato.phoneverification.helper

/**
 * The OTP screens log their metrics through the same helper under this name.
 */
typealias OtpLoginTracker = OTPLoginTrackingHelper
