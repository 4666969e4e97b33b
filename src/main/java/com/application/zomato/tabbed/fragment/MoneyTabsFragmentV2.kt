/*
 * Drives the header of a money tab. Once bindViews has found the collapsed container, title and
 * background views and set isInitialized, setHeaderData styles the expanded header in white, fills
 * the collapsed title, and stores its background color and corner radius for later use. The app
 * bar offset listener is attached through registerAppBarListener. Status bar color follows
 * headerShown, but only while the aero bar is visible and this tab is the drawer's selected tab.
 * When the tab becomes visible to the user, cached list pages are told to refresh if their
 * last-visible and last-invisible stamps differ by more than 5.
 */
package com.application.zomato.tabbed.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.n1
import androidx.camera.camera2.internal.z
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.application.zomato.R
import com.application.zomato.newRestaurant.view.OffsetChangedDispatcher
import com.library.zomato.ordering.home.BounceBackRailHelper
import com.library.zomato.ordering.home.MoneyV2HomeListFragment
import com.zomato.android.zcommons.tabbed.data.SearchCollapsedNavigationHeaderData
import com.zomato.android.zcommons.tabbed.data.SearchHeaderData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.baseClasses.StatusBarConfig
import com.zomato.ui.android.baseClasses.StatusBarListener
import com.zomato.ui.atomiclib.atom.AppBarStateChangeListener
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ArgbEvaluator
import com.zomato.ui.atomiclib.utils.ViewUtils2

class MoneyTabsFragmentV2 : TabsFragment() {

    // views bound in bindViews()
    var collapsedContainer: View? = null
    protected var collapsedTitle: ZTextView? = null
    var collapsedNavigationHeaderData: SearchCollapsedNavigationHeaderData? = null
    var backgroundView: View? = null
    var expandedHeader: View? = null
    // True once bindViews() has run; the offset listener does nothing before that.
    var isInitialized = false
    // Written by the offset listener: true while the app bar is not scrolled past its range.
    var appBarVisible = true

    val rgbEvaluator by lazy { ArgbEvaluator() }
    var transparentColor = ResourceUtils.getColor(R.color.color_transparent)
    /**
     * Fallback background color. setHeaderData replaces it with the collapsed header's bgColor, or
     * with this same indigo when that color is missing or cannot be resolved.
     */
    var defaultBgColor = ResourceUtils.getColor(R.color.sushi_indigo_900)
    /**
     * Starts at IDLE, so until the state changes, setHeaderData leaves the collapsed title
     * INVISIBLE.
     */
    var appBarState = AppBarStateChangeListener.State.IDLE
    /**
     * Default radius in pixels. setHeaderData overwrites it only when the collapsed header data
     * carries a cornerRadius; otherwise the previous value is reused.
     */
    protected var cornerRadius = ResourceUtils.getDimension(R.dimen.sushi_spacing_extra)

    private val appBarListener = OffsetChangedDispatcher(this, 3)

    /**
     * Removing before adding stops the same listener from being registered twice when this is
     * called more than once.
     */
    override fun registerAppBarListener() {
        appBarLayout?.removeOnOffsetChangedListener(appBarListener)
        appBarLayout?.addOnOffsetChangedListener(appBarListener)
    }

    /**
     * Does nothing unless the aero bar is visible and this tab is the selected one. In that case a
     * shown header gives DARK and a hidden header gives LIGHT.
     */
    override fun updateStatusBarColor() {
        if (drawerCallback?.isAeroBarVisible() == true && tabId == drawerCallback?.selectedTab?.id) {
            if (headerShown) {
                setStatusBarColor(StatusBarConfig.StatusBarColorType.DARK)
            } else {
                setStatusBarColor(StatusBarConfig.StatusBarColorType.LIGHT)
            }
        }
    }

    /**
     * Makes the same choice as updateStatusBarColor, but deferred until the lifecycle is at least
     * STARTED, so a call made while stopped takes effect once the fragment starts again.
     */
    override fun restoreTabStatusBarColor() {
        if (drawerCallback?.isAeroBarVisible() == true && tabId == drawerCallback?.selectedTab?.id) {
            lifecycleScope.launchWhenStarted {
                if (headerShown) {
                    setStatusBarColor(StatusBarConfig.StatusBarColorType.DARK)
                } else {
                    setStatusBarColor(StatusBarConfig.StatusBarColorType.LIGHT)
                }
            }
        }
    }

    /**
     * The tooltip is allowed only when three checks pass together: this fragment is visible, the
     * aero bar is visible, and this tab is selected.
     */
    override fun shouldShowLocationTooltip(): Boolean {
        return BounceBackRailHelper.allTrue(
            isVisible,
            drawerCallback?.isAeroBarVisible(),
            drawerCallback?.selectedTab?.id == tabId
        )
    }

    override fun setHeaderData(data: SearchHeaderData?, onPullToRefreshListener: () -> Unit) {
        // The base class runs first, so the white colors below override whatever it set on the
        // view model.
        super.setHeaderData(data, onPullToRefreshListener)

        viewModel?.apply {
            setTitleColor(Color.WHITE)
            setSubtitleColor(Color.WHITE)
            setLeftImage(data?.locationHeaderData?.leftImage)
            setFirstActionColor(Color.WHITE)
            setSecondActionColor(Color.WHITE)
            setThirdActionColor(Color.WHITE)
        }

        // prepare collapsed container
        context?.let { context ->
            collapsedTitle?.let {
                ViewUtils2.setTextData(
                    it,
                    ZTextData.create(
                        46,
                        data?.collapsedNavigationHeaderData?.titleData,
                        textColorResId = R.color.sushi_white
                    )
                )
            }
            collapsedNavigationHeaderData = data?.collapsedNavigationHeaderData
            // A null from resolveColorWithTransparency, because bgColor is missing or cannot be
            // resolved, falls back to indigo 900.
            defaultBgColor = ViewUtils2.resolveColorWithTransparency(
                context,
                data?.collapsedNavigationHeaderData?.bgColor
            ) ?: ContextCompat.getColor(context, R.color.sushi_indigo_900)
            // The title is shown only when the app bar is already collapsed. INVISIBLE rather than
            // GONE keeps its space in the layout.
            if (appBarState == AppBarStateChangeListener.State.COLLAPSED) {
                collapsedTitle?.visibility = View.VISIBLE
            } else {
                collapsedTitle?.visibility = View.INVISIBLE
            }
            data?.collapsedNavigationHeaderData?.cornerRadius?.let {
                cornerRadius = ViewUtils2.dpToPxTruncated(it.toFloat()).toFloat()
            }
            // Applied on every call, so the container gets the default radius even when the data
            // has none.
            collapsedContainer?.let {
                ViewUtils2.applyCornerRadius(it, cornerRadius)
            }
        }
        context?.let {
            appBarLayout?.setBackgroundColor(ContextCompat.getColor(it, R.color.sushi_indigo_050))
            val bannerType = data?.bannerData?.banner?.type
            // Only the "image" and "lottie" banner types get deferred work; any other or missing
            // type posts nothing. Work passed to the view's post runs later on the UI thread, not
            // inside this call.
            if (bannerType == "image") {
                bannerImage?.post(z(this, 14))
            } else if (bannerType == "lottie") {
                bannerLottie?.post(n1(this, 10))
            }
        }
    }

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        super.onViewInflated(view, savedInstanceState)

        // The header offset depends on the number of tabs, which counts as 0 when there is no
        // drawer callback.
        applyHeaderOffset(drawerCallback?.getTabCount() ?: 0)
        constraintContainer?.visibility = View.GONE
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // Only pages that the pager adapter has cached are checked. An index without a cached
            // MoneyV2HomeListFragment is skipped.
            val count = pagerAdapter?.count ?: 0
            for (index in 0 until count) {
                (pagerAdapter?.getCachedFragment(index) as? MoneyV2HomeListFragment)?.let {
                    // Example: a visible stamp of 1000 and an invisible stamp of 990 give 10,
                    // which exceeds 5 and triggers a refresh. Both stamps are then zeroed, so the
                    // next check gives 0 and refreshes nothing until new stamps are written.
                    if (it.lastVisibleTimeMillis - it.lastInvisibleTimeMillis > 5L) {
                        it.getViewModel().onPullToRefresh()
                        it.lastInvisibleTimeMillis = 0
                        it.lastVisibleTimeMillis = 0
                    }
                }
            }
        }
    }

    fun setStatusBarColor(type: StatusBarConfig.StatusBarColorType) {
        // Has no effect when no parent implements StatusBarListener.
        getFromParent(StatusBarListener::class.java)?.setStatusBarConfig(
            StatusBarConfig(true, type, 0)
        )
    }

    override fun bindViews() {
        super.bindViews()
        collapsedContainer = view?.findViewById(R.id.collapsed_container)
        collapsedTitle = view?.findViewById(R.id.collapsed_title)
        view?.findViewById<ZSeparator>(R.id.separator)
        backgroundView = view?.findViewById(R.id.background_view)
        expandedHeader = view?.findViewById(R.id.expanded_header)
        // Set last, after every view lookup, so code that checks isInitialized knows these fields
        // have been assigned. They may still be null if the layout lacks an id.
        isInitialized = true
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.fragment_money_tabs_v2
    }

    companion object {
        @JvmStatic
        fun newInstance(id: String, trackId: String?, subTabTrackId: String?): MoneyTabsFragmentV2 =
            MoneyTabsFragmentV2().apply { arguments = TabsFragment.buildArguments(id, trackId, subTabTrackId) }
    }
}
