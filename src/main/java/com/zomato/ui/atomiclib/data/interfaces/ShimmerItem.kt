package com.zomato.ui.atomiclib.data.interfaces

/**
 * A list item that can show a shimmer while it loads.
 */
interface ShimmerItem {
    var startShimmer: Boolean?
}
