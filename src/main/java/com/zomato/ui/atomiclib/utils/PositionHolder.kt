package com.zomato.ui.atomiclib.utils

/**
 * A list item that keeps its adapter position.
 */
interface PositionHolder {
    var position: Int
}
