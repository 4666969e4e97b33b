/*
 * Seven product-card interaction kinds, from cart add and remove to taps.
 */
package com.calvizo.calvizoCommonsKit.ui.interaction.snippetInteractionEnums

enum class ProductCardInteractionEnum {
    ADD_TO_CART,
    DISABLED_ADD_TO_CART,
    REMOVE_FROM_CART,
    NOTIFY_ME,
    VARIANT,
    PRODUCT_IMAGE,
    PRODUCT_CARD
}
