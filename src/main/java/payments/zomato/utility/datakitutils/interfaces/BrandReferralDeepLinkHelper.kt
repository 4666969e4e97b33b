package payments.zomato.utility.datakitutils.interfaces

/**
 * What a no-content view hands its refresh tap to; the view's click listener knows the concrete
 * type it expects.
 */
interface BrandReferralDeepLinkHelper
