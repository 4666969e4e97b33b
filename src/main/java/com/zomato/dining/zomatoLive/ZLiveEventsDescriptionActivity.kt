/*
 * Hosts a single ZLiveEventDescriptionFragment in a fragment-holder layout and also acts as a
 * RefreshActionListener. onCreate picks the status bar style from the launching intent. It then
 * copies the intent's "api_action_data" extra into the fragment's argument bundle and puts the
 * fragment in the container. Of the refresh callbacks, only refreshGeneric does anything: it
 * passes the data on to attached fragments, and every other callback is ignored.
 */
package com.zomato.dining.zomatoLive

import android.os.Bundle

import com.application.zomato.R
import com.zomato.android.zcommons.genericHeaderFragmentComponents.data.GenericFragmentConfig
import com.zomato.android.zcommons.refreshAction.RefreshGenericCartData
import com.zomato.android.zcommons.refreshAction.RefreshActionListener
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

class ZLiveEventsDescriptionActivity : BaseAppCompactActivity(), RefreshActionListener {

  companion object {}

  override fun refreshGeneric(data: GenericRefreshData?) {
    // Visits each fragment directly attached to this activity's fragment manager; the safe cast
    // skips any that do not implement RefreshActionListener, and fragments nested inside other
    // fragments are not reached.
    for (fragment in supportFragmentManager.fragments) {
      (fragment as? RefreshActionListener)?.refreshGeneric(data)
    }
  }

  override fun refreshDefault() {
    // Do nothing
  }

  override fun refreshProfile(data: RefreshProfileData?) {
    // Do nothing
  }

  override fun refreshCurrentPage() {
    // Do nothing
  }

  override fun refreshMenu(data: MenuRefreshPageData?) {
    // Do nothing
  }

  override fun refreshGenericCart(data: RefreshGenericCartData?) {
    // Do nothing
  }

  override fun refreshTrBooking(data: RefreshTrBookingPageActionData?) {
    // Do nothing
  }

  override fun refreshZomatoPayCart(data: ZomatoPayRefreshCartActionData?) {
    // Do nothing
  }

  override fun refreshSearch(data: SearchRefreshData?) {
    // Do nothing
  }

  override fun refreshBottomSheet(data: GenericBottomSheetData?) {
    // Do nothing
  }

  override fun refreshOrp(data: ORPRefreshPageData?) {
    // Do nothing
  }

  override fun refreshCart(data: CartRefreshPageData?) {
    // Do nothing
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_fragment_holder)
    // Comparing with != true means a missing extras bundle, a missing key or an explicit false all
    // lead to the dark status bar; only an explicit true keeps the default styling.
    if (intent.extras?.getBoolean("light_status_bar") != true) {
      StatusBarUtils.clearLightStatusBar(this)
      StatusBarUtils.setStatusBarColor2(this, R.color.extra_dark_black)
    }
    val fragment =
        ZLiveEventDescriptionFragment()
            .apply {
              arguments =
                  Bundle().apply {
                    // The key is stored with a null value rather than being left absent.
                    putSerializable("key_extra_params", null)
                    putString("sub_tab_page_type", "")
                    // The safe cast turns an extra of any other type into null instead of
                    // throwing.
                    putSerializable(
                        "api_action_data",
                        intent.extras?.getSerializable("api_action_data") as? GenericFragmentConfig)
                    putSerializable("should_show_back_arrow", true)
                    putString("KeyCommonsTag", "DiningSdk")
                  }
            }
    // replace removes whatever fragment already sits in the container, so after each onCreate only
    // this new fragment remains there.
    supportFragmentManager
        .beginTransaction()
        .replace(R.id.fragment_holder_container, fragment, "feed_india_fragment")
        .commit()
  }
}
