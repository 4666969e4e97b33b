package com.zomato.ui.atomiclib.data.interfaces

/**
 * A list item laid out in a grid; the spacing of the first row differs.
 */
interface GridItemHolder {
    var isGridItem: Boolean

    val isFirstRowItem: Boolean

    val isLastRowItem: Boolean
}
