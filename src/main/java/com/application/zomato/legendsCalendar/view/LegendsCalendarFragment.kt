/*
 * Builds the calendar screen once the lazy stub is inflated. onViewInflated creates the repo and
 * view model from the init_model argument and binds the views. It then wires the overlay click,
 * the app-bar offset listener, and a 100-span grid with its span lookup and spacing, and finally
 * observes the view model's items, overlay, toast and menu colour. The helpers it hands this
 * fragment to can read shared state kept in fields here: spanCount, toolbarState, the two header
 * colours with argbEvaluator, and the load-more flag.
 */
package com.application.zomato.legendsCalendar.view

import android.animation.ArgbEvaluator
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.brandreferral.view.ObserverDispatcher
import com.application.zomato.brandreferral.view.ObserverDispatcher2
import com.application.zomato.brandreferral.view.ScreenObserver
import com.application.zomato.legendsCalendar.repo.LegendsCalendarInitModel
import com.application.zomato.legendsCalendar.repo.LegendsCalendarRepoImpl
import com.application.zomato.legendsCalendar.repo.LegendsCalendarService
import com.application.zomato.legendsCalendar.viewmodel.LegendsCalendarViewModel
import com.application.zomato.legendsCalendar.viewmodel.LegendsCalendarViewModelImpl
import com.google.android.material.appbar.AppBarLayout
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.home.HomeSnippetBuilder
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.zomato.android.zcommons.fragment.LazyStubFragment
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.AppBarStateChangeListener
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.lib.utils.CurrentStatusBar
import com.application.zomato.bookmarks.views.actionsheets.ObserverDispatcher as MenuColorObserver

/**
 * The legends calendar page: a collapsing header over a 100-span grid of calendar snippets. The
 * header fades from startColor to endColor as it collapses (AppBarOffsetListener).
 */
class LegendsCalendarFragment : LazyStubFragment() {

    /**
     * Stays null until onViewInflated, and remains null if no activity was attached then, since
     * that method returns early.
     */
    var viewModel: LegendsCalendarViewModel? = null
    var adapter: UniversalAdapter? = null
    var recyclerView: RecyclerView? = null
    var stickyHeadContainer: NitroOverlay<NitroOverlayData>? = null
    var calendarHeader: View? = null
    var calendarContainer: View? = null
    var toolbarContainer: View? = null
    var footerContainer: View? = null
    var backgroundView: View? = null
    var titleView: View? = null

    /** Span count of the current calendar cells; a type 16 text snippet can change it. */
    var spanCount = 100
    /**
     * Starts EXPANDED, the app bar's state before any scroll.
     */
    var toolbarState = AppBarStateChangeListener.State.EXPANDED
    /**
     * Both colours are resolved once, when the fragment object is created.
     */
    val startColor: Int = ResourceUtils.getColor(R.color.color_transparent)
    val endColor: Int = ResourceUtils.getColor(R.color.sushi_white)
    /**
     * A Lazy rather than a delegated property: readers call argbEvaluator.value, which creates the
     * evaluator on first use and reuses it after that.
     */
    val argbEvaluator = lazy { ArgbEvaluator() }

    /**
     * Readable from outside, but changed only through setLoadMoreEnable.
     */
    var isLoadMoreEnabled = false
        private set

    fun setLoadMoreEnable(enable: Boolean) {
        isLoadMoreEnabled = enable
    }

    /** LIGHT gives dark status bar icons, DARK light ones. */
    fun updateStatusBar(statusBar: CurrentStatusBar) {
        // Does nothing when the fragment is detached or the window is gone.
        val decorView = activity?.window?.decorView ?: return
        // Only the light-status-bar bit changes and the other flags are kept: flags 0x0 with LIGHT
        // become 0x2000, and DARK clears that bit back to 0x0.
        decorView.systemUiVisibility = if (statusBar == CurrentStatusBar.LIGHT) {
            decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    override fun getLayoutResourceId(): Int = R.layout.fragment_legends_calendar

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        val activity = activity ?: return
        // A missing or wrongly typed init_model gives null, which both the repo and the factory
        // take as nullable.
        val initModel = arguments?.getSerializable("init_model") as? LegendsCalendarInitModel
        val repo = LegendsCalendarRepoImpl(CommonsKitHelper.createService(LegendsCalendarService::class.java), initModel)
        // Scoped to this fragment, so a recreated view gets the existing view model and the
        // factory runs only when none exists yet.
        viewModel = ViewModelProvider(this, LegendsCalendarViewModelImpl.Factory(repo, initModel))
            .get(LegendsCalendarViewModelImpl::class.java)

        recyclerView = view.findViewById(R.id.recycler_view)
        stickyHeadContainer = view.findViewById(R.id.sticky_head_container)
        calendarHeader = view.findViewById(R.id.calendar_header)
        calendarContainer = view.findViewById(R.id.calendar_container)
        toolbarContainer = view.findViewById(R.id.toolbar_container)
        footerContainer = view.findViewById(R.id.footer_container)
        backgroundView = view.findViewById(R.id.background_view)
        titleView = view.findViewById(R.id.title)
        stickyHeadContainer?.setOverlayClickInterface(LegendsCalendarOverlayListener(this))
        view.findViewById<AppBarLayout?>(R.id.app_bar_layout)?.addOnOffsetChangedListener(AppBarOffsetListener(this, 0))

        adapter = UniversalAdapter(HomeSnippetBuilder.buildSnippetList(
            SnippetInteractionProvider(activity as FragmentActivity, "key_interaction_source_legends_calendar")
        ))
        // Each row has 100 spans and LegendsSpanSizeLookup sets each item's width in spans, so an
        // item of 25 spans takes a quarter of the row.
        recyclerView?.layoutManager = GridLayoutManager(activity, 100).apply {
            spanSizeLookup = LegendsSpanSizeLookup(this@LegendsCalendarFragment)
        }
        recyclerView?.addItemDecoration(SpacingItemDecoration(LegendsCalendarSpacingConfigProvider(this)))
        recyclerView?.adapter = adapter

        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // a recreated view does not get duplicates.
        viewModel?.rvItemsLD?.observe(viewLifecycleOwner, ObserverDispatcher(this, 4))
        viewModel?.overlayLD?.observe(viewLifecycleOwner, ScreenObserver(this, 4))
        viewModel?.toastLD?.observe(viewLifecycleOwner, ObserverDispatcher2(this, 3))
        viewModel?.calendarMenuColorLD?.observe(viewLifecycleOwner, MenuColorObserver(this, 7))
    }
}
