/*
 * Builds the money landing screen from a fragment-scoped view model, which is fed by a fetcher
 * over the landing service. There is one snippet list for the header card and one for the page
 * body, both built from the same interaction provider. Observers push the view model's LiveData
 * into those lists, the overlay and the title. The collapsing app bar reports its offset to a
 * listener that works on this fragment, and updateStatusBar switches the status bar icon colour.
 */
package com.application.zomato.zomatoMoney

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.brandreferral.view.ObserverDispatcher
import com.application.zomato.brandreferral.view.ScreenObserver
import com.application.zomato.brandreferral.view.ViewClickDispatcher
import com.application.zomato.legendsCalendar.view.AppBarOffsetListener
import com.google.android.material.appbar.AppBarLayout
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.home.HomeSnippetBuilder
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.library.zomato.ordering.searchv14.source.curators.SearchResultCurator
import com.zomato.android.zcommons.fragment.LazyStubFragment
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.atom.AppBarStateChangeListener
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.CurrentStatusBar

/**
 * Money landing page: a header card (couponView) in a collapsing app bar over the page snippets.
 * The header fades from startColor to endColor as it collapses (AppBarOffsetListener kind 1).
 */
class ZomatoMoneyLandingPageFragment : LazyStubFragment() {
    companion object {
        @JvmStatic
        fun newInstance(source: String?) = ZomatoMoneyLandingPageFragment().apply {
            // Read back as the view model's source in onViewInflated.
            arguments = Bundle().apply { putString("source", source) }
        }

        /** The header snippet is curated into the header card's list. */
        @JvmStatic
        fun renderSnippetResponse(fragment: ZomatoMoneyLandingPageFragment, data: SnippetResponseData?) {
            // Wraps the one snippet in a list, so a null snippet gives an empty list; curated rows
            // that are not UniversalRvData are dropped.
            fragment.couponView?.setItems(SearchResultCurator.curateSnippets(listOfNotNull(data)).filterIsInstance<UniversalRvData>())
        }
    }

    var viewModel: ZomatoMoneyLandingVMImpl? = null
    var adapter: UniversalAdapter? = null
    var couponView: UniversalAdapter? = null
    var overlay: NitroOverlay<NitroOverlayData>? = null
    var backgroundView: View? = null
    var titleView: ZTextView? = null
    var actionButton: ZButton? = null
    var headerView: View? = null
    var animator: Animator? = null
    /**
     * Starts as EXPANDED before any offset has been reported.
     */
    var toolbarState = AppBarStateChangeListener.State.EXPANDED
    val startColor: Int = ResourceUtils.getColor(R.color.color_transparent)
    /**
     * Both colours are resolved once, when the fragment object is created.
     */
    val endColor: Int = ResourceUtils.getColor(R.color.sushi_white)
    /**
     * This is a Lazy, so the evaluator is built on the first read of its value.
     */
    val argbEvaluator = lazy { ArgbEvaluator() }

    /** LIGHT gives dark status bar icons, DARK light ones. */
    fun updateStatusBar(statusBar: CurrentStatusBar) {
        // Nothing happens when the fragment has no activity or window.
        val decorView = activity?.window?.decorView ?: return
        // Only the light-status-bar bit changes and all other flags stay. For example, flags 0x0
        // with LIGHT become 0x2000 (SYSTEM_UI_FLAG_LIGHT_STATUS_BAR), and DARK clears that bit
        // back to 0x0.
        decorView.systemUiVisibility = if (statusBar == CurrentStatusBar.LIGHT) {
            decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    override fun getLayoutResourceId(): Int = R.layout.fragment_zomato_money_landing

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        // The SnippetInteractionProvider below needs an activity, so setup stops without one.
        val activity = activity as? FragmentActivity ?: return
        val fetcher = ZomatoMoneyLandingFetcherImpl(CommonsKitHelper.createService(ZomatoMoneyLandingService::class.java))
        // Scoped to this fragment, so the view model and its data outlive view recreation. The
        // factory receives the fetcher, the device id and the source argument.
        viewModel = ViewModelProvider(this, ZomatoMoneyLandingVMImpl.Factory(fetcher, CommonsKitHelper.getDeviceId(), arguments?.getString("source")))
            .get(ZomatoMoneyLandingVMImpl::class.java)

        overlay = view.findViewById(R.id.overlay)
        backgroundView = view.findViewById(R.id.background_view)
        titleView = view.findViewById(R.id.title)
        actionButton = view.findViewById(R.id.action_button)
        headerView = view.findViewById(R.id.header_view)
        view.findViewById<View?>(R.id.back_icon)?.setOnClickListener(ViewClickDispatcher(this, 16))
        view.findViewById<AppBarLayout?>(R.id.app_bar_layout)?.addOnOffsetChangedListener(AppBarOffsetListener(this, 1))

        val interaction = SnippetInteractionProvider(activity, "key_interaction_source_zomato_money")
        couponView = UniversalAdapter(HomeSnippetBuilder.buildSnippetList(interaction))
        view.findViewById<RecyclerView?>(R.id.header_recycler_view)?.let {
            // One span gives a single column; LandingPageItemProvider supplies the layout manager
            // with the item at each position.
            it.layoutManager = SpanLayoutConfigGridLayoutManager(context = it.context, spanCount = 1, itemAtPositionProvider = LandingPageItemProvider(this))
            it.adapter = couponView
        }
        // A second adapter built from the same interaction provider as the header card.
        adapter = UniversalAdapter(HomeSnippetBuilder.buildSnippetList(interaction))
        view.findViewById<RecyclerView?>(R.id.recycler_view)?.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = adapter
        }

        viewModel?.rvItemsLD?.observe(viewLifecycleOwner, ObserverDispatcher(this, 17))
        viewModel?.overlayMutableLD?.observe(viewLifecycleOwner, ScreenObserver(this, 12))
        // Observers are bound to the view lifecycle, so they are dropped when the view is
        // destroyed and added again on the next inflation.
        viewModel?.overlayLD?.observe(viewLifecycleOwner, Observer { overlay?.setItem(it) })
        // Only the title text is taken from this value; a null value leaves the title empty.
        viewModel?.rvItemsMutableLD?.observe(viewLifecycleOwner, Observer { titleView?.text = it?.titleData?.text })
        // Runs after every observer above has been registered.
        viewModel?.setOverlayVisible(false)
    }
}
