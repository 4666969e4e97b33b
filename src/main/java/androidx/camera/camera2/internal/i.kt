/*
 * Casts an untyped target to the type picked by taskId and performs one small action on it:
 * releasing a Surface, wiring an activity's listener and navigator, sizing or animating views,
 * sending a location metrics event, setting load or filter state, or focusing a field. The caller
 * must pair each id with a target of the matching type, or the cast throws ClassCastException.
 * Each instance holds only its target and id and shares no state between runs. Some branches hand
 * off further work to LocationSearchRunnable or ViewActionRunnable.
 */
package androidx.camera.camera2.internal

import android.view.Surface
import android.view.View
import com.application.zomato.R
import com.application.zomato.newRestaurant.view.ResMenuCartActivity
import com.calvizo.calvizoCommonsKit.ui.snippets.deliverybg.DeliveryBgSnippet
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.JumboHelper
import com.library.zomato.jumbo2.tables.LocationMetrics
import com.library.zomato.ordering.location.search.ui.LocationSearchActivity
import com.library.zomato.ordering.location.search.ui.LocationSearchRunnable
import com.library.zomato.ordering.menucart.viewmodels.MenuFragmentViewModelImpl
import com.library.zomato.ordering.menucart.viewmodels.ViewActionRunnable
import com.library.zomato.ordering.menucart.views.MenuStoriesFragment
import com.library.zomato.ordering.nitro.menu.MenuButton
import com.library.zomato.ordering.order.address.v2.repo.ConfirmLocationRepo
import com.library.zomato.ordering.order.address.v2.rv.AddressFieldViewHolder
import com.library.zomato.ordering.order.address.v2.views.LocationMapFragment
import com.library.zomato.ordering.smartmenu.SmartMenuFragment
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.commons.network.LoadState
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.RestaurantNavigatorImpl
import com.zomato.restaurantkit.newRestaurant.v14respage.utils.RestaurantActivityListenerImpl
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView

// Runs the action selected by taskId on target.
class i(val target: Any?, val taskId: Int) : Runnable {
    override fun run() {
        // Every id not listed below reaches the else branch and is treated as a SmartMenuFragment.
        when (taskId) {
            3 -> {
                with(target as Surface) {
                    // After release the Surface is invalid, so the target must not be drawn into
                    // again.
                    release()
                }
            }
            8 -> {
                with(target as ResMenuCartActivity) {
                    val toolbarColorProvider = RestaurantActivityListenerImpl()
                    // The listener receives the activity before it is stored, so it never sits on
                    // the activity without that reference.
                    toolbarColorProvider.activity = this
                    activityListener = toolbarColorProvider
                    val resNavigator = RestaurantNavigatorImpl()
                    resNavigator.attachActivity(this)
                    navigator = resNavigator
                }
            }
            11 -> {
                with(target as DeliveryBgSnippet) {
                    val layoutParams = binding.innerView.layoutParams
                    // Null layout params leave the inner view unchanged.
                    if (layoutParams != null) {
                        layoutParams.height = binding.container.height / 2
                        // Both sides use the container's height, so the inner view becomes a
                        // square: a 400px-high container gives 200x200.
                        layoutParams.width = binding.container.height / 2
                    }
                }
            }
            12 -> {
                with(target as ZLottieAnimationView) {
                    playAnimation()
                }
            }
            21 -> {
                with(target as LocationMetrics) {
                    try {
                        // The metrics object is turned into a map and sent as
                        // "app_location_metrics".
                        Jumbo.sendEvent("app_location_metrics", null, JumboHelper.toMap(this))
                    } catch (t: Throwable) {
                        // Any Throwable from mapping or sending goes to Jumbo.d instead of
                        // escaping run.
                        Jumbo.d(t)
                    }
                }
            }
            22 -> {
                with(target as View) {
                    // The peek is 60% of the screen height, truncated: 2000px gives 1200.
                    val peekHeight = (ViewUtils.getScreenHeight() * 0.6).toInt()
                    // The parent must be a View that carries a BottomSheetBehavior, or the cast or
                    // BottomSheetBehavior.from throws.
                    val parentBottomSheet = parent as View
                    val bottomSheetBehavior = BottomSheetBehavior.from(parentBottomSheet)
                    bottomSheetBehavior.setPeekHeight(peekHeight)
                    // Giving the view the same height makes it fill exactly the peeked area.
                    ViewUtils.setViewHeight(peekHeight, this)
                }
            }
            23 -> {
                with(target as LocationSearchActivity) {
                    val notFinishing = !isFinishing
                    // activity stays null once the target is destroyed or finishing, which skips
                    // all of the work below.
                    val activity = if (!isDestroyed and notFinishing) this else null
                    if (activity != null) {
                        if (binding.mapContainer.visibility == View.VISIBLE) {
                            activity.onBackPressed()
                        }
                        // This is posted after 500 ms whether or not the back press ran.
                        ViewUtils.getRoot(binding).postDelayed(LocationSearchRunnable(this, 1), 500L)
                    }
                }
            }
            24 -> {
                with(target as MenuFragmentViewModelImpl) {
                    // The curator reloads only when a curator model already exists, but the filter
                    // flag becomes true either way.
                    if (menuRepository.curatorModel != null) {
                        loadCurator("curation_source_filter_update")
                    }
                    curatorSourceFilter.value = true
                }
            }
            25 -> {
                with(target as MenuStoriesFragment) {
                    if (!hasAnimated) {
                        // If view is null no animation starts, yet hasAnimated is still set, so
                        // the move is never retried.
                        view?.animate()?.translationYBy(100f)?.setDuration(300)?.withEndAction(ViewActionRunnable(this, 7))
                        // The flag makes this one-shot, since translationYBy adds 100px again on
                        // each run.
                        hasAnimated = true
                    }
                }
            }
            26 -> {
                with(target as ConfirmLocationRepo) {
                    loadState.value = LoadState.LOADED
                }
            }
            27 -> {
                with(target as AddressFieldViewHolder) {
                    // A null binding, field or EditText skips both steps.
                    binding?.editTextOtherAddress?.editText?.apply {
                        // Focus comes first so the keyboard opens for this field.
                        requestFocus()
                        KeyboardUtils.showKeyboard(this)
                    }
                }
            }
            28 -> {
                with(target as LocationMapFragment) {
                    setContentVisible(true)
                }
            }
            else -> {
                target as SmartMenuFragment
                target.communicator?.let { communicator ->
                    val menuButton = communicator.getMenuButton()
                    // A null or collapsed menu button leaves every view where it is.
                    if (menuButton?.isCollapsed == false) {
                        // A null sharedModel or list falls to the else branch, as null == true is
                        // false.
                        if (target.sharedModel?.selectedItems?.isEmpty() == true) {
                            val height = target.resources.getDimensionPixelSize(R.dimen.dimen_12)
                            // translationY sets an absolute offset, so repeated runs don't stack;
                            // the negative value moves views up.
                            target.getFabShadowView().animate()?.translationY(height * -1f)
                            target.getFabView().animate().translationY(height * -1f)
                            target.arViewHelper?.zoomTextView?.animate()?.translationY(height * -1f)
                            target.recyclerViewContainer?.animate()?.translationY(height * -1f)
                        } else {
                            val footerMenuButton = target.communicator?.getFooterMenuButton()
                            // Only a MenuButton footer adds its container height: 36px plus 120px
                            // lifts all four views by 156px.
                            val menuButtonContainerHeight = if (footerMenuButton is MenuButton) footerMenuButton.menuDataContainerHeight else 0
                            val height = target.resources.getDimensionPixelSize(R.dimen.dimen_12) + menuButtonContainerHeight
                            target.getFabShadowView().animate()?.translationY(height * -1f)
                            target.getFabView().animate().translationY(height * -1f)
                            target.arViewHelper?.zoomTextView?.animate()?.translationY(height * -1f)
                            target.recyclerViewContainer?.animate()?.translationY(height * -1f)
                        }
                    }
                }
            }
        }
    }
}
