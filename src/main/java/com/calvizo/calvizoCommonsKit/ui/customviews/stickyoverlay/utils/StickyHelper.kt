/*
 * Open base class whose two grouping hooks return null unless a subclass overrides them.
 */
package com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.utils

import java.util.ArrayList

open class StickyHelper {
    open fun groupByHeader(itemList: ArrayList<*>): Map<*, *>? {
        return null
    }

    open fun groupByFooter(itemList: ArrayList<*>): Map<*, *>? {
        return null
    }
}
