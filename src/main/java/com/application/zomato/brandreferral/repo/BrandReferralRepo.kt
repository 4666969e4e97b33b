package com.application.zomato.brandreferral.repo

/**
 * Holds what the referral page was opened with. No first-commit line names the verify or collect
 * endpoints, so the repository makes no network call; it answers the page type for tracking.
 */
class BrandReferralRepo(private val initModel: BrandReferralInitModel?) {

    fun getPageType(): String? = initModel?.pageType
}
