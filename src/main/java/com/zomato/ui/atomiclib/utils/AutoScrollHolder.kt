package com.zomato.ui.atomiclib.utils

/**
 * A rail whose auto-scroll can be switched after parsing; null leaves it to the view.
 */
interface AutoScrollHolder {
    var shouldAutoScroll: Boolean?
}
