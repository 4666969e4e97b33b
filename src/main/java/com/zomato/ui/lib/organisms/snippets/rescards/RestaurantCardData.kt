package com.zomato.ui.lib.organisms.snippets.rescards

/**
 * Card data of a restaurant; the payload is sent back with actions on the card.
 */
interface RestaurantCardData {
    val restaurantPayload: String?
}
