/*
 * A flag with exactly two values, marked or unmarked.
 */
package com.library.zomato.ordering.menucart.rv.data

enum class ToggleState {
    STATE_MARKED,
    STATE_UNMARKED,
}
