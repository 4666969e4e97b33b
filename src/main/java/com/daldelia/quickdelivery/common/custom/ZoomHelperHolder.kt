package com.daldelia.quickdelivery.common.custom

/**
 * The helper shared by the gallery's touch events, created on first use.
 */
object ZoomHelperHolder {
    var sharedHelper: ZoomHelper? = null
}
