/*
 * Hosts the dine checkout cart fragment and relays its messages to the page's title and subtitle
 * views. onCreate reads a serialized init_model from the intent and passes it into the fragment's
 * arguments. If the model is absent or of the wrong type, the activity finishes at once. Through
 * get, child components fetch this activity as their StringListener or ShowMessageListener. Back
 * navigation first hides a visible payment failure view and only then closes the page.
 */
package com.library.zomato.ordering.dine.checkoutCart.view

import android.os.Bundle
import android.view.View
import com.application.zomato.R
import com.application.zomato.brandreferral.view.ViewClickDispatcher
import com.library.zomato.ordering.dine.checkoutCart.data.DineCheckoutCartInitModel
import com.library.zomato.ordering.utils.StringListener
import com.zomato.android.zcommons.baseClasses.ActivityCallbacks2
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivity
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils

class DineCheckoutCartActivity :
    ZToolBarActivity(),
    ActivityCallbacks2,
    StringListener,
    DineCheckoutCartFragment.ShowMessageListener {

    companion object {
        private const val FRAGMENT_TAG = "DineCheckoutCartFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the slide-up transition style to this window's open and close animations.
        window.attributes.windowAnimations = R.style.SlideUpActivityTransition
        setContentView(R.layout.activity_dine_checkout_cart)
        findViewById<View>(R.id.backButton).setOnClickListener(
            ViewClickDispatcher(
                this,
                24
            )
        )
        (intent.getSerializableExtra("init_model") as? DineCheckoutCartInitModel)?.let {
            // The init model is passed on under the same init_model key, so the fragment reads it
            // the same way the activity did.
            val fragment = DineCheckoutCartFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(
                        "init_model",
                        it
                    )
                }
            }
            // After recreation the fragment manager restores the fragment already registered under
            // FRAGMENT_TAG, so a second fragment is added only on a fresh start.
            if (savedInstanceState == null) {
                val transaction = supportFragmentManager.beginTransaction()
                transaction.add(R.id.fragment_container, fragment, FRAGMENT_TAG)
                transaction.commit()
            }
        } ?: finish()
    }

    /**
     * isAssignableFrom also matches when the requested class is a supertype of either listener, so
     * such requests also receive this activity. Any other class gets null.
     */
    override fun <T> get(clazz: Class<T>): T? {
        if (clazz.isAssignableFrom(StringListener::class.java)) {
            return this as? T
        }
        if (clazz.isAssignableFrom(DineCheckoutCartFragment.ShowMessageListener::class.java)) {
            return this as? T
        }
        return null
    }

    override fun onBackPressed() {
        // The fragment is found by FRAGMENT_TAG, so this works only for the instance added in
        // onCreate.
        val fragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) as? DineCheckoutCartFragment
        if (fragment != null) {
            // A visible payment failure view is dismissed first instead of closing the page
            if (fragment.paymentFailureView?.visibility == View.VISIBLE) {
                fragment.paymentFailureView?.visibility = View.GONE
                return
            }
        }
        finishAfterTransition()
    }

    /**
     * Every string event is handled as a back press, whatever the identifier.
     */
    override fun onString(identifier: String) {
        onBackPressed()
    }

    /**
     * Null lookups are skipped, so a layout without a title or subtitle view ignores that part of
     * the message.
     */
    override fun showMessage(title: ZTextData?, subtitle: ZTextData?) {
        findViewById<ZTextView?>(R.id.pageTitle)?.apply {
            ViewUtils.setTextData(this@apply, title)
        }
        findViewById<ZTextView?>(R.id.pageSubtitle)?.apply {
            ViewUtils.setTextData(this@apply, subtitle)
        }
    }
}
