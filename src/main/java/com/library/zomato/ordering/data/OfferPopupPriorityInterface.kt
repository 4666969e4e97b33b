/*
 * Exposes a nullable integer priority for offer popups to implement.
 */
package com.library.zomato.ordering.data

interface OfferPopupPriorityInterface {
    val priority: Int?
}
