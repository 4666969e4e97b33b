package com.calvizo.calvizoCommonsKit.base.ui.activity

import androidx.core.view.WindowCompat
import com.calvizo.calvizoCommonsKit.models.QdStatusBarConfig

/**
 * Colours the status bar from the config. A LIGHT bar gets dark icons and a DARK bar light ones;
 * a TRANSPARENT bar keeps the icons as they are. With fitsSystemWindows false the content is drawn
 * behind the status bar.
 */
fun BaseActivity.applyStatusBarConfig(config: QdStatusBarConfig, fitsSystemWindows: Boolean) {
    WindowCompat.setDecorFitsSystemWindows(window, fitsSystemWindows)
    window.statusBarColor = config.statusBarColor
    val insetsController = WindowCompat.getInsetsController(window, window.decorView)
    when (config.statusBarColorType) {
        QdStatusBarConfig.StatusBarColorType.LIGHT -> insetsController.isAppearanceLightStatusBars = true
        QdStatusBarConfig.StatusBarColorType.DARK -> insetsController.isAppearanceLightStatusBars = false
        QdStatusBarConfig.StatusBarColorType.TRANSPARENT -> Unit
    }
}
