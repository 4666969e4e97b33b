/*
 * Four interaction kinds: order summary, cancel order, call agent, cart gifting.
 */
package com.calvizo.calvizoCommonsKit.ui.interaction.snippetInteractionEnums

enum class CrystalSnippetInteractionEnum {
    VIEW_ORDER_SUMMARY,
    CANCEL_ORDER,
    CALL_AGENT,
    CART_GIFTING,
}
