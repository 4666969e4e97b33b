/*
 * Connects a RecyclerView to a paginated view model: it sets the adapter, layout manager and item
 * decorations, binds optional sticky header and footer overlays, and subscribes to lifecycle
 * events, the app refresh flow and the view model's LiveData. The lazily built adapter is the hub.
 * The pagination callback, span provider, snippet style provider and sticky observer each receive
 * this initializer. init() does all the wiring and calls fetchInitialData last, so every observer
 * is registered before the first data can arrive.
 */
package com.calvizo.calvizoCommonsKit.base.rv

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.ActionExecutor
import com.calvizo.calvizoCommonsKit.base.rv.interfaces.ActivityHandler
import com.calvizo.calvizoCommonsKit.base.rv.interfaces.RecyclerViewInitializer
import com.calvizo.calvizoCommonsKit.base.rv.pagination.PaginationProvider
import com.calvizo.calvizoCommonsKit.base.viewmodel.interfaces.PaginatedViewModelContract
import com.calvizo.calvizoCommonsKit.models.LocationAndAddress
import com.calvizo.calvizoCommonsKit.ui.customviews.adapter.GridViewportAdapter
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.LoadingErrorOverlay
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.models.LoadingErrorOverlayDataType
import com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.StickyOverlay
import com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.models.StickyType
import com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.utils.StickyHelper
import com.calvizo.calvizoCommonsKit.ui.spacing.ParentSpacingConfigProviderHelper
import com.calvizo.calvizoCommonsKit.utils.address.models.LocationAndAddressAppRefresh
import com.calvizo.calvizoCommonsKit.utils.apprefresh.AppRefreshHelper
import com.calvizo.calvizoCommonsKit.utils.apprefresh.constants.AppRefreshState
import com.calvizo.calvizoCommonsKit.utils.apprefresh.constants.AppRefreshTrigger
import com.calvizo.calvizoCommonsKit.utils.hostapp.HostAppProvider
import com.calvizo.calvizoCommonsKit.utils.hostapp.constants.HostAppType
import com.zomato.commons.helpers.ResourceUtils
import androidx.core.view.updatePadding
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * activityHandler defaults to the view model cast to ActivityHandler. A view model that implements
 * it gets activity calls without passing it twice; otherwise it is null and those calls do
 * nothing.
 */
class BaseRecyclerViewInitializerImpl<T>(
    internal val recyclerView: RecyclerView,
    private val lifecycleOwner: LifecycleOwner,
    val viewModel: PaginatedViewModelContract<T>,
    private val verticalRenders: List<Any>,
    val activity: FragmentActivity,
    private val decorationFactory: ((UniversalAdapter) -> SpacingItemDecoration.SpacingProvider?)? = null,
    internal val loadingErrorOverlay: LoadingErrorOverlay? = null,
    private val stickyOverlay: StickyOverlay? = null,
    private val stickyHelper: StickyHelper? = null,
    private val activityHandler: ActivityHandler? = viewModel as? ActivityHandler,
    private val layoutManager: SpanLayoutConfigGridLayoutManager? = null,
    private val spacingConfigHelper: ParentSpacingConfigProviderHelper? = null
) : RecyclerViewInitializer {

    /**
     * The annotation exposes this getter to Java as getAdapterValue instead of getAdapter.
     */
    @get:JvmName("getAdapterValue")
    val adapter: UniversalAdapter by lazy {
        // Built on first access, normally when init assigns it to the RecyclerView. The renderer
        // list is passed through as the adapter's renderers.
        GridViewportAdapter(verticalRenders as MutableList<ViewRenderer<UniversalRvData, RecyclerView.ViewHolder>>).apply {
            // The load-more provider wraps a callback holding this initializer, so pagination
            // requests are routed back through it.
            setLoadMoreProvider(PaginationProvider(RecyclerPaginationCallback(this@BaseRecyclerViewInitializerImpl)))
        }
    }

    /**
     * Pushes each overlay state from the view model to the overlay, and does nothing when no
     * overlay was given.
     */
    private val loadingErrorObserver = Observer<LoadingErrorOverlayDataType> { data ->
        loadingErrorOverlay?.setData(data)
    }

    private val activityInitObserver = object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {}

        // Clears the activity reference and unregisters this observer, so the lifecycle stops
        // holding it after destruction.
        override fun onDestroy(owner: LifecycleOwner) {
            activityHandler?.clearActivity()
            owner.lifecycle.removeObserver(this)
        }

        override fun onStart(owner: LifecycleOwner) {
            // Runs on every start, so after a stop and restart the handler gets the activity
            // again.
            activityHandler?.initActivity(activity)
        }

        override fun onStop(owner: LifecycleOwner) {}

        // The cast only checks the adapter type. The static call works on the RecyclerView's
        // currently visible items.
        override fun onResume(owner: LifecycleOwner) {
            (adapter as? GridViewportAdapter)?.let { GridViewportAdapter.attachVisibleItems(recyclerView) }
        }

        override fun onPause(owner: LifecycleOwner) {
            (adapter as? GridViewportAdapter)?.let { GridViewportAdapter.detachVisibleItems(recyclerView) }
            // Stops any ongoing fling once visible items are detached, so scrolling does not
            // continue while paused.
            recyclerView.stopScroll()
        }
    }

    /**
     * Each emitted executor runs against the host activity.
     */
    private val contextProviderObserver = Observer<ActionExecutor> { provider ->
        provider.perform(activity)
    }

    override fun getUniversalAdapter(): UniversalAdapter = adapter

    override fun init() {
        recyclerView.adapter = adapter
        // A supplied layout manager wins. Otherwise a grid manager is built whose span lookup goes
        // through SpanItemProvider on this initializer.
        recyclerView.layoutManager = layoutManager
            ?: SpanLayoutConfigGridLayoutManager(
                context = activity,
                itemAtPositionProvider = SpanItemProvider(this)
            )

        // The spacing decoration is added only when a factory exists and returns a non-null
        // provider for the adapter.
        decorationFactory?.invoke(adapter)?.let {
            recyclerView.addItemDecoration(SpacingItemDecoration(it))
        }

        spacingConfigHelper?.let {
            // Horizontal padding applies only for the ZOMATO host type. A default spacing of 16
            // pads 16 on each side, and a null spacing pads 0.
            if (HostAppProvider.getHostAppType() == HostAppType.ZOMATO) {
                recyclerView.updatePadding(
                    left = it.getDefaultSpacing() ?: 0,
                    right = it.getDefaultSpacing() ?: 0
                )
            }
        }

        // Always added, after the optional spacing decoration. RecyclerView applies decorations in
        // the order they were added.
        recyclerView.addItemDecoration(
            BackgroundDecoration(
                dataProvider = SnippetStyleProvider(this),
                dividerOffset = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_action_item_drawable_size),
                dividerColor = ResourceUtils.getColor(R.color.sushi_grey_100),
                context = activity
            )
        )

        stickyOverlay?.let { overlay ->
            overlay.headerOverlay.let { header ->
                recyclerView.addItemDecoration(header.decoration)
                // The header overlay shares this RecyclerView and the adapter set earlier in init.
                header.recyclerView = recyclerView
                header.adapter = recyclerView.adapter as? UniversalAdapter
                (header.recyclerView?.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                    // The sticky offset copies the top margin, so a 24 px margin gives an offset
                    // of 24. It stays unchanged when the layout params carry no margins.
                    header.stickyOffset = it.topMargin
                }
            }

            overlay.footerOverlay.let { footer ->
                recyclerView.addItemDecoration(footer.decoration)
                footer.recyclerView = recyclerView
                footer.adapter = recyclerView.adapter as? UniversalAdapter
                (footer.recyclerView?.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                    // The footer mirrors the header but takes the bottom margin as its offset.
                    footer.stickyOffset = it.bottomMargin
                }
            }
        }

        lifecycleOwner.lifecycle.addObserver(activityInitObserver)

        // Collection runs in the owner's lifecycle scope until destruction. collectLatest cancels
        // unfinished handling of an event when a newer one arrives.
        lifecycleOwner.lifecycleScope.launch {
            AppRefreshHelper.refreshFlow.collectLatest { refreshEvent ->
                when (refreshEvent.type) {
                    AppRefreshTrigger.LOCATION_CHANGE -> {
                        when (refreshEvent.data?.state) {
                            // On a location change that is loading, the list is swapped for a
                            // loading overlay configured from the view model. Without an overlay,
                            // this state does nothing.
                            AppRefreshState.LOADING -> {
                                loadingErrorOverlay?.let { overlay ->
                                    recyclerView.visibility = View.GONE
                                    overlay.visibility = View.VISIBLE
                                    overlay.setData(
                                        LoadingErrorOverlayDataType.LOADING(
                                            screenType = viewModel.getScreenType(),
                                            shimmerLayoutId = viewModel.getShimmerId(),
                                            loadingErrorOverlaySizeType = viewModel.getOverlaySizeType()
                                        )
                                    )
                                }
                            }
                            AppRefreshState.TRIGGERED -> {
                                // The view model is told about the new address only when the
                                // payload is LocationAndAddressAppRefresh.
                                val data = refreshEvent.data as? LocationAndAddressAppRefresh
                                data?.let {
                                    viewModel.onAddressChange(LocationAndAddress(it.location, it.address))
                                }
                                // The list is restored and the overlay cleared even when the
                                // payload cast fails.
                                loadingErrorOverlay?.let { overlay ->
                                    recyclerView.visibility = View.VISIBLE
                                    overlay.visibility = View.GONE
                                    overlay.setData(LoadingErrorOverlayDataType.NONE(viewModel.getScreenType()))
                                }
                            }
                            else -> {}
                        }
                    }

                    // Token refresh, logout and express ETA triggers are forwarded straight to the
                    // view model. All other triggers are ignored.
                    AppRefreshTrigger.ACCESS_TOKEN_REFRESH -> {
                        viewModel.onUserAccessTokenRefresh()
                    }

                    AppRefreshTrigger.LOGOUT -> {
                        viewModel.onUserLogout()
                    }

                    AppRefreshTrigger.EXPRESS_ETA_UPDATED -> {
                        viewModel.onExpressEtaUpdated()
                    }

                    else -> {}
                }
            }
        }

        // LiveData observers are bound to lifecycleOwner, so they are removed automatically when
        // it is destroyed.
        viewModel.loadingErrorOverlayDataType.observe(lifecycleOwner, loadingErrorObserver)

        viewModel.contextProviderEvent.observe(lifecycleOwner, contextProviderObserver)

        viewModel.universalListUpdateEvent.observe(lifecycleOwner) {
            // An update that arrives during a layout computation is skipped, not queued.
            if (!recyclerView.isComputingLayout)
                it.attachAdapter(adapter)
        }

        viewModel.isDataTransformationOrErrorComplete.observe(lifecycleOwner) {
            // Render completion is signalled only after the next layout pass, and only for a true
            // value.
            if (it) ViewUtils2.runOnLayout(recyclerView) {
                viewModel.onPageRenderComplete()
            }
        }

        stickyOverlay?.let { overlay ->
            viewModel.isPageRenderComplete.observe(lifecycleOwner) { isPageRenderComplete ->
                if (isPageRenderComplete) {
                    // Page-level stickies are applied only after the page finishes rendering. Null
                    // header or footer lists leave that overlay untouched.
                    viewModel.getPageLevelHeaders()?.let {
                        overlay.getOverlay(StickyType.HEADER).setPageLevelSticky(it)
                    }
                    viewModel.getPageLevelFooters()?.let {
                        overlay.getOverlay(StickyType.FOOTER).setPageLevelSticky(it)
                    }
                }
            }

            stickyHelper?.let {
                // The adapter data observer keeps the sticky overlays in step with adapter
                // changes, and is registered only when both the overlay and the helper exist.
                adapter.registerAdapterDataObserver(StickyHeaderFooterObserver(it, this, overlay))
            }
        }

        // This is the last step, because by now the observers above are in place to receive the
        // first page.
        viewModel.fetchInitialData()
    }
}
