/*
 * Lists the interactions a BType168 snippet reports; coupon removal is the only one.
 */
package com.daldelia.quickdelivery.ui.snippetInteractionEnums

enum class BType168InteractionEnum {
    COUPON_REMOVED,
}
