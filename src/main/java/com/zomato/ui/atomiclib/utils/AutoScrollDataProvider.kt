package com.zomato.ui.atomiclib.utils

/**
 * A rail whose auto-scroll can be switched after parsing; null leaves it to the view.
 */
interface AutoScrollDataProvider {
    var shouldAutoScroll: Boolean?
}
