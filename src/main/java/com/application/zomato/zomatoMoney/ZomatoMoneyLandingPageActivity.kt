/*
 * Adds the money landing fragment once per activity, passing the launch source through. The page
 * sits under a transparent status bar, and the root view's insets go to a listener.
 */
package com.application.zomato.zomatoMoney

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.application.zomato.R
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivity
import com.zomato.ui.android.utils.StatusBarHelper
import com.zomato.ui.android.utils.ViewUtils

/**
 * Hosts the money landing page under a transparent status bar; the top inset goes to the fragment.
 */
class ZomatoMoneyLandingPageActivity : ZToolBarActivity() {
    companion object {
        @JvmStatic
        fun newIntent(context: Context, source: String?): Intent =
            Intent(context, ZomatoMoneyLandingPageActivity::class.java).putExtra("source", source)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_legends_calendar)
        StatusBarHelper.applyStatusBarStyle(this)
        // Made transparent so the page content can show behind the status bar.
        ViewUtils.setStatusBarColor(this, R.color.color_transparent)
        findViewById<View?>(R.id.root)?.setOnApplyWindowInsetsListener(WindowInsetsListener(this, 0))
        // On recreation the fragment manager restores the tagged fragment, so a new copy is added
        // only when none is found.
        if (supportFragmentManager.findFragmentByTag(ZomatoMoneyLandingPageFragment::class.java.simpleName) == null) {
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.fragment_container,
                    ZomatoMoneyLandingPageFragment.newInstance(intent?.getStringExtra("source")),
                    ZomatoMoneyLandingPageFragment::class.java.simpleName
                )
                .commit()
        }
    }
}
