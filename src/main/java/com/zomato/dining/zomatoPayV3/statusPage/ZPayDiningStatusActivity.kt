/*
 * Hosts the dining status fragment. onCreate reads a serializable ZPayDiningStatusInitModel from
 * the intent extras under "init_model" and adds a ZPayDiningStatusFragment built from it, or
 * finishes when the model is absent. A request to get for ZPayDiningStatusFragment.Listener
 * returns the activity itself. Back presses go through the fragment, found again by its tag.
 */
package com.zomato.dining.zomatoPayV3.statusPage

import android.content.Intent
import android.os.Bundle
import com.zomato.dining.init.ScreenLogger
import androidx.fragment.app.commit
import com.application.zomato.R
import com.application.zomato.tabbed.home.HomeActivity
import com.zomato.android.zcommons.baseClasses.ActivityCallbacks
import com.zomato.android.zcommons.baseClasses.ActivityCallbacks2
import com.zomato.android.zcommons.baseinterface.BaseCommonsActivity
import com.zomato.dining.zomatoPayV3.statusPage.domain.ZPayDiningStatusInitModel

class ZPayDiningStatusActivity : BaseCommonsActivity(), ActivityCallbacks, ZPayDiningStatusFragment.Listener,
    ActivityCallbacks2 {

    companion object {}

    override fun <T : Any?> get(clazz: Class<T>): T? {
        // isAssignableFrom is true for the Listener interface and any of its supertypes, so
        // get(Any::class.java) also returns this. Every other class gets null.
        return if (clazz.isAssignableFrom(ZPayDiningStatusFragment.Listener::class.java)) {
            this as T
        } else {
            null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_holder)

        val initModel = intent.extras?.getSerializable("init_model") as? ZPayDiningStatusInitModel
        if (initModel != null) {
            // Adding only on a fresh start keeps a second fragment from stacking on the one the
            // fragment manager restores after recreation.
            if (savedInstanceState == null) supportFragmentManager.commit {
                add(
                    R.id.fragment_holder_container,
                    ZPayDiningStatusFragment.newInstance(initModel),
                    "ZPayDineoutStatusFragment"
                )
            }
        } else {
            finish()
        }

    }

    override fun navigateToHome() {
        // Bring the existing home screen back to the top, clearing the activities above it
        if (ScreenLogger.instance != null) {
            val intent = Intent(this, HomeActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
        }
    }

    override fun handleBackPress(): Boolean {
        // This tag must match the one used in onCreate, or the lookup yields null and this method
        // returns false.
        val statusFragment = supportFragmentManager.findFragmentByTag(
            "ZPayDineoutStatusFragment"
        ) as? ZPayDiningStatusFragment

        statusFragment?.run {
            if (isAdded) {
                toolbarIcon?.callOnClick()
                return true
            }
        }

        return false
    }
}
