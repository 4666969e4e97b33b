/*
 * Three-way choice of left, right or both sides.
 */
package com.zomato.ui.atomiclib.utils

enum class SideConfig {
    LEFT, RIGHT, BOTH
}
