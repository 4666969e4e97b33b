/*
 * Holds the cart's credit settings: canUseZomatoCredits defaults to true, while useZomatoCredits
 * stays null until set, and the two overrides return these fields as they are.
 */
package com.library.zomato.ordering.menucart.providers

import com.library.zomato.ordering.menucart.datafetcher.CartDataProvider
import payments.zomato.commons.paymentkitutils.ZomatoCreditsInfo

class ZomatoCreditDataProviderImpl : CartDataProvider.ZomatoCreditDataProvider {
    var useZomatoCredits: Boolean? = null
    var zomatoCreditsInfo: ZomatoCreditsInfo? = null
    var canUseZomatoCredits = true

    override fun canUseZomatoCredits(): Boolean = canUseZomatoCredits
    override fun shouldUseZomatoCredits(): Boolean? = useZomatoCredits
}
