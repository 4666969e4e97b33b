package com.library.zomato.ordering.menucart.views

/**
 * Whether the add-on recommendation sheet's action button can be tapped.
 */
enum class ButtonStates {
    ENABLED,
    DISABLED
}
