/*
 * Holds one process-wide, mutable set of product ids, exposed to Java as a static field.
 */
package com.calvizo.calvizoCommonsKit.utils.product

import java.util.HashSet

object ProductUtils {

    @JvmField
    var notifyMeProductIds = HashSet<Int>()
}
