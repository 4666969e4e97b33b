/*
 * Builds a location header snippet inside a tab fragment and keeps it in step with location and
 * screen state. After setupViews, addLocationSnippet creates a LocationSnippet and stores it in
 * locationSnippet. It fills the snippet from overridable properties, adds it to snippetContainer
 * and hands it to a LocationSnippetHelper. If locationLiveData is provided, each emitted value is
 * passed through bindSnippetData instead of the static properties. A location click opens search
 * and then calls onLocationSearchResult. The gpsOffTagShown latch is shared across binds, so the
 * GPS-off tag is shown at most once per fragment instance.
 */
package com.zomato.android.zcommons.tabbed.location

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LiveData
import com.application.zomato.R
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.android.locationkit.utils.LocationSessionHandler
import com.zomato.android.locationkit.utils.SearchType
import com.zomato.android.zcommons.init.CommonsHolder
import com.zomato.android.zcommons.legacyViews.IconViewHolder
import com.zomato.android.zcommons.tabbed.home.base.TabFragment
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.DebouncedOnClickListener
import com.zomato.ui.atomiclib.utils.resolveColor

/**
 * Subclasses must supply snippetContainer, searchSource, setupViews, getLocationKey and
 * onLocationSearchResult. Every other open member defaults to null, false, 0 or a bare lambda, so
 * the snippet part it feeds is left untouched.
 */
abstract class BaseLocationFragment : TabFragment() {
    /**
     * Set as soon as addLocationSnippet creates the snippet. It stays null when snippetContainer
     * is null, which makes updateSnippetStyle and the LiveData observer skip binding.
     */
    var locationSnippet: LocationSnippet? = null
    /**
     * Set to true by the first bindSnippetData call that finds GPS off and never reset here.
     */
    var gpsOffTagShown = false

    abstract val snippetContainer: FrameLayout?

    open val locationSnippetData: LocationSnippetData?
        get() = null

    /**
     * When non-null, addLocationSnippet skips the icon, color and listener properties and relies
     * on bindSnippetData for every emitted value.
     */
    open val locationLiveData: LiveData<LocationSnippetData>?
        get() = null

    open val backgroundColor: Int?
        get() = null

    open val leftActionIconCode: String?
        get() = null

    open val leftActionColor: Int?
        get() = null

    /**
     * Handed to the snippet's left action both in addLocationSnippet and in bindSnippetData; the
     * default only returns true.
     */
    open val leftActionClickListener: () -> Boolean
        get() = { true }

    open val firstActionIconCode: String?
        get() = null

    open val firstActionClickListener: View.OnClickListener?
        get() = null

    open val secondActionIconCode: String?
        get() = null

    open val secondActionClickListener: View.OnClickListener?
        get() = null

    open val thirdActionIconCode: String?
        get() = null

    open val locationSubtitle: String?
        get() = null

    open val shouldShowGpsTag: Boolean
        get() = false

    open val locationImageData: ImageData?
        get() = null

    /**
     * Read once, when the snippet is built; later titles come from LocationSnippetHelper or
     * bindSnippetData. It is null when LocationHelper has no current location.
     */
    open val locationTitle: String?
        get() {
            val location = LocationHelper.getCurrentLocation()
            return location?.entityName
        }

    open fun shouldObserveLocation(): Boolean = false

    open val leftActionTalkbackText: String
        get() = AtomicLibGlobals.getString(R.string.accessibility_toolbar_back)

    open val snippetFlags: Int
        get() = 0

    /**
     * setupViews runs first so subclass views such as snippetContainer are ready before the
     * snippet is added.
     */
    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        setupViews()
        addLocationSnippet(view)
    }

    abstract val searchSource: LocationSearchSource?

    abstract fun setupViews()

    open fun onHeaderActionClicked(clickAction: ActionItemData) {

    }

    /**
     * Does nothing unless both locationSnippetData and locationSnippet are non-null. The three
     * action colors follow the title color only when it resolves to a non-null value.
     */
    fun updateSnippetStyle() {
        locationSnippetData?.let { data ->
            locationSnippet?.let { snippet ->
                val titleColor = context?.resolveColor(data.locationTitle?.color)
                val subtitleColor = context?.resolveColor(data.locationSubtitle?.color)
                val leftImageData = data.locationLeftImage
                snippet.setTitleColor(titleColor)
                snippet.setSubtitleColor(subtitleColor)
                snippet.setLeftImage(leftImageData)
                titleColor?.let {
                    snippet.setFirstActionColor(it)
                    snippet.setSecondActionColor(it)
                    snippet.setThirdActionColor(it)
                }
            }
        }
    }

    /**
     * Called for each LiveData emission; a null snippetData leaves the snippet unchanged.
     */
    open fun bindSnippetData(bindTo: LocationSnippet, snippetData: LocationSnippetData?) {
        snippetData?.let { data ->
            data.leftActionIconFont?.let { leftAction ->
                bindTo.setLeftActionIcon(leftAction.code ?: "")
                // The left action is only shown here, never hidden, so a missing
                // leftActionIconFont keeps whatever state it had before.
                bindTo.setLeftActionVisibility(true)
                bindTo.setLeftActionClickListener(leftActionClickListener)
            }

            bindTo.setLeftImage(data.locationLeftImage)
            bindTo.setTitle(data.locationTitle)
            bindTo.setSubtitle(data.locationSubtitle)

            data.accessibilityText?.accessibilityTextToRead?.let {
                bindTo.setTitleTalkbackText(it)
            }

            // The first action stays visible only when both the icon and its clickAction exist; if
            // either is missing it is hidden. Clicks are routed to onHeaderActionClicked.
            data.firstActionIconFont?.let { icon ->
                bindTo.setFirstActionVisibility(true)
                IconViewHolder(bindTo.action1).bindIcon(icon, false)
                icon.clickAction?.let { clickAction ->
                    bindTo.setFirstActionClickListener {
                        onHeaderActionClicked(clickAction)
                    }
                } ?: bindTo.setFirstActionVisibility(false)
            } ?: bindTo.setFirstActionVisibility(false)

            // Same rule as the first action, but each path that hides the second action also calls
            // onFragmentShown().
            data.secondActionIconFont?.let { icon ->
                bindTo.setSecondActionVisibility(true)
                IconViewHolder(bindTo.secondAction).bindIcon(icon, false)
                icon.clickAction?.let { clickAction ->
                    bindTo.setSecondActionClickListener {
                        onHeaderActionClicked(clickAction)
                    }
                } ?: run {
                    bindTo.setSecondActionVisibility(false)
                    onFragmentShown()
                }
            } ?: run {
                bindTo.setSecondActionVisibility(false)
                onFragmentShown()
            }
            // shouldHideBottomDashLine is passed straight in as the visibility value.
            bindTo.setUnderLineVisibility(data.shouldHideBottomDashLine)
            // The header is shown only when data.image exists. A click listener is attached only
            // when that image carries a clickAction.
            data.image?.let { imageData ->
                bindTo.setHeaderVisibility(true)
                bindTo.setHeaderImage(imageData.url)
                bindTo.setHeaderImageAccessibilityText(
                    imageData.contentDescription?.accessibilityTextToRead)
                imageData.clickAction?.let {
                    bindTo.setHeaderClickListener {
                        onHeaderActionClicked(it)
                    }
                }
                bindTo.setOverlayAnimation(imageData.overlayAnimation)
            } ?: run {
                bindTo.setHeaderVisibility(false)
            }
            bindTo.resetLeftActionIconSize()
            backgroundColor?.let {
                bindTo.setBackGroundColor(it)
            }
            // Example: the first bind with GPS off shows the tag with data and sets the latch. A
            // second bind then clears it with null, even if GPS is still off.
            if (!gpsOffTagShown && !LocationHelper.isGpsProviderEnabled) {
                gpsOffTagShown = true
                bindTo.setGPSOffTag(data)
            } else {
                bindTo.setGPSOffTag(null)
            }
        }
    }

    /**
     * Builds a default-type search config for searchSource and opens search only while the
     * fragment has an activity. It then calls onLocationSearchResult straight away.
     */
    open fun launchLocationSearch(isInfiniteLocationSDK: Boolean) {
        // The starter config holds no SDK choice, so isInfiniteLocationSDK is not passed on.
        val config = LocationSearchActivityStarterConfig(
            searchType = SearchType.DEFAULT,
            source = searchSource
        )
        activity?.let {
            CommonsHolder.communicator.openLocationSearch(it, config)
        }
        // Runs even when activity is null; a null session id is passed on as an empty string.
        onLocationSearchResult(getLocationKey(searchSource) ?: "", config.sessionId ?: "")
    }

    abstract fun onLocationSearchResult(locationKey: String, sessionId: String)

    abstract fun getLocationKey(source: LocationSearchSource?): String

    /**
     * With a null snippetContainer no snippet is created and locationLiveData is never observed.
     */
    open fun addLocationSnippet(view: View) {
        snippetContainer?.let { group ->
            val context = view.context

            LocationSnippet(context, tagTrackListener = object : LocationTagListener {
                override fun onTagClick(tagData: TagData) {
                    // Tracks tag clicks as "impression" events. var1 and var2 are "1" or "0" for
                    // GPS enabled and location permission granted, and var4 is the current
                    // location session id.
                    AtomicLibGlobals.provider?.trackingProvider?.trackEvent(tagData,
                        "impression", mapOf(
                        "var1" to (if (LocationHelper.isGpsProviderEnabled) 1 else 0).toString(),
                        "var2" to (if (LocationHelper.isLocationPermissionGranted()) 1 else 0).toString(),
                        // Saved coordinates as "lat,lon", empty when either one is missing
                        "var3" to run {
                            val latitude = BasePreferencesManager.getString("lat1", "")
                            val longitude = BasePreferencesManager.getString("lon1", "")
                            if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) "$latitude,$longitude" else ""
                        },
                        "var4" to LocationSessionHandler.getSessionId()
                    ))
                }
            }).apply {
                // Stored before any configuration so the LiveData observer and updateSnippetStyle
                // can reach the snippet.
                locationSnippet = this
                setTitle(locationTitle)
                setSubtitle(locationSubtitle)
                setLeftActionTalbackText(leftActionTalkbackText)

                if (locationLiveData == null) {
                    firstActionIconCode?.let {
                        setFirstActionVisibility(true)
                        setFirstActionIcon(it)
                    }

                    secondActionIconCode?.let {
                        setSecondActionVisibility(true)
                        setSecondActionDotVisibility(false)
                        setSecondActionIcon(it)
                    }

                    leftActionIconCode?.let {
                        setLeftActionVisibility(true)
                        setLeftActionIcon(it)
                    }

                    leftActionColor?.let {
                        setLeftActionColor(it)
                    }
                    backgroundColor?.let {
                        setBackGroundColor(it)
                    }
                    setLeftActionClickListener(leftActionClickListener)

                    firstActionClickListener?.let {
                        setFirstActionClickListener(it)
                    }

                    secondActionClickListener?.let {
                        setSecondActionClickListener(it)
                    }
                }
                // Flags and image data are applied in both the static and the LiveData mode.
                setLocationSnippetFlags(snippetFlags, locationImageData)
                setLocationClickListener(object : DebouncedOnClickListener() {
                    override fun onDebouncedClick(v: View) {
                        // Always passes false, whatever the subclass.
                        launchLocationSearch(false)
                    }
                })
                group.addView(this)
                // The helper observes the fragment's own lifecycle, not viewLifecycleOwner, and
                // unregisters on its ON_DESTROY. shouldObserveLocation() decides whether talkback
                // text is also updated.
                LocationSnippetHelper(this@BaseLocationFragment)
                    .attach(this, shouldObserveLocation())
            }

            // Bound to viewLifecycleOwner, so emissions stop with the view. Logs the two booleans
            // as strings whenever the snippet is missing or the container has no children.
            locationLiveData?.observe(viewLifecycleOwner) { data ->
                locationSnippet?.let {
                    bindSnippetData(it, data)
                }
                if (locationSnippet == null || snippetContainer?.childCount == 0) {
                    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.log("HomeLocationSnippetNotInflated", listOf(
                        (locationSnippet == null).toString(),
                        (snippetContainer?.childCount == 0).toString()
                    ))
                }
            }
        }
    }
}
