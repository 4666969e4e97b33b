package com.library.zomato.ordering.orderscheduling

/**
 * The slot id chosen on the scheduling sheet, as OrderSchedulingConstants holds it.
 */
object SchedulingConstants {
    var sharedTag: String?
        get() = OrderSchedulingConstants.sharedTag
        set(value) {
            OrderSchedulingConstants.sharedTag = value
        }
}
