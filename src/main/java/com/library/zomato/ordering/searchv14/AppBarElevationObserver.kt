/*
 * Sets the fragment's app bar elevation: only an explicit true raises it to the toolbar elevation,
 * while false or null flattens it to zero.
 */
package com.library.zomato.ordering.searchv14

internal class AppBarElevationObserver(private val fragment: SearchV14Fragment) : Function1<Boolean?, Unit> {
    override fun invoke(enableElevation: Boolean?) {
        if (enableElevation == true) {
            fragment.appBarLayout?.elevation = fragment.toolbarElevation
        } else {
            fragment.appBarLayout?.elevation = 0f
        }
    }
}
