/*
 * Routes LiveData emissions to HomeActivity by an integer eventType fixed at construction. Types 0
 * to 3 cast owner to HomeActivity, and any other type casts it to a function and passes the value
 * straight to it. Type 0 changes a bottom tab's title, type 1 stores an AeroBar saved cart and
 * rebinds the AeroBar view, type 2 schedules a location check, and type 3 drives the nitro
 * overlay, shimmer and content layout from a home Resource status. Both owner and value are cast
 * per type, so a mismatched owner or payload throws ClassCastException.
 */
package com.application.zomato.tabbed.home

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.application.zomato.tabbed.data.HomeData
import com.application.zomato.tabbed.fragment.TabsFragment
import com.library.zomato.ordering.db.SavedCartIdentifier
import com.zomato.android.zcommons.aerobar.AeroBarData
import com.zomato.android.zcommons.aerobar.AeroBarHelper
import com.zomato.android.zcommons.aerobar.AeroBarManager
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.android.zcommons.nocontentview.NoContentViewDefaults
import com.zomato.android.zcommons.tabbed.bottomnavigationbar.BottomNavigationBar
import com.zomato.commons.events.EventMessage
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.data.interfaces.ClickActionHandler
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ShimmerChildTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2

class HomeEventObserver(
    val owner: Any,
    val eventType: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when {
            eventType == 0 -> {
                val activity = owner as HomeActivity
                val homeData = value as EventMessage
                // The payload should be a Pair of tab id and new title. Any other payload gives
                // null for both, and the lookup below then searches for a tab whose id is null.
                val pair = homeData.data as? Pair<*, *>
                val tabId = pair?.first as String?
                val tabTitle = pair?.second as String?
                val tabs = activity.homeViewModel.tabsData.value?.data
                // indexOfFirst gives -1 when no tab matches. index is null only when the tabs data
                // itself is null.
                val index = tabs?.indexOfFirst { it.id.id == tabId }
                if (index != null) {
                    val tabContainer = activity.binding.tabsContainer

                    // The index into the view model's tab list is used directly as a child index
                    // of tabsContainer, so both orders must match. Out-of-range indexes, such as
                    // -1, or 5 with 5 children, and children that are not a TabView give null, and
                    // nothing changes.
                    val tab =
                        (
                            if (index > -1 &&
                                index < tabContainer.childCount
                            ) {
                                tabContainer.getChildAt(index)
                            } else {
                                null
                            }
                            ) as? BottomNavigationBar.TabView

                    if (tab != null) {
                        // A non-empty title override is shown as given and forces the title view
                        // visible.
                        if (tabTitle.isNullOrEmpty().not()) {
                            tab.titleView.visibility = View.VISIBLE
                            tab.titleView.text = tabTitle
                        }
                        // Without a non-empty override, fall back to the tab's own title
                        if (tabTitle.isNullOrEmpty().not().not()) {
                            val bar = tabContainer
                            // The tab's own title is restored only if it has text. Its font is set
                            // to the adapter's selected or unselected size, depending on whether
                            // the tab is selected, and the title is rebuilt. A tab without title
                            // text has its title view hidden.
                            if (tab.tabData.title
                                    ?.text
                                    .isNullOrEmpty()
                                    .not()
                            ) {
                                tab.titleView.visibility = View.VISIBLE
                                // The font is written into tabData.title itself, so the change
                                // stays on the tab's data, not only on the view.
                                tab.tabData.title?.font =
                                    if (tab.isSelected) {
                                        bar.tabAdapter?.getSelectedTextSize()
                                    } else {
                                        bar.tabAdapter?.getUnselectedTextSize()
                                    }
                                ViewUtils2.setTextData(
                                    tab.titleView,
                                    ZTextData.create(
                                        33,
                                        tab.tabData.title,
                                    ),
                                )
                            } else {
                                tab.titleView.visibility = View.GONE
                            }
                        }
                    }
                }
                Unit
            }
            eventType == 1 -> {
                val activity = owner as HomeActivity
                // The AeroBarData payload is stored as a saved cart under the INSTANT_CART
                // identifier name before the view is refreshed.
                AeroBarManager.instance
                    .addSavedCart(
                        value as AeroBarData,
                        SavedCartIdentifier.INSTANT_CART.name,
                        false,
                    )
                val delay = AeroBarHelper.animationDelayMs
                if (!(activity.isFinishing && activity.isDestroyed)) {
                    // The bind runs only when both the AeroBar container and the view inside it
                    // are found. Otherwise the cart is stored with no view refresh.
                    AeroBarHelper
                        .findAeroBarContainer(activity)
                        ?.let {
                            AeroBarHelper
                                .findAeroBarView(
                                    activity, it,
                                )?.let { aeroBar ->
                                    AeroBarHelper.aeroBarViewHolder?.bind(aeroBar.context, false, null, false, false)
                                }
                        }
                }
                Unit
            }
            eventType == 2 -> {
                val activity = owner as HomeActivity
                // The emitted value is ignored, and any emission triggers the check.
                activity.scheduleLocationCheck()
                Unit
            }
            eventType == 3 -> {
                val activity = owner as HomeActivity
                // A null Resource, or a status other than these three, falls into the empty else
                // and changes nothing.
                val homeData = value as Resource<HomeData?>?
                when (homeData?.status) {
                    Resource.Status.SUCCESS -> {
                        // Success hides contentLayout and sets overlay type 0 on the shared
                        // nitroOverlayData. The error and loading paths change the same object, so
                        // fields they set, such as ncvType or progressBarType, stay on it.
                        activity.binding.contentLayout.visibility = View.GONE
                        activity.nitroOverlayData.overlayType = 0
                        activity.binding.nitroOverlayView.setItem(activity.nitroOverlayData)
                        // The shimmer's child views are touched only while the activity is neither
                        // finishing nor destroyed.
                        if (!activity.isFinishing and !activity.isDestroyed) {
                            val contentView = activity.binding.shimmerLayout.findViewById<View>(R.id.shimmerContent) as? LinearLayout
                            val langChangeAnimationView =
                                activity.binding.shimmerLayout.findViewById<View>(R.id.changeLanganimationContainer) as LinearLayout?
                            contentView?.let {
                                // When the language-change animation container is showing, it is
                                // hidden and the shimmer title and success image are shown in its
                                // place. If the container is already hidden, nothing in the
                                // shimmer changes.
                                if (langChangeAnimationView != null && langChangeAnimationView.visibility == View.VISIBLE) {
                                    langChangeAnimationView.visibility = View.GONE
                                    it.findViewById<ShimmerChildTextView?>(R.id.title).apply {
                                        this?.visibility = View.VISIBLE
                                    }
                                    it.findViewById<ZLottieAnimationView?>(R.id.success_image).apply {
                                        this?.visibility = View.VISIBLE
                                    }
                                }
                            }
                        }
                    }
                    Resource.Status.ERROR -> {
                        val data = homeData.data

                        // A non-empty error title from the response selects a no-content view with
                        // a set-location button. Without one, ncvType is 1 when the network is
                        // available and 0 otherwise, and the retry button shows progress and
                        // fetches home again.
                        if (!TextUtils.isEmpty(data?.title)) {
                            activity.nitroOverlayData.ncvType = -1
                            val noContentViewData = NoContentViewData().apply {
                                type = NoContentViewDefaults.defaultType
                                // A missing subtitle becomes an empty string. The title fallback
                                // never applies here because of the check above.
                                subtitle = homeData.data?.subTitle ?: ""
                                title = homeData.data?.title ?: ""
                                buttonText = ResourceUtils.getString(R.string.app_set_location)
                            }
                            activity.nitroOverlayData.noContentViewData = noContentViewData
                            activity.nitroOverlayData.ncvRefreshClickListener = ClickActionHandler {
                                NitroDefaultErrorButtonHelper.handleErrorButtonPress(
                                    activity,
                                    NoContentViewData.ButtonClickHelper.ERROR_BUTTON_TYPE_SET_LOCATION,
                                )
                            }
                        } else {
                            activity.nitroOverlayData.ncvType = if (NetworkUtils.isNetworkAvailable()) 1 else 0
                            activity.nitroOverlayData.ncvRefreshClickListener = ClickActionHandler {
                                activity.showProgressBar()
                                activity.homeViewModel.fetchHome()
                            }
                        }
                        // After either error case, the overlay is configured and shown with
                        // contentLayout, and the shimmer is hidden.
                        activity.nitroOverlayData.sizeType = 5
                        activity.nitroOverlayData.overlayType = 1
                        activity.binding.nitroOverlayView.setItem(activity.nitroOverlayData)
                        activity.binding.nitroContainer.visibility = View.VISIBLE
                        activity.binding.nitroOverlayView.visibility = View.VISIBLE
                        activity.binding.shimmerLayout.visibility = View.GONE
                        activity.binding.contentLayout.visibility = View.VISIBLE
                    }
                    Resource.Status.LOADING -> {
                        // If the fragment on the current pager page is a TabsFragment, it is told
                        // a reload started and has its tab views reset before the loading state is
                        // shown.
                        val fragment: Fragment? =
                            activity.pagerAdapter?.getFragmentAt(activity.binding.viewPager.currentItem)
                        (fragment as? TabsFragment)?.let {
                            it.onHomeReloadStarted()
                            it.resetTabViews()
                        }
                        activity.nitroOverlayData.progressBarType = 1
                        activity.nitroOverlayData.overlayType = 2
                        activity.binding.nitroOverlayView.setItem(activity.nitroOverlayData)
                        // Loading hides the nitro container and overlay and shows the shimmer
                        // instead. The overlay item is still updated first, so it holds the
                        // loading state.
                        activity.binding.nitroContainer.visibility = View.GONE
                        activity.binding.nitroOverlayView.visibility = View.GONE
                        // With the show_priority_bottom_tabs preference on, the shimmer switches
                        // to the priority-tabs layout. Otherwise its current layout is kept.
                        if (BasePreferencesManager.getBoolean("show_priority_bottom_tabs", false)) {
                            activity.binding.shimmerLayout.setShimmerLayout(R.layout.shimmer_home_priority_tabs)
                        }
                        activity.binding.shimmerLayout.visibility = View.VISIBLE
                        activity.binding.contentLayout.visibility = View.VISIBLE
                    }
                    else -> {}
                }
                Unit
            }
            else -> (owner as ((Any?) -> Unit)).invoke(value)
        }
    }
}
