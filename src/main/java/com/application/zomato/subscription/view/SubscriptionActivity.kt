/*
 * Hosts one SubscriptionFragment in a screen whose root view is padded below a transparent status
 * bar. onCreate sets up the layout and insets and then calls addSubscriptionFragment, which adds
 * the fragment under a fixed tag. onSubscriptionIntroRefresh finds the fragment by that same tag
 * and forwards the refresh to it, so the tag must stay shared. Every other refresh callback from
 * RefreshActionHandler is accepted and ignored.
 */
package com.application.zomato.subscription.view

import android.os.Bundle
import android.view.View
import com.application.zomato.R
import com.application.zomato.subscription.repo.SubscriptionsInitModel
import com.library.zomato.ordering.action.RefreshSubscriptionPage
import com.library.zomato.ordering.utils.RefreshActionHandler
import com.zomato.android.zcommons.refreshAction.RefreshGenericCartData
import com.zomato.android.zcommons.refreshAction.data.CartRefreshPageData
import com.zomato.android.zcommons.refreshAction.data.MenuRefreshPageData
import com.zomato.android.zcommons.refreshAction.data.RefreshProfileData
import com.zomato.android.zcommons.refreshAction.data.RefreshTrBookingPageActionData
import com.zomato.android.zcommons.refreshAction.data.ZomatoPayRefreshCartActionData
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivity
import com.zomato.ui.android.utils.StatusBarHelper
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.data.action.GenericRefreshData
import com.zomato.ui.lib.data.action.ORPRefreshPageData
import com.zomato.ui.lib.data.action.SearchRefreshData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData

/**
 * Declared open so addSubscriptionFragment can be overridden, while the lifecycle and refresh
 * entry points stay final.
 */
open class SubscriptionActivity
  :
    ZToolBarActivity(),
    RefreshActionHandler.SubscriptionIntroListener {

    // These final callbacks do nothing, so only the subscription intro refresh below has an effect
    // on this screen.
    final override fun refreshDefault() {/* No Action Provided*/}
    final override fun refreshProfile(data: RefreshProfileData?) {/* No Action Provided*/}
    final override fun refreshCurrentPage() {/* No Action Provided*/}
    final override fun refreshMenu(data: MenuRefreshPageData?) {/* No Action Provided*/}
    final override fun refreshGenericCart(data: RefreshGenericCartData?) {/* No Action Provided*/}
    final override fun refreshTrBooking(data: RefreshTrBookingPageActionData?) {/* No Action Provided*/}
    final override fun refreshZomatoPayCart(data: ZomatoPayRefreshCartActionData?) {/* No Action Provided*/}
    final override fun refreshGeneric(data: GenericRefreshData?) {/* No Action Provided*/}
    final override fun refreshSearch(data: SearchRefreshData?) {/* No Action Provided*/}
    final override fun refreshBottomSheet(data: GenericBottomSheetData?) {/* No Action Provided*/}
    final override fun refreshOrp(data: ORPRefreshPageData?) {/* No Action Provided*/}
    final override fun refreshCart(data: CartRefreshPageData?) {/* No Action Provided*/}

    open fun addSubscriptionFragment() {
        // After recreation the FragmentManager restores the fragment added earlier under this tag,
        // so looking it up first stops a second copy from being stacked in the container.
        var subscriptionsFragment = supportFragmentManager.findFragmentByTag(SUBSCRIPTIONS_FRAGMENT_TAG)
        // Anything else stored under the tag counts as absent, and a new fragment is added
        // alongside it.
        if (subscriptionsFragment !is SubscriptionFragment)  {
            subscriptionsFragment = null
        }

        if (subscriptionsFragment == null) {
            // A missing extra, or one of another type, gives null, and the fragment is then
            // created from a null model.
            val initModel = intent.extras?.getSerializable("init_model") as? SubscriptionsInitModel
            val fragment = SubscriptionFragment.newInstance(initModel)
            supportFragmentManager
                .beginTransaction()
                .add(R.id.fragment_container, fragment, SUBSCRIPTIONS_FRAGMENT_TAG)
                .commit()
        }
    }

    // If no SubscriptionFragment is attached yet, the refresh is dropped.
    final override fun onSubscriptionIntroRefresh(page: RefreshSubscriptionPage?) {
        val subscriptionsFragment =
            supportFragmentManager.findFragmentByTag(SUBSCRIPTIONS_FRAGMENT_TAG) as? SubscriptionFragment
        subscriptionsFragment?.onSubscriptionIntroRefresh(page)
    }

    companion object
    {
        private const val SUBSCRIPTIONS_FRAGMENT_TAG = "SubscriptionFragment"
    }

    public final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subscription)
        StatusBarHelper.setupStatusBar(this)
        ViewUtils.setStatusBarColor(this, R.color.color_transparent)
        val rootLayout = findViewById<View?>(R.id.root)
        // Pads only the top, by the system window inset, so content starts below the status bar.
        // The insets are returned rather than consumed.
        rootLayout?.setOnApplyWindowInsetsListener { view, insets ->
            view.setPadding(0, insets.systemWindowInsetTop, 0, 0)
            insets
        }
        // Runs last so that the fragment container from the layout set above already exists.
        addSubscriptionFragment()
    }
}
