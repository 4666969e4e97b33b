/*
 * Hosts the station-choosing screen. On create it inflates a fragment container, builds an
 * untitled custom toolbar with a back listener and flat indigo styling, then passes the serialized
 * init model from the launching intent into a ChooseStationFragment.
 */
package com.application.zomato.trainOrdering.chooseStationPage

import android.os.Bundle
import com.application.zomato.R
import com.zomato.android.zcommons.baseinterface.ToolbarBackClickListener
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivity
import com.zomato.commons.helpers.ResourceUtils

class ChooseStationActivity : ZToolBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_station_fragment_container)
        window.statusBarColor = androidx.core.content.ContextCompat.getColor(this, R.color.sushi_blue_050)

        // Runs only when an action bar exists, and hides the default title so the custom view
        // built here is the only toolbar content.
        supportActionBar?.let {
            it.setDisplayShowTitleEnabled(false)
            val toolbarView = createTitleNoActionToolbar(
                title = "",
                titleLeftIndent = true,
                leftIconType = 0,
                leftIconClickListener = ToolbarBackClickListener(this)
            )
            it.setCustomView(toolbarView)
            it.setDisplayShowCustomEnabled(true)

            resetToolbarStyle(toolbarView)
        }

        val toolbar = currentToolbar
        toolbar?.let {

            it.setBackgroundColor(
                ResourceUtils.a(R.color.sushi_indigo_050)
            )

            it.setToolbarTextColor(
                ResourceUtils.a(R.color.sushi_color_black)
            )

            it.setToolbarIconsColor(
                ResourceUtils.a(R.color.sushi_color_black)
            )


            setToolbarElevation(false)
            it.isClickable = false

        }

        // A missing extra, or one of another type, yields null, and that null is still passed on
        // to the fragment.
        val initModel = intent.extras?.getSerializable("init_model") as? ChooseStationFragment.ChooseStationInitModel
        val tag = "ChooseStationFragment"
        val fragment = supportFragmentManager.findFragmentByTag(tag)
        // After a configuration change the fragment manager restores the tagged fragment itself. A
        // new one is added only when none is found, so no duplicate is stacked on top.
        if (fragment !is ChooseStationFragment) {
            val chooseStationFragment = ChooseStationFragment()
            chooseStationFragment.arguments = Bundle().apply {
                putSerializable("init_model", initModel)
            }
            // Adds the fragment to the container and commits
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.fragment_container, chooseStationFragment, tag)
            transaction.commit()
        }
    }

    companion object
}
