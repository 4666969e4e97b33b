/*
 * Hosts the gift card landing screen in a single fragment container. onCreate inflates the layout,
 * makes the status bar transparent and attaches an insets listener to the root view. It then adds
 * a GiftCardLandingPageFragment under a fixed tag and subscribes a dispatcher to TrackingEventKey.
 * onDestroy removes that same subscription.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui

import android.os.Bundle
import android.view.View
import com.application.zomato.R
import com.library.zomato.ordering.menucart.views.ObserverDispatcher
import com.library.zomato.ordering.utils.TrackingEventKey
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivity
import com.zomato.commons.events.EventBus
import com.zomato.ui.android.utils.StatusBarHelper
import com.zomato.ui.android.utils.ViewUtils

class GiftCardLandingPageActivity: ZToolBarActivity() {

    /**
     * The subscribe and unsubscribe calls must get the same instance, which is why it is held in a
     * field rather than built in each call.
     */
    val eventListener = ObserverDispatcher(this, 12)

    companion object {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activitiy_send_gift_card)

        StatusBarHelper.setup(this)
        ViewUtils.setStatusBarColor(
            this,
            R.color.color_transparent
        )

        // If the layout has no view with this id, the insets listener is simply not attached.
        findViewById<View>(R.id.root)?.let { view ->
            val insetsPaddingListener = InsetsPaddingListener(this, 0)
            view.setOnApplyWindowInsetsListener(insetsPaddingListener)
        }

        // After recreation the fragment manager restores an existing fragment under this tag, so a
        // new fragment is added only when the lookup returns null or something else.
        supportFragmentManager.findFragmentByTag("GiftCardLandingPageFragment").let { fragment ->
            if (fragment !is GiftCardLandingPageFragment) {
                // Null when the intent has no extras or no source, and that null is forwarded to
                // the fragment.
                val source = intent.extras?.getString("source")
                GiftCardLandingPageFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("init_model", null)
                        putString("source", source)
                    }
                }.also {
                    supportFragmentManager.beginTransaction()
                        .add(R.id.fragment_container, it, "GiftCardLandingPageFragment")
                        .commit()
                }
            }
        }

        EventBus.subscribe(TrackingEventKey, eventListener)
    }

    override fun onDestroy() {
        // Unsubscribing here pairs with the subscribe in onCreate, so the dispatcher holding this
        // activity is not left registered after it is destroyed.
        EventBus.unsubscribe(TrackingEventKey, eventListener)
        super.onDestroy()
    }

}
