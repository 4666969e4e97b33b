/*
 * Hosts DineWelcomeFragment in a single container. onCreate requires a DineWelcomeInitModel extra,
 * resets DineUtils state, and adds the fragment under the tag "DineWelcomeFragment" unless it
 * already exists. get lets children find this activity as their StringListener and that fragment
 * as the sanitization sheet's Callbacks.
 */
package com.library.zomato.ordering.dine.welcome.view

import android.os.Bundle
import com.application.zomato.R
import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.utils.OrderingEventKey
import com.library.zomato.ordering.utils.StringListener
import com.zomato.android.zcommons.baseClasses.ActivityCallbacks
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventMessage
import com.zomato.ui.android.utils.StatusBarHelper

class DineWelcomeActivity : BaseAppCompactActivity(), ActivityCallbacks, StringListener {

    companion object {
        private const val KEY_INIT_MODEL = "init_model"
    }

    /**
     * Any identifier closes the activity, since the value is ignored.
     */
    override fun onString(identifier: String) {
        finish()
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any?> get(clazz: Class<T>): T? =
        when {
            // This branch matches StringListener or any of its supertypes. The casts are
            // unchecked, and a missing fragment yields null.
            clazz.isAssignableFrom(StringListener::class.java) -> this as T

            clazz.isAssignableFrom(DineTableSanitizationBottomSheet.Callbacks::class.java) -> {
                (supportFragmentManager.findFragmentByTag("DineWelcomeFragment") as T)
            }

            else -> null
        }

    override fun onBackPressed() {
        val dineWelcomeFragment =
            supportFragmentManager.findFragmentByTag("DineWelcomeFragment") as? DineWelcomeFragment

        // The fragment gets the first chance to consume back. Default handling runs only when the
        // fragment returns false or is absent.
        if (dineWelcomeFragment?.handleBackPress() == true) {
            return
        }

        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_fragment_container)

        // Posted before the extra is checked, so the event is sent even when the activity finishes
        // at once.
        EventBus.post(EventMessage(OrderingEventKey, "dine_event_menu_opened"))

        val initModel = intent.getSerializableExtra(KEY_INIT_MODEL) as? DineWelcomeInitModel
        if (initModel == null) {
            finish()
            return
        }

        DineUtils.resetState()

        StatusBarHelper.setupStatusBar(this)
        StatusBarHelper.setStatusBarColor(this, R.color.sushi_white)

        // After recreation the tagged fragment is reused, and isAdded prevents adding it twice.
        // The literal "init_model" equals KEY_INIT_MODEL.
        val fragment = supportFragmentManager.findFragmentByTag("DineWelcomeFragment")
            ?: DineWelcomeFragment()
                .apply {
                    arguments =
                        Bundle().apply {
                            putSerializable("init_model", initModel)
                        }
                }

        if (!fragment.isAdded) {
            supportFragmentManager
                .beginTransaction()
                .add(R.id.fragment_container, fragment, "DineWelcomeFragment")
                .commit()
        }
    }
}
