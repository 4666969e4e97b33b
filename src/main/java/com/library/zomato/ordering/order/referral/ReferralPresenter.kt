package com.library.zomato.ordering.order.referral

import com.library.zomato.commonskit.CommonsKitHelper

/**
 * State of the referral page, read by its copy, share and retry clicks. Worked out from the
 * callers: a fetch runs only while [shouldFetch]; the attached view; the code to copy or share;
 * the request tag ("REFERRAL", which RequestWrapper parses into the referral map). Guesses: the
 * code is the referral map's "referral_code" (key from the field name), and the request URL.
 */
class ReferralPresenter {

    /** True while no fetch is running and no code is loaded yet. */
    var shouldFetch: Boolean = true

    /** The page's view while the page is shown. */
    var referralView: ReferralViewImpl? = null

    val interactionListener: ReferralViewImpl?
        get() = referralView

    /** share_type the page was opened with ("gold" for the Gold referral), else null. */
    var shareType: String? = null

    var referralCode: String? = null

    val promoCode: String?
        get() = referralCode

    val canCopyCode: Boolean
        get() = !referralCode.isNullOrEmpty()

    val canShare: Boolean
        get() = !referralCode.isNullOrEmpty()

    val requestTag: String = "REFERRAL"

    // path from the page's name (a guess)
    val requestData: String
        get() = CommonsKitHelper.getBaseUrl() + "order/referral.json"

    fun onFetchStarted() {
        shouldFetch = false
        referralView?.showLoading()
    }

    /** Takes the fetched referral map (null on failure); a failure allows another fetch. */
    fun onReferralFetched(referral: Map<String, Any?>?) {
        referralCode = referral?.get("referral_code") as? String
        shouldFetch = referralCode.isNullOrEmpty()
        referralView?.showCode(referralCode)
    }
}
