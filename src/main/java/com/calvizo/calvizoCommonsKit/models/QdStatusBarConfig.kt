/*
 * Pairs a status bar style type with a resolved color int and offers ready-made presets. Each
 * preset resolves its color from resources once, when the companion is first initialized, so
 * resources must be readable by then.
 */
package com.calvizo.calvizoCommonsKit.models

import androidx.annotation.ColorInt
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.utils.hostapp.HostAppProvider
import com.calvizo.calvizoCommonsKit.utils.hostapp.constants.HostAppType
import com.zomato.commons.helpers.ResourceUtils

import java.io.Serializable

data class QdStatusBarConfig(
    val statusBarColorType: StatusBarColorType,
    @ColorInt val statusBarColor: Int
): Serializable {
    companion object {
        /**
         * The host app type is checked only at that initialization. A Zomato host gets
         * qd_grey_100, and any other host gets qd_status_bar_color. A later change of host type
         * does not update this value.
         */
        val LIGHT: QdStatusBarConfig =
            QdStatusBarConfig(
                StatusBarColorType.LIGHT,
                if(HostAppProvider.getHostAppType() == HostAppType.ZOMATO) ResourceUtils.getColorFromRes(R.color.qd_grey_100) else ResourceUtils.getColorFromRes(R.color.qd_status_bar_color)
            )
        val DARK: QdStatusBarConfig =
            QdStatusBarConfig(
                StatusBarColorType.DARK,
                ResourceUtils.getColorFromRes(R.color.qd_sushi_black)
            )
        /**
         * TRANSPARENT and TRANSPARENT_DARK share the transparent color and differ only in type,
         * LIGHT versus DARK.
         */
        val TRANSPARENT: QdStatusBarConfig =
            QdStatusBarConfig(StatusBarColorType.LIGHT, ResourceUtils.getColorFromRes(R.color.qd_color_transparent))

        val TRANSPARENT_DARK: QdStatusBarConfig =
            QdStatusBarConfig(StatusBarColorType.DARK, ResourceUtils.getColorFromRes(R.color.qd_color_transparent))

        /**
         * Unlike those two, this preset pairs the transparent color with the TRANSPARENT type.
         */
        val TRANSPARENT_BAR: QdStatusBarConfig =
            QdStatusBarConfig(StatusBarColorType.TRANSPARENT, ResourceUtils.getColorFromRes(R.color.qd_color_transparent))
    }

    enum class StatusBarColorType {
        DARK,
        LIGHT,
        TRANSPARENT
    }
}
