package com.zomato.ui.atomiclib.data.interfaces

/**
 * A list item that keeps its position in the list, to load more from there.
 */
interface LoadMoreHolder {
    var position: Int
}
