/*
 * Bundles a case number, a target object and an argument into one Runnable, so a single class can
 * carry many unrelated deferred tasks: UI updates, view-model setup, dialog dismissal and error
 * logging. When run, it switches on caseId, casts target and argument to the types that case
 * expects, and acts on them. Any caseId with no branch of its own goes to the restaurant-page
 * branch. The casts are unchecked, so whoever creates the runnable must pair each caseId with
 * matching types, or run() throws ClassCastException. Several branches check again that the
 * fragment is added or the activity is alive, since the screen may be gone by the time this runs.
 */
package androidx.camera.camera2.internal

import android.app.Activity
import android.app.job.JobParameters
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.snippets.imageTextType19.V3ImageTextSnippetDataType19
import com.calvizo.calvizoCommonsKit.ui.snippets.imageTextType19.ZV3ImageTextSnippetType19
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.JumboHelper
import com.library.zomato.jumbo2.tables.AppErrorMetric
import com.library.zomato.ordering.location.fragment.LocationFragment
import com.library.zomato.ordering.menucart.repo.MenuCartSharedModelImpl
import com.library.zomato.ordering.menucart.viewmodels.MenuCartViewModelImpl
import com.library.zomato.ordering.menucart.views.MenuCartActivity
import com.library.zomato.ordering.menucart.views.MenuFilterQuickLinksSheet
import com.library.zomato.ordering.searchv14.filterv14.FilterV14Fragment
import com.zomato.android.zcommons.popups.BaseAlertPopupUtils
import com.zomato.android.zcommons.tabbed.location.LocationSnippetData
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.crystal.data.CrystalOffersData
import com.zomato.crystal.init.OrderTrackingSDK
import com.zomato.crystal.view.CrystalMapFragment
import com.zomato.crystal.view.CrystalTopFragmentV2
import com.zomato.crystal.view.CrystalUtils
import com.zomato.crystal.view.OffersFirstSnippetRunnable
import com.zomato.crystal.view.OffersSecondSnippetRunnable
import com.zomato.crystal.view.OffersThirdSnippetRunnable
import com.zomato.gamification.handcricket.gameplay.HCGamePlayFragment
import com.zomato.gamification.handcricket.gameplay.HCGamePlayMatchState
import com.zomato.gamification.trivia.views.TriviaTimerView
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.views.RestaurantActivity
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.organisms.snippets.crystal.OfferSnippetHost
import java.lang.ref.WeakReference
import java.util.ArrayList

/**
 * Runnable that runs one of several posted tasks, selected by [caseId],
 * on the given [target] and [argument].
 */
class s(
    val caseId: Int,
    val target: Any?,
    val argument: Any?,
) : Runnable {

    /**
     * The suppression is needed for the ArrayList cast in the last branch, which type erasure
     * prevents from being checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // The branches are 5, 7 and 19 to 28; every other value, including any new one added
        // without a branch, lands in else.
        when (this.caseId) {
            // Re-applies the snippet's tag layout from the data object passed as the argument.
            5 ->
                {
                    (this.target as ZV3ImageTextSnippetType19).updateTagLayout(
                        this.argument as V3ImageTextSnippetDataType19)
                }
            7 ->
                {
                    val target = this.target as JobInfoSchedulerService
                    val argument = this.argument as JobParameters
                    // Passing false as the second argument tells the job scheduler the job is
                    // complete and should not be rescheduled.
                    target.jobFinished(argument, false)
                }
            19 ->
                {
                    val target = this.target as AppErrorMetric
                    // Jumbo.logAppError posts a null URL from most of its callers.
                    val argument = this.argument as String?
                    try {
                        // The metric object is turned into a map and sent as one row of the
                        // "app_error_metrics" table, together with the argument string.
                        Jumbo.sendToTable("app_error_metrics", argument, JumboHelper.toMap(target))
                    } catch (e: Throwable) {
                        // Catching Throwable keeps any failure in sending from escaping run() and
                        // crashing the thread it runs on; the failure is only logged.
                        Jumbo.logException(e)
                    }
                }
            20 ->
                {
                    val target = this.target as LocationFragment
                    // The argument may be null and is passed through to the tooltip unchanged.
                    val argument = this.argument as LocationSnippetData?
                    if (target.isAdded) {
                        val view = target.view
                        if (view != null) {
                            val subtitle = view.findViewById<View>(R.id.location_subtitle)
                            if (subtitle != null) {
                                target.showLocationTooltip(subtitle, argument,
                                    LayoutConfigData(0, 0, 0, 0, R.dimen.size_12, R.dimen.size_12,
                                        R.dimen.sushi_spacing_extra, R.dimen.sushi_spacing_extra))
                            }
                        }
                    }
                }
            21 ->
                {
                    val target = this.target as MenuCartActivity
                    val argument = this.argument as Int?
                    if (target.initModel == null) {
                        val intent = target.intent
                        ExceptionLogger.log("MenuCartInitModel is null:" + intent?.extras.toString())
                        return
                    }
                    val initModel = target.initModel!!
                    // A null menu id becomes 0 before being handed to the factory.
                    val menuId = argument ?: 0
                    val impl = MenuCartSharedModelImpl(initModel)
                    val factory = MenuCartViewModelImpl.Factory(impl, menuId)
                    // ViewModelProvider keeps one instance per activity, so the factory only
                    // builds a new view model the first time; a later run returns the existing
                    // one, and the new menuId is not used.
                    target.viewModel = ViewModelProvider(target, factory).get(MenuCartViewModelImpl::class.java)
                }
            22 ->
                {
                    val target = this.target as MenuFilterQuickLinksSheet
                    val argument = this.argument as FrameLayout
                    // The height is read when this runs, not when the runnable was created; a
                    // layout not yet measured reports 0, which would set a peek height of 0.
                    val height = argument.height
                    val dialog = target.dialog
                    var bottomSheet: FrameLayout? = null
                    if (dialog != null) {
                        // design_bottom_sheet is the Material bottom sheet container; if the
                        // dialog or that container is missing, the peek height is left unchanged.
                        bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                    }
                    if (bottomSheet != null) {
                        val behavior = BottomSheetBehavior.from(bottomSheet)
                        behavior.setPeekHeight(height)
                    }
                }
            23 ->
                {
                    val target = this.target as FilterV14Fragment
                    val argument = this.argument as View?
                    val dialogHeight = target.getDialogHeight()
                    if (argument != null) {
                        // The parent of the argument view must carry a BottomSheetBehavior;
                        // otherwise BottomSheetBehavior.from throws IllegalArgumentException.
                        val behavior = BottomSheetBehavior.from(argument.parent as View)
                        behavior.setPeekHeight(dialogHeight)
                    }
                    // This call is made even when the argument is null.
                    ViewUtils.applyDialogHeight(dialogHeight, argument)
                    val recyclerView = target.paramDataRecyclerView
                    if (recyclerView != null) {
                        CrystalUtils.resetOffset(0, recyclerView)
                    }
                    val rangeBarLayout = target.rangeBarLayout
                    if (rangeBarLayout != null) {
                        CrystalUtils.resetOffset(0, rangeBarLayout)
                    }
                }
            24 ->
                {
                    val target = this.target as WeakReference<*>
                    val argument = this.argument as androidx.appcompat.app.AppCompatDialog
                    // The flag is cleared before any checks, so it reads false even when the
                    // dialog is not dismissed below.
                    BaseAlertPopupUtils.isPopupShowing = false
                    // The weak reference may already be cleared, in which case nothing is
                    // dismissed.
                    val activity = target.get() as Activity?
                    if (activity != null) {
                        val notFinishing = !activity.isFinishing
                        // The dialog is dismissed only if it is showing and its activity is
                        // neither destroyed nor finishing, so the window of a dead activity is
                        // never touched.
                        if ((if (!activity.isDestroyed and notFinishing) activity else null) != null && argument.isShowing) {
                            argument.dismiss()
                        }
                    }
                }
            25 ->
                {
                    val target = this.target as CrystalMapFragment
                    val argument = this.argument as Runnable
                    val activity = target.activity
                    if (activity != null) {
                        val notFinishing = !activity.isFinishing
                        if ((if (!activity.isDestroyed and notFinishing) activity else null) != null) {
                            // The wrapped task runs first, then the camera-idle listener is
                            // removed, so later camera stops no longer trigger the listener that
                            // was set before.
                            argument.run()
                            target.googleMap.setOnCameraIdleListener(null)
                        }
                    }
                }
            26 ->
                {
                    val target = this.target as CrystalTopFragmentV2
                    val argument = this.argument as CrystalOffersData
                    // The fragment counts only while it is added; otherwise the whole radar setup
                    // is skipped.
                    val fragment: Fragment? = if (target.isAdded) target else null
                    if (fragment != null) {
                        val activity = fragment.activity
                        if (activity != null &&
                            (if (!activity.isFinishing and !activity.isDestroyed) activity else null) != null) {
                            // Clipping is turned off on the container and its parents so the radar
                            // can extend past their bounds.
                            target.offersOverlay?.visibility = View.VISIBLE
                            target.offersOverlay?.clipToPadding = false
                            ViewUtils2.disableClipOnParents(target.offersOverlay!!)
                            val markerData = argument.markerData
                            // The marker is projected to a screen point. If there is no marker, no
                            // map view or no point, nothing is added, logged or animated.
                            val point = if (markerData != null) target.mapView?.projectMarkerToScreen(markerData) else null
                            if (point != null) {
                                // Missing tab, restaurant or order-state values are sent as empty
                                // strings in the impression event.
                                val tabId = target.viewModel?.getTabId() ?: ""
                                val resId = target.viewModel?.getResId() ?: ""
                                val orderState = target.viewModel?.getOrderState() ?: ""
                                OrderTrackingSDK.getClientHandler().trackEvent(
                                    "O2CrystalRadarImpressionEvent", tabId, resId, orderState)
                                val radarSize = target.viewModel?.getRadarSizeLiveData()?.value as Int?
                                val scaledSize: Double? = if (radarSize != null) radarSize * 0.9 else null
                                val context = target.requireContext()
                                val radarView = OfferSnippetHost(context)
                                target.offerSnippetHost = radarView
                                val width = if (scaledSize != null) scaledSize.toInt()
                                    else target.context?.let { ViewUtils2.getDimensionPixelOffset(R.dimen.size_270, it) } ?: 0
                                val height = if (scaledSize != null) scaledSize.toInt()
                                    else target.context?.let { ViewUtils2.getDimensionPixelOffset(R.dimen.size_270, it) } ?: 0
                                radarView.layoutParams = ViewGroup.LayoutParams(width, height)
                                val radarForX = target.offerSnippetHost
                                if (radarForX != null) {
                                    // The x offset is half the width, so the radar is centred
                                    // horizontally on the marker: x = point.x − 135 in the
                                    // example.
                                    val offsetX = if (scaledSize != null) (scaledSize / 2).toInt()
                                        else target.context?.let { ViewUtils2.getDimensionPixelOffset(R.dimen.size_135, it) } ?: 0
                                    radarForX.x = point.x.toFloat() - offsetX
                                }
                                val radarForY = target.offerSnippetHost
                                if (radarForY != null) {
                                    // With a scaled size, the y offset is dimen_16 plus half the
                                    // size, so the radar sits dimen_16 above centre. For example,
                                    // with point.y = 800 and half = 135, y = 800 − 135 − dimen_16
                                    // in pixels. With no context, only the half size is
                                    // subtracted.
                                    var offsetY = 0
                                    if (scaledSize != null) {
                                        val half = (scaledSize / 2).toInt()
                                        val ctx = target.context
                                        if (ctx != null) {
                                            offsetY = ViewUtils2.getDimensionPixelOffset(R.dimen.dimen_16, ctx)
                                        }
                                        offsetY += half
                                    } else {
                                        val ctx = target.context
                                        if (ctx != null) {
                                            offsetY = ViewUtils2.getDimensionPixelOffset(R.dimen.size_135, ctx)
                                        }
                                    }
                                    radarForY.y = point.y.toFloat() - offsetY
                                }
                                // The radar is added to the overlay only after its size and
                                // position are set.
                                target.offersOverlay?.addView(target.offerSnippetHost)
                                val snippet = target.offerSnippetHost
                                // The animating flag is set only if it is not already set, and
                                // invalidate() makes the view redraw.
                                if (snippet != null && !snippet.isAnimating) {
                                    snippet.isAnimating = true
                                    snippet.invalidate()
                                }
                                // Three follow-up snippet tasks are scheduled at the delay, the
                                // delay + 1.2 × duration and the delay + 2.2 × duration. With a
                                // delay of 500 and a duration of 1000, they run at 500, 1700 and
                                // 2700 ms. Fractional results are truncated by toLong.
                                target.mainHandler.postDelayed(
                                    OffersFirstSnippetRunnable(target, argument, point, activity),
                                    target.animationDelay)
                                target.mainHandler.postDelayed(
                                    OffersSecondSnippetRunnable(target, argument, point, activity),
                                    target.animationDelay + (target.animationDuration * 1.2).toLong())
                                target.mainHandler.postDelayed(
                                    OffersThirdSnippetRunnable(target, argument, point, activity),
                                    target.animationDelay + (target.animationDuration * 2.2).toLong())
                            }
                        }
                    }
                }
            27 ->
                {
                    val target = this.target as HCGamePlayFragment
                    val argument = this.argument as HCGamePlayMatchState
                    // Binds the bottom text for the given match state, passing true as the second
                    // argument.
                    target.bindBottomText(argument, true)
                }
            28 ->
                {
                    (this.target as TriviaTimerView).animateChild(this.argument as View)
                }
            else ->
                {
                    val target = this.target as RestaurantActivity
                    val argument = this.argument as ArrayList<com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData>
                    // If the activity has no restaurant fragment, the item list is dropped and
                    // nothing is populated.
                    val fragment = target.restaurantFragment
                    if (fragment != null) {
                        fragment.populateAdapter(argument)
                    }
                }
        }
    }
}
