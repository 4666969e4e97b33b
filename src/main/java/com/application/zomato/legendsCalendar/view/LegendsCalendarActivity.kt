/*
 * Hosts the calendar screen. It makes the status bar transparent, forwards window insets to its
 * fragments, and adds the calendar fragment once with the init model from its launching intent.
 */
package com.application.zomato.legendsCalendar.view

import android.os.Bundle
import android.view.View
import com.application.zomato.R
import com.application.zomato.legendsCalendar.repo.LegendsCalendarInitModel
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivity
import com.zomato.ui.android.utils.StatusBarHelper
import com.zomato.ui.android.utils.ViewUtils

class LegendsCalendarActivity : ZToolBarActivity() {

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_legends_calendar)
        StatusBarHelper.applyStatusBarStyle(this)
        ViewUtils.setStatusBarColor(this, R.color.color_transparent)
        // The insets listener is attached only if the layout has a view with id root; otherwise
        // fragments never get a top inset.
        findViewById<View?>(R.id.root)?.let {
            it.setOnApplyWindowInsetsListener(LegendsCalendarInsetsListener(this))
        }

        // After recreation the fragment manager restores the tagged fragment, so this lookup finds
        // it and no second copy is added.
        var fragment =
            supportFragmentManager.findFragmentByTag(LegendsCalendarFragment::class.java.simpleName)
        if (fragment !is LegendsCalendarFragment) {
            // This is null when the intent has no extras or the value is not a
            // LegendsCalendarInitModel; the fragment then gets null under the same key.
            val initModel =
                intent?.extras?.getSerializable("init_model") as? LegendsCalendarInitModel
            fragment = LegendsCalendarFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("init_model", initModel)
                }
            }
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.fragment_container,
                    fragment,
                    LegendsCalendarFragment::class.java.simpleName
                )
                .commit()
        }
    }
}
