/*
 * Hosts a location snippet above a child fragment. The constructor's LocationTrackingListener
 * supplies the search source, title, click listener, default child fragment and fragment tag. The
 * searchSource, locationTitle and snippetFlags overrides forward each read either to that listener
 * or to a shared flag config. Once the view is inflated, the child fragment is resolved by tag and
 * added into the fw_fragment_container view.
 */
package com.library.zomato.ordering.location.fragment

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.Space
import androidx.fragment.app.Fragment
import com.application.zomato.R
import com.library.zomato.ordering.location.LocationTrackingListener
import com.library.zomato.ordering.utils.TrackerHelper
import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.ui.android.utils.LocationFlagConfigHolder

class LocationContainerFragment(private val locationFragmentDetailProvider: LocationTrackingListener) : LocationFragment(), LocationTrackingListener  {

    override var snippetContainer: FrameLayout? = null

    var topSpace: Space? = null

    companion object {
        const val INITIAL_STATE = 0
    }

    override val searchSource: LocationSearchSource
        get() = getLocationSearchSource()

    override fun onLocationSearchResult(source : String, sessionID: String) {
        TrackerHelper.trackLocationButtonTap(source, sessionID)
    }

    override val locationTitle: String
        get() = getTitleText()

    fun getClickListener(): View.OnClickListener {
        return createClickListener()
    }

    /**
     * Read on every access, so it always reflects the shared flag config's current value.
     */
    override val snippetFlags: Int
        get() = LocationFlagConfigHolder.fwFragmentFlagsConfig.value


    override fun onViewInflated(view: View, bundle: Bundle?) {
        super.onViewInflated(view, bundle)
        // Looking up by tag first reuses a child already held by the child fragment manager
        // instead of creating one; only when none exists does the listener build a new one.
        var fragment: Fragment? = childFragmentManager.findFragmentByTag(getFragmentTag())
        if (fragment == null) {
            fragment = createDefaultFragment()
        }
        // If the listener returns no fragment, nothing is added.
        fragment ?: return
        val commit = childFragmentManager.beginTransaction()
        commit.add(R.id.fw_fragment_container, fragment, getFragmentTag())
        commit.commit()
    }

    fun getLocationContainer(): FrameLayout? = snippetContainer

    override fun setupViews() {
        // Both stay null if the fragment has no view yet.
        snippetContainer = view?.findViewById(R.id.location_snippet_container)
        topSpace = view?.findViewById(R.id.location_top_space)
    }

    override fun getLayoutResourceId(): Int = R.layout.location_container_fragment

    override fun getLocationSearchSource() = locationFragmentDetailProvider.getLocationSearchSource()

    override fun getTitleText() = locationFragmentDetailProvider.getTitleText()

    override fun createClickListener() = locationFragmentDetailProvider.createClickListener()

    override fun createDefaultFragment() = locationFragmentDetailProvider.createDefaultFragment()

    override fun getFragmentTag() = locationFragmentDetailProvider.getFragmentTag()

    /**
     * Function object that hides the top spacer and the location snippet; ShowLocationAction below
     * reverses it, showing the snippet first.
     */
    private class HideLocationAction(private val fragment: LocationContainerFragment) : () -> Unit {
        override fun invoke() {
            fragment.topSpace?.visibility = View.GONE
            fragment.locationSnippet?.visibility = View.GONE
        }
    }

    private class ShowLocationAction(private val fragment: LocationContainerFragment) : () -> Unit {
        override fun invoke() {
            fragment.locationSnippet?.visibility = View.VISIBLE
            fragment.topSpace?.visibility = View.VISIBLE
        }
    }
}
