package com.application.zomato.red.thankyoupage

/**
 * Host of the thank-you page content; the page's buttons hand it the deeplink to open.
 */
interface ThankYouActionListener {
    fun openDeeplink(deeplink: String)
}
