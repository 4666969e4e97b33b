package com.library.zomato.ordering.order.address.v2

/**
 * Which kind of saved entry a picked location came from.
 */
enum class SavedLocationType {
    TYPE_ADDRESS,
    TYPE_LOCATION,
}
