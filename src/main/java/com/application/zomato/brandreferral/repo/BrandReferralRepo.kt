package com.application.zomato.brandreferral.repo

/**
 * Holds what the referral page was opened with. The verify and collect endpoints are not known,
 * so the repository makes no network call; it answers the page type for tracking.
 */
class BrandReferralRepo(private val initModel: BrandReferralInitModel?) {

    fun getPageType(): String? = initModel?.pageType
}
