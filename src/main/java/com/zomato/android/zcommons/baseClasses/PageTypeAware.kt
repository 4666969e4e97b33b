package com.zomato.android.zcommons.baseClasses

/**
 * A page that tells whether it is shown as a full page rather than as a bottom sheet.
 */
interface PageTypeAware {
    fun isNotBottomSheetPage(): Boolean
}
