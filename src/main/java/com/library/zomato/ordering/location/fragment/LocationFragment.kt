/*
 * Builds the location header snippet for a fragment and routes its taps to location search or to
 * header actions, tracking each step. addLocationSnippet creates a LocationSnippet and adds it to
 * snippetContainer. The snippet is filled either from the static getters or, when locationLiveData
 * exists, by bindSnippetData on every emission observed for the view's lifetime. bindSnippetData
 * sets icons, click actions and the GPS-off tag, and posts tooltips through delayHandler;
 * onDestroyView clears the handler's pending posts. The companion helpers track an icon click and
 * then forward its action to onHeaderActionClicked.
 */
package com.library.zomato.ordering.location.fragment

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.library.zomato.ordering.utils.TooltipManager
import com.library.zomato.ordering.utils.TrackerHelper
import com.library.zomato.ordering.utils.ZTracker
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.android.locationkit.utils.LocationSessionHandler
import com.zomato.android.locationkit.utils.SearchType
import com.zomato.android.zcommons.legacyViews.IconViewHolder
import com.zomato.android.zcommons.tabbed.location.BaseLocationFragment
import com.zomato.android.zcommons.tabbed.location.LocationSnippet
import com.zomato.android.zcommons.tabbed.location.LocationSnippetData
import com.zomato.android.zcommons.tabbed.location.LocationSnippetHelper
import com.zomato.android.zcommons.tabbed.location.LocationTagListener
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.tooltip.ToolTipDataContainerHolder
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.DebouncedOnClickListener
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.utils.TooltipType2Snippet.TooltipType2Listener
import com.zomato.ui.lib.utils.TooltipPopup
import com.library.zomato.ordering.init.OrderingActions

/**
 * Subclasses supply the snippet content (titles, icon codes, listeners, live data) through
 * BaseLocationFragment members. This class decides how that content reaches the snippet and how
 * taps are tracked.
 */
abstract class LocationFragment : BaseLocationFragment() {
    /**
     * bindSnippetData replaces this with a new main-looper Handler on every bind, and
     * onDestroyView clears the pending callbacks of the current one.
     */
    var delayHandler: Handler? = null
    /**
     * Only onItemClick writes this field. It dismisses the tooltip held here before storing the
     * new one.
     */
    var activeTooltip: TooltipPopup? = null
    /**
     * Becomes true on the first bind that finds location services off and never resets, so later
     * binds clear the GPS-off tag.
     */
    var gpsOffTagShown2: Boolean = false

    /**
     * When set, location search opens are tracked under this key instead of the source's key.
     */
    var titleOverride: String? = null

    /**
     * Returns false unless a subclass overrides it.
     */
    open fun isConsumerApp(): Boolean = false

    /**
     * When fakeTap is true, the search screen starts with keyboard search active; the snippet's
     * own click passes false.
     */
    override fun launchLocationSearch(fakeTap: Boolean) {
        val config =
            LocationSearchActivityStarterConfig(
                searchType = SearchType.DEFAULT,
                source = searchSource,
                startKeyboardSearchOnLoad = fakeTap,
            )
        // Search opens only while the fragment is attached and OrderingActions.instance is
        // non-null. The tracking call below runs either way.
        activity?.let { activity -> OrderingActions.instance?.openLocationSearch(activity, config) }
        // Passes config.sessionId so the tracked tap shares a session id with the opened search.
        // With no override and searchSource ORDER_SEARCH, the key is "Delivery_Search".
        TrackerHelper.trackLocationButtonTap(
            titleOverride ?: getLocationKey(searchSource),
            config.sessionId,
        )
    }

    /**
     * Forwards the given source and session id to the same tap tracker without mapping them.
     */
    override fun onLocationSearchResult(
        source: String,
        sessionID: String,
    ) {
        TrackerHelper.trackLocationButtonTap(source, sessionID)
    }

    final override fun getLocationKey(source: LocationSearchSource?): String {
        // A null source or any source not listed here falls to the else branch and yields an empty
        // key.
        return when (source) {
            LocationSearchSource.ORDER_SEARCH -> "Delivery_Search"
            LocationSearchSource.TAKEAWAY_SEARCH -> "Pickup_Search"
            LocationSearchSource.CONSUMER_SEARCH -> "Consumer_Search"
            LocationSearchSource.CONSUMER_SEARCH_RESULT -> "Consumer_Search_Results"
            LocationSearchSource.ORDER_PROFILE -> "Order_Profile"
            LocationSearchSource.GOLD -> "Gold_Home"
            else -> ""
        }
    }

    final override fun addLocationSnippet(view: View) {
        // Nothing is built when snippetContainer is null.
        snippetContainer?.run {
            // Sends the tag's impression event with var1 and var2 as "1" or "0" for location
            // services enabled and permission granted. var3 holds the stored lat-lng and var4 the
            // location session id. The tag listener below calls it on each tag click.
            fun trackTagImpression(tagData: TagData) {
                AtomicLibGlobals.provider?.trackingProvider?.trackEvent(
                    tagData,
                    "impression",
                    mapOf(
                        "var1" to (if (LocationHelper.isLocationEnabled()) 1 else 0).toString(),
                        "var2" to (if (LocationHelper.isLocationPermissionGranted()) 1 else 0).toString(),
                        "var3" to ZTracker.getStoredLatLng(),
                        "var4" to LocationSessionHandler.getSessionId(),
                    ),
                )
            }

            val snippet =
                LocationSnippet(view.context, tagTrackListener = object : LocationTagListener {
                    override fun onTagClick(tag: TagData) = trackTagImpression(tag)
                })
            // Stored before the observer is registered, because the observer and the failure
            // report below read locationSnippet.
            locationSnippet = snippet

            snippet.apply {
                setTitle(locationTitle)
                setSubtitle(locationSubtitle)
                setLeftActionTalbackText(leftActionTalkbackText)

                // Without live data the snippet is filled from the static getters
                if (locationLiveData == null) {
                    firstActionIconCode?.let {
                        setFirstActionVisibility(true)
                        setFirstActionIcon(it)
                    }
                    secondActionIconCode?.let {
                        setSecondActionVisibility(true)
                        // The second action's dot is explicitly hidden whenever the static icon is
                        // applied.
                        setSecondActionDotVisibility(false)
                        setSecondActionIcon(it)
                    }
                    leftActionIconCode?.let {
                        setLeftActionVisibility(true)
                        setLeftActionIcon(it)
                    }
                    leftActionColor?.let { setLeftActionColor(it) }
                    backgroundColor?.let { setBackGroundColor(it) }
                    setLeftActionClickListener(leftActionClickListener)
                    firstActionClickListener?.let { setFirstActionClickListener(it) }
                    secondActionClickListener?.let { setSecondActionClickListener(it) }
                }
                // Flags and image are applied in both modes, whether or not live data exists.
                setLocationSnippetFlags(snippetFlags, locationImageData)
                // The debounced listener collapses rapid repeated taps into one search launch.
                setLocationClickListener(
                    object : DebouncedOnClickListener() {
                        override fun onDebouncedClick(view: View) {
                            launchLocationSearch(false)
                        }
                    },
                )
            }
            addView(snippet)

            // Attached only after the snippet is in the container, passing whether the subclass
            // wants location observed.
            LocationSnippetHelper(this@LocationFragment)
                .attach(snippet, shouldObserveLocation())

            // Bound to viewLifecycleOwner, so emissions stop when the view is destroyed. Each
            // emission fully rebinds the snippet.
            locationLiveData?.observe(
                viewLifecycleOwner,
                Observer { locationSnippetData ->
                    locationSnippet?.let {
                        bindSnippetData(it, locationSnippetData)
                    }
                    // Reports when the snippet could not be added to its container
                    if (locationSnippet == null || snippetContainer?.childCount == 0) {
                        // firstValue records whether the snippet is missing and secondValue
                        // whether the container is empty. A present snippet in an emptied
                        // container sends "false" and "true". A null container counts as not empty
                        // here.
                        EventRecord
                            .builder()
                            .apply {
                                eventName = "HomeLocationSnippetNotInflated"
                                firstValue = (locationSnippet == null).toString()
                                secondValue = (snippetContainer?.childCount == 0).toString()
                            }.send()
                    }
                },
            )
        }
    }

    /**
     * Defaults to true; subclasses can override it.
     */
    open fun isSnippetVisible(): Boolean = true

    fun showLocationTooltip(
        view: View,
        data: ToolTipDataContainerHolder?,
        layoutConfigData: LayoutConfigData?,
    ) {
        // Does nothing when data or its container is null, or when the view's context does not
        // resolve to a FragmentActivity.
        if (data?.toolTipDataContainer != null) {
            val activity = ViewUtils2.getActivity(view.context) as? FragmentActivity
            if (activity != null) {
                data.toolTipDataContainer
                    ?.tooltipData
                    ?.data
                    ?.apply {
                        // The passed layout config replaces the tooltip's own only when non-null;
                        // otherwise the existing config stays.
                        if (layoutConfigData != null) this.layoutConfigData = layoutConfigData
                    }
                // The container was checked for null at the top of this method.
                TooltipManager.showToolTip(
                    activity,
                    null,
                    view,
                    data.toolTipDataContainer!!,
                    object : TooltipType2Listener {
                        override fun onItemClick(tooltip: TooltipPopup?) {
                            // Dismiss the previous tooltip before keeping the new one
                            activeTooltip?.dismiss()
                            activeTooltip = tooltip
                        }

                        // The header action runs only for non-null data, but tap tracking is
                        // dispatched even when data is null.
                        override fun onActionClick(
                            data: ActionItemData?,
                            trackingData: BaseTrackingData?,
                        ) {
                            if (data != null) {
                                onHeaderActionClicked(data)
                            }
                            UIKitTrackingDispatcher.dispatchAllTrackingData(
                                trackingData,
                                "tap",
                                null,
                                null,
                                null,
                            )
                        }

                        // Opening and closing need no handling here; the close and open callbacks
                        // are intentionally empty.
                        override fun onClose() {
                        }

                        override fun onOpen() {
                        }
                    },
                    this,
                )
            }
        }
    }

    final override fun bindSnippetData(locationSnippet: LocationSnippet, locationSnippetData: LocationSnippetData?) {
        locationSnippetData?.apply {
            // A left icon whose code is null is shown with an empty code string.
            leftActionIconFont?.let { leftIcon ->
                locationSnippet.setLeftActionIcon(leftIcon.code ?: "")
                locationSnippet.setLeftActionVisibility(true)
                locationSnippet.setLeftActionClickListener(leftActionClickListener)
            }

            locationSnippet.setLeftImage(locationLeftImage)
            locationSnippet.setTitle(locationTitle)
            locationSnippet.setSubtitle(locationSubtitle)
            accessibilityText?.apply {
                accessibilityTextToRead?.let {
                    locationSnippet.setTitleTalkbackText(it)
                }
            }

            // The first action stays visible only when the icon and its clickAction are both
            // non-null. Its listener dispatches tap tracking before running the action.
            val firstIcon = firstActionIconFont
            if (firstIcon != null) {
                locationSnippet.setFirstActionVisibility(true)
                val viewHolder =
                    IconViewHolder(locationSnippet.action1)
                viewHolder.bindIcon(firstIcon, false)
                val firstClickAction = firstIcon.clickAction
                if (firstClickAction != null) {
                    locationSnippet.setFirstActionClickListener {
                        UIKitTrackingDispatcher.dispatchAllTrackingData(firstIcon, "tap", null, null, null)
                        onHeaderActionClicked(firstClickAction)
                    }
                } else {
                    // An icon without an action is hidden again right after being bound.
                    locationSnippet.setFirstActionVisibility(false)
                }
            } else {
                locationSnippet.setFirstActionVisibility(false)
            }

            // Same rule as the first action. In addition, each path that leaves the second action
            // hidden calls onFragmentShown.
            val secondIcon = secondActionIconFont
            if (secondIcon != null) {
                locationSnippet.setSecondActionVisibility(true)
                val viewHolder =
                    IconViewHolder(locationSnippet.secondAction)
                viewHolder.bindIcon(secondIcon, false)
                val secondClickAction = secondIcon.clickAction
                if (secondClickAction != null) {
                    locationSnippet.setSecondActionClickListener {
                        UIKitTrackingDispatcher.dispatchAllTrackingData(secondIcon, "tap", null, null, null)
                        onHeaderActionClicked(secondClickAction)
                    }
                } else {
                    locationSnippet.setSecondActionVisibility(false)
                    onFragmentShown()
                }
            } else {
                locationSnippet.setSecondActionVisibility(false)
                onFragmentShown()
            }
            // Passes shouldHideBottomDashLine straight through as the underline visibility
            // argument.
            locationSnippet.setUnderLineVisibility(shouldHideBottomDashLine)

            locationSnippet.setupProfile(image)

            // Tooltips are shown after a short delay so the snippet is laid out first
            delayHandler = Handler(Looper.getMainLooper())
            // Both tooltips use the same 200 ms delay and run in posting order, so the left
            // tooltip comes first. It is anchored to the whole snippet, while the first-action
            // tooltip is anchored to action1.
            delayHandler?.postDelayed(
                {
                    if (toolTipOnLeftAction?.toolTipDataContainer != null) {
                        showLocationTooltip(
                            locationSnippet,
                            toolTipOnLeftAction,
                            layoutConfigData as? LayoutConfigData,
                        )
                    }
                },
                200,
            )
            delayHandler?.postDelayed(
                {
                    if (toolTipOnFirstAction?.toolTipDataContainer != null) {
                        showLocationTooltip(
                            locationSnippet.action1,
                            toolTipOnFirstAction,
                            layoutConfigData as? LayoutConfigData,
                        )
                    }
                },
                200,
            )

            // The header click listener is set only when the image carries a clickAction.
            // Otherwise any listener from an earlier bind is left in place.
            image?.clickAction?.let { clickAction ->
                locationSnippet.setHeaderClickListener {
                    onHeaderActionClicked(clickAction)
                }
            }

            // Resets any left icon size change made during this bind.
            locationSnippet.resetLeftActionIconSize()

            backgroundColor?.let { locationSnippet.setBackGroundColor(it) }

            // The GPS-off tag is shown only once for this fragment
            if (!gpsOffTagShown2 &&
                !LocationHelper.isLocationEnabled()
            ) {
                // The flag is set before the tag is shown. For example, the first bind with
                // location off shows the tag, and a later bind clears it even if location is still
                // off.
                gpsOffTagShown2 = true
                locationSnippet.setGPSOffTag(locationSnippetData)
            } else {
                locationSnippet.setGPSOffTag(null)
            }
        }
    }

    override fun onDestroyView() {
        // Drops every pending tooltip post on the current handler before the view goes away, so
        // none runs against a destroyed view.
        delayHandler?.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    companion object {
        const val NO_OFFSET = 0

        /** The header's first action icon was tapped: track the icon, then run its action. */
        @JvmStatic
        fun handleFirstActionTap(fragment: LocationFragment, iconData: IconData, actionData: ActionItemData) {
            AtomicLibGlobals.provider?.trackingProvider?.trackClick(iconData)
            fragment.onHeaderActionClicked(actionData)
        }

        /** The header's second action icon was tapped: track the icon, then run its action. */
        @JvmStatic
        fun handleSecondActionTap(fragment: LocationFragment, iconData: IconData?, actionData: ActionItemData?) {
            // Icon and action are handled independently: a null icon skips only tracking, and a
            // null action skips only the handler call.
            iconData?.let { AtomicLibGlobals.provider?.trackingProvider?.trackClick(it) }
            actionData?.let { fragment.onHeaderActionClicked(it) }
        }
    }
}
