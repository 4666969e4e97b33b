package com.zomato.ui.android.baseClasses

import androidx.annotation.ColorInt
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils

/**
 * statusBarColorType names the bar color's tone: the LIGHT presets pair with dark icons and the
 * DARK presets with light icons. shouldRemoveDummyStatusBar is true only for the transparent
 * presets.
 */
data class StatusBarConfig(val shouldRemoveDummyStatusBar: Boolean,
                           val statusBarColorType: StatusBarColorType,
                           @ColorInt val statusBarColor: Int) {

    /**
     * These colors are resolved once, when the companion is first initialized, so the presets keep
     * those values afterwards.
     */
    companion object {
        // status bar icons dark + status bar color light
        val DARK_STATUS_ICON_LIGHT_COLOR = StatusBarConfig(false,
                StatusBarColorType.LIGHT,
                ResourceUtils.getColor(R.color.status_bar_color))

        // status bar icons light + status bar color dark
        val LIGHT_STATUS_ICON_DARK_COLOR = StatusBarConfig(false,
                StatusBarColorType.DARK,
                ResourceUtils.getColor(R.color.sushi_black))

        // status bar icons light + status bar color dark
        val LIGHT_STATUS_ICON_EXTRA_DARK_COLOR = StatusBarConfig(false,
                StatusBarColorType.DARK,
                ResourceUtils.getColor(R.color.extra_dark_black))

        // status bar icons dark + status bar transparent
        val DARK_STATUS_ICON_TRANSPARENT_COLOR = StatusBarConfig(true,
                StatusBarColorType.LIGHT,
                ResourceUtils.getColor(R.color.color_transparent))

        // status bar icons light + status bar transparent
        val LIGHT_STATUS_ICON_TRANSPARENT_COLOR = StatusBarConfig(true,
                StatusBarColorType.DARK,
                ResourceUtils.getColor(R.color.color_transparent))
    }

    enum class StatusBarColorType {
        DARK, LIGHT
    }
}
