/*
 * Defines a fixed set of four grouping positions, including a NONE value.
 */
package com.library.zomato.ordering.data

enum class ModifierGroupingState {

    TOP, MIDDLE, BOTTOM, NONE
}
