/*
 * The same two tip constants again, as a separate enum type.
 */
package com.calvizo.calvizoCommonsKit.ui.interaction.snippetInteractionEnums

enum class CartTipInteractionEnum {
    TIP_ADDED,
    TIP_REMOVED,
}
