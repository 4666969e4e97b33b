package com.library.zomato.ordering.data

/**
 * An offer or offer step that carries a value (an amount or a percentage); null when unset.
 */
interface ValueableOffer {
    val value: Double?
}
