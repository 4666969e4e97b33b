/*
 * Holds one process-wide mutable tag, exposed to Java as a static field.
 */
package com.library.zomato.ordering.orderscheduling

object OrderSchedulingConstants {
    @JvmField
    var sharedTag: String? = null
}
