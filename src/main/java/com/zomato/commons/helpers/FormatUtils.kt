package com.zomato.commons.helpers

/**
 * Values formatted for tracking.
 */
object FormatUtils {

    /**
     * "1" or "0"; "0" for null.
     */
    @JvmStatic
    fun toTrackingValue(value: Boolean?): String = value.boolToString()
}
