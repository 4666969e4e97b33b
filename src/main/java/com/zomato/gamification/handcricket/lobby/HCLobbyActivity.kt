/*
 * Sets up an edge-to-edge window and inflates the lobby layout. Only on a fresh start does it add
 * the lobby fragment, with the intent's init model copied into its arguments.
 */
package com.zomato.gamification.handcricket.lobby

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.ui.android.utils.StatusBarHelper

/**
 * Hosts the hand cricket lobby full screen, behind a transparent status bar, handing the intent's
 * init model to the fragment.
 */
class HCLobbyActivity : BaseAppCompactActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (window != null) {
            window.statusBarColor = ContextCompat.getColor(this, R.color.color_transparent)
        }
        // These layout flags let the content draw under the status bar made transparent above.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        setContentView(R.layout.layout_activity_hc_lobby)
        StatusBarHelper.updateStatusBar(this)
        // After recreation the fragment manager restores the fragment it already has, so adding it
        // again would stack a second lobby on top.
        if (savedInstanceState != null) return
        val fragment = HCLobbyFragment().apply {
            arguments = Bundle().apply {
                // When the intent has no such extra, null is stored under the key.
                putSerializable("init_model", intent.extras?.getSerializable("init_model"))
            }
        }
        supportFragmentManager.beginTransaction().apply {
            add(R.id.fragment_container, fragment, "HCLobbyFragment")
            commit()
        }
    }
}
