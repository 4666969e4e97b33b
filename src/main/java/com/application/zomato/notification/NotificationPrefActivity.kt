/*
 * Hosts the notification preferences screen. onCreate inflates the layout and reuses a
 * NotificationPrefsFragment found by tag after recreation, or else creates one that carries the
 * "trigger_page" extra. It then shows the permission prompt if the permission is denied. Back
 * presses are passed to the fragment only when it implements NotificationPrefsView. createIntent
 * builds the intent that supplies the extra.
 */
package com.application.zomato.notification

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.application.zomato.R
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.notifications.permission.NotificationPermissionFragment
import com.zomato.notifications.permission.NotificationPermissionUtils
import com.zomato.ui.android.utils.ActivityUtils

class NotificationPrefActivity : BaseAppCompactActivity() {

    @JvmField
    var prefsFragment: NotificationPrefsFragment? = null

    /**
     * super is not called, so leaving the screen is up to the fragment's handler; if the fragment
     * is not a NotificationPrefsView, nothing happens.
     */
    override fun onBackPressed() {
        (prefsFragment as? NotificationPrefsView)?.onBackPressed()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_pref)
        val triggerPage = intent?.extras?.getString("trigger_page")
        // This tag must equal the one passed to addFragmentToActivity below, or a restored
        // fragment would not be found.
        val restoredFragment = supportFragmentManager
            .findFragmentByTag("NotificationPrefsFragment") as? NotificationPrefsFragment
        if (restoredFragment != null) {
            prefsFragment = restoredFragment
        } else {
            prefsFragment = NotificationPrefsFragment().apply {
                arguments = Bundle().apply { putString("trigger_page", triggerPage) }
            }
            // A new fragment is added only when none was restored from a saved state.
            ActivityUtils.addFragmentToActivity(
                prefsFragment!!,
                R.id.fragment_container,
                supportFragmentManager,
                "NotificationPrefsFragment"
            )
        }
        // This runs on every onCreate, including recreation, so the prompt can be shown again each
        // time the activity is rebuilt.
        if (NotificationPermissionUtils.isPermissionDenied()) {
            NotificationPermissionFragment.show(supportFragmentManager, null)
        }
    }

    companion object IntentFactory {
        fun createIntent(context: Context, triggerPage: String?): Intent {
            return Intent(context, NotificationPrefActivity::class.java).apply {
                putExtra("trigger_page", triggerPage)
            }
        }
    }
}
