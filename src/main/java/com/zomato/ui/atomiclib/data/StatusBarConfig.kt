/*
 * Describes how a screen's status bar is styled: whether the dummy status bar is removed, whether
 * the bar is DARK or LIGHT, and a resolved color int. Equality and hashing are written by hand
 * over these three fields, and the companion builds five shared presets.
 */
package com.zomato.ui.atomiclib.data

import com.application.zomato.R
import com.zomato.ui.atomiclib.init.AtomicLibGlobals

class StatusBarConfig(@JvmField val shouldRemoveDummyStatusBar: Boolean, @JvmField val statusBarColorType: StatusBarColorType, @JvmField val statusBarColor: Int) {
    enum class StatusBarColorType {
        DARK, LIGHT
    }

    override fun toString(): String {
        return "StatusBarConfig(shouldRemoveDummyStatusBar=$shouldRemoveDummyStatusBar, statusBarColorType=$statusBarColorType, statusBarColor=$statusBarColor)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StatusBarConfig) return false

        if (shouldRemoveDummyStatusBar != other.shouldRemoveDummyStatusBar) return false
        if (statusBarColorType != other.statusBarColorType) return false
        if (statusBarColor != other.statusBarColor) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from 1 or 0 for the flag, then folds in the other two fields with multiplier 31,
        // so configs that equals treats as equal get the same hash.
        var result = if (shouldRemoveDummyStatusBar) 1 else 0
        result = 31 * result + statusBarColorType.hashCode()
        result = 31 * result + statusBarColor
        return result
    }

    companion object {
        /**
         * The presets resolve their colors through AtomicLibGlobals when the companion is first
         * loaded, so that lookup must already work before any preset is read.
         */
        @JvmField val STATUS_BAR_CONFIG_DEFAULT = StatusBarConfig(false, StatusBarColorType.LIGHT, AtomicLibGlobals.getColor(R.color.sushi_color_bg_grey_2))
        @JvmField val STATUS_BAR_CONFIG_WHITE = StatusBarConfig(false, StatusBarColorType.DARK, AtomicLibGlobals.getColor(R.color.sushi_black))
        @JvmField val STATUS_BAR_CONFIG_BLACK = StatusBarConfig(false, StatusBarColorType.DARK, AtomicLibGlobals.getColor(R.color.extra_dark_black))
        /**
         * Only the two immersive presets remove the dummy status bar, and both use a transparent
         * color.
         */
        @JvmField val STATUS_BAR_CONFIG_IMMERSIVE_LIGHT = StatusBarConfig(true, StatusBarColorType.LIGHT, AtomicLibGlobals.getColor(R.color.color_transparent))
        @JvmField val STATUS_BAR_CONFIG_IMMERSIVE_DARK = StatusBarConfig(true, StatusBarColorType.DARK, AtomicLibGlobals.getColor(R.color.color_transparent))
    }
}
