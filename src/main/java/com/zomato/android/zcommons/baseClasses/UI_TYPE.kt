package com.zomato.android.zcommons.baseClasses

/**
 * What kind of UI a tracked lifecycle or navigation event belongs to.
 */
enum class UI_TYPE {
    APPLICATION,
    ACTIVITY,
    FRAGMENT,
    DEEPLINK
}
