package com.zomato.android.zcommons.baseClasses

/**
 * A screen part that may consume the back press before its host handles it.
 */
interface BackPressHandler {
    /**
     * True when the back press was consumed.
     */
    fun handleBackPress(): Boolean
}
