/*
 * Hosts the awards screen: it inflates the layout, gives the status bar a white colour and, on
 * first creation, adds a ZomatoAwardsFragment built from the intent's "KEY_CONFIG" extra under the
 * tag "ZomatoAwardsFragment". Activity results are passed on to each added fragment, so results
 * for requests the fragment started reach it. Clicks on the back arrow go to a
 * ViewClickDispatcher.
 */
package com.library.zomato.ordering.zomatoAwards

import android.content.Intent
import android.os.Bundle
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.viewholders.ViewClickDispatcher
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivity
import com.zomato.ui.android.utils.StatusBarHelper
import com.zomato.ui.atomiclib.atom.ZIconFontTextView

class ZomatoAwardsActivity : ZToolBarActivity() {

    /**
     * Assigned in onCreate right after setContentView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var toolbarArrowBack: ZIconFontTextView

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // forwarding the call to child fragments
        for (fragment in supportFragmentManager.fragments) {
            // Fragments that are not currently added are skipped.
            if (fragment.isAdded) {
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_zomato_awards)
        toolbarArrowBack = findViewById(R.id.toolbar_arrow_back)
        StatusBarHelper.setupStatusBar(this)
        StatusBarHelper.setStatusBarColor(this, R.color.sushi_white)
        // The tag check stops a second fragment from being added when the activity is recreated
        // and the fragment manager has already restored the first one.
        if (supportFragmentManager.findFragmentByTag("ZomatoAwardsFragment") !is ZomatoAwardsFragment) {
            // A local extension that returns null when the init model is null, so that no fragment
            // is built.
            fun ZomatoAwardsFragment.InitModel?.createFragment() = this?.let { initModel ->
                ZomatoAwardsFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable(
                            "init_model",
                            initModel
                        )
                    }
                }
            }
            // The safe cast gives null when the extra is missing or is of another type, and the
            // screen then stays without a fragment.
            val fragment = (intent.extras?.get("KEY_CONFIG") as? ZomatoAwardsFragment.InitModel).createFragment()
            if (fragment != null) {
                // The tag must match the one that is looked up above.
                supportFragmentManager.beginTransaction().add(R.id.zomato_awards_fragment_container, fragment, "ZomatoAwardsFragment").commit()
            }
        }
        toolbarArrowBack.setOnClickListener(ViewClickDispatcher(this, 17))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
