/*
 * Runs the location search list. onViewCreated gets a presenter from the activity acting as
 * SearchUiFactory, wires the adapter, scroll and text listeners, subscribes observer objects to
 * the presenter's LiveData streams and then starts the load. The host and presenter are held only
 * as weak references. A device location request registers this fragment with LocationHelper. Each
 * outcome, and onDestroyView, unregisters it, and the fix or its absence is passed to the
 * presenter as an android Location or null.
 */
package com.library.zomato.ordering.location.search.ui

import android.content.Context
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.library.zomato.ordering.databinding.FragmentLocationSearchBinding
import com.library.zomato.ordering.location.search.SearchUiFactory
import com.library.zomato.ordering.location.search.recyclerview.LocationSearchAdapter
import com.library.zomato.ordering.location.search.recyclerview.data.LocationItemData
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.library.zomato.ordering.order.address.v2.views.ConfirmLocationFragment
import com.zomato.android.locationkit.data.LocationMapFooter
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.fetcher.communicators.LocationUpdateListener
import com.zomato.android.locationkit.utils.LocationBundleUtils
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import java.lang.ref.WeakReference

/**
 * The location search sheet: a search bar over the list of saved, recent and searched locations.
 * The list and its events come from the presenter that the activity builds for this fragment
 * ([SearchUiFactory]); navigation goes to the activity through [LocationSearchHost].
 */
open class LocationSearchFragment : Fragment(), LocationUpdateListener {

    /**
     * Implemented by the activity that shows this fragment.
     */
    interface LocationSearchHost {
        val searchViewModel: LocationSearchActivityViewModel
        val searchViewModel2: LocationSearchActivityViewModel
        fun openConfirmLocation(model: ConfirmLocationFragment.InitModel)
        fun showMapFooter(footerData: LocationMapFooter?)
    }

    companion object {
        /**
         * Flags the first fully visible saved address that can be pinned but is not, so its row
         * shows the pinning tooltip; nothing happens once one row carries the flag.
         */
        @JvmStatic
        fun markUnpinnedItemForTooltip(fragment: LocationSearchFragment) {
            // The adapter stays null until onViewCreated has a presenter, so a list that was never
            // wired has nothing to flag.
            val adapter = fragment.adapter ?: return
            val items = adapter.items
            // Only one row is flagged at a time. If any item, visible or not, already asks for the
            // tooltip, nothing more happens.
            if (items.any { (it as? LocationItemData)?.shouldNotifyEducationTooltip == true }) return
            // The lateinit binding is safe to read here because onViewCreated sets the adapter
            // only after onCreateView has inflated the binding.
            val layoutManager = fragment.binding.recyclerView.layoutManager as? LinearLayoutManager ?: return
            // Both lookups return -1 (RecyclerView.NO_POSITION) when no row is fully visible.
            val first = layoutManager.findFirstCompletelyVisibleItemPosition()
            val last = layoutManager.findLastCompletelyVisibleItemPosition()
            // This guards against -1 and an inverted range. For example, first 2 and last 5 scans
            // positions 2, 3, 4 and 5.
            if (first < 0 || last < first) return
            for (position in first..last) {
                // Headers and other non-location rows are skipped, and getOrNull covers positions
                // past the end of the item list.
                val item = items.getOrNull(position) as? LocationItemData ?: continue
                // The checks treat null as not pinnable, not pinned and not disabled, so a
                // pinnable row whose isPinned is null still qualifies.
                if (item.shouldShowPin == true && item.isPinned != true && item.isDisabledForPin != true) {
                    item.shouldNotifyEducationTooltip = true
                    // Rebinds only this row so that it can show the tooltip.
                    adapter.notifyItemChanged(position)
                    return
                }
            }
        }
    }

    /**
     * Set in onCreateView; reading it earlier throws.
     */
    lateinit var binding: FragmentLocationSearchBinding
    var adapter: LocationSearchAdapter? = null
    /**
     * Stays null when neither the parent fragment nor the context implements LocationSearchHost.
     * Weak, so the fragment does not keep its host alive.
     */
    var hostRef: WeakReference<LocationSearchHost>? = null
    /**
     * Calls through this reference become no-ops once the presenter has been collected.
     */
    var presenterRef: WeakReference<LocationSearchPresenter>? = null
    /**
     * Parsed from the fragment arguments once, in onCreate.
     */
    var config: LocationSearchActivityStarterConfig? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (parentFragment as? LocationSearchHost ?: context as? LocationSearchHost)?.let { hostRef = WeakReference(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        config = LocationBundleUtils.fromBundle(arguments)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = FragmentLocationSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a SearchUiFactory activity or a presenter, the method returns here, leaving the
        // list with no adapter and no observers.
        val presenter = (activity as? SearchUiFactory)?.createSearchUi(arguments, this) ?: return
        presenterRef = WeakReference(presenter)
        adapter = LocationSearchAdapter(presenter)
        binding.recyclerView.layoutManager = LinearLayoutManager(view.context)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(FragmentScrollListener(this))
        binding.searchBar.setOnTextChangeListener(SearchBarListener(this))

        // LiveData removes observers bound to the view lifecycle when the view is destroyed, so a
        // recreated view does not stack duplicate observers.
        val owner = viewLifecycleOwner
        presenter.combinedState.observe(owner, LocationSearchObserver<Any?>(this, LocationSearchObserver.SEARCH_DATA))
        presenter.locationSelectedEvent.observe(owner, LocationSearchObserver<Any?>(this, LocationSearchObserver.SEARCH_LOCATION_SELECTED))
        // The integer picks which branch of the shared observer class handles this stream, so each
        // value must match the branch written for it.
        presenter.event.observe(owner, SearchStateObserver(this, 0))
        presenter.toastEvent.observe(owner, SearchStateObserver(this, 1))
        presenter.confirmLocationEvent.observe(owner, SearchStateObserver(this, 2))
        presenter.pinInfo.observe(owner, SearchStateObserver(this, 3))
        presenter.progressVisibility.observe(owner, SearchProgressObserver(this, 0))
        presenter.buttonData.observe(owner, SearchProgressObserver(this, 1))
        presenter.pageLoadState.observe(owner, SearchLoadObserver(this, 1))
        presenter.headerData.observe(owner, SearchLoadObserver(this, 3))
        presenter.mapFooter.observe(owner, SearchFooterObserver(this, 0))
        presenter.locationResultEvent.observe(owner, SearchFooterObserver(this, 2))
        presenter.message.observe(owner, SearchNavigationObserver(this, 2))
        presenter.dialogEvent.observe(owner, SearchNavigationObserver(this, 3))
        presenter.snackbarEvent.observe(owner, SearchLocationObserver(this, 1))
        presenter.reverseGeocodeResult.observe(owner, SearchLocationObserver(this, 0))
        presenter.fetchData()
    }

    /**
     * Starts a fresh device fix; LocationHelper asks for the permission itself when it is missing.
     * The rationale is shown only when the user tapped for the current location.
     */
    fun requestLocationPermission(isTappedByUser: Boolean) {
        // Does nothing while the fragment is detached.
        val activity = activity ?: return
        // The observer is registered before fetching so that a result delivered during
        // fetchLocation still arrives. onLocationUpdated or onNoLocation removes it again.
        LocationHelper.getInstance().addObserver(this)
        LocationHelper.getInstance().fetchLocation(activity, isTappedByUser)
    }

    /** The current location was resolved to an address: hand it to the presenter. */
    fun onSetCurrentLocation(result: Pair<ConfirmLocationFragment.InitModel?, AddressResultModel>) {
        // Skipped once the fragment is detached, for example when the address resolves after the
        // sheet has closed. Only the AddressResultModel half of the pair is used.
        if (isAdded) presenterRef?.get()?.onAddressResult(result.second)
    }

    override fun onLocationUpdated(location: ZomatoLocation) {
        // Unregisters first, so each fetch delivers one result to this fragment.
        LocationHelper.getInstance().removeObserver(this)
        // Copies only latitude and longitude into an android Location labelled "search"; accuracy,
        // time and altitude stay unset.
        val deviceLocation = Location("search").apply {
            latitude = location.entityLatitude
            longitude = location.entityLongitude
        }
        // false marks a found location, whereas onNoLocation passes null with true.
        presenterRef?.get()?.onLocationUpdated(deviceLocation, false)
    }

    override fun onNoLocation() {
        LocationHelper.getInstance().removeObserver(this)
        presenterRef?.get()?.onLocationUpdated(null, true)
    }

    override fun onDestroyView() {
        // Drops the observer so that a late location result cannot call into a fragment whose view
        // is gone.
        LocationHelper.getInstance().removeObserver(this)
        super.onDestroyView()
    }
}
