/*
 * Hosts the user preference bottom sheet. It sets the layout and tries to draw edge to edge with a
 * transparent status bar, logging any failure instead of crashing. It then shows the sheet
 * fragment under a fixed tag.
 */
package com.library.zomato.ordering.preferences.view

import android.os.Bundle
import com.application.zomato.R
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.android.utils.ViewUtils

class UserPreferenceBottomSheetActivity : BaseAppCompactActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_preference)
        try {
            ViewUtils.makeWindowFullScreen(window)
            ViewUtils.setStatusBarColor(this, R.color.color_transparent)
        } catch (ex: Exception) {
            ExceptionLogger.logException(ex)
        }
        (if (!isFinishing and !isDestroyed) this else null)?.apply {
            // The tag lookup keeps a sheet restored after recreation from being shown a second
            // time.
            if (supportFragmentManager.findFragmentByTag("UserPreferenceBottomSheetFragment") == null) {
                UserPreferenceBottomSheetFragment().show(supportFragmentManager, "UserPreferenceBottomSheetFragment")
            }
        }
    }
}
