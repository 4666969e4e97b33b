/*
 * Wraps a receiver, an operation code and two arguments into one Runnable, so several different
 * deferred actions can share a single class. The constructor only stores the four values. When
 * run() is called, it switches on the code, casts the receiver and arguments to the types that
 * branch expects, and then does the work: UI updates, a latch-guarded computation, a blocking
 * certificate call, or an analytics event. Each branch relies on the caller passing matching
 * types; a mismatch fails with ClassCastException only when run() executes. Codes 3, 4, 6 and any
 * value not listed fall into the final else branch.
 */
package androidx.camera.camera2.internal

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.view.View
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.application.zomato.R
import com.application.zomato.data.UpdateProfileActionData
import com.application.zomato.tabbed.fragment.TabsFragment
import com.application.zomato.tabbed.home.HomeActivity
import com.library.zomato.jumbo2.tables.NetworkEngineVariant
import com.library.zomato.jumbo2.tables.PinningMechanism
import com.library.zomato.ordering.location.fragment.BaseLocationFragment
import com.library.zomato.ordering.location.search.ui.LocationAnimationListener
import com.library.zomato.ordering.location.search.ui.LocationSearchActivity
import com.library.zomato.ordering.menucart.models.MenuCollapsibleItemData
import com.library.zomato.ordering.menucart.views.MenuTabFragment
import com.library.zomato.ordering.menucart.viewmodels.MenuTabViewModel
import com.zomato.android.zcommons.legacyViews.utils.ViewUtils
import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltipHelper
import com.zomato.android.zcommons.zStories.ZStoryFragmentType4
import com.zomato.commons.common.Event2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.Resource
import com.zomato.android.zcommons.tabbed.data.Tab
import com.zomato.commons.network.certificatePinning.PinningHelper
import com.zomato.commons.network.interceptors.PinningInterceptor
import com.zomato.crystal.init.OrderTrackingSDK
import com.zomato.crystal.view.CrystalBottomSheetFragmentV2
import com.zomato.crystal.view.CrystalTopFragmentV2
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.interfaces.DismissListener
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet.CrystalOfferSnippetView
import java.lang.ref.WeakReference
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref
import okhttp3.Request

// Runnable that performs one of several deferred actions, selected by [operation].
class DispatchRunnable : Runnable {

    /**
     * Branch selector for run(). Only 1, 2, 5, 7, 8, 9, 10, 11 and 12 have their own branches;
     * every other value runs the coupon-area branch.
     */
    val operation: Int
    /**
     * Object the chosen operation acts on. Every branch casts it to a non-null type, so passing
     * null makes run() throw.
     */
    val receiver: Any?
    val firstArg: Any?
    val secondArg: Any?

    override fun run() {
        // No branch checks argument types before casting, so the code must agree with the receiver
        // and arguments given to the constructor.
        when (operation) {
            1 -> {
                // Operation 1 sets the location snippet's header image, passing the completion
                // callback along.
                val tabsFragment = receiver as TabsFragment
                val actionData = firstArg as UpdateProfileActionData?
                val onAnimationCompleted = secondArg as (() -> Unit)
                val locationSnippet = tabsFragment.locationSnippet
                // When the fragment has no location snippet, nothing happens and the callback is
                // never invoked from here.
                if (locationSnippet != null) {
                    // actionData may be null, in which case a null image is handed to
                    // setHeaderData.
                    val overlayImageData = actionData?.image
                    locationSnippet.setHeaderData(overlayImageData, onAnimationCompleted)
                }
            }

            2 -> {
                val homeActivity = receiver as HomeActivity
                // The IntRef is passed on as-is, so the callee reads and writes the same shared
                // integer cell as the code that created it.
                val frame1pxHeight = firstArg as Ref.IntRef
                val serviceResponse = secondArg as Resource<*>
                // The Resource<List<Tab>> cast is unchecked because of generic erasure; the
                // element type is not verified here.
                homeActivity.postTabPositionAndShowTooltip(
                    frame1pxHeight,
                    serviceResponse as Resource<List<Tab>>
                )
            }

            5 -> {
                // Operation 5 evaluates a block for a thread waiting on the latch; the ObjectRef
                // is the cell through which the result is handed back.
                val res = receiver as Ref.ObjectRef<Any?>
                val block = firstArg as (() -> Any?)
                val countDownLatch = secondArg as CountDownLatch

                // The result is stored before countDown(), so a thread returning from await() sees
                // it. If block throws, the latch is never counted down.
                res.element = block.invoke()
                countDownLatch.countDown()
            }

            // Operation 7 switches the location screen from t2View, which is hidden, to t1View,
            // which is shown, animating the change.
            7 -> {
                (receiver as LocationSearchActivity).apply {

                    val t1View = firstArg as View
                    val t2View = secondArg as View
                    if (isMaplessMode) {
                        // Showing the change-location container dims the status bar, hides the
                        // add-address container and lowers the save container's elevation. Any
                        // other target raises that elevation and shows the add-address container.
                        if (t1View == binding.changeLocationContainer) {
                            setStatusBarDim(true)
                            binding.addAddressContainer.visibility = View.GONE
                            binding.maplessSaveAddressContainer.translationZ =
                                ResourceUtils.getDimension(R.dimen.sushi_spacing_femto)
                        } else {
                            binding.maplessSaveAddressContainer.translationZ =
                                ResourceUtils.getDimension(R.dimen.size_40)
                            binding.addAddressContainer.visibility = View.VISIBLE
                        }

                        // The slide-and-fade runs only when leaving the add-address container for
                        // a view other than change-location. It shifts the save container right by
                        // its own width.
                        if (t2View == binding.addAddressContainer && t1View != binding.changeLocationContainer) {
                            val animatedView = binding.maplessSaveAddressContainer
                            animatedView.animate()
                                .translationX(animatedView.width.toFloat())
                                .alpha(1.0f)
                                .setDuration(300).setListener(
                                    LocationAnimationListener(
                                        animatedView
                                    )
                                )
                        }
                    }

                    // The map is expanded for every target except the add-address container.
                    setMapExpanded(binding.addAddressContainer != t1View)
                    val transitionSet: TransitionSet = AutoTransition()
                    // Ordering 0 is TransitionSet.ORDERING_TOGETHER, so all child transitions play
                    // at the same time for 300 ms.
                    transitionSet.setOrdering(0)
                    transitionSet.setDuration(300L)
                    transitionSet.addListener(transitionListener)
                    // Fragments of both views are looked up by the view's tag
                    val fragmentTags = ArrayList<String>()
                    for (view in listOf(
                        t1View,
                        t2View
                    )) {
                        // Only String tags are collected. Views without a tag add no fragment
                        // lookup.
                        if (view.tag != null && view.tag is String) {
                            fragmentTags.add(view.tag as String)
                        }
                    }
                    // A tag with no fragment, or a fragment that is not a BaseLocationFragment,
                    // maps to null and is dropped by filterNotNull.
                    val fragmentsInTransition =
                        fragmentTags.map { supportFragmentManager.findFragmentByTag(it) as? BaseLocationFragment }
                    // The fragments are prepared before beginDelayedTransition records the
                    // starting state of the scene.
                    fragmentsInTransition.filterNotNull().forEach { it.prepareForTransition() }
                    // Both containers must be registered before the visibility writes below;
                    // otherwise the changes apply instantly with no animation.
                    TransitionManager.beginDelayedTransition(
                        binding.bottomsheetContainer,
                        transitionSet
                    )
                    TransitionManager.beginDelayedTransition(
                        binding.crossButtonContainer,
                        transitionSet
                    )
                    // When t2View is already GONE, the listener's onTransitionEnd is called
                    // directly with this set instead of waiting for a framework callback.
                    if (t2View.visibility == View.GONE) {
                        transitionListener.onTransitionEnd(transitionSet)
                    }
                    // Going back to the select-location container sets the status bar dim
                    // according to the starter config's full-screen flag.
                    if (t1View == binding.selectLocationContainer) {
                        val initModel = model
                        setStatusBarDim(initModel.starterConfig.isLocationFullScreen)
                    }
                    t1View.visibility = View.VISIBLE
                    // The add-address container is kept INVISIBLE so it holds its layout space.
                    // The save-address container is INVISIBLE only when change-location is shown.
                    // Every other hidden view becomes GONE.
                    t2View.visibility =
                        if (t2View == binding.addAddressContainer) {
                            View.INVISIBLE
                        } else if (t1View == binding.changeLocationContainer) {
                            if (t2View == binding.saveAddressContainer) {
                                View.INVISIBLE
                            } else View.GONE
                        } else View.GONE
                }
            }

            8 -> {
                // Operation 8 syncs the menu view model after a collapsible section is toggled.
                val menuTabFragment = receiver as MenuTabFragment
                val adapter = firstArg as UniversalAdapter
                val menuCollapsibleItemData = secondArg as MenuCollapsibleItemData
                val viewModel = menuTabFragment.viewModel
                // Without a view model, nothing is done.
                if (viewModel != null) {
                    val items = adapter.items
                    try {
                        val currentItems = viewModel.rvItemsLiveData.value
                        if (currentItems != null) {
                            // The list held by the LiveData is modified in place to match the
                            // adapter's items; no new value is set on the LiveData.
                            currentItems.clear()
                            currentItems.addAll(items)
                        }
                        // The list is re-published through rvDataUpdater only when
                        // updateCollapsibleState reports a change.
                        if (viewModel.updateCollapsibleState(menuCollapsibleItemData)) {
                            viewModel.rvDataUpdater.notifyDataChanged(
                                "menu",
                                viewModel.rvItemsLiveData.value,
                                false
                            )
                        }
                        // Each pending scroll target is used once and then cleared. If both an id
                        // and a category are pending, two events are set and the category's id is
                        // the last value.
                        val pendingId = viewModel.pendingScrollId
                        if (pendingId != null) {
                            viewModel.scrollToEvent.value = Event2(pendingId)
                            viewModel.pendingScrollId = null
                        }
                        val category = viewModel.pendingScrollCategory
                        if (category != null) {
                            viewModel.scrollToEvent.value = Event2(category.id)
                            viewModel.pendingScrollCategory = null
                        }
                        val linkedDishHelper = viewModel.getMenuRepository().linkedDishHelper
                        val itemsLiveData = viewModel.rvItemsLiveData
                        val curatorModel = viewModel.getMenuRepository().curatorModel
                        val menuHelper = viewModel.getMenuHelper()
                        // The helper receives the view model only through a WeakReference.
                        val viewModelReference = WeakReference<MenuTabViewModel>(viewModel)
                        // The toggled section's id is passed only when it was expanded; a collapse
                        // passes null.
                        linkedDishHelper.updateRecommendedScroll(
                            itemsLiveData,
                            menuHelper,
                            curatorModel,
                            viewModelReference,
                            if (menuCollapsibleItemData.expand) menuCollapsibleItemData.id else null
                        )
                        val expandedCategory = menuCollapsibleItemData.category
                        if (expandedCategory != null) {
                            viewModel.onCategoryExpanded(expandedCategory)
                        }
                    } catch (e: Exception) {
                        ExceptionLogger.logException(e)
                    }
                }
            }

            9 -> {
                // Operation 9 dismisses a tooltip and notifies its dismiss listener.
                val context = receiver as Context
                val listener = firstArg as DismissListener?
                val tooltipHelper = secondArg as NitroTooltipHelper
                (context as? Activity)?.let {
                    // This return exits run() entirely, so for a finishing or destroyed Activity
                    // neither the listener nor the tooltip is touched. A non-Activity context
                    // skips this check.
                    if (it.isFinishing || it.isDestroyed) return
                }
                // The listener is notified before the tooltip itself is dismissed.
                listener?.onDismiss()
                tooltipHelper.tooltip?.dismiss()
            }

            10 -> {
                // Operation 10 sizes and colours the story's animation container around the mic
                // CTA.
                val zStoryFragmentType4 = receiver as ZStoryFragmentType4
                val micCTA = firstArg as ZTextView
                val bgData = secondArg as ColorData?
                val binding = zStoryFragmentType4._binding!!
                // Container width is the CTA width plus size_38, and the animation container gets
                // dimen_10 more. For example, with a 120 px CTA, size_38 at 38 px and dimen_10 at
                // 10 px, the width is 168.
                val ctaWidth = micCTA.width.toFloat()
                val containerWidth = ResourceUtils.getDimension(R.dimen.size_38) + ctaWidth
                ViewUtils2.setViewWidth(
                    binding.flAnimationContainer,
                    ResourceUtils.getDimension(R.dimen.dimen_10) + containerWidth
                )
                // The CTA container becomes INVISIBLE rather than GONE, keeping its space while
                // the animation container is shown in its place.
                zStoryFragmentType4._binding!!.ctaContainer.visibility = View.INVISIBLE
                // ctaOffset uses the same dimen_10 plus CTA width as the container, without the
                // size_38 part.
                zStoryFragmentType4.ctaOffset =
                    ResourceUtils.getDimension(R.dimen.dimen_10) + micCTA.width.toFloat()
                zStoryFragmentType4._binding!!.flAnimationContainer.visibility = View.VISIBLE
                ViewUtils2.setBackgroundWithBorder(
                    zStoryFragmentType4._binding!!.animationBackground,
                    ResourceUtils.getColor(
                        zStoryFragmentType4.storyContext,
                        R.color.sushi_black
                    ), null, null
                )
                // The colour stays null when bgData is null, the fragment has no context, or
                // getColorFromData returns null.
                var resolvedColor: Number? = null
                if (bgData != null) {
                    val context = zStoryFragmentType4.context
                    if (context != null) {
                        resolvedColor = com.zomato.ui.atomiclib.utils.ViewUtils2.getColorFromData(context, bgData)
                    }
                }
                // A resolved colour is used for both the circle's fill and its border. Otherwise
                // both fall back to sushi_black.
                if (resolvedColor != null) {
                    val colorInt = resolvedColor.toInt()
                    ViewUtils.setRoundedBorder(
                        ResourceUtils.getDimension(R.dimen.size_38),
                        colorInt,
                        colorInt,
                        zStoryFragmentType4._binding!!.animationCircle
                    )
                } else {
                    ViewUtils.setRoundedBorder(
                        ResourceUtils.getDimension(R.dimen.size_38),
                        ResourceUtils.getColor(
                            zStoryFragmentType4.storyContext,
                            R.color.sushi_black
                        ),
                        ResourceUtils.getColor(
                            zStoryFragmentType4.storyContext,
                            R.color.sushi_black
                        ), zStoryFragmentType4._binding!!.animationCircle
                    )
                }
            }

            11 -> {
                // Operation 11 makes the certificate API calls synchronously on the thread running
                // this Runnable.
                val pinningInterceptor = receiver as PinningInterceptor
                val historicRunCountDownLatch =
                    firstArg as CountDownLatch
                val request =
                    secondArg as Request
                // Only the host of the request URL is passed on, together with the latch and fixed
                // engine and mechanism values.
                PinningHelper.callCertApisBlocking(
                    pinningInterceptor.tag,
                    historicRunCountDownLatch,
                    request.url.host,
                    NetworkEngineVariant.OKHTTP_ENGINE_WITH_PINNING,
                    PinningMechanism.NORMAL_FLOW
                )
            }

            12 -> {
                // Operation 12 replaces one adapter item.
                val bottomSheetFragment = receiver as CrystalBottomSheetFragmentV2
                val index = firstArg as Int
                val itemData = secondArg as UniversalRvData
                // This is a no-op when the fragment has no adapter. The index is not range-checked
                // here.
                bottomSheetFragment.adapter?.setItemAt(index, itemData)
            }

            else -> {
                // This branch computes what percentage of a coupon lies outside a horizontal band
                // and reports it as a tracking event.
                val topFragment = receiver as CrystalTopFragmentV2
                val coupon = firstArg as CrystalOfferSnippetView
                val navigationBarHeight = secondArg as Point
                // Without a view model or banner value, the margin is 0. A non-Int value makes the
                // cast throw.
                val marginBottom =
                    topFragment.viewModel?.getBannerLiveData()?.value as Int? ?: 0
                // Integer division rounds down, so a margin of 25 gives a half-margin of 12.
                val halfMarginBottom = marginBottom / 2
                val couponHeight = coupon.height
                // The height used is the coupon view plus its image view.
                val fullHeight = couponHeight + coupon.imageViewHeight
                var xValue = 0
                // xValue is the coupon's on-screen width. Partly past the right edge gives screen
                // − x; partly past the left gives width − |x|; fully inside gives width; fully
                // off-screen gives 0. For example, screen 1080, x 1000, width 200 gives 80.
                xValue = if (coupon.x + coupon.width > ViewUtils2.getScreenWidth()) {
                    if (coupon.x < ViewUtils2.getScreenWidth()) {
                        ViewUtils2.getScreenWidth() - coupon.x.toInt()
                    } else {
                        xValue
                    }
                } else if (coupon.x < 0.toFloat()) {
                    if (coupon.x + coupon.width > 0.toFloat()) {
                        coupon.width - Math.abs(coupon.x).toInt()
                    } else {
                        xValue
                    }
                } else coupon.width
                var tValue = 0
                // tValue is measured against the band navigationBarHeight.y ± halfMarginBottom. It
                // is the overlap with the band when the coupon crosses an edge, fullHeight
                // when the coupon starts inside the band, and 0 when the coupon lies entirely
                // above or below it.
                tValue =
                    if (coupon.y + fullHeight.toFloat() > navigationBarHeight.y + halfMarginBottom) {
                        if (coupon.y < (navigationBarHeight.y + halfMarginBottom).toFloat()) {
                            (navigationBarHeight.y + halfMarginBottom - coupon.y).toInt()
                        } else {
                            tValue
                        }
                    } else if (coupon.y < navigationBarHeight.y - halfMarginBottom) {
                        if (coupon.y + fullHeight.toFloat() > navigationBarHeight.y - halfMarginBottom) {
                            (coupon.y + fullHeight).toInt() - (navigationBarHeight.y - halfMarginBottom)
                        } else {
                            tValue
                        }
                    } else fullHeight
                // The reported percentage is 100 × (width × fullHeight − xValue × tValue) / (fullHeight × width).
                // Example: width 200, fullHeight 100, xValue 200, tValue 30 gives 70.
                val overlapArea = xValue * tValue
                val calArea = coupon.width * fullHeight
                val totalArea = (calArea - overlapArea).toFloat()
                // The value -1 is kept only if the division throws. Because the division is
                // floating-point, a zero width or height yields NaN instead.
                var percentage = -1f
                try {
                    percentage = (totalArea / (fullHeight * coupon.width)).toFloat() * 100
                } catch (ex: Exception) {
                    AtomicLibGlobals.logMessage("calculated coupon area is : ${(coupon.width * fullHeight).toFloat()}")
                }
                // The percentage is sent as a string, keyed by the coupon's snippet id.
                OrderTrackingSDK.getClientHandler().trackEvent(
                    "O2CrystalCouponsInSafeAreaEvent",
                    coupon.snippetId,
                    percentage.toString()
                )
            }

        }
    }

    /**
     * The parameter order (receiver first, then operation) differs from the field order. All four
     * values are fixed once constructed.
     */
    constructor(receiver: Any?, operation: Int, firstArg: Any?, secondArg: Any?) {
        this.operation = operation
        this.receiver = receiver
        this.firstArg = firstArg
        this.secondArg = secondArg
    }
}
