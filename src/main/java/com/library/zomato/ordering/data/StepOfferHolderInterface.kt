/*
 * Exposes an optional list of step offers, which may be null or empty.
 */
package com.library.zomato.ordering.data

interface StepOfferHolderInterface {
    val stepOfferList: List<StepOfferInterface>?
}
