package com.application.zomato.brandreferral

/**
 * Tracker of the brand referral flow; BrandReferralDeepLinkHelper holds one and calls none of its
 * members (the deep link event is sent by the helper itself).
 */
class BrandReferralTracker
