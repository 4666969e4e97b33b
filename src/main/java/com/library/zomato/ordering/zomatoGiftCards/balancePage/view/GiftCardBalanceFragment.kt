/*
 * Shows a gift card balance page as one scrolling list of snippets, backed by a `UniversalAdapter`
 * and a `GiftCardBalanceVM` view model. When the view is inflated, the fragment wires its views,
 * observes the view model's LiveData through dispatcher objects and builds the adapter. Only then
 * does it call `fetchBalance`, so the observers are in place before any data can arrive. Tab data
 * goes through `updateTabData`, which appends the tabs snippet and then the first category's rows.
 * Picking another tab cuts the list back to the tabs snippet and appends that tab's rows. Event
 * bus subscriptions last from `onCreate` to `onDestroy`, and the host reference lasts from
 * `onAttach` to `onDetach`.
 */
package com.library.zomato.ordering.zomatoGiftCards.balancePage.view

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.camera.core.DispatchingListener
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.home.HomeSnippetBuilder
import com.library.zomato.ordering.home.HomeSpacingConfigurationProvider
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.library.zomato.ordering.location.search.ui.ObserverDispatcher
import com.library.zomato.ordering.menucart.views.DispatchingObserver
import com.library.zomato.ordering.menucart.views.LiveDataDispatcher
import com.library.zomato.ordering.menucart.views.ViewDataObserver
import com.library.zomato.ordering.order.address.v2.rv.BranchingObserver
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.library.zomato.ordering.utils.GiftCardKey
import com.library.zomato.ordering.utils.ReflectiveGetterSerializer
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.library.zomato.ordering.zomatoAwards.DispatchingObserver as AwardsDispatchingObserver
import com.library.zomato.ordering.zomatoGiftCards.balancePage.viewModel.GiftCardBalanceVM
import com.library.zomato.ordering.zomatoGiftCards.balancePage.viewModel.GiftCardBalanceVMImpl
import com.zomato.android.zcommons.fragment.LazyStubFragment
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.events.EventBus
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.HelperAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type62.V2ImageTextSnippetDataType62
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TabsEmptyStateData
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionCategoryData
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionItemData
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionTabsData
import com.zomato.ui.lib.organisms.snippets.viewpager.type3.ViewPagerSnippetType3Data
import com.zomato.ui.lib.organisms.snippets.viewpager.type3.ViewPagerSnippetType3ItemData
import com.zomato.ui.lib.organisms.snippets.viewpager.type3.ViewPagerSnippetType3Renderer
import com.zomato.ui.lib.organisms.snippets.viewpager.type3.ZViewPagerSnippetType3
import com.zomato.ui.lib.utils.SwipeRefreshLayout
import java.io.Serializable

/**
 * Besides holding the list, it is the interaction target for the view pager type 3 renderer given
 * to the adapter.
 */
class GiftCardBalanceFragment :
    LazyStubFragment(),
    ZViewPagerSnippetType3.ViewPagerSnippetType3Interaction {

    companion object {

        enum class EntryPoint {
            TYPE_DEEPLINK,
            TYPE_DEFAULT
        }

        /**
         * With null data it does nothing. Otherwise it appends the tabs snippet and then the first
         * category's transactions, or an empty-state snippet when there is no first category or
         * its list is null. For example, categories [A with 3 rows, B] give the tabs snippet plus
         * A's 3 rows.
         */
        fun updateTabData(data: TransactionTabsData?, fragment: GiftCardBalanceFragment) {
            data?.let { tabData ->
                fragment.adapter?.let { HelperAdapter.addItemToEnd(it, tabData) }
                fragment.recyclerView?.let { recyclerView ->
                    ViewUtils.runWhenLaidOut(recyclerView) {
                        val transactionCategoryData =
                            tabData.transactionCategoriesData?.getOrNull(0)
                        // A non-null but empty list takes this branch and adds no rows and no
                        // empty state. This differs from tab selection, which shows the empty
                        // state for an empty list too.
                        if (transactionCategoryData?.transactionsList != null) {
                            fragment.adapter?.let { adapter ->
                                HelperAdapter.addItemsToEnd(adapter,
                                    transactionCategoryData.transactionsList ?: emptyList())
                            }
                        } else {
                            fragment.adapter?.let { adapter ->
                                HelperAdapter.addItemToEnd(
                                    adapter,
                                    buildEmptyStateSnippet(fragment, tabData.tabsEmptyStateData)
                                )
                            }
                        }
                    }
                }
            }
        }

        /**
         * Wraps the empty state's title and image into a single view pager item. A null state
         * still gives an item, with null title and image.
         */
        private fun buildEmptyStateSnippet(
            fragment: GiftCardBalanceFragment,
            data: TabsEmptyStateData?
        ): ViewPagerSnippetType3Data {
            return ViewPagerSnippetType3Data().apply {
                items?.add(
                    ViewPagerSnippetType3ItemData(
                        data?.titleData,
                        null,
                        data?.imageData,
                        null,
                        false
                    )
                )
            }
        }
    }

    private var recyclerView: RecyclerView? = null
    var swipeRefreshLayout: SwipeRefreshLayout? = null

    /**
     * Public because the companion's static helpers add items to it. It stays null if no activity
     * was attached when the view was inflated.
     */
    var adapter: UniversalAdapter? = null

    var overlay: NitroOverlay<NitroOverlayData>? = null

    /**
     * Read from the arguments bundle each time the view is inflated.
     */
    var initModel: InitModel? = null

    /**
     * Set in `onAttach` and cleared in `onDetach`, so it is null outside that window.
     */
    private var containerCallbacks: InteractionListener? = null

    /**
     * Scoped to this fragment and built with a factory that receives the fragment. It is created
     * lazily, on first use in `onViewInflated`.
     */
    val viewModel: GiftCardBalanceVM by lazy {
        ViewModelProvider(this, GiftCardBalanceViewModelFactory(this)).get(
            GiftCardBalanceVMImpl::class.java
        )
    }

    /**
     * Held in a field so that the same instance is passed to `subscribe` and later to
     * `unsubscribe`.
     */
    private val transactionEventListener = com.library.zomato.ordering.menucart.views.ObserverDispatcher(this, 9)

    /**
     * Held in a field so that the same instance is passed to `subscribe` and later to
     * `unsubscribe`.
     */
    private val addressEventListener = BranchingObserver(this, 8)

    override fun getLayoutResourceId(): Int {
        return R.layout.fragment_giftcard_dashboard
    }

    interface ContainerCallbacks {
        fun onTitleClick(data: TextData?)
        fun onButtonClick(data: ButtonData)
    }

    /**
     * Implemented by the host activity: the balance page's header title and first button are
     * shown in the activity's own header and bottom button.
     */
    interface InteractionListener {
        fun showHeaderWhite(headerData: TextData?)
        fun showButton(buttonData: ButtonData)
    }

    /**
     * `Serializable` so it can be stored in the arguments bundle under `init_model`. The post body
     * and query params are `var`s and can be changed after construction.
     */
    class InitModel(
        val entryPoint: EntryPoint? = EntryPoint.TYPE_DEFAULT,
        val url: String? = null,
        var postBody: String? = null,
        var deeplinkQueryParams: HashMap<String, String>? = null
    ) : Serializable

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This fragment can only be attached to a host that implements InteractionListener. Any
        // other host fails here.
        if (context !is InteractionListener) throw RuntimeException(
            "Activity must implement ${InteractionListener::class.java.name}"
        )
        containerCallbacks = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each subscription made here has a matching `unsubscribe` in `onDestroy` with the same
        // key and listener. Keep the two in step, or the bus keeps a reference to this fragment
        // after it is destroyed.
        EventBus.subscribe(
            GiftCardKey,
            transactionEventListener
        )
        EventBus.subscribe(
            ReflectiveGetterSerializer,
            addressEventListener
        )
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.unsubscribe(
            GiftCardKey,
            transactionEventListener
        )
        EventBus.unsubscribe(
            ReflectiveGetterSerializer,
            addressEventListener
        )
    }

    override fun onDetach() {
        super.onDetach()
        containerCallbacks = null
    }

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        overlay = view.findViewById(R.id.overlay)
        recyclerView = view.findViewById(R.id.rv_dashboard)
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout)
        // The safe cast gives null when the argument is absent or holds another type.
        initModel = arguments?.getSerializable("init_model") as? InitModel
        // Every observer is bound to `viewLifecycleOwner`, so it stops with the view and is added
        // again on the next inflation. Each dispatcher is given this fragment and a fixed integer.
        viewModel.run {
            overlayLiveData.observe(
                viewLifecycleOwner,
                AwardsDispatchingObserver(this@GiftCardBalanceFragment, 1)
            )
            getTransactionsLiveData().observe(
                viewLifecycleOwner,
                DispatchingObserver(this@GiftCardBalanceFragment, 9)
            )
            snippetLiveData.observe(
                viewLifecycleOwner,
                LiveDataDispatcher(this@GiftCardBalanceFragment, 18)
            )
            getHeaderLiveData().observe(viewLifecycleOwner,
                ObserverDispatcher(this@GiftCardBalanceFragment, 22))
            getBlockerLiveData().observe(
                viewLifecycleOwner,
                ViewDataObserver(this@GiftCardBalanceFragment, 14)
            )
        }
        // With no activity the adapter is not built. The decoration's spacing provider and the
        // list's adapter then stay null.
        activity?.let { activity ->
            adapter = UniversalAdapter(HomeSnippetBuilder.buildSnippetList(
                object : SnippetInteractionProvider(activity, "key_interaction_source_gift_cards") {

                    // Sends the tap tracking data first, then runs the row's click action, but
                    // only while an activity is attached.
                    override fun onGiftCardsTransactionClicked(data: TransactionItemData?) {
                        UIKitTrackingDispatcher.dispatchAllTrackingData(data, "tap", null,
                            null, null)
                        this@GiftCardBalanceFragment.activity?.let { ZomatoClickActionHandler.dispatchClickAction(
                            data?.clickAction, it) }
                    }

                    override fun onTransactionTabSelected(
                        tabData: TransactionCategoryData,
                        data: TabsEmptyStateData?
                    ) {
                        recyclerView?.let { rv ->
                            ViewUtils.runWhenLaidOut(rv) {
                                // Remove every item below the tabs snippet before showing the selected tab
                                val tabSnippetIndex = adapter?.items?.indexOfFirst { it is TransactionTabsData }
                                if(adapter != null && tabSnippetIndex != null && tabSnippetIndex >= 0
                                    && tabSnippetIndex != Int.MIN_VALUE) {
                                    adapter?.removeItemRange(tabSnippetIndex + 1,
                                        (adapter?.itemCount?.minus(tabSnippetIndex)?.minus(1))!!)
                                }
                                val items: MutableList<UniversalRvData> = mutableListOf()
                                // An empty state goes straight into the adapter, which leaves
                                // `items` empty, so the bulk add below appends nothing.
                                if(tabData.transactionsList.isNullOrEmpty()) {
                                    adapter?.let { adapter ->
                                        HelperAdapter.addItemToEnd(
                                            adapter,
                                            buildEmptyStateSnippet(this@GiftCardBalanceFragment, data)
                                        )
                                    }
                                } else {
                                    tabData.transactionsList?.forEach {
                                        items.add(it)
                                    }
                                }
                                adapter?.let { HelperAdapter.addItemsToEnd(it, items) }
                                items.clear()
                            }
                        }
                    }

                    // Sends the tap tracking data, then runs the click action of the snippet's
                    // button, not of the snippet itself.
                    override fun v2ImageTextSnippetType62ButtonClick(type:
                                                                     V2ImageTextSnippetDataType62?) {
                        UIKitTrackingDispatcher.dispatchAllTrackingData(type, "tap", null, null, null)
                        this@GiftCardBalanceFragment.activity?.let {
                            ZomatoClickActionHandler.dispatchClickAction(
                                type?.buttonData?.clickAction, it)
                        }
                    }

                },
                arrayListOf<Any>(
                    ViewPagerSnippetType3Renderer(this)
                ),
                null
            ))
        }

        // A pull-to-refresh is routed through a dispatcher built from this fragment and a fixed
        // integer.
        swipeRefreshLayout?.setOnRefreshListener(DispatchingListener(this, 13))

        // Built only when the list view was found. Per-item span layout comes from
        // `BalanceItemProvider` bound to this fragment.
        val layoutManager = recyclerView?.let {
            SpanLayoutConfigGridLayoutManager(
                context,
                spanLayoutConfigProvider = BalanceItemProvider(this)
            )
        }
        // Child views are recycled when the list detaches from the layout manager.
        layoutManager?.apply { recycleChildrenOnDetach = true }
        recyclerView?.layoutManager = layoutManager
        // With no item animator, the range removals and appends on tab switches show without
        // change animations.
        recyclerView?.itemAnimator = null
        recyclerView?.stateListAnimator = null

        context?.let {
            recyclerView?.setBackgroundColor(ContextCompat.getColor(it, R.color.sushi_indigo_050))
        }
        // Spacing is worked out per item from the base spacing dimension and the adapter's
        // contents. When the adapter is null the provider is null.
        recyclerView?.addItemDecoration(
            SpacingItemDecoration(
                adapter?.let { adapter ->
                    HomeSpacingConfigurationProvider(
                        ResourceUtils.i(R.dimen.sushi_spacing_base),
                        adapter
                    )
                }
            )
        )
        recyclerView?.adapter = adapter
        // Called last, after the observers, adapter and layout manager are all set, so results can
        // be shown as soon as they arrive.
        viewModel.fetchBalance()
    }

    /**
     * The banner dismiss callback from the view pager snippet has no effect here.
     */
    override fun onViewPagerSnippetType3BannerDismissClick() = Unit

    /**
     * Button clicks inside the view pager snippet have no effect here.
     */
    override fun onViewPageSnippetType3ButtonClick(data: ActionItemData?) = Unit



}
