/*
 * Screen view model for the events list that links the view, the EventsRepository and the
 * navigator. It is the adapter's listener for every row type: event clicks open details, the date
 * row opens the picker, and an applied range reloads the repository. Scrolling near the end loads
 * the next page, and overlay clicks reload or retry. A location update reloads the list too. The
 * navigator observes the repository through bindRepository from init.
 */
package com.application.zomato.search.events.viewModel

import androidx.camera.camera2.internal.a0
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.search.SearchQueryListener
import com.application.zomato.search.events.model.EventData
import com.application.zomato.search.events.repository.EventsRepository
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.fetcher.communicators.LocationUpdateListener
import com.zomato.android.zcommons.dateRangePicker.models.DateSelection
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.android.footer.viewmodel.FooterViewModel
import com.zomato.ui.android.mvvm.recyclerview.RecyclerViewListener
import com.zomato.ui.android.recyclerView.BetweenSpacingDecoration
import com.zomato.ui.android.simpleRvActivity.NitroOverlayRecyclerViewViewModel
import com.zomato.ui.android.sticky.StickyDecoration
import com.zomato.ui.atomiclib.utils.rv.mvvm.RecyclerViewAdapter
import java.util.Date

class SearchEventsViewModel(
    val navigator: EventsNavigator?,
    val repository: EventsRepository?
) : NitroOverlayRecyclerViewViewModel<RecyclerViewAdapter<*>>(), RecyclerViewListener,
    EventViewModel.EventSnippetListener, SearchEventsFilterModel.OnDateClickListener, FooterViewModel.ActionListener, LocationUpdateListener {
    /**
     * Passes this view model as the date click listener, so a tap reaches onDateClick.
     */
    val dateItemViewModel = SearchEventsFilterModel(this)
    var isScrollListenerAttached = false

    init {
        // Binding happens only when a repository is present; without one, nothing observes
        // repository data.
        repository?.let { navigator?.bindRepository(it, a0(this, 11)) }
    }

    override fun onEventClick(eventData: EventData) {
        navigator?.openEventDetail(eventData)
    }

    override fun createAdapter(): RecyclerViewAdapter<*> = EventsAdapter(this)
    override fun attachRecyclerView(recyclerView: RecyclerView?) {
        super.attachRecyclerView(recyclerView)
        // The flag makes sure decorations and the scroll listener are added once, even if
        // attachRecyclerView runs again.
        recyclerView?.takeUnless { isScrollListenerAttached }?.apply {
            // The sticky decoration is added only when the navigator supplies one; the spacing
            // decoration is always added.
            listOfNotNull(BetweenSpacingDecoration(), navigator?.getStickyDecoration()).forEach { addItemDecoration(it) }
            isScrollListenerAttached = true
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // A scroll callback that triggers a load sets this, so the next callback skips the
                // check and clears it again.
                private var isTriggered = false
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                    var newScrollState = false
                    if(!isTriggered) {
                        // This holds the adapter item count, not a position, e.g. 20 items with
                        // item 16 last visible gives 20 <= 20, so a load starts.
                        val lastVisiblePosition = layoutManager.itemCount
                        val lastPosition = layoutManager.findLastVisibleItemPosition()
                        // Load more once the end of the list is within four items
                        if (lastVisiblePosition <= lastPosition + 4) {
                            // Posting runs the load after the scroll callback returns; repeated
                            // triggers are dropped by the repository's own loading guard.
                            recyclerView.post { repository?.loadEvents() }
                            newScrollState = true
                        }
                    }
                    isTriggered = newScrollState
                }
            })
        }

    }

    override fun onLocationUpdated(zomatoLocation: ZomatoLocation) {
        fetchEventsForLocation(zomatoLocation)
    }

    fun fetchEventsForLocation(zomatoLocation: ZomatoLocation) {
        // The location argument is not used; the repository reads location itself when it builds
        // the request.
        repository?.reload()
    }


    override fun onOverlayClick(overlayData: NitroOverlayData?) {
        if(overlayData == null) {
            return
        }

        // Overlay type 1 restarts from empty; any other type retries loadEvents and keeps the data
        // already loaded.
        if (overlayData.overlayType == 1) {
            repository?.reload()
        } else {
            repository?.loadEvents()
        }
    }

    override fun onLinkClicked(text: String?) {
        if (text != null) {
            navigator?.updateSearchText(text)
        }
    }

    /**
     * An applied date range becomes the repository's selection and the list reloads from empty
     * for it; a range without a start date changes nothing.
     */
    fun updateDateFilter(startDate: Date?, endDate: Date?) {
        val start = startDate ?: return
        repository?.dateSelection = DateSelection(start, endDate)
        repository?.reload()
    }

    override fun onDateClick() {
        // The picker opens with the repository's current selection, and nothing opens when there
        // is no repository.
        repository?.dateSelection?.let {
            navigator?.showDatePicker(it)
        }
    }

    override fun onNoLocation() {
        //No Action required
    }

    interface EventsNavigator : SearchQueryListener {
        fun updateSearchText(text: String)
        fun openEventDetail(eventData: EventData)
        fun bindRepository(eventsRepository: EventsRepository, binder: Observer<Any?>)
        fun refresh()
        fun showDatePicker(dateSelection: DateSelection)
        fun getStickyDecoration(): StickyDecoration
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
