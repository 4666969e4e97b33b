/*
 * Shows a paged list of past orders and routes taps on them to tracking and navigation. When its
 * view inflates, the fragment builds an OrderHistoryPresenter, and the presenter calls back into
 * it. onOrderListLoaded fills or extends the RecyclerView, and showEmptyState and showErrorState
 * swap the placeholder. setRefreshing, setCurrentPage and onPageLoadFinished steer the
 * OrderHistoryScrollListener, which asks the presenter for further pages. The presenter's
 * subscriptions and listeners are released in onDestroy, and arguments are written by newInstance
 * and read back with the keys in the companion.
 */
package com.library.zomato.ordering.order.history

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.order.history.FragmentOrderHistoryBinding
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.order.history.recyclerview.OrderHistoryAdapter
import com.library.zomato.ordering.order.history.recyclerview.data.OrderItemCardData
import com.library.zomato.ordering.order.ordersummary.OrderSummaryActivity
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.fragment.LazyStubFragment
import com.zomato.android.zcommons.utils.EventKeys
import com.zomato.commons.events.EventBus
import com.zomato.crystal.util.mqtt.MqttClientProvider
import com.zomato.crystal.view.CrystalActivityV2
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager
import com.zomato.ui.android.emptyStates.EmptyStateViews
import com.zomato.ui.atomiclib.utils.recyclerview.ScrollUtils
import com.zomato.ui.atomiclib.utils.rv.helper.RvScrollHelper
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.interfaces.TopLevelNavigable

class OrderHistoryFragment :
    LazyStubFragment(),
    TopLevelNavigable,
    OrderSdkLauncher,
    OrderHistoryAdapter.ItemListener {
    /**
     * Set in onViewInflated and never cleared, so it is null only before inflation; every use is
     * null-safe.
     */
    private var binding: FragmentOrderHistoryBinding? = null
    /**
     * Public so OrderHistoryScrollListener can reach it; a new one is built on each view
     * inflation.
     */
    var presenter: OrderHistoryPresenter? = null
    /**
     * Assigned only on a first load that finds no adapter on the RecyclerView; later pages are
     * appended to it.
     */
    private var adapter: OrderHistoryAdapter? = null
    /**
     * Created with the adapter, so paging callbacks do nothing until the first load has run.
     */
    private var scrollListener: OrderHistoryScrollListener? = null
    /**
     * When true, the first page is requested without its page header.
     */
    private var disablePageHeader: Boolean = false

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        // Null arguments and a missing key both give false.
        disablePageHeader = arguments?.getBoolean(KEY_DISABLE_PAGE_HEADER) ?: false
        // The MQTT client is null when the fragment has no activity; the presenter is built before
        // binding so that initialize can call back into this fragment.
        presenter =
            OrderHistoryPresenter(
                this,
                activity?.let { MqttClientProvider.getClient(it) },
            )
        binding = FragmentOrderHistoryBinding(view.findViewById(R.id.root))
        presenter?.initialize(arguments)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases what the presenter registered: the pending request, the upload listener, the
        // MQTT subscription and the event bus listener. Unsubscribing comes before the client
        // reference is cleared so the call still has a client. isInitialized is reset here and set
        // again in onResume.
        presenter?.let {
            it.pendingCall?.cancel()
            it.isInitialized = false
            UploadManager.getInstance().removeListener(it)
            it.mqttClient?.unsubscribe(it)
            it.mqttClient = null
            EventBus.unregister(EventKeys.orderHistoryEvent, it.refreshListener)
        }
    }

    override fun onResume() {
        super.onResume()
        presenter?.isInitialized = true
    }

    /**
     * Clears the loading flag, steps the page counter back by one and drops the progress footer;
     * before the first load creates the listener, none of this happens.
     */
    override fun onPageLoadFinished() {
        scrollListener?.let {
            it.loading = false
            it.currentPage--
            adapter?.removeProgressFooter()
        }
    }

    /**
     * The presenter sets the listener's page counter directly; this is ignored before the listener
     * exists.
     */
    override fun setCurrentPage(currentPage: Int) {
        scrollListener?.currentPage = currentPage
    }

    /** A reload from the first page holds off endless scrolling until it has finished. */
    override fun setRefreshing(refreshing: Boolean) {
        scrollListener?.loading = refreshing
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.fragment_order_history
    }

    /**
     * A first load fills the list, with the header unless it is disabled; later loads append a
     * page without a header.
     */
    override fun onOrderListLoaded(isFirstLoad: Boolean) {
        if (isFirstLoad) {
            // A reload finds the adapter already attached, so only its items are replaced; the
            // early return keeps a second scroll listener from being added.
            val existingAdapter = (binding?.a as RecyclerView?)?.adapter as OrderHistoryAdapter?
            if (existingAdapter != null) {
                existingAdapter.setItems(
                    presenter?.getRecyclerViewData(
                        !disablePageHeader,
                    ),
                )
                return
            }
            val layoutManager = LinearLayoutManager(context)
            adapter =
                OrderHistoryAdapter(
                    presenter?.getRecyclerViewData(
                        !disablePageHeader,
                    ),
                    this, OrderHistoryConfigParser.parseConfig(arguments).includeTopPadding,
                )
            (binding?.a as RecyclerView?)?.layoutManager = layoutManager
            (binding?.a as RecyclerView?)?.adapter = adapter
            // Registered through ScrollUtils.wrapScrollListener and kept in a field so the paging
            // callbacks above can reach it.
            scrollListener =
                OrderHistoryScrollListener(
                    layoutManager,
                    this,
                ).apply {
                    (binding?.a as RecyclerView?)?.addOnScrollListener(ScrollUtils.wrapScrollListener(this))
                }
        } else {
            adapter?.let {
                val items = presenter?.getRecyclerViewData(false)
                // A later page is appended only when the adapter already holds items and the page
                // is non-empty; otherwise nothing changes here.
                if (it.items != null && !items.isNullOrEmpty()) {
                    it.removeProgressFooter()
                    it.addItems(items)
                }
            }
        }
    }

    /**
     * The error view is hidden before the empty view is toggled, so at most one of them shows.
     */
    override fun showEmptyState(shouldShow: Boolean) {
        (binding?.b as EmptyStateViews?)?.run {
            container.visibility = if (shouldShow) View.VISIBLE else View.GONE
            showError(false)
            showEmpty(shouldShow)
        }
    }

    /**
     * The empty view is hidden before the error view is toggled, so at most one of them shows.
     */
    override fun showErrorState(shouldShow: Boolean) {
        (binding?.b as EmptyStateViews?)?.run {
            container.visibility = if (shouldShow) View.VISIBLE else View.GONE
            showEmpty(false)
            showError(shouldShow)
            // The retry listener is set on every call and re-runs initialize through reloadData.
            errorView.setOnRefreshClickListener {
                reloadData()
            }
        }
    }

    override fun reloadData() {
        // Reuses the same presenter and starts again from the arguments, as on first inflation.
        presenter?.initialize(arguments)
    }

    override fun onReorderClick(position: Int, orderItemCardData: OrderItemCardData) {
        trackSnippetTap(position, orderItemCardData, true)
        presenter?.let {
            val bundle =
                Bundle().apply {
                    // order_id carries the card's tabId, not a separate order field.
                    putInt("res_id", orderItemCardData.resId)
                    putString("order_id", orderItemCardData.tabId)
                }
            it.view?.launchOrderSdk(bundle)
            // Runs even when view is null, so the order action is tracked whether or not
            // the SDK opens.
            OrderHistoryPresenter.trackOrderCardTapped(position, orderItemCardData, true)
        }
    }

    override fun onOrderItemSelected(position: Int, orderItemCardData: OrderItemCardData) {
        // Sent whether or not an activity is there to open the order.
        trackSnippetTap(position, orderItemCardData, false)
        activity?.let {
            // A null tabId is passed as an empty string.
            CrystalActivityV2.startWithOrderSuccess(
                it,
                orderItemCardData.tabId.orEmpty(),
                "order_history",
                null,
                null,
            )
            // Only the presenter's presence is checked, because trackOrderCardTapped is called on the
            // companion.
            if (presenter != null) {
                OrderHistoryPresenter.trackOrderCardTapped(position, orderItemCardData, false)
            }
        }
    }

    override fun onRatingChanged(
        position: Int,
        orderItemCardData: OrderItemCardData,
        userRating: Int,
    ) {
        // The rate-now event is sent before the context check, so it is recorded even when no
        // action fires.
        val jumboClickRecord =
            EventRecord.Builder()
                .apply {
                    eventName = "order_history_snippet_rate_now_tapped"
                    var1 = orderItemCardData.tabId
                    var3 = orderItemCardData.orderStatusText
                    var4 = position.toString()
                }
        Jumbo.sendEvent(jumboClickRecord.build())

        context?.let {
            var clickAction = orderItemCardData.ratingNowSnippetData?.button?.clickAction
            val actionData = clickAction?.actionData
            // Appends the chosen rating to the deeplink
            if (clickAction != null && actionData is DeeplinkActionData && userRating > 0) {
                // Only a deeplink with a positive rating gets the parameter: a rating of 4 on a
                // url ending in ?a=1 gives ?a=1&rating=4, while a rating of 0 leaves the url
                // unchanged and the original action still fires.
                clickAction =
                    clickAction.copy(
                        actionData =
                            actionData.copy(
                                url =
                                    Uri.parse(actionData.url).buildUpon()
                                        .appendQueryParameter("rating", userRating.toString())
                                        .build().toString(),
                            ),
                    )
            }
            if (clickAction != null) {
                ZomatoClickActionHandler.fireClickAction(
                    clickAction,
                    context = it,
                    flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER,
                )
            }
        }
    }

    /**
     * Does nothing without an activity; the launch is tagged Order_History.
     */
    override fun launchOrderSdk(bundle: Bundle) {
        activity?.apply {
            OrderSDK.launch(this, bundle, "Order_History")
        }
    }

    /**
     * Opens the summary screen with the tabId under the key tabId; a null card or a missing
     * activity does nothing.
     */
    override fun openOrderSummary(data: OrderItemCardData?) {
        activity?.let { ctx ->
            data?.let {
                val intent = Intent(ctx, OrderSummaryActivity::class.java)
                val bundle = Bundle()
                bundle.putString("tabId", it.tabId)
                intent.putExtras(bundle)
                ctx.startActivity(intent)
            }
        }
    }

    /**
     * Hands the RecyclerView, which may be null, to RvScrollHelper.
     */
    override fun goToTopLevel() = RvScrollHelper.handleGoToTopLevel(binding?.a as RecyclerView?, null)

    companion object {
        const val ORDER_HISTORY_TYPE = "order_history_type"
        const val EXTRA_TOP_PADDING = "extra_top_padding"
        const val KEY_DISABLE_PAGE_HEADER = "KEY_DISABLE_PAGE_HEADER"

        // Writes the three keys that OrderHistoryConfigParser reads back, so a config round-trips
        // through the arguments.
        fun newInstance(config: OrderHistoryConfig) =
            OrderHistoryFragment().apply {
                arguments =
                    Bundle().apply {
                        putSerializable(ORDER_HISTORY_TYPE, config.type)
                        putBoolean(
                            EXTRA_TOP_PADDING,
                            config.includeTopPadding,
                        )
                        putBoolean(KEY_DISABLE_PAGE_HEADER, config.disablePageHeader)
                    }
            }

        @JvmStatic
        fun trackSnippetTap(
            position: Int,
            orderItemCardData: OrderItemCardData,
            isReorder: Boolean,
        ) {
            val jumboClickRecord =
                EventRecord.Builder()
                    .apply {
                        eventName = "order_history_snippet_tapped"
                        var1 = orderItemCardData.tabId
                        var2 = orderItemCardData.resId.toString()
                        var3 = orderItemCardData.orderStatusText
                        var4 = position.toString()
                        var5 = if (isReorder) "reorder_button" else "order_card"
                    }
            Jumbo.sendEvent(jumboClickRecord.build())
        }
    }
}
