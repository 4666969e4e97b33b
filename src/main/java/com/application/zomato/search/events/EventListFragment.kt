/*
 * Event-list screen. On create, it builds an EventsRepository from the fragment arguments and a
 * SearchEventsViewModel that takes this fragment as its navigator. Once the view is inflated, it
 * binds that view model, registers it with a parent ObserverRegistry, triggers a reload and adds
 * item spacing. The navigator methods open an event's post page after tracking the tap, open a URL
 * in a web view, or show a date range picker whose result comes back through onRangeApplied into
 * the view model. onDestroy removes the view model from the registry and destroys it, pairing with
 * the registration in onViewInflated.
 */
package com.application.zomato.search.events

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.databinding.SearchEventsBaseBinding
import com.application.zomato.newRestaurant.view.SinglePostPage
import com.application.zomato.search.events.model.EventData
import com.application.zomato.search.events.model.EventListIntentBundle
import com.application.zomato.search.events.repository.EventsRepository
import com.application.zomato.search.events.viewModel.SearchEventsViewModel
import com.application.zomato.tabbed.location.ConsumerLocationFragment
import com.library.zomato.commonskit.commons.CleverTapHelper
import com.library.zomato.jumbo2.tables.TrackingRecord
import com.library.zomato.ordering.utils.TrackerHelper
import com.zomato.android.locationkit.fetcher.ObserverRegistry
import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.android.zcommons.dateRangePicker.DateRangePickerFragment
import com.zomato.android.zcommons.dateRangePicker.interfaces.DateRangeChangeListener
import com.zomato.android.zcommons.dateRangePicker.models.DateSelection
import com.zomato.android.zcommons.webview.ui.WebViewActivity
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.simpleRvActivity.NitroOverlayRecyclerViewViewModel
import com.zomato.ui.android.sticky.StickyHeadContainer
import com.zomato.ui.android.sticky.StickyHeadDecoration
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.finishSafely
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import java.lang.ref.WeakReference
import java.util.Date

class EventListFragment : ConsumerLocationFragment(), SearchEventsViewModel.EventsNavigator, DateRangeChangeListener {
    /**
     * Looked up in setupViews; stays null until that runs or if the layout lacks the id.
     */
    private var locationContainer: FrameLayout? = null
    private var stickyContainer: StickyHeadContainer? = null

    var repository: EventsRepository? = null
    var viewModel: SearchEventsViewModel? = null

    // Reference to the date picker that is currently shown, cleared once a range is applied
    private var datePickerFragmentReference: WeakReference<DialogFragment?> = WeakReference(null)

    companion object {
        const val KEY_SHOW_LOCATION = "show_location"
        const val TAG = "EventListFragment"
    }

    /**
     * Both lookups go through view, so they only resolve once the fragment's view exists.
     */
    override fun setupViews() {
        locationContainer = view?.findViewById(R.id.location_container)
        stickyContainer = view?.findViewById(R.id.sticky_container)
    }

    /**
     * Pins headers into stickyContainer; if setupViews has not run yet, null is passed as the
     * container.
     */
    override fun getStickyDecoration(): StickyHeadDecoration {
        return StickyHeadDecoration(
            stickyContainer,
            1025,
            false,
        )
    }

    /**
     * Back action finishes the host activity and returns true on every tap.
     */
    override val leftActionClickListener: () -> Boolean get() {
        return {
            activity?.finishSafely()
            true
        }
    }

    override fun onCancel() {}

    override val leftActionColor: Int? get() {
        return ResourceUtils.getColor(R.color.sushi_red_500)
    }

    override val locationTitle: String get() {
        return ""
    }

    override val locationSubtitle: String get() {
        return ""
    }

    override val leftActionIconCode: String get() {
        return ResourceUtils.getString(R.string.icon_font_back)
    }

    override fun onSearchQuery(title: String) {}

    /**
     * Opens the given url in WebViewActivity titled with the advertising-policy string; without a
     * context it returns before building the intent.
     */
    override fun updateSearchText(url: String) {
        val context = this.context ?: return
        startActivity(WebViewActivity.buildIntent(context, url, ResourceUtils.getString(R.string.app_advertising_policy)))
    }

    /**
     * Only events that carry a restaurant are opened; an event without one is silently ignored, as
     * is a tap while the fragment is detached.
     */
    override fun openEventDetail(eventData: EventData) {
        val eid = eventData.id
        val restaurant = eventData.restaurant
        if (restaurant != null) {
            if (!(isAdded && this.context != null)) {
                return
            }

            val id = restaurant.id
            // Tracking is sent before navigation, so a tap that reaches this point is recorded
            // even if startActivity later fails.
            trackEvents(eid, eventData.title)
            this.context?.let { context ->
                context.startActivity(
                    SinglePostPage.createIntent(context, id, eventData.id.toString(), "event"),
                )
            }
        }
    }

    /**
     * Sends the tap to two sinks: an internal TrackingRecord with fixed name, label and category,
     * then a CleverTap event built on the base event.
     */
    private fun trackEvents(eventID: Int, title: String) {
        TrackingRecord.TrackingRecordBuilder().also {
            it.name = "event_tapped"
            it.label = "events_page"
            it.category = "go_out_tab"
        }.send()

        CleverTapHelper.sendEvent(
            TrackerHelper.buildBaseEvent(
                "Events_Tile_Tapped",
            ).apply {
                putProperty("Events_Tapped", "Button_Clicked")
                // The rank property is the constant "0", not the tile's real position.
                putProperty("0", "Button_Rank")
                putProperty(title, "EventName")
                putProperty(eventID, "EventId")
            },
        )
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.fragment_event_list
    }

    override val snippetContainer: FrameLayout? get() {
        return locationContainer
    }

    override val searchSource: LocationSearchSource get() {
        return LocationSearchSource.EVENTS
    }

    /**
     * Observes with this fragment as lifecycle owner, so LiveData drops the observer when the
     * fragment is destroyed.
     */
    override fun bindRepository(repository: EventsRepository, observer: Observer<Any?>) {
        val state = repository.resourceLiveData
        state.observe(this, observer)
    }

    /**
     * The start date is always first and the end date is appended only if present, so the picker
     * gets one or two dates.
     */
    override fun showDatePicker(dateSelection: DateSelection) {
        val dates = mutableListOf(dateSelection.startDate)
        dateSelection.endDate?.let { dates.add(it) }

        val datePickerFragment: DialogFragment = DateRangePickerFragment.newInstance(ArrayList(dates))
        // Shown on the child fragment manager, so the dialog is tied to this fragment rather than
        // the activity.
        datePickerFragment.show(childFragmentManager, EventListFragment::class.java.simpleName)

        // Held weakly so the stored dialog does not outlive its own dismissal.
        datePickerFragmentReference = WeakReference(datePickerFragment)
    }

    /**
     * Either date may be null; both are forwarded unchanged and the picker reference is then
     * cleared.
     */
    override fun onRangeApplied(startDate: Date?, endDate: Date?) {
        viewModel?.updateDateFilter(startDate, endDate)

        datePickerFragmentReference = WeakReference(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The repository is created first because the view model constructor needs it.
        repository = EventsRepository().apply {
            intentBundle = EventListIntentBundle(arguments)
        }

        viewModel = repository?.let { SearchEventsViewModel(this, it) }
    }
    /**
     * Refresh only halts any in-flight scroll of the list; it does not reload data.
     */
    override fun refresh() {
        viewBinding?.let {
            (it as SearchEventsBaseBinding).let { searchEventBinding ->
                searchEventBinding.recyclerView?.stopScroll()
            }
        }
    }

    /**
     * Unregisters from the ObserverRegistry before destroying the view model, then nulls it so
     * later callbacks see no view model.
     */
    final override fun onDestroy() {
        super.onDestroy()
        viewModel?.let {
            getFromParent(ObserverRegistry::class.java)?.removeObserver(it)
        }
        (viewModel as NitroOverlayRecyclerViewViewModel<*>?)?.onDestroy()
        viewModel = null
    }

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        super.onViewInflated(view, savedInstanceState)
        // Paints the location snippet with the window background color taken from its own context.
        locationSnippet?.context?.let {
            val backgroundColor = ViewUtils.getWindowBackgroundColor(it)
            locationSnippet?.setBackGroundColor(backgroundColor)
        }
        val viewBinding = viewBinding as SearchEventsBaseBinding?
        val viewModel = viewModel
        // Binding is set before the reload below so the first results land on a bound layout.
        viewBinding?.setViewModel(viewModel)
        viewModel?.let {
            getFromParent(ObserverRegistry::class.java)?.addObserver(it)
        }
        // Starts the first fetch each time the view is inflated, including when it is recreated.
        viewModel?.repository?.reload()
        (viewBinding)?.recyclerView?.addItemDecoration(
            SpacingItemDecoration(object : SpacingItemDecoration.SpacingProvider {
                override fun getSpacingConfiguration(
                    position: Int,
                    view: View,
                    parent: RecyclerView,
                ): SpacingConfiguration? {
                    // Position 0 gets Int.MIN_VALUE on all four sides; every later item, e.g.
                    // position 3, gets sushi_spacing_page_side as bottom spacing and Int.MIN_VALUE
                    // on the other three.
                    return if (position != 0) {
                        object : SpacingConfiguration {
                            override val topSpacing: Int get() {
                                return Int.MIN_VALUE
                            }

                            override val bottomSpacing: Int get() {
                                return ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
                            }

                            override val leftSpacing: Int get() {
                                return Int.MIN_VALUE
                            }

                            override val rightSpacing: Int get() {
                                return Int.MIN_VALUE
                            }
                        }
                    } else {
                        object : SpacingConfiguration {
                            override val topSpacing: Int get() {
                                return Int.MIN_VALUE
                            }

                            override val bottomSpacing: Int get() {
                                return Int.MIN_VALUE
                            }

                            override val leftSpacing: Int get() {
                                return Int.MIN_VALUE
                            }

                            override val rightSpacing: Int get() {
                                return Int.MIN_VALUE
                            }
                        }
                    }
                }
            }),
        )
    }
}
