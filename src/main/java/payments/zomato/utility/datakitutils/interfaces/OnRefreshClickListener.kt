package payments.zomato.utility.datakitutils.interfaces

/**
 * A screen's refresh handler for its no-content view.
 */
interface OnRefreshClickListener : BrandReferralDeepLinkHelper
