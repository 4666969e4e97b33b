/*
 * Fills a no-content error view with the user's active orders when it can, and otherwise falls
 * back to the plain error image. setActiveOrdersIfPresent is the entry point: it sizes the image
 * and skips the first call on each wrapper. It then reads orders from ActiveOrderCache, or from
 * the DAO on an IO dispatcher when the cache is stale or holds nothing. renderActiveOrders picks
 * between the order list and the image, consulting isAnyFragmentShowing, then inflates one card
 * per eligible order and tracks impressions. ActiveOrderCache is shared state, and each render
 * overwrites its orders and timestamp.
 */
package com.zomato.android.zcommons.aerobar.database

import android.app.Activity
import android.content.Context
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.application.zomato.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zomato.android.locationkit.utils.ActivityUtils
import com.zomato.android.zcommons.aerobar.AeroBarTrackingHelper
import com.zomato.android.zcommons.init.CommonsHolder
import com.zomato.android.zcommons.nocontentview.NoContentView
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.BaseGsonParser
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.utils.findActivity
import com.zomato.zimageloader.ZImageLoader
import com.application.zomato.user.drawer.DrawerClickListener
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The scope's context is only Dispatchers.Main with no Job, so the coroutine started by launch
 * resumes on the main thread and is not cancelled by anything in this class.
 */
class BackUpActiveOrderDBWrapper(val context: Context) : CoroutineScope {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Counts calls to setActiveOrdersIfPresent that were answered with the image alone; it is
     * never reset, so the skip happens once per wrapper instance.
     */
    private var retryCount: Int = DEFAULT_INDEX
    private val prefixIconCode = "e92f"
    private val mainContext: CoroutineContext = Dispatchers.Main
    private val supportIconCode: String = "e88c"
    private val animationUrl: String = "https://cdn.example/data/assets/cooking2.json"

    override val coroutineContext: CoroutineContext
        get() = mainContext
    private val initialImageBias: Float = 0.4f
    private val orderImageBias: Float = 0.2f
    /**
     * With retryCount starting at 0, only the first call is skipped: 0 < 1 skips and bumps the
     * count to 1, and later calls see 1 < 1 as false.
     */
    private val maxRetryCount: Long = 1
    /**
     * Read once at construction from the communicator's debug-mode flag; it decides whether orders
     * without data still get a card with a support button.
     */
    private val supportChatEnabled = CommonsHolder.communicator.isDebugMode()

    /**
     * Returns true when the topmost bottom sheet is showing content or has no children, or when
     * the activity is invalid; any activity that is not an AppCompatActivity gives false.
     */
    fun isAnyFragmentShowing(
        activity: Activity?,
        fragmentManager: FragmentManager?
    ): Boolean {
        // A bottom sheet counts as showing if it has no child fragments or a nested child shows;
        // any other fragment counts only through its children, so a leaf plain fragment is false.
        fun checkFragment(actualFragment: Fragment?): Boolean {
            return if (actualFragment is BottomSheetDialogFragment) {
                isAnyFragmentShowing(activity, actualFragment.childFragmentManager) ||
                        actualFragment.childFragmentManager.fragments.size == 0
            } else {
                actualFragment != null && isAnyFragmentShowing(
                    activity,
                    actualFragment.childFragmentManager
                )
            }
        }

        if (activity !is AppCompatActivity) return false
        var fm = fragmentManager
        if (fm == null) {
            fm = activity.supportFragmentManager
        }
        val allFragments =
            fm.fragments
        // Walks from the last-added fragment down. For example, [home, empty sheet] returns true
        // at the sheet, and [empty sheet, home] checks home, gets false, then reaches the sheet
        // and returns true.
        for (i in allFragments.indices.reversed()) {
            // An invalid activity counts as showing, so the caller keeps the order list hidden.
            if (ActivityUtils.isActivityInvalid(activity)) {
                return true
            }
            val actualFragment = allFragments[i]
            // The topmost bottom sheet decides the result
            if (actualFragment is BottomSheetDialogFragment) {
                return checkFragment(actualFragment)
            }
            if (checkFragment(actualFragment)) {
                return true
            }
        }
        return false
    }

    /**
     * Restores the image to its initial size and bias before deciding, so a view left in the
     * shrunken order-list layout by an earlier render starts from the default again.
     */
    fun setActiveOrdersIfPresent(
        noContentView: NoContentView,
        noContentViewData: NoContentViewData,
        sizeType: Int
    ) {
        val llCon = noContentView.findViewById<LinearLayout>(R.id.ncv_ll_container)
        val noInternetImage: AppCompatImageView =
            noContentView.findViewById(R.id.emptycase_no_content_image)

        val layoutParams =
            noInternetImage.layoutParams as? ConstraintLayout.LayoutParams
        layoutParams?.horizontalBias = initialImageBias
        layoutParams?.height =
            ResourceUtils.getDimensionPixelOffset(R.dimen.no_content_view_drawable_width)
        layoutParams?.width =
            ResourceUtils.getDimensionPixelOffset(R.dimen.no_content_view_drawable_width)
        noInternetImage.layoutParams = layoutParams

        // Skipped calls show only the image; the branch below hides both views until
        // renderActiveOrders sets them.
        if (retryCount < maxRetryCount) {
            llCon.visibility = View.GONE
            noInternetImage.visibility = View.VISIBLE
            retryCount++;
            return
        } else {
            llCon.visibility = View.GONE
            noInternetImage.visibility = View.GONE
        }

        // Cached orders are reused for up to an hour
        val lastUpdated = ActiveOrderCache.lastClearTime
        // The cache is used when less than 3,600,000 ms have passed since lastClearTime; a null
        // cached list also falls through to the database.
        val shouldFetchFromDB = System.currentTimeMillis() - lastUpdated >= (60 * 60 * 1000)

        var orders: List<ActiveOrderTable>? = null
        if (!shouldFetchFromDB) {
            orders = ActiveOrderCache.orders
        }

        if (orders != null) {
            renderActiveOrders(orders, noContentView, noContentViewData, sizeType)
        } else {
            // Runs on Main, switching to IO only for the DAO query. A null database or DAO gives a
            // null result, and the null check in renderActiveOrders then returns, leaving both
            // views hidden.
            launch {
                val result: List<ActiveOrderTable>? = withContext(Dispatchers.IO) {
                    ActiveOrderCache.database?.activeOrderDao()?.getAllOrders()
                }
                renderActiveOrders(result, noContentView, noContentViewData, sizeType)
            }
        }
    }

    /**
     * Shows order cards only when the list is non-empty, the network is up, the data type is 0 or
     * 1, sizeType is neither 2 nor 3, and no bottom sheet is showing; otherwise it shows the
     * image.
     */
    private fun renderActiveOrders(
        result: List<ActiveOrderTable>?,
        noContentView: NoContentView,
        noContentViewData: NoContentViewData,
        sizeType: Int
    ) {
        if (result == null) return

        // This also runs for cached lists, so the timestamp moves forward on every render and the
        // hour is counted from the last render.
        ActiveOrderCache.orders = result
        ActiveOrderCache.lastClearTime = System.currentTimeMillis()

        val llCon = noContentView.findViewById<LinearLayout>(R.id.ncv_ll_container)
        val noInternetImage: AppCompatImageView =
            noContentView.findViewById(R.id.emptycase_no_content_image)
        val communicator = CommonsHolder.communicator
        val isNetworkAvailable = communicator.isNetworkAvailable()

        val toolbarConfig = noContentViewData.type
        val isShowIncorrectView =
            result.isEmpty() || !isNetworkAvailable || !(toolbarConfig == 1 || toolbarConfig == 0) || (sizeType == 2 || sizeType == 3)

        // The fragment walk runs only when the view is not already ruled out; any exception there
        // is logged and treated as nothing showing.
        val isAnyFragmentShowing: Boolean = !isShowIncorrectView && try {
            val activity = (context as? ContextThemeWrapper)?.baseContext?.findActivity()
            isAnyFragmentShowing(
                activity,
                (activity as? AppCompatActivity)?.supportFragmentManager
            )
        } catch (e: Exception) {
            AtomicLibGlobals.logThrowable(e)
            false
        }

        if (isShowIncorrectView || isAnyFragmentShowing) {
            llCon.visibility = View.GONE
            noInternetImage.visibility = View.VISIBLE
        } else {
            val llOrderIds = noContentView.findViewById<LinearLayout>(R.id.ncv_order_items)
            // Cards from an earlier render are cleared so repeated calls don't stack duplicates.
            llOrderIds.removeAllViews()
            llOrderIds.gravity = Gravity.CENTER

            val orderIds = ArrayList<String>()
            var itemAdded: Boolean
            result.forEach {

                val view = LayoutInflater.from(context)
                    .inflate(R.layout.offline_order_view, noContentView, false)
                itemAdded = false

                val layoutParams: LinearLayout.LayoutParams =
                    view.layoutParams as LinearLayout.LayoutParams
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
                view.layoutParams = layoutParams

                ViewUtils2.setBackgroundWithStroke(
                    view,
                    ResourceUtils.getColor(R.color.sushi_white),
                    ResourceUtils.getDimension(R.dimen.sushi_spacing_extra),
                    ResourceUtils.getColor(R.color.sushi_grey_300),
                    ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_point_five)
                )
                val circularView = view.findViewById<FrameLayout>(R.id.circle)
                val imageView = view.findViewById<ZRoundedImageView>(R.id.image)
                val lottieAnimationView =
                    view.findViewById<ZLottieAnimationView>(R.id.animation_view)
                when {
                    // Offline cards hide the whole image circle. Otherwise they show the order
                    // image if there is a URL, or the shared cooking animation if there is none.
                    !NetworkUtils.isNetworkConnected() -> circularView.visibility = View.GONE
                    it.imageUrl != null -> {
                        circularView.visibility = View.VISIBLE
                        imageView.visibility = View.VISIBLE
                        lottieAnimationView.visibility = View.GONE
                        ZImageLoader.loadImageWithConfig(imageView, it.imageUrl, null)
                    }
                    else -> {
                        circularView.visibility = View.VISIBLE
                        lottieAnimationView.visibility = View.VISIBLE
                        imageView.visibility = View.GONE
                        lottieAnimationView.setAnimationFromUrl(animationUrl)
                    }
                }
                val supportData = view.findViewById<ZButton>(R.id.button)
                val title = view.findViewById<ZTextView>(R.id.title)
                val subTitle = view.findViewById<ZTextView>(R.id.subtitle)
                title.setText(it.title)

                subTitle.setText(
                    String.format(
                        ResourceUtils.getString(R.string.order_id),
                        it.orderId
                    )
                )
                val buttonData = ButtonData()
                buttonData.type = "text"

                // Orders with data get only an icon and a grey colour; without data, a support
                // icon and text appear only in support-chat mode, and with neither the button
                // keeps just the text type.
                if (it.data != null) {
                    buttonData.prefixIcon =
                        IconData(prefixIconCode)
                    buttonData.prefixIcon?.size =
                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_textsize_500)
                    buttonData.color = ColorData("grey", "700")
                    itemAdded = true
                    AeroBarTrackingHelper.trackEvent("order_impression_from_error_page", it.orderId, "", "")

                } else if (supportChatEnabled) {
                    buttonData.prefixIcon =
                        IconData(supportIconCode)
                    buttonData.text = ResourceUtils.getString(R.string.order_chat_support_toolbar_text)
                    buttonData.prefixIcon?.size =
                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_textsize_300)
                    itemAdded = true
                    AeroBarTrackingHelper.trackEvent("support_impression_from_error_page", it.orderId, "", "")
                }

                supportData.setButtonData(buttonData, R.dimen.sushi_spacing_micro)
                val onClick =
                    DrawerClickListener(21, it, this)
                view.setOnClickListener(onClick)
                supportData.setOnClickListener(onClick)

                (view.parent as? ViewGroup)?.removeView(view)
                // Same condition that sets itemAdded, so orderIds lists exactly the cards added
                // here.
                if (it.data != null || supportChatEnabled)
                    llOrderIds.addView(view)
                if (itemAdded) orderIds.add(it.orderId)
            }


            val childCount = llOrderIds.childCount
            // No eligible order produced a card, so the view falls back to the image alone.
            if (childCount == DEFAULT_INDEX) {
                llCon.visibility = View.GONE
                noInternetImage.visibility = View.VISIBLE
            } else {

                // With cards present, the image shrinks to size_120 and its bias moves from 0.4 to
                // 0.2.
                val layoutParams =
                    noInternetImage.layoutParams as? ConstraintLayout.LayoutParams
                layoutParams?.horizontalBias = orderImageBias
                layoutParams?.height =
                    ResourceUtils.getDimensionPixelOffset(R.dimen.size_120)
                layoutParams?.width =
                    ResourceUtils.getDimensionPixelOffset(R.dimen.size_120)
                noInternetImage.layoutParams = layoutParams

                llCon.visibility = View.VISIBLE
                noInternetImage.visibility = View.VISIBLE
                val titleText = ResourceUtils.getString(
                    if (childCount == 1) R.string.recent_order_header else R.string.recent_orders_header
                )
                val titleLayout = LayoutInflater.from(context)
                    .inflate(R.layout.active_orders_title, noContentView, false)
                (titleLayout.findViewById<View>(R.id.header) as? ZTextView)?.text = titleText


                // The header is always kept at index 0, so on a repeated render the old header is
                // dropped before the new one goes in, leaving a single title.
                if (llCon.childCount > 1) {
                    llCon.removeViewAt(DEFAULT_INDEX)
                }

                llCon.addView(titleLayout, DEFAULT_INDEX)
                // Sends the shown order ids as a JSON array along with the card count.
                AeroBarTrackingHelper.trackEvent(
                    "active_order_error_view_seen",
                    BaseGsonParser.getGson(
                        communicator.userAgentName
                    ).toJsonTree(orderIds).toString(), childCount.toString(), ""
                )
            }
        }
    }

}
