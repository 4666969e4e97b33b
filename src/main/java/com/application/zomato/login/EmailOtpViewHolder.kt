package com.application.zomato.login

/**
 * The email OTP page uses the same layout and views as the manual OTP page.
 */
typealias EmailOtpViewHolder = OtpPageViewHolder
