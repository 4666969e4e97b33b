/*
 * The two status bar states, LIGHT and DARK, as enum values.
 */
package com.zomato.ui.lib.utils

enum class CurrentStatusBar {
    LIGHT,
    DARK
}
