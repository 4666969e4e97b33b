package com.zomato.android.zcommons.baseClasses

/**
 * A kit bottom sheet that can refuse to be dismissed while an action closes overlays.
 */
open class BaseCommonsFragment : BaseBottomSheetProviderFragment() {
    open val isDismissBlocked: Boolean = false
}
