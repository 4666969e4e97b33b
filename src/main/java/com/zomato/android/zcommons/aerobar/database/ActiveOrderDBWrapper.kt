/*
 * Chooses what an empty-state NoContentView shows: either its plain image or a horizontal strip of
 * active-order cards under a header. setActiveOrdersIfPresent answers the first maxShowCount calls
 * on a wrapper with the image alone. After that it takes orders from ActiveOrderCache if the cache
 * was filled within the last hour; otherwise it reads them from the cache's database on IO and
 * resumes on Main. populateOrders writes the list back into the shared ActiveOrderCache. It falls
 * back to the image unless orders exist, the network is up, the view data and size type allow it,
 * and hasVisibleFragment reports nothing covering the screen.
 */
package com.zomato.android.zcommons.aerobar.database

import android.app.Activity
import android.content.Context
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.application.zomato.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zomato.android.locationkit.utils.ActivityUtils
import com.zomato.android.zcommons.aerobar.AeroBarTrackingHelper
import com.zomato.android.zcommons.aerobar.offline.OfflineOrderData
import com.zomato.android.zcommons.aerobar.offline.OfflineOrderItemVR
import com.zomato.android.zcommons.init.CommonsHolder
import com.zomato.android.zcommons.nocontentview.NoContentView
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.BaseGsonParser
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ActiveOrderDBWrapper(
    val context: Context
) : CoroutineScope {
    /**
     * Counts the calls answered with the plain image so far; it is compared with maxShowCount to
     * hold orders back on the first calls of each wrapper.
     */
    private var emptyShownCount: Int = 0
    /**
     * Set to 1 in init, so only the first call on a wrapper skips the order lookup.
     */
    private val maxShowCount: Long
    private val horizontalBias = 0.4f
    private val iconBias = 0.2f
    /**
     * Read from the debug-mode flag; when true, orders whose data is null are kept and shown too.
     */
    private val isOfflineEnabled: Boolean

    init {
        val commonsCommunicator = CommonsHolder.communicator
        maxShowCount = 1
        isOfflineEnabled = commonsCommunicator.isDebugMode()
    }

    /**
     * Uses the Main dispatcher so blocks started by launch can touch views; database work switches
     * to IO explicitly.
     */
    override val coroutineContext: CoroutineContext = EmptyCoroutineContext + Dispatchers.Main

    /*
     * Returns true when the activity is no longer usable or its content is covered by a fragment
     * */
    fun hasVisibleFragment(activity: Activity?, fragmentManager: FragmentManager?): Boolean {
        // A null or non-AppCompat activity counts as not covered.
        if (activity !is AppCompatActivity) {
            return false
        }

        val fm: FragmentManager =
            fragmentManager ?: activity.supportFragmentManager

        val fragments: List<Fragment> = fm.fragments

        // Walks from the most recently added fragment down. With no fragments the loop never runs,
        // so false comes back even for an invalid activity.
        for (i in fragments.size - 1 downTo 0) {
            val f = fragments[i]
            if (ActivityUtils.isActivityInvalid(activity)) {
                return true
            } else {
                // The first bottom sheet met from the top decides the result and ends the loop: it
                // counts as covering if its own children report covering or it has no child
                // fragments at all.
                if (f is BottomSheetDialogFragment) {
                    return hasVisibleFragment(activity, f.childFragmentManager)
                            || f.childFragmentManager
                        .fragments.size == 0
                } else if (f != null && hasVisibleFragment(activity, f.childFragmentManager)) {
                    // Other fragments count only through a bottom sheet somewhere in their child
                    // tree; otherwise the walk moves on to the next lower fragment.
                    return true
                }
            }
        }

        return false
    }

    fun setActiveOrdersIfPresent(
        noContentView: NoContentView,
        noContentViewData: NoContentViewData,
        sizeType: Int
    ) {
        // Image size and bias are reset on every call, because populateOrders may have shrunk and
        // shifted this same image earlier.
        val llContainer: LinearLayout =
            noContentView.findViewById(R.id.ncv_ll_container)
        val noContentImage = noContentView.findViewById<AppCompatImageView>(R.id.emptycase_no_content_image)
        val layoutParamsNoContent = noContentImage.layoutParams as? ConstraintLayout.LayoutParams
        layoutParamsNoContent?.horizontalBias = horizontalBias
        layoutParamsNoContent?.height = ResourceUtils.getDimensionPixelSize(R.dimen.no_content_view_drawable_width)
        layoutParamsNoContent?.width = ResourceUtils.getDimensionPixelSize(R.dimen.no_content_view_drawable_width)
        noContentImage.layoutParams = layoutParamsNoContent
        // Example: on a new wrapper emptyShownCount is 0 and maxShowCount is 1, so the first call
        // shows the image and returns, and the second goes on to load orders.
        if (emptyShownCount < maxShowCount) {
            llContainer.visibility = View.GONE
            noContentImage.visibility = View.VISIBLE
            emptyShownCount++
            return
        }

        // Both views are hidden while orders load, so nothing shows if the load yields null.
        llContainer.visibility = View.GONE
        noContentImage.visibility = View.GONE

        val orders: List<ActiveOrderTable>?

        // Cached orders are reused for one hour
        if(System.currentTimeMillis() - ActiveOrderCache.lastClearTime < 3600000) {
            orders = ActiveOrderCache.orders
        }
        else {
            orders = null
        }

        // Example: if the cache was filled 30 minutes ago, 1800000 ms is under 3600000, so the
        // stored list is used without a database read.
        if(orders != null) {
            populateOrders(orders, noContentView, noContentViewData, sizeType)
        }
        else {
            // The query runs on IO and populateOrders runs back on Main. A missing database or DAO
            // yields null, which leaves both views hidden.
            launch {

                val orders = withContext(Dispatchers.IO) {
                    ActiveOrderCache.database?.activeOrderDao()?.getAllOrders()
                }
                populateOrders(orders, noContentView, noContentViewData, sizeType)

            }
        }

    }

    private fun populateOrders(
        orders: List<ActiveOrderTable>?,
        noContentView: NoContentView,
        noContentViewData: NoContentViewData,
        sizeType: Int
    ) {
        // Null leaves the views as they are and the cache untouched.
        if (orders == null) {
            return
        }

        // Even an empty list is cached and restarts the one-hour window, so later calls skip the
        // database.
        ActiveOrderCache.run {
            this.orders = orders
            this.lastClearTime = System.currentTimeMillis()
        }

        val llContainer: LinearLayout = noContentView.findViewById(R.id.ncv_ll_container)
        val noContentImage = noContentView.findViewById<AppCompatImageView>(R.id.emptycase_no_content_image)
        val header = noContentView.findViewById<ZTextView>(R.id.o2_header)

        val commonsCommunicator = CommonsHolder.communicator
        val isNetworkAvailable = commonsCommunicator.isNetworkAvailable()
        // True means show only the image. That happens when there are no orders, no network, an
        // initModel other than 0 or 1, or a sizeType of 2 or 3; otherwise hasVisibleFragment
        // decides.
        val combinedNoContent = if (orders.isNotEmpty() && isNetworkAvailable
                && (noContentViewData.initModel == 1 || noContentViewData.initModel == 0)
                && sizeType != 2 && sizeType != 3) {
            // Any exception while finding the activity is logged and treated as not covered, so
            // the orders are shown.
            try {
                /*
                 * To check if activity that is rendering view is in background or hidden by another activity/fragment
                 * */
                val baseContext = (this.context as? ContextThemeWrapper)?.baseContext
                // Without a ContextThemeWrapper base the activity is null, and hasVisibleFragment
                // then returns false.
                val activity = if (baseContext != null) ViewUtils2.getActivity(baseContext) else null
                hasVisibleFragment(
                    activity,
                    (activity as? AppCompatActivity)?.supportFragmentManager
                )
            } catch (e: Exception) {
                AtomicLibGlobals.logThrowable(e)
                false
            }
        } else {
            true
        }
        if (combinedNoContent) {
            llContainer.visibility = View.GONE
            noContentImage.visibility = View.VISIBLE
            return
        }


        val orderItems = noContentView.findViewById<LinearLayout>(R.id.ncv_order_items)
        val rvHorizontalContainer = noContentView.findViewById<ZTouchInterceptRecyclerView>(R.id.horizontal_recycler_view)

        rvHorizontalContainer.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val adapter: UniversalAdapter

        // The renderer argument is chosen from the full list size, before orders without data are
        // filtered out.
        if(orders.size == 1) {
            adapter = UniversalAdapter(listOf(OfflineOrderItemVR(2)))
        }
        else {
            adapter = UniversalAdapter(listOf(OfflineOrderItemVR(1)))
        }

        rvHorizontalContainer.adapter = adapter
        val selectedOrders = ArrayList<ActiveOrderTable>()
        val selectedOrderIds = ArrayList<String?>()

        // Keeps orders that carry data, or every order when isOfflineEnabled; their ids are
        // collected in the same order for tracking.
        for (n in orders) {
            if (n.data == null && !isOfflineEnabled) continue

            selectedOrders.add(n)
            selectedOrderIds.add(n.orderId)
        }

        // Each kept order becomes an OfflineOrderData that also carries isOfflineEnabled.
        val offlineOrders = selectedOrders.map {

            if (it.data == null && !isOfflineEnabled) {
                null
            } else {
                it
            }?.let {
                OfflineOrderData(
                    it.title,
                    it.imageUrl,
                    it.orderId,
                    it.timestamp,
                    it.data,
                    isOfflineEnabled
                )
            }
        }

        // This counts only the kept orders, so the header matches the cards shown.
        val ordersSize = selectedOrders.size
        // With no kept orders, only the image shows and the header is hidden.
        if (ordersSize == 0) {

            llContainer.visibility = View.GONE
            noContentImage.visibility = View.VISIBLE
            header.visibility = View.GONE

        } else {
            // The icon shrinks to size_120 and its horizontal bias drops from 0.4 to 0.2.
            val mainIconLayoutParams = noContentImage.layoutParams as? ConstraintLayout.LayoutParams
            mainIconLayoutParams?.horizontalBias = iconBias
            mainIconLayoutParams?.height = ResourceUtils.getDimensionPixelSize(R.dimen.size_120)
            mainIconLayoutParams?.width = ResourceUtils.getDimensionPixelSize(R.dimen.size_120)
            noContentImage.layoutParams = mainIconLayoutParams


            llContainer.visibility = View.VISIBLE
            noContentImage.visibility = View.VISIBLE

            var headerText = ""
            // Example: three kept orders give "3 " followed by the plural string, while one order
            // gives the singular string with no number.
            if(ordersSize == 1) {
                headerText = ResourceUtils.getString(R.string.recent_order_ongoing)
            } else {
                headerText = "$ordersSize " + ResourceUtils.getString(R.string.recent_orders_ongoing)
            }

            orderItems.visibility = View.VISIBLE

            header.visibility = View.VISIBLE
            header.setGravity(Gravity.CENTER)
            ViewUtils2.setTextData(header, ZTextData.create(12, text = headerText))
            // The header and the list are detached from any current parent first, because addView
            // throws when a view already has a parent; this lets repeat calls move them into
            // orderItems again.
            if (header.getParent() != null) {
                (header.getParent() as? ViewGroup)?.removeView(header)
            }
            orderItems.addView(header)
            val orderItemsTmp = ArrayList<OfflineOrderData>()
            offlineOrders.forEach {
                if(it != null) {
                    orderItemsTmp.add(it)
                }
            }
            adapter.replaceItems(orderItemsTmp)

            if (rvHorizontalContainer.getParent() != null) {
                (rvHorizontalContainer.getParent() as? ViewGroup)?.removeView(rvHorizontalContainer)
            }
            orderItems.addView(rvHorizontalContainer)
            rvHorizontalContainer.visibility = View.VISIBLE

            // Logs the view as seen, with the kept order ids as JSON and their count.
            AeroBarTrackingHelper.trackEvent(
                "active_order_error_view_seen",
                BaseGsonParser.toJson(selectedOrderIds, commonsCommunicator.userAgentName).toString(),
                ordersSize.toString(),
                ""
            )

        }
    }

    companion object {
        /**
         * Neither 2 nor 3, so this size type alone does not force the plain image in
         * populateOrders.
         */
        const val defaultSizeType = 0
    }
}
