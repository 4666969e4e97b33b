package com.zomato.android.zcommons.baseClasses

/**
 * Implemented by screens that show either as a full page or as a bottom sheet.
 */
interface FullPageProvider {
    fun isFullPage(): Boolean
}
