/*
 * Base for dining screens that show a location header. It builds a LocationSnippet view, copies
 * snippet data onto it, and opens location search when the snippet is tapped. addLocationSnippet
 * must run first, because it creates the snippet inside snippetContainer and stores it in
 * locationSnippet; LocationSnippetDataCallback checks that field before calling bindSnippetData. A
 * tap calls launchLocationSearch, which may start the search activity and then reports the open
 * through onLocationSearchResult, using the key from getLocationKey. Clicks on action icons go to
 * the companion handlers, which only record tracking.
 */
package com.zomato.dining.commons.ui

import android.view.View
import android.view.ViewGroup
import com.application.zomato.R
import com.application.zomato.location.search.ConsumerLocationSearchActivity
import com.library.zomato.ordering.utils.TrackerHelper
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.android.locationkit.utils.LocationSessionHandler
import com.zomato.android.locationkit.utils.SearchType
import com.zomato.android.zcommons.legacyViews.IconViewHolder
import com.zomato.android.zcommons.tabbed.location.BaseLocationFragment
import com.zomato.android.zcommons.tabbed.location.LocationFlagConfigHolder
import com.zomato.android.zcommons.tabbed.location.LocationSnippet
import com.zomato.android.zcommons.tabbed.location.LocationSnippetData
import com.zomato.android.zcommons.tabbed.location.LocationSnippetHelper
import com.zomato.android.zcommons.tabbed.location.LocationTagListener
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.DebouncedOnClickListener

abstract class DiningLocationFragment : BaseLocationFragment() {

    /**
     * Becomes true once the GPS-off tag has been handed to the snippet and stays true for this
     * instance, so every later binding passes null instead.
     */
    var gpsOffTagShown3: Boolean = false

    /**
     * LocationSnippetDataCallback uses this as the event name when the snippet was never created
     * or its container has no children.
     */
    val notInflatedLogTag: String = "HomeLocationSnippetNotInflated"

    /**
     * Opens location search for this fragment's searchSource. The snippet tap below passes
     * allowBack as false.
     */
    override fun launchLocationSearch(allowBack: Boolean) {

        val config = LocationSearchActivityStarterConfig(
            searchType = SearchType.DEFAULT,
            source = searchSource,
            allowBack = allowBack
        )

        // forResult is non-null only while ScreenLogger.instance is non-null and the fragment has
        // an activity. Otherwise no activity starts, but the open is still reported below.
        val forResult = if (com.zomato.dining.init.ScreenLogger.instance != null) {
            activity?.takeIf { it.run { com.zomato.dining.init.ScreenLogger.instance != null } }
        } else null

        forResult?.let {

            // The search is started for a result on the host activity with request code 17011.
            ConsumerLocationSearchActivity.startForResult(
                activity = it,
                starterConfig = config,
                requestCode = 17011
            )
        }

        // This runs whether or not the activity started. A null session ID is passed as an empty
        // string, and the key comes from getLocationKey; for example, CONSUMER_SEARCH gives
        // "Consumer_Search".
        onLocationSearchResult(
            getLocationKey(searchSource),
            config.sessionId ?: ""
        )
    }

    /**
     * Copies each field of snippetData onto the snippet. A null snippetData leaves the snippet
     * untouched. The first and second action icons stay visible only when both the icon and its
     * click action are present.
     */
    final override fun bindSnippetData(bindTo: LocationSnippet, snippetData: LocationSnippetData?): Unit = with(bindTo) {

        snippetData?.let {

            // The left action is shown and wired to leftActionClickListener only when a left icon
            // exists. A missing icon does not hide a left action that is already visible.
            it.leftActionIconFont?.let { leftIcon ->

                setLeftActionIcon(leftIcon.code ?: "")
                setLeftActionVisibility(true)
                setLeftActionClickListener(leftActionClickListener)
            }
            setLeftImage(it.locationLeftImage)

            setTitle(it.locationTitle)

            setSubtitle(it.locationSubtitle)

            it.accessibilityText?.accessibilityTextToRead?.let { talkbackText ->
                setTitleTalkbackText(talkbackText)
            }

            // The icon is bound before its click action is checked. An icon without a click action
            // is therefore drawn and then hidden.
            it.firstActionIconFont?.let { data ->

                setFirstActionVisibility(true)
                val icon = action1
                IconViewHolder(icon).bindIcon(data, false)

                // The listener captures this fragment, the icon data and its action, and passes
                // them to the companion handler.
                data.clickAction?.let { clickAction ->
                    setFirstActionClickListener {
                        onFirstActionClicked(this@DiningLocationFragment, data, clickAction)
                    }
                } ?: run {
                    setFirstActionVisibility(false)
                }

            } ?: run {

                setFirstActionVisibility(false)
            }

            // Follows the same pattern as the first action, except that every path that hides the
            // second action, whether the icon or its click action is missing, also calls
            // onFragmentShown.
            it.secondActionIconFont?.let { data ->

                setSecondActionVisibility(true)
                val icon = secondAction
                IconViewHolder(icon).bindIcon(data, false)

                data.clickAction?.let { clickAction ->
                    setSecondActionClickListener {
                        onSecondActionClicked(this@DiningLocationFragment, data, clickAction)
                    }
                } ?: run {
                    setSecondActionVisibility(false)
                    onFragmentShown()
                }

            } ?: run {
                setSecondActionVisibility(false)
                onFragmentShown()
            }

            setUnderLineVisibility(it.shouldHideBottomDashLine)

            // setupProfile gets the image exactly as given, null included. A header click listener
            // is added only when that image carries a click action.
            setupProfile(it.image)

            it.image?.let { imageData ->

                imageData.clickAction?.let { clickAction ->
                    setHeaderClickListener(object : Function0<Unit> {
                        override fun invoke() {
                            onHeaderActionClicked(clickAction)
                        }
                    })
                }
            }

            resetLeftActionIconSize()
            // The GPS-off tag is shown only once per fragment instance
            if (!gpsOffTagShown3 && !LocationHelper.isGpsEnabled()) {

                // The flag is set before the tag is shown, so every later binding on this instance
                // takes the else branch.
                gpsOffTagShown3 = true
                setGPSOffTag(it)

            } else {

                // Reached when GPS is on or the tag was already shown once. It passes null in
                // place of the snippet data.
                setGPSOffTag(null)
            }
        }
    }

    /**
     * Reports that location search was opened, keyed by source and session ID. It does nothing
     * while ScreenLogger.instance is null.
     */
    final override fun onLocationSearchResult(
        source: String,
        sessionID: String
    ) {

        if (com.zomato.dining.init.ScreenLogger.instance != null) {

            TrackerHelper.trackLocationSearchOpen(source, sessionID)

        }

    }

    /**
     * Builds the snippet only when snippetContainer is non-null, adds it to that container and
     * attaches LocationSnippetHelper. With no container, locationSnippet keeps its previous value.
     */
    final override fun addLocationSnippet(view: View) {

        snippetContainer?.let {

            locationSnippet = LocationSnippet(
                context = view.context,
                tagTrackListener = object : LocationTagListener {

                    // Each tag click sends an "impression" event with four values: var1 is "1" or
                    // "0" for GPS on, var2 is "1" or "0" for location permission granted, var3
                    // holds the stored coordinates, and var4 holds the location session ID.
                    override fun onTagClick(tagData: TagData) {

                        AtomicLibGlobals.configProvider?.trackingProvider?.trackEvent(
                            tagData,
                            "impression",
                            mutableMapOf<String, Any>(
                                Pair(
                                    "var1",
                                    (if (LocationHelper.isGpsEnabled()) 1 else 0).toString()
                                ),
                                Pair(
                                    "var2",
                                    (if (LocationHelper.isLocationPermissionGranted()) 1 else 0).toString()
                                ),
                                Pair(
                                    "var3",
                                    "".takeIf {
                                        // takeIf yields "" when either stored coordinate is null
                                        // or empty. Otherwise it yields null, which falls through
                                        // to building "lat,lon". For example, lat1 "12.97" with
                                        // lon1 "77.59" gives "12.97,77.59", while an empty lon1
                                        // gives "".
                                        BasePreferencesManager.getString(
                                            "lat1",
                                            ""
                                        ).isNullOrEmpty()
                                                || BasePreferencesManager.getString(
                                            "lon1",
                                            ""
                                        ).isNullOrEmpty()
                                    }
                                        ?: kotlin.text.StringBuilder().append(
                                            BasePreferencesManager.getString(
                                                "lat1",
                                                ""
                                            )
                                        )
                                            .append(",")
                                            .append(
                                                BasePreferencesManager.getString(
                                                    "lon1",
                                                    ""
                                                )
                                            )
                                            .toString()
                                ),
                                Pair("var4", LocationSessionHandler.getSessionId())
                            )
                        )
                    }
                }
            ).apply {

                // locationSnippet points at the new view before the rest of setup runs and before
                // the view joins the container.
                this@DiningLocationFragment.locationSnippet = this

                setTitle(locationTitle)

                // The subtitle starts as null until bindSnippetData sets it from data.
                setSubtitle(null as String?)

                setLeftActionTalbackText(AtomicLibGlobals.getString(R.string.accessibility_toolbar_back))

                // Each action is made visible only when the subclass supplies a non-null icon
                // code. A null code leaves that action's visibility as the snippet created it.
                firstActionIconCode?.let { code ->

                    setFirstActionVisibility(true)
                    setFirstActionIcon(code)

                }

                secondActionIconCode?.let { code ->

                    setSecondActionVisibility(true)
                    setSecondActionDotVisibility(false)
                    setSecondActionIcon(code)
                }

                leftActionIconCode?.let { code ->

                    setLeftActionVisibility(true)
                    setLeftActionIcon(code)
                }

                setLeftActionClickListener(leftActionClickListener)

                val flagConfig = LocationFlagConfigHolder.flagConfig

                val textColor = 0
                setLocationSnippetFlags(textColor, null)
                // Taps go through DebouncedOnClickListener and open search with allowBack false.
                setLocationClickListener(object : DebouncedOnClickListener() {
                    override fun onDebouncedClick(v: View) {
                        launchLocationSearch(false)
                    }
                })

            }.also { snippet ->

                it.addView(snippet)

                // The helper is attached only after the snippet is in the container, and
                // isHomeSnippet is false.
                LocationSnippetHelper(this).attach(
                    snippet = snippet,
                    isHomeSnippet = false
                )
            }
        }

    }

    /**
     * Maps a search source to the key reported as the tracking source. Null and any source not
     * listed map to the empty string.
     */
    final override fun getLocationKey(source: LocationSearchSource?): String {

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

    companion object {
        const val DEFAULT_REQUEST_FLAG = 0

        @JvmStatic
        fun onSecondActionClicked(fragment: DiningLocationFragment, data: IconData?, clickAction: ActionItemData?) {
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(data)
        }

        @JvmStatic
        fun onFirstActionClicked(fragment: DiningLocationFragment, data: IconData?, clickAction: ActionItemData?) {
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(data)
        }
    }
}
