/*
 * Requires each implementer to be Serializable and to expose a nullable id.
 */
package com.library.zomato.ordering.data

import java.io.Serializable

interface StepOfferInterface : Serializable {
    val stepOfferId: String?
}
