package com.library.zomato.ordering.data

/**
 * An offer whose discount is capped; null when there is no cap.
 */
interface MaxAmountOffer {
    val maxAmount: Int?
}
