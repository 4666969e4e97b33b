/*
 * Groups several unrelated deferred UI actions into one Runnable, so a caller can post work as a
 * numeric id, a receiver and one argument. run() casts the receiver and argument to the types that
 * id's branch expects. Ids 12 to 16 and 28 each have their own branch, and any other id falls to
 * the location-search branch. A mismatch between id and object types throws ClassCastException
 * when the runnable runs, not when it is built. Several branches first check that the host
 * fragment or activity is still usable, since posted work may run after it has gone.
 */
package androidx.camera.camera2.internal

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.application.zomato.R
import com.application.zomato.genericcart.GenericCartFragment
import com.application.zomato.location.address.activity.AddressFormActivity
import com.application.zomato.newRestaurant.view.ResMenuCartActivity
import com.application.zomato.tabbed.home.FloatingVideoRunnable
import com.application.zomato.tabbed.home.HomeActivity
import com.facebook.AccessToken
import com.facebook.AccessTokenManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.library.zomato.jumbo2.tables.MenuARMetrics
import com.library.zomato.ordering.home.HomeListFragment
import com.library.zomato.ordering.location.search.ui.LocationSearchActivity
import com.library.zomato.ordering.location.search.ui.LocationSearchActivityViewModel
import com.library.zomato.ordering.menucart.views.MenuFragment
import com.library.zomato.ordering.order.address.v2.views.ConfirmLocationFragment
import com.library.zomato.ordering.smartmenu.helpers.ARMetricsTracker
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.ActivityUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.data.action.RemoveBounceBackSnippetActionData
import com.zomato.ui.lib.data.video.NetworkVideoData

/**
 * Runnable that performs one of several deferred actions, chosen by [id], on [receiver] with [argument].
 */
class p(@JvmField val id: Int, @JvmField val receiver: Any?, @JvmField val argument: Any?) : Runnable {
    override fun run() {
        when (id) {
            12 -> {
                val fragment = receiver as GenericCartFragment
                val sheetView = argument as View

                // Resizing happens only while the fragment is added and its activity is neither
                // finishing nor destroyed; otherwise the branch does nothing.
                val addedFragment = if (fragment.isAdded) fragment else null
                if (addedFragment != null) {
                    val activity = addedFragment.activity
                    if (activity != null && (if (!activity.isFinishing && !activity.isDestroyed) activity else null) != null) {
                        val paddingTop = fragment.binding?.recyclerView?.paddingTop ?: 0
                        val paddingBottom = fragment.binding?.recyclerView?.paddingBottom ?: 0
                        var layoutHeight = paddingTop + paddingBottom
                        val mutableList = fragment.cartAdapter?.items
                        if (mutableList != null) {
                            // Sums the measured heights of the item views the layout manager
                            // currently holds. findViewByPosition returns null for a position that
                            // is not laid out, so such an item adds 0.
                            for ((index, _) in mutableList.withIndex()) {
                                val layoutManager = fragment.binding?.recyclerView?.layoutManager
                                val view = layoutManager?.findViewByPosition(index)
                                layoutHeight += view?.measuredHeight ?: 0
                            }
                        }
                        val headerHeight = fragment.binding?.toolbar?.measuredHeight ?: 0
                        val footerHeight = fragment.binding?.bottomContainer?.measuredHeight ?: 0
                        // Example: a screen height of 2000 gives a cap of 1900. Toolbar 100 + list
                        // 1500 + footer 400 = 2000, which exceeds the cap, so desiredHeight
                        // becomes 1900. A total of 1200 would be used as is.
                        val ogHeight = headerHeight + layoutHeight + footerHeight
                        val maxAllowedHeight = (ViewUtils.getScreenHeight() * 0.95f).toInt()

                        val desiredHeight = if (ogHeight > maxAllowedHeight) {
                            maxAllowedHeight
                        } else {
                            ogHeight
                        }
                        val parentView = sheetView.parent
                        val parent = if (parentView is View) parentView else null
                        if (parent != null) {
                            // BottomSheetBehavior.from throws unless the parent is a
                            // CoordinatorLayout child carrying a BottomSheetBehavior, so a sheet
                            // shown outside such a layout fails here.
                            val bottomSheetBehavior = BottomSheetBehavior.from(parent)
                            // A sheet already laid out is animated from its current height to the
                            // target over 300 ms, with each frame setting the peek height. A sheet
                            // with height 0 gets the target at once.
                            if (sheetView.height > 0) {
                                val currentHeight = sheetView.height
                                val parentLocal = sheetView.parent as? View
                                if (parentLocal != null) {
                                    val bottomSheetBehaviorLocal = BottomSheetBehavior.from(parentLocal)
                                    val heightAnimator = ValueAnimator.ofInt(currentHeight, desiredHeight)
                                    heightAnimator.addUpdateListener { valueAnimator ->
                                        bottomSheetBehaviorLocal.setPeekHeight(valueAnimator.animatedValue as Int)
                                    }
                                    heightAnimator.duration = 300L
                                    heightAnimator.start()
                                }
                            } else {
                                bottomSheetBehavior.setPeekHeight(desiredHeight)
                            }
                        }
                    }
                }
            }
            13 -> {
                val addressFormActivity = receiver as AddressFormActivity
                val callback = argument as () -> Unit
                // The callback runs only while the activity is alive; otherwise run() returns and
                // the callback is dropped.
                addressFormActivity.takeIf { !it.isFinishing && !it.isDestroyed } ?: return
                callback()
            }
            14 -> {
                val menuActivity = receiver as ResMenuCartActivity
                val dcId = argument as String
                // Opens the menu for the given id string, then logs a deep-link-open AR metric
                // with the restaurant id from the shared model, which may be null.
                MenuFragment.MenuCommunicator.Defaults.openMenu(menuActivity, dcId, null, false)
                ARMetricsTracker.trackEventWithDefaults(MenuARMetrics.EventName.EVENT_DEEPLINK_OPEN, menuActivity.viewModel?.getSharedModel()?.resId)
            }
            15 -> {
                val homeActivity = receiver as HomeActivity
                val videoData = argument as NetworkVideoData

                val activity = homeActivity.takeIf { !it.isFinishing && !it.isDestroyed } ?: return
                // Posting onto contentLayout queues the floating video start behind work already
                // pending on that view's UI thread instead of running it now.
                homeActivity.binding.contentLayout.post(FloatingVideoRunnable(homeActivity, activity, videoData))
            }
            16 -> {
                val manager = receiver as AccessTokenManager
                val callback = argument as AccessToken.AccessTokenRefreshCallback?
                // Runs on the main looper, where refreshCurrentAccessToken refreshes at once.
                manager.refreshCurrentAccessToken(callback)
            }
            28 -> {
                val actionData = receiver as RemoveBounceBackSnippetActionData
                val listFragment = argument as HomeListFragment
                // Delegates entirely to the companion helper, with no lifecycle check made here.
                HomeListFragment.removeBounceBackSnippet(actionData, listFragment)
            }
            else -> {
                val activity = receiver as LocationSearchActivity
                val config = argument as ConfirmLocationFragment.InitModel

                // Clears the selected location before the confirm screen is set up.
                activity.model.selectedLocationLiveData.setValue(null)

                val starterConfig = config.starterConfig
                val isAddressFlow = config.isAddressFlow
                val locationType = config.starterConfig.mapConfig?.zomatoLocation?.locationType
                val entityType = config.starterConfig.mapConfig?.zomatoLocation?.entityType
                val isLocationSet = LocationSearchActivityViewModel.isLocationSet
                val confirmUserDismissOnAddAddress = config.confirmUserDismissOnAddAddress
                // The model is rebuilt rather than reused. Location type and entity type come from
                // the starter map config's location, isLocationSet comes from
                // LocationSearchActivityViewModel, and parameters not passed keep their defaults.
                val initModel = ConfirmLocationFragment.InitModel(starterConfig, isAddressFlow, locationType, entityType, isLocationSet, confirmUserDismissOnAddAddress = confirmUserDismissOnAddAddress)

                val fragment: Fragment = ConfirmLocationFragment()
                val bundle = Bundle()
                bundle.putSerializable("init_model", initModel)
                fragment.arguments = bundle

                // Places the new fragment in the add-address container through swapFragments,
                // tagged ConfirmLocationFragmentV2, with the rebuilt model stored under the
                // init_model key.
                ActivityUtils.swapFragments(fragment, activity.binding.addAddressContainer.id, activity.supportFragmentManager, "ConfirmLocationFragmentV2")

                if (activity.binding.saveAddressContainer.visibility != View.GONE) {
                    activity.binding.saveAddressContainer.visibility = View.GONE
                }
                // The add-address container is paired with select-location when that container is
                // visible, and with change-location in every other case.
                if (activity.binding.selectLocationContainer.visibility == View.VISIBLE) {
                    activity.swapSheetContainers(activity.binding.addAddressContainer, activity.binding.selectLocationContainer)
                } else {
                    activity.swapSheetContainers(activity.binding.addAddressContainer, activity.binding.changeLocationContainer)
                }
                activity.animateMapVisibility(true)
                activity.setStatusBarDim(true)
                // Only in mapless mode during the address flow is the mapless save-address panel
                // shown, raised in Z by the size_40 dimension, and location search opened with the
                // starter config. In every other case that panel is hidden.
                if (activity.isMaplessMode && config.isAddressFlow) {

                    activity.model.isAddressSearchFlow = config.isAddressFlow
                    activity.binding.maplessSaveAddressContainer.visibility = View.VISIBLE
                    activity.binding.maplessSaveAddressContainer.translationZ = ResourceUtils.getDimension(R.dimen.size_40)
                    activity.openLocationSearch(config.starterConfig)
                } else {
                    activity.binding.maplessSaveAddressContainer.visibility = View.GONE
                }
            }
        }
    }

}
