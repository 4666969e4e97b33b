/*
 * A Runnable that holds a kind code, a target and an argument, and on run() picks one of many
 * unrelated UI actions by that code. Each action first casts the target and argument to the types
 * it expects and then calls into them. These actions include sizing a bottom sheet, padding a
 * container, launching screens, animating views and maps, loading fragment data, and building the
 * offer snippets on a map screen. The three fields are set once in the constructor and are only
 * read by run(). The caller must pair each kind with matching objects, because a wrong pairing
 * fails at the first cast.
 */
package androidx.asynclayoutinflater.view

import android.graphics.Rect
import android.graphics.Typeface
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.application.zomato.R
import com.application.zomato.newRestaurant.view.NavigationActionSheet
import com.application.zomato.newRestaurant.view.ResMenuCartActivity
import com.application.zomato.pro.common.snippets.assistedBuying.AssistedBuyingViewHolder
import com.application.zomato.qrScanner.view.QrCaptureActivity
import com.application.zomato.routers.DeepLinkRouter
import com.application.zomato.tabbed.fragment.TabsFragment
import com.application.zomato.tabbed.home.HideOnAnimationEndListener
import com.application.zomato.tabbed.home.HomeActivity
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.daldelia.quickdelivery.common.ProgressAnimation
import com.daldelia.quickdelivery.databinding.ButtonProgressBinding
import com.daldelia.quickdelivery.ui.screens.cart.views.OrderCancelBottomSheetFragment
import com.library.zomato.ordering.home.delightflow.DelightFlowActivity
import com.library.zomato.ordering.home.delightflow.DelightFlowFragment
import com.library.zomato.ordering.home.delightflow.DelightFlowInitModel
import com.library.zomato.ordering.order.address.v2.views.LocationMapFragment
import com.library.zomato.ordering.searchv14.AutoSuggestionV14Fragment
import com.library.zomato.ordering.searchv14.data.SearchBlankStateAPIResponse
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.crystal.data.CrystalOffersData
import com.zomato.crystal.data.HeaderData
import com.zomato.crystal.view.CrystalFragmentV2
import com.zomato.crystal.view.CrystalTopFragmentV2
import com.zomato.crystal.view.CrystalTopRefreshRunnable
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.views.RestaurantFragment
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.molecules.VSearchBar
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil
import com.zomato.ui.lib.data.action.OpenDelightFlowActionData
import com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet.CrystalOfferSnippetData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.FadeAnimation

/**
 * Runs one of several small deferred tasks, selected by [kind], on [target] with [argument].
 */
class b(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable {

    /**
     * The casts to generic types (ArrayList<UniversalRvData>,
     * SnippetItemListResponse<UniversalRvData>) cannot be checked at runtime, so the compiler
     * warning is silenced.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // A target or argument of the wrong type throws ClassCastException before that branch does
        // any work. Every kind not listed here, for example 0 to 3, 11 to 13, 15 to 20 or 29 and
        // above, falls through to the search-bar branch at the end.
        when (kind) {
            4 -> (target as ResourcesCompat.FontCallback).onFontRetrieved(argument as Typeface)
            5 -> {
                val rootView = target as View
                val sheet = argument as NavigationActionSheet
                val rootContainer: LinearLayout? = rootView.findViewById(R.id.root_container)
                if (rootContainer != null) {
                    rootContainer.elevation = ResourceUtils.getDimension(R.dimen.sushi_spacing_pico)
                }
                // The fallback peek height is a quarter of the screen, so a 2000 px screen gives
                // 500. It is replaced by the view's own height once the view has been laid out
                // with a nonzero height.
                var peekHeight = (ViewUtils.getScreenHeight() * 0.25).toInt()
                if (rootView.height != 0) {
                    peekHeight = rootView.height
                }
                // BottomSheetBehavior.from throws IllegalArgumentException unless the parent's
                // layout params are CoordinatorLayout params that carry a BottomSheetBehavior.
                val behavior = BottomSheetBehavior.from(rootView.parent as View)
                behavior.setPeekHeight(peekHeight)
                // The view is given the same height as the peek, so the collapsed sheet shows the
                // whole view.
                ViewUtils.setViewHeight(peekHeight, rootView)
            }
            6 -> {
                val activity = target as ResMenuCartActivity
                val items = argument as ArrayList<UniversalRvData>?
                val fragment: RestaurantFragment? = activity.restaurantFragment
                // When the activity has no restaurant fragment, nothing happens. A null item list
                // is passed through unchanged.
                fragment?.populateAdapter(items)
            }
            7 -> {
                val container = target as LinearLayout
                val holder = argument as AssistedBuyingViewHolder
                // The start padding makes room for the pill and its offset, for example 24 + 8 =
                // 32. The end padding is the pill margin, and the top and bottom paddings are
                // equal.
                val start = holder.pillSize + holder.offsetSize
                val verticalPadding = holder.verticalPadding
                container.setPadding(start, verticalPadding, holder.pillMargin, verticalPadding)
            }
            8 -> {
                val router = target as DeepLinkRouter
                val uri = argument as Uri
                // Uri.query returns the decoded query string, or null when the URI has none, and
                // the result is passed on as it is.
                val query = uri.query
                router.startIntents(*arrayOf(QrCaptureActivity.createIntent(router, query, null)))
            }
            9 -> {
                val fragment = target as TabsFragment
                val actionData = argument as OpenDelightFlowActionData
                var rect: Rect? = null
                // The rect stays null when the pill container is missing or not on screen, and the
                // launch then receives a null origin.
                val rightPillContainer = fragment.locationSnippet?.rightPillContainer
                if (rightPillContainer != null) {
                    val location = intArrayOf(0, 0)
                    rightPillContainer.getLocationOnScreen(location)
                    // Only a position actually on screen gives a usable origin.
                    if (location[0] > 0 && location[1] > 0) {
                        val left = location[0]
                        val top = location[1]
                        // The rect is built from the on-screen corner plus the view's size. A view
                        // at (100, 200) that is 80 by 40 gives Rect(100, 200, 180, 240).
                        val right = rightPillContainer.width + left
                        val bottom = rightPillContainer.height + top
                        rect = Rect(left, top, right, bottom)
                    }
                }
                // The flow is launched only while the fragment is attached and its activity is
                // neither finishing nor destroyed. The non-short-circuit and still evaluates both
                // flags.
                if (fragment.isAdded) {
                    val activity = fragment.activity
                    if (activity != null && (!activity.isFinishing and !activity.isDestroyed)) {
                        val model = DelightFlowInitModel(actionData)
                        DelightFlowActivity.launch(activity, model, rect)
                    }
                }
            }
            10 -> {
                val layout = target as ConstraintLayout
                val activity = argument as HomeActivity
                // The layout slides down by its own height over 150 ms. ViewPropertyAnimator
                // starts on its own, and the listener receives the activity when the animation
                // ends.
                layout.animate().setInterpolator(FastOutSlowInInterpolator()).setDuration(150L)
                    .translationY(layout.height.toFloat()).setListener(HideOnAnimationEndListener(activity))
            }
            14 -> {
                target as AdsMediaSource
                throw NullPointerException()
            }
            21 -> {
                val fragment = target as OrderCancelBottomSheetFragment
                val animation = argument as ProgressAnimation
                // The progress view is read through the fragment's binding at the moment this
                // runs.
                fragment.binding.dialogProgressView.startAnimation(animation)
            }
            22 -> {
                val fragment = target as DelightFlowFragment
                val actionData = argument as OpenDelightFlowActionData
                // This uses the same attached and alive checks as kind 9. After that, only the
                // success action is handed on, and only when a view model exists.
                if (fragment.isAdded) {
                    val activity = fragment.activity
                    if (activity != null) {
                        val notFinishing = !activity.isFinishing
                        if (!activity.isDestroyed and notFinishing) {
                            val viewModel = fragment.viewModel
                            viewModel?.handleStartDelightFlowAction(actionData.successAction)
                        }
                    }
                }
            }
            23 -> {
                val progressBar = target as ProgressBar
                val animation = argument as FadeAnimation
                progressBar.startAnimation(animation)
            }
            24 -> {
                val fragment = target as LocationMapFragment
                val clickedView = argument as View?
                val markerInfo = fragment.poiMarkers.firstOrNull { it.view.tag == clickedView?.tag }
                if (markerInfo != null) {
                    // The camera moves to the marker over 300 ms with no completion callback. When
                    // no marker matches, the camera stays where it is.
                    fragment.map.animateCamera(CameraUpdateFactory.newLatLng(markerInfo.marker.position), 300, null)
                }
            }
            25 -> {
                val fragment = target as AutoSuggestionV14Fragment
                // The response may be null and is passed straight to the fragment.
                val response = argument as SearchBlankStateAPIResponse?
                fragment.loadBlankState(response)
            }
            26 -> {
                val fragment = target as CrystalFragmentV2
                val headerData = argument as HeaderData?
                fragment.updateHeader(headerData)
            }
            27 -> {
                val fragment = target as CrystalTopFragmentV2
                val offersData = argument as CrystalOffersData
                if (fragment.isAdded) {
                    val activity = fragment.activity
                    if (activity != null && (!activity.isFinishing and !activity.isDestroyed)) {
                        // The direction button is shown before the timer is bound, and whether a
                        // map view exists is checked only after that.
                        fragment.mapView?.setDirectionButtonVisibility(true)
                        val mapView = fragment.mapView
                        if (mapView != null) {
                            // This walks the chain first timeline snippet, then its item list,
                            // then the first item, and uses that item's id only if it is type 79
                            // data. A missing link at any step yields a null id rather than an
                            // exception.
                            val orderStatusTimelineData = offersData.timelineDataV2?.orderStatusTimelineData
                            val timelineSnippet: SnippetResponseData? = if (orderStatusTimelineData != null)
                                ListUtils2.getItemOrNull(0, orderStatusTimelineData) else null
                            val itemListResponse = timelineSnippet?.snippetData as? SnippetItemListResponse<UniversalRvData>
                            val itemList = itemListResponse?.itemList
                            val firstItem: UniversalRvData? = if (itemList != null)
                                ListUtils2.getItemOrNull(0, itemList) else null
                            val imageTextData = firstItem as? V2ImageTextSnippetType79Data
                            mapView.bindTimerAction(
                                imageTextData?.id,
                                CrystalTopRefreshRunnable(fragment),
                                offersData.offerPillButton
                            )
                        }
                        // The overlay's alpha is set to 0 before it is made visible, so the 150 ms
                        // fade starts from fully transparent.
                        fragment.offersOverlay?.alpha = 0.0f
                        fragment.offersOverlay?.visibility = View.VISIBLE
                        AnimatorUtil.fadeIn(fragment.offersOverlay!!, 150L).start()
                        val snippetViews = fragment.offerViews
                        // The offer snippets are created only when no offer views exist yet.
                        // Otherwise the existing views are shown again.
                        if (snippetViews == null || snippetViews.isEmpty()) {
                            val markerData = offersData.markerData
                            if (markerData != null) {
                                // If the marker cannot be projected to a screen point, no snippet
                                // is created and onOffersShown is not called.
                                val point = fragment.mapView?.projectMarkerToScreen(markerData)
                                if (point != null) {
                                    val firstOffer = ListUtils2.getItemOrNull(0, offersData.offers)
                                        ?.snippetData as? CrystalOfferSnippetData
                                    val firstMaxCount = offersData.config?.shimmerMaxCount
                                    // The three snippets sit at x offsets of 5%, -25% and -45% of
                                    // the screen width from the marker point, so a 1080 px screen
                                    // gives 54, -270 and -486. Their y offsets are the current
                                    // offset value times -0.3, -0.4 and -0.14, so an offset of 100
                                    // gives -30, -40 and -14. A null offset gives 0.
                                    val firstX = ViewUtils2.getScreenWidth(activity) * 0.05f
                                    val firstOffset = fragment.viewModel?.getOffsetLiveData()?.value
                                    val firstY = if (firstOffset != null) (firstOffset * -0.3).toFloat() else 0.0f
                                    CrystalTopFragmentV2.createOfferSnippet(fragment, firstOffer, firstMaxCount, point, firstX, firstY)

                                    val secondOffer = ListUtils2.getItemOrNull(1, offersData.offers)
                                        ?.snippetData as? CrystalOfferSnippetData
                                    val secondMaxCount = offersData.config?.shimmerMaxCount
                                    val secondX = ViewUtils2.getScreenWidth(activity) * -0.25f
                                    val secondOffset = fragment.viewModel?.getOffsetLiveData()?.value
                                    val secondY = if (secondOffset != null) secondOffset * -0.4f else 0.0f
                                    CrystalTopFragmentV2.createOfferSnippet(fragment, secondOffer, secondMaxCount, point, secondX, secondY)

                                    val thirdOffer = ListUtils2.getItemOrNull(2, offersData.offers)
                                        ?.snippetData as? CrystalOfferSnippetData
                                    val thirdMaxCount = offersData.config?.shimmerMaxCount
                                    val thirdX = ViewUtils2.getScreenWidth(activity) * -0.45f
                                    val thirdOffset = fragment.viewModel?.getOffsetLiveData()?.value
                                    val thirdY = if (thirdOffset != null) thirdOffset * -0.14f else 0.0f
                                    CrystalTopFragmentV2.createOfferSnippet(fragment, thirdOffer, thirdMaxCount, point, thirdX, thirdY)

                                    // The view model is told the offers are shown after all three
                                    // snippets are created and before their animations are posted.
                                    fragment.viewModel?.onOffersShown()
                                    CrystalTopFragmentV2.postOfferAnimations(fragment, point)
                                }
                            }
                        } else {
                            val views = fragment.offerViews
                            if (views != null) {
                                for (view in views) {
                                    // Each view's scale is reset to 1 and the view is made
                                    // visible, so the 50 ms fade-in shows it at full size.
                                    view.scaleX = 1.0f
                                    view.scaleY = 1.0f
                                    view.visibility = View.VISIBLE
                                    AnimatorUtil.fadeIn(view, 50L).start()
                                }
                            }
                        }
                    }
                }
            }
            28 -> {
                val parent = target as ViewGroup
                val overlayContainer = argument as ViewGroup
                // The overlay container is detached from the parent passed as the target.
                parent.removeView(overlayContainer)
            }
            else -> {
                // Every kind not listed above arrives here. The argument must be a non-null
                // String, and when no text-change listener is set, nothing is called.
                val searchBar = target as VSearchBar
                val text = argument as String
                searchBar.textChangeListener?.onTextChanged(text)
            }
        }
    }
}
