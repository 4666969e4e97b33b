package payments.zomato.ui.android.utils

import android.app.Activity

/**
 * The payments pages draw a light status bar, so its icons are made dark.
 */
object StatusBarUtils {

    @JvmStatic
    fun applyStatusBarStyle(activity: Activity) = setLightStatusBar(activity)
}
