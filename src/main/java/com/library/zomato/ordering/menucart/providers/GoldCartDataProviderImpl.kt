/*
 * Exposes a mutable goldApplied flag through the read-only isGoldApplied; it starts false.
 */
package com.library.zomato.ordering.menucart.providers

import com.library.zomato.ordering.menucart.datafetcher.CartDataProvider

class GoldCartDataProviderImpl : CartDataProvider.GoldDataProvider {
    var goldApplied: Boolean = false
    override val isGoldApplied: Boolean
        get() = goldApplied
}
