/*
 * Shows a collection's detail screen as a grid list. When the view is inflated it builds a view
 * model on a repository made from the API service and the bundle argument, starts loading, and
 * observes the repository's result LiveData. That LiveData shows the overlay while loading and
 * hides it otherwise; on success the response's results are curated into rows and added to the
 * adapter, and view model events update matching rows in place. Card and action clicks go to the
 * click action handler, bookmark toggles go to the bookmark repository or to login, and all
 * visibility and scroll animation work goes to one shared anim controller.
 */
package com.application.zomato.collections.v14.views

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.collections.v14.CollectionRepositoryImpl
import com.application.zomato.collections.v14.CollectionViewModel
import com.application.zomato.collections.v14.api.CollectionApiService
import com.application.zomato.collections.v14.interfaces.HeaderHeightListener
import com.application.zomato.collections.v14.models.CollectionApiResponseV2
import com.application.zomato.collections.v14.models.CollectionBundleDataClass
import com.application.zomato.collections.v14.viewrenderers.HomeSmallCardViewRenderer
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.home.BookmarkRepository
import com.library.zomato.ordering.home.HomeSpacingConfigurationProvider
import com.library.zomato.ordering.searchv14.source.curators.SearchResultCurator
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.fragment.LazyStubFragment
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.dining.utils.BaseAnimControllerImpl
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.utils.CommonLib
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.snippets.ActionItemViewHolder
import com.zomato.ui.atomiclib.snippets.FloatingToastDialog
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.updateMatchingItems
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.data.interfaces.ViewFractionProvider
import com.zomato.ui.lib.data.interfaces.VisibilityCallback
import com.zomato.ui.lib.data.interfaces.VisibilityObserver
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction1
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction2
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData
import com.zomato.ui.lib.utils.rv.viewrenderer.ResCardCarouselType3Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ResCardType1Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ResCardType2Renderer
import java.lang.ref.WeakReference

class CollectionDetailsFragment :
    LazyStubFragment(),
    SnippetInteraction1,
    HeaderHeightListener,
    VisibilityObserver,
    SnippetInteraction2,
    ActionItemViewHolder.ActionClickListener {

    /**
     * The setter is renamed on the JVM because the default name, setScrollPosition(int), would
     * clash with the setScrollPosition override below.
     */
    @set:JvmName("setScrollPositionValue")
    var scrollPosition: Int = 0
    var columnCount: Int = 0
    /**
     * Public because refreshAdapterItem in the companion reads it; it is assigned in
     * onViewInflated, so touching it earlier throws.
     */
    lateinit var collectionDetailsViewModel: CollectionViewModel
    private lateinit var adapter: UniversalAdapter
    private lateinit var homeNitroOverlay: NitroOverlay<NitroOverlayData>
    private lateinit var collectionDetailsRv: RecyclerView
    /**
     * Every visibility, lifecycle and scroll-animation call in this class is forwarded to this one
     * instance, so they all share its state.
     */
    private val animController = BaseAnimControllerImpl()

    override fun getLayoutResourceId(): Int = R.layout.fragment_collections

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        collectionDetailsRv = view.findViewById(R.id.collection_details_rv)
        // The overlay is shown and hidden purely from the LiveData status in the observer below.
        homeNitroOverlay = view.findViewById(R.id.homeNitroOverlay)
        homeNitroOverlay.setItem(NitroOverlayData().apply {
            overlayType = 2
            sizeType = 1
        })
        homeNitroOverlay.setOverlayClickInterface {
            // A tap on the overlay calls loadCollections again with the same 0 argument as the
            // first load, and the outcome arrives through the same LiveData observer.
            collectionDetailsViewModel.iCollectionRepository.loadCollections(0)
        }
        // If the key is missing or holds another type, the safe cast gives null and the repository
        // is built with null args.
        val args: CollectionBundleDataClass? =
            arguments?.get("TRIGGER_COLLECTION_DATA_BUNDLE_CLASS") as? CollectionBundleDataClass
        collectionDetailsViewModel = CollectionViewModel(
            iCollectionRepository = CollectionRepositoryImpl(
                CommonsKitHelper.createService(
                    CollectionApiService::class.java
                ), args
            )
        )
        with(collectionDetailsViewModel) {
            // Loading starts before collectionLiveData is assigned; the observer is attached right
            // after, so LiveData still hands over the latest value.
            iCollectionRepository.loadCollections(0)
            collectionLiveData = iCollectionRepository.resultLiveData
        }


        // The observer bodies read adapter only when they run, so it must be assigned by the time
        // the first value is delivered.
        collectionDetailsViewModel.collectionLiveData.observe(viewLifecycleOwner) { collectionResource ->
            when (collectionResource.status) {
                Resource.Status.LOADING -> {
                    homeNitroOverlay.visibility = View.VISIBLE
                }
                Resource.Status.ERROR -> {
                    homeNitroOverlay.visibility = View.GONE
                }
                Resource.Status.SUCCESS -> {
                    homeNitroOverlay.visibility = View.GONE
                    collectionResource.data?.let { response ->
                        adapter.addAll(ArrayList<UniversalRvData>(0).apply {
                            addCuratedItems(response, this)
                        })
                    }
                }
            }
        }

        collectionDetailsViewModel.events.observe(viewLifecycleOwner) {
            // shouldUpdateItem on the view model decides which rows the event applies to.
            adapter.updateMatchingItems(it, collectionDetailsViewModel::shouldUpdateItem)
        }

        adapter = UniversalAdapter(
            listOf(
                ResCardType1Renderer(this),
                ResCardType2Renderer(this),
                ResCardCarouselType3Renderer(WeakReference<SnippetInteraction1>(this)),
                HomeSmallCardViewRenderer(this)
            )
        )

        // The provider receives this fragment.
        adapter.setLoadMoreProvider(CollectionLoadMoreProvider(this@CollectionDetailsFragment))

        // Inside the apply block below, adapter refers to the RecyclerView's own property, so this
        // local keeps hold of the UniversalAdapter.
        val universalAdapter = adapter
        collectionDetailsRv.apply {
            layoutManager = SpanLayoutConfigGridLayoutManager(
                this@CollectionDetailsFragment.context,
                itemAtPositionProvider = GridItemProvider(universalAdapter)
            )
            // This is RecyclerView.adapter, set to the same UniversalAdapter.
            adapter = universalAdapter
            addItemDecoration(
                SpacingItemDecoration(
                    HomeSpacingConfigurationProvider(
                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base), universalAdapter
                    )
                )
            )

            // Two scroll listeners run: the CollectionScrollListener, which receives this
            // fragment, and the anonymous one below that drives the scroll animation.
            addOnScrollListener(CollectionScrollListener(this@CollectionDetailsFragment))
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Qualified with the fragment because a bare adapter here would mean the
                    // RecyclerView's property, not the UniversalAdapter; this runs on every scroll
                    // event.
                    handleScroll(collectionDetailsRv, this@CollectionDetailsFragment.adapter, null)
                }
            })
        }


    }

    /**
     * Receives the header's scroll value and stores it in scrollPosition through the renamed
     * setter.
     */
    override fun setScrollPosition(scrollY: Int) {
        scrollPosition = scrollY
    }

    override fun getChildVisibilityFraction(child: View): Float = animController.getChildVisibilityFraction(child)

    override fun handleButtonClickInteraction(actionItemData: ActionItemData) {
        // Nothing is dispatched once the fragment is detached and context is null.
        context?.let {
            ZomatoClickActionHandler.dispatchClickAction(
                data = actionItemData, flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER, context = it
            )
        }
    }

    override fun onActionItem1Clicked(data: ActionItemData?) {
        data?.let {
            // requireContext throws when the fragment is not attached; a null data does nothing.
            ZomatoClickActionHandler.dispatchClickAction(
                data = data, flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER, context = requireContext()
            )
        }
    }

    override fun onActionItem2Clicked(data: ActionItemData?) {
        data?.let {
            ZomatoClickActionHandler.dispatchClickAction(
                data = data, flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER, context = requireContext()
            )
        }
    }

    override fun onDestroy() {
        // Any floating toast still showing is dismissed before the fragment is torn down.
        FloatingToastDialog.dismissCurrent()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Returns when the view was never inflated, since collectionDetailsRv is only assigned in
        // onViewInflated.
        if (!this::collectionDetailsRv.isInitialized) return
        // The view may not be inflated yet, so the adapter can still be missing
        animController.notifyLifecycleEvent(
            type = Lifecycle.State.STARTED,
            adapter = if (this::adapter.isInitialized) adapter else null,
            recyclerView = collectionDetailsRv as Container,
            stickView = null
        )
    }

    override fun onRestaurantClick(data: ZResCardBaseData?, tapCta: ActionItemData?, menuCta: ActionItemData?) {
        // Dispatches only the card's own clickAction; nothing happens when data or its clickAction
        // is null.
        data?.clickAction?.let {
            ZomatoClickActionHandler.dispatchClickAction(
                data = it, flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER, context = requireContext()
            )
        }
    }

    override fun onResume() {
        super.onResume()
        if (!this::collectionDetailsRv.isInitialized) return
        // The view may not be inflated yet, so the adapter can still be missing
        animController.notifyLifecycleEvent(
            type = Lifecycle.State.RESUMED,
            adapter = if (this::adapter.isInitialized) adapter else null,
            recyclerView = collectionDetailsRv as Container,
            stickView = null
        )
    }

    override fun onToggleInteracted(data: ToggleButtonData?, sourceId: String) {
        // Logged-in users toggle the bookmark, passing the view model and its bookmarkHelper to
        // the bookmark repository; everyone else is sent to login.
        if (CommonLib.isUserLoggedIn()) {
            data?.let { it ->
                BookmarkRepository.toggleBookmark(
                    it,
                    sourceId,
                    collectionDetailsViewModel,
                    collectionDetailsViewModel.bookmarkHelper
                )
            }
        } else {
            // Opens login from the host activity with an empty string as the second argument; the
            // toggle itself is not repeated afterwards.
            OrderSDK.getInstance().openLogin(
                requireActivity(),
                ""
            )
        }
    }

    /**
     * Forwards every argument unchanged to the anim controller.
     */
    override suspend fun observeCompletelyVisibleItems(
        rv: ZTouchInterceptRecyclerView,
        adapter: UniversalAdapter,
        parentView: View?,
        excludeArea: (View) -> Int,
        nestedVisibilityRange: (View) -> Float,
        vieweableVisibilityRange: (Int) -> Unit,
        verticalScrollListener: ((Boolean) -> Unit)?
    ) =
        animController.observeCompletelyVisibleItems(
            rv,
            adapter,
            parentView,
            excludeArea,
            nestedVisibilityRange,
            vieweableVisibilityRange,
            verticalScrollListener
        )

    override fun notifyLifecycleEvent(
        type: Lifecycle.State,
        adapter: UniversalAdapter?,
        recyclerView: Container,
        parentView: View?,
        excludeArea: (View) -> Int,
        minVisibilityRange: (View) -> Float
    ) {
        // Forwarded with the caller's own parentView, excludeArea and range lambdas, unlike
        // onPause and onResume, which pass only the state, adapter, list and a null stickView.
        animController.notifyLifecycleEvent(
            type,
            adapter,
            recyclerView,
            parentView,
            excludeArea,
            minVisibilityRange
        )
    }

    /**
     * Called on every onScrolled with a null ViewFractionProvider.
     */
    fun handleScroll(
        recyclerView: RecyclerView,
        adapter: UniversalAdapter,
        callback: ViewFractionProvider?
    ) {
        animController.onScrollAnimate(
            recyclerView,
            adapter,
            callback
        )
    }

    companion object {
        /**
         * The bundle becomes the fragment's arguments; it carries the collection data class.
         */
        fun newInstance(bundle: Bundle): CollectionDetailsFragment =
            CollectionDetailsFragment().apply { arguments = bundle }

        /**
         * Applies a view model event to the rows it matches, as the fragment's own events observer
         * does; a null event changes nothing.
         */
        fun refreshAdapterItem(fragment: CollectionDetailsFragment, payload: Any?) {
            // The fragment's adapter and view model must already be initialized or this throws.
            payload?.let { fragment.adapter.updateMatchingItems(it, fragment.collectionDetailsViewModel::shouldUpdateItem) }
        }

        fun addCuratedItems(
            response: CollectionApiResponseV2,
            listItems: ArrayList<UniversalRvData>
        ) {
            // A null results leaves listItems unchanged; otherwise the curated snippets are
            // appended after whatever listItems already holds.
            response.results?.let {
                listItems.addAll(
                    SearchResultCurator.curateSnippets(it)
                )
            }
        }
    }
}
