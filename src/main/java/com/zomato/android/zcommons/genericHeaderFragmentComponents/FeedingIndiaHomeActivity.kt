/*
 * Hosts one listing fragment in the window's content root and picks which fragment to build from
 * intent extras. createIntent packs the commons tag, the fragment config, a light-status-bar flag
 * and a v17 flag into extras, and onCreate reads them back to style the status bar and choose
 * between V17GenricListingFragment and HomeListGenericHeaderFragment. Of the RefreshActionListener
 * callbacks, only refreshGeneric does anything: it forwards the data to each attached fragment
 * that is itself a RefreshActionListener. The other refresh callbacks are empty.
 */
package com.zomato.android.zcommons.genericHeaderFragmentComponents

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.application.zomato.R
import com.zomato.android.zcommons.baseinterface.BaseCommonsInterface
import com.zomato.android.zcommons.baseinterface.CommonsKitTagHolder
import com.zomato.android.zcommons.genericHeaderFragmentComponents.data.GenericFragmentConfig
import com.zomato.android.zcommons.refreshAction.RefreshActionListener
import com.zomato.android.zcommons.refreshAction.RefreshGenericCartData
import com.zomato.android.zcommons.refreshAction.data.CartRefreshPageData
import com.zomato.android.zcommons.refreshAction.data.MenuRefreshPageData
import com.zomato.android.zcommons.refreshAction.data.RefreshProfileData
import com.zomato.android.zcommons.refreshAction.data.RefreshTrBookingPageActionData
import com.zomato.android.zcommons.refreshAction.data.ZomatoPayRefreshCartActionData
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.android.zcommons.utils.StatusBarUtils
import com.zomato.ui.lib.data.action.GenericRefreshData
import com.zomato.ui.lib.data.action.ORPRefreshPageData
import com.zomato.ui.lib.data.action.SearchRefreshData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData

class FeedingIndiaHomeActivity : BaseAppCompactActivity(), RefreshActionListener, CommonsKitTagHolder {
    companion object {
        /**
         * The config is null, the tag is empty and both Boolean extras are left null. onCreate
         * reads those extras as false, so this intent gives the dark status bar and
         * HomeListGenericHeaderFragment.
         */
        fun createDefaultIntent(context: Context) = createIntent(context, null,"")

        fun createIntent(
            context: Context,
            cardData: GenericFragmentConfig?,
            commonsKitTag: String,
            isDarkContent: Boolean? = null,
            triggerV17: Boolean? = null
        ) =
            Intent(context, FeedingIndiaHomeActivity::class.java).apply {
                putExtra("KeyCommonsTag", commonsKitTag)
                // onCreate reads this back with getSerializable and a safe cast, so a missing or
                // differently typed value becomes a null config.
                putExtra("api_action_data", cardData)
                putExtra("light_status_bar", isDarkContent)
                putExtra("trigger_v17_flow", triggerV17)
            }
    }

    /**
     * Gives an empty string when there is no intent or no tag extra. The value is passed to
     * whichever fragment onCreate builds.
     */
    val currentTag: String
        get() = intent?.getStringExtra("KeyCommonsTag").orEmpty()

    override fun refreshDefault() {
    }

    override fun refreshProfile(data: RefreshProfileData?) {
    }

    override fun refreshCurrentPage() {
    }

    override fun refreshMenu(data: MenuRefreshPageData?) {
    }

    /**
     * Each fragment that implements RefreshActionListener gets the same data object, in the
     * fragment manager's order. Other fragments are skipped.
     */
    override fun refreshGeneric(data: GenericRefreshData?) {
        supportFragmentManager.fragments.forEach {
            (it as? RefreshActionListener)?.refreshGeneric(data)
        }
    }

    override fun getCommonsKitTagHolder(): BaseCommonsInterface? {
        return null
    }

    override fun refreshGenericCart(data: RefreshGenericCartData?) {
    }

    override fun refreshTrBooking(data: RefreshTrBookingPageActionData?) {
    }

    override fun refreshZomatoPayCart(data: ZomatoPayRefreshCartActionData?) {
    }

    override fun refreshSearch(data: SearchRefreshData?) {
    }

    override fun refreshBottomSheet(data: GenericBottomSheetData?) {
    }

    override fun refreshOrp(data: ORPRefreshPageData?) {
    }

    override fun refreshCart(data: CartRefreshPageData?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any value other than true (missing, null or false) clears the light status bar and sets
        // the extra_dark_black colour. Only an explicit true keeps the theme's status bar.
        if(intent?.extras?.getBoolean("light_status_bar") != true) {
            StatusBarUtils.clearLightStatusBar(this)
            StatusBarUtils.setStatusBarColor2(this, R.color.extra_dark_black)
        }
        // A HomeListGenericHeaderFragment already registered under this tag, such as one restored
        // after recreation, is kept, and nothing new is added.
        if(supportFragmentManager.findFragmentByTag("feed_india_fragment") as? HomeListGenericHeaderFragment == null) {
            val fragment: Fragment =
                if (intent?.extras?.getBoolean("trigger_v17_flow") == true) {
                    V17GenricListingFragment.newInstance(
                        null,"",
                        intent?.extras?.getSerializable("api_action_data") as? GenericFragmentConfig,currentTag,
                    )
                }
                else {
                    HomeListGenericHeaderFragment.newInstance(
                        null,"",
                        intent?.extras?.getSerializable("api_action_data") as? GenericFragmentConfig,true, currentTag,
                    )
                }
            // The tag used here must match the lookup above for the duplicate check to find this
            // fragment. commit() schedules the transaction rather than running it immediately.
            supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, "feed_india_fragment").commit()
        }
    }
}
