/*
 * Two delivery flows, each holding a string equal to its own name.
 */
package com.library.zomato.ordering.menucart.models

enum class DeliveryFlowType(val flow: String) {
    DEFAULT("DEFAULT"), SINGLE_SERVE("SINGLE_SERVE")
}
