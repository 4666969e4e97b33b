/*
 * Decides whether a no-content screen shows only its empty image or a horizontal strip of stored
 * table bookings. setActiveDiningBookingsIfPresent sizes the image and counts calls against a
 * limit. It then takes bookings from the in-memory list in ActiveDiningBookingDataHelper or, if
 * that list is null, reads them from the DAO on the IO dispatcher and returns to the main thread.
 * showActiveBookings stores the list back in that holder and weighs network, view type, size type
 * and open dialogs. It may fall back to the empty image when the cached active orders are empty;
 * otherwise it fills an adapter, moves the header and list into the container and sends a tracking
 * event.
 */
package com.zomato.dining.zomatoPayV3.statusPage.database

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
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zomato.android.locationkit.utils.ActivityUtils
import com.zomato.android.zcommons.aerobar.AeroBarTrackingHelper
import com.zomato.android.zcommons.aerobar.database.ActiveOrderCache
import com.zomato.android.zcommons.init.CommonsHolder
import com.zomato.android.zcommons.nocontentview.NoContentView
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.BaseGsonParser
import com.zomato.dining.zomatoPayV3.statusPage.offlineItem.OfflineTRBookingItemData
import com.zomato.dining.zomatoPayV3.statusPage.offlineItem.OfflineTRBookingItemVR
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.HelperAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

import com.application.zomato.R

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Coroutines launched here start on the main dispatcher, and the context carries no Job, so
 * nothing here cancels them as a group.
 */
class ActiveDiningBookingDBWrapper(val context: Context) : CoroutineScope {

    /**
     * Vertical bias of the image while it is shown alone; bottomBias is used once the booking list
     * sits below it.
     */
    private val topBias = 0.4f
    private val bottomBias = 0.2f
    /**
     * Raised by each early-returning call of setActiveDiningBookingsIfPresent and never reset in
     * this class.
     */
    private var retryCount = 0
    private val maxRetries: Long = CommonsHolder.communicator.currentTimeMillis
    override val coroutineContext: CoroutineContext = EmptyCoroutineContext + Dispatchers.Main

    /**
     * Walks fragments from last added to first and returns true at once if the activity is
     * invalid. A bottom sheet ends the walk: it counts as showing when a nested dialog is found in
     * it or it has no child fragments. Other fragments are searched through their child managers.
     * Example: with fragments [A, Sheet] and a childless Sheet, Sheet is visited first and the
     * result is true.
     */
    fun isDialogShowing(activity: Activity?, fragmentManager: FragmentManager?): Boolean {
        val appCompatActivity = activity as? AppCompatActivity ?: return false
        // A null manager falls back to the activity's own, so the top-level call may pass null.
        val manager = fragmentManager ?: appCompatActivity.supportFragmentManager
        val fragments = manager.fragments
        for (i in fragments.indices.reversed()) {
            val fragment = fragments[i]
            if (ActivityUtils.isActivityInvalid(appCompatActivity)) {
                return true
            }
            if (fragment is BottomSheetDialogFragment) {
                return isDialogShowing(activity, fragment.childFragmentManager) || fragment.childFragmentManager.fragments.size == 0
            }
            if (fragment != null && isDialogShowing(activity, fragment.childFragmentManager)) {
                return true
            }
        }
        return false
    }

    /**
     * The image is resized and re-biased on every call before branching, so both paths start from
     * the same layout.
     */
    fun setActiveDiningBookingsIfPresent(noContentView: NoContentView, noContentViewData: NoContentViewData, sizeType: Int) {
        val llContainer = noContentView.findViewById<LinearLayout>(R.id.ncv_ll_container)
        val emptyImage = noContentView.findViewById<AppCompatImageView>(R.id.emptycase_no_content_image)
        val ncvSetting = emptyImage.layoutParams
        val ncvLayout = if (ncvSetting is ConstraintLayout.LayoutParams) ncvSetting else null
        ncvLayout?.verticalBias = topBias
        ncvLayout?.height = ResourceUtils.getDimensionPixelSize(R.dimen.no_content_view_drawable_width)
        ncvLayout?.width = ResourceUtils.getDimensionPixelSize(R.dimen.no_content_view_drawable_width)
        emptyImage.layoutParams = ncvLayout

        // Only show the plain empty image for the first few calls
        if (retryCount < maxRetries) {
            llContainer.visibility = View.GONE
            emptyImage.visibility = View.VISIBLE
            ++retryCount
            return
        } else {
            // Both views stay hidden until showActiveBookings decides what to show.
            llContainer.visibility = View.GONE
            emptyImage.visibility = View.GONE
        }
        // The list saved by showActiveBookings lets later calls skip the database read.
        val cachedBookings = ActiveDiningBookingDataHelper.bookings
        if (cachedBookings != null) {
            showActiveBookings(cachedBookings, noContentView, noContentViewData, sizeType)
        } else {
            // The DAO runs on IO and views are touched back on Main. If initModel is null the
            // result is null, showActiveBookings returns at once, and both views stay hidden.
            launch {
                val job = withContext(Dispatchers.IO) {
                    ActiveDiningBookingDataHelper.initModel?.activeDiningBookingDao()?.getAllBookings()
                }
                showActiveBookings(job, noContentView, noContentViewData, sizeType)
            }
        }
    }

    fun showActiveBookings(activeDiningBookings: List<ActiveDiningBookingTable>?, noContentView: NoContentView, noContentViewData: NoContentViewData, sizeType: Int) {
        val itemData: MutableList<OfflineTRBookingItemData>
        if (activeDiningBookings == null) {
            return
        }
        // Any non-null list is stored, an empty one included, so later calls reuse it.
        ActiveDiningBookingDataHelper.bookings = activeDiningBookings
        val llContainer = noContentView.findViewById<LinearLayout>(R.id.ncv_ll_container)
        val imageView = noContentView.findViewById<AppCompatImageView>(R.id.emptycase_no_content_image)
        val textView = noContentView.findViewById<ZTextView>(R.id.dining_header)

        val communication = CommonsHolder.communicator
        val hasInternetConnection = communication.isNetworkAvailable()
        var hasActiveDialog = false
        val noContentType = noContentViewData.noContentViewType
        // Dialogs are only checked when bookings exist, the network is up, the view type is 0 or 1
        // and sizeType is neither 2 nor 3. Any other case is treated as a dialog showing, which
        // turns on the order-cache fallback below.
        if (activeDiningBookings.isNotEmpty() && hasInternetConnection && (noContentType == 1 || noContentType == 0) && (sizeType != 2) &&
            (sizeType != 3)) {
            try {
                // If context is not a ContextThemeWrapper the activity is null and isDialogShowing
                // returns false.
                val baseContext = (context as? ContextThemeWrapper)?.baseContext
                val activity = baseContext?.let { ViewUtils2.getActivityFromContext(it) }
                val appActivity = activity as? AppCompatActivity
                hasActiveDialog = this.isDialogShowing(activity, appActivity?.supportFragmentManager)
            } catch (e: Exception) {
                AtomicLibGlobals.logThrowable(e)
            }
        } else {
            hasActiveDialog = true
        }
        if (hasActiveDialog) {
            // Active orders are only trusted for an hour after the last fetch
            val orderCache = if (System.currentTimeMillis() - ActiveOrderCache.lastClearTime < 3600000L) ActiveOrderCache.orders else null
            // Only an empty cached list falls back; a stale (null) or non-empty cache goes on to
            // show bookings. Example: last cleared 30 minutes ago with no orders gives the image
            // alone.
            if (orderCache?.size == 0) {
                llContainer.visibility = View.GONE
                imageView.visibility = View.VISIBLE
                return
            }
        }
        val dataContainer = noContentView.findViewById<LinearLayout>(R.id.ncv_order_items)
        val rvDining = noContentView.findViewById<ZTouchInterceptRecyclerView>(R.id.horizontal_recycler_view_dining)
        val itemCount = activeDiningBookings.size
        rvDining.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        // One booking uses the view renderer built with 2, several use the one built with 1.
        val adapter: HelperAdapter<UniversalRvData, *> = if (itemCount == 1) {
            UniversalAdapter(arrayListOf(OfflineTRBookingItemVR(2)))
        } else {
            UniversalAdapter(arrayListOf(OfflineTRBookingItemVR(1)))
        }

            rvDining.adapter = adapter
        // Each row is copied into item data in DAO order.
        itemData = ArrayList<OfflineTRBookingItemData>(activeDiningBookings.size)
        for (item in activeDiningBookings) {
            val resName: String? = item.resName
            val adrs: String? = item.address
            val time: String? = item.time
            val date: String? = item.date
            val bookingId: String = item.bookingId!!
            val timeStamp: Long = item.timestamp
            val data: String? = item.data
            itemData.add(OfflineTRBookingItemData(resName, adrs, time, date, bookingId, timeStamp, data))
        }
        if (itemCount == 0) {
            val orderCache = if (System.currentTimeMillis() - ActiveOrderCache.lastClearTime < 3600000L) ActiveOrderCache.orders else null
            if (orderCache?.size == 0) {
                llContainer.visibility = View.GONE
                imageView.visibility = View.VISIBLE
                return
            }
        }
        // The image shrinks to size_120 and moves up to bias 0.2 so the list fits beneath it.
        val ncvSetting = imageView.layoutParams
        val ncvLayout = ncvSetting as? ConstraintLayout.LayoutParams
        ncvLayout?.verticalBias = bottomBias
        ncvLayout?.height = ResourceUtils.getDimensionPixelSize(R.dimen.size_120)
        ncvLayout?.width = ResourceUtils.getDimensionPixelSize(R.dimen.size_120)
        imageView.layoutParams = ncvLayout
        llContainer.visibility = View.VISIBLE
        imageView.visibility = View.VISIBLE
        // Example: 3 bookings give "3 " followed by the table_bookings string, and 1 gives
        // one_table_booking alone.
        val bookingText = if (itemCount == 1) ResourceUtils.getString(R.string.one_table_booking) else "$itemCount ${ResourceUtils.getString(R.string.table_bookings)}"
        dataContainer.visibility = View.VISIBLE

        if (itemCount == 0) {
            textView.visibility = View.GONE
        } else {
            textView.visibility = View.VISIBLE
            textView.gravity = Gravity.CENTER
            ViewUtils2.setTextData(textView, ZTextData.Companion.create(12, text = bookingText))
            // A view with a parent cannot be added again, so the header is detached first; this
            // also lets repeated calls move it into dataContainer.
            if (textView.parent != null) {
                (textView.parent as? ViewGroup)?.removeView(textView)
            }

                dataContainer.addView(textView)
        }
        // Items are set only after the adapter is attached to the RecyclerView.
        adapter.replaceItems(itemData)
        // Same detach step as for the header, for the same reason.
        if (rvDining.parent != null) {
            (rvDining.parent as? ViewGroup)?.removeView(rvDining)
        }

            dataContainer.addView(rvDining)
        rvDining.visibility = View.VISIBLE
        // Sends the container serialized as JSON along with the booking count.
        AeroBarTrackingHelper.trackEvent(
            "active_booking_error_view_seen",
            BaseGsonParser.toJson(dataContainer, CommonsHolder.communicator.userAgentName).toString(),
            itemCount.toString(),
            ""
        )
    }
}
