/*
 * Drives the top part of a screen that shows an order on a map, with a delivery background panel
 * and an overlay of offer snippets floating over it. onViewCreated finds the views, gets a
 * MapCrystalVM, attaches listener objects to the map view and subscribes to the view model's
 * LiveData streams, whose observers call back into methods here such as updateDeliveryBg and
 * setMapData. showMapAndOffers runs only once the map fragment reports ready: it fades the overlay
 * out, re-attaches the map observers and asks the view model for fresh map data. Offer snippets
 * are built one at a time by createOfferSnippet into two shared lists that prepareForMarkers
 * empties.
 */
package com.zomato.crystal.view

import android.content.Intent
import android.graphics.Point
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import com.airbnb.lottie.LottieDrawable
import com.application.zomato.R
import com.library.zomato.ordering.menucart.views.ObserverDispatcher
import com.library.zomato.ordering.order.address.v2.rv.MapVisibilityObserver
import com.library.zomato.ordering.utils.ZUtil
import com.library.zomato.ordering.zomatoAwards.DispatchingObserver
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.chatsdk.activities.ActivityClickListener
import com.zomato.commons.common.EventObserver
import com.zomato.commons.events.EventBus
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.crystal.data.CrystalSelfKeyedEvent
import com.zomato.crystal.data.DeliveryBgData
import com.zomato.crystal.data.MapData
import com.zomato.crystal.data.TimelineDataV2
import com.zomato.crystal.view.snippets.viewholder.DeliveryBgViewHolder
import com.zomato.crystal.viewmodel.MapCrystalVM
import com.zomato.android.zcommons.utils.UrlUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil
import com.zomato.ui.lib.data.action.MapActionData
import com.zomato.ui.lib.organisms.snippets.crystal.OfferSnippetHost
import com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet.CrystalOfferSnippetData
import com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet.CrystalOfferSnippetView
import com.zomato.ui.lib.utils.ScaleSpringListener

class CrystalTopFragmentV2 : BaseFragment() {
    var mapView: CrystalMapView? = null
    var coordinator: FrameLayout? = null
    var deliveryBgView: View? = null
    var logoView: View? = null
    var offersOverlay: FrameLayout? = null
    var offerSnippetHost: OfferSnippetHost? = null
    var viewModel: MapCrystalVM? = null
    var viewHolder: DeliveryBgViewHolder? = null
    /**
     * Kept in step with offerPositions: createOfferSnippet appends to both in the same block, and
     * prepareForMarkers clears both, so index i in one list matches index i in the other.
     */
    var offerViews: ArrayList<CrystalOfferSnippetView>? = ArrayList()
    var offerPositions: ArrayList<Pair<Float, Float>>? = ArrayList()
    var isMapShown: Boolean = false
    /**
     * Recorded by createOfferSnippet when incoming data arrives expanded; the data's own flag is
     * switched off at the same moment, so the snippet view itself is built collapsed.
     */
    var expandedOfferId: String? = null
    var isLoaded: Boolean = false
    // Set while offers data is loading onto the map; a failed load leaves it set
    var mapLoading: Boolean = false
    var topImage: CrystalShimmerImageView? = null
    var bottomContainer: View? = null
    // Set once the map's UI is configured, before the view model is told the map is ready
    var mapPrepared: Boolean = false
    // Id of the offer snippet last re-expanded after the offers were shown
    var appliedCouponView: String? = null
    /**
     * Bound to the main looper; onDestroy drops every pending callback and message on it, so no
     * delayed work runs after the fragment is gone.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    var pendingTabId: String? = null
    // Set to skip exactly one 2x->1x map zoom; the zoom observer clears it when it skips.
    var skipNextAnimation: Boolean = false
    val mapFocusDelayMs = 2000L
    val snippetAnimDurationMs = 650L
    val springStartDelayMs = 250L
    val springEndDelayMs = 400L
    val bgFadeDurationMs = 1000L
    val offerRevealDelayMs = 1500L
    val offerRevealAnimMs = 2200L
    val animationDelay = 500L
    val animationDuration = 1000L

    /**
     * The same instance is registered in onViewCreated and unregistered in onDestroy under the
     * same event key; a new instance at either call would leave the registered listener in place.
     */
    val topFragmentEventListener = TopFragmentLiveDataObserver(this, 0)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_crystal_base_v2, container, false)
    }

    override fun onDestroy() {
        // Pending handler work is cleared before the bus listener is removed and before the
        // superclass tears the fragment down.
        mainHandler.removeCallbacksAndMessages(null)
        EventBus.unregister(CrystalSelfKeyedEvent, topFragmentEventListener)
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Replays the Lottie animations only for layers whose data carries an animation URL;
        // onStop clears the same two views under the same checks, so they animate only while the
        // fragment is started.
        viewHolder?.let { holder ->
            if (!holder.deliveryBgData?.image?.animationData?.url.isNullOrEmpty()) {
                holder.animatedImage?.playAnimation()
            }
            if (!holder.deliveryBgData?.bgImage?.animationData?.url.isNullOrEmpty()) {
                holder.bgImageView?.playAnimation()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        viewHolder?.let { holder ->
            if (!holder.deliveryBgData?.image?.animationData?.url.isNullOrEmpty()) {
                holder.animatedImage?.clearAnimation()
            }
            if (!holder.deliveryBgData?.bgImage?.animationData?.url.isNullOrEmpty()) {
                holder.bgImageView?.clearAnimation()
            }
        }
    }

    /**
     * Views are looked up first because the view holder, the map listeners and the observers all
     * read these fields; observers use viewLifecycleOwner, which exists from this point on.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mapView = view.findViewById(R.id.map_fragment_container)
        coordinator = view.findViewById(R.id.coordinator)
        deliveryBgView = view.findViewById(R.id.crystal_delivery_bg_data)
        offersOverlay = view.findViewById(R.id.crystal_offers_overlay)
        topImage = view.findViewById(R.id.top_image)
        bottomContainer = view.findViewById(R.id.bottom_container)
        // A hardware layer lets the overlay's fade animations composite from a cached texture
        // instead of redrawing every snippet on each frame.
        offersOverlay?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        viewModel = get(MapCrystalVM::class.java)
        viewHolder = DeliveryBgViewHolder(deliveryBgView)
        mapView?.setMapDragListener(CrystalTopTouchInterceptListener(this))
        mapView?.clickListener = ActivityClickListener(this, 10)
        mapView?.cameraListener = androidx.camera.camera2.internal.f(this, 17)
        mapView?.cameraCallback = androidx.camera.camera2.internal.l0(this, 15)
        mapView?.riderInfoClickListener = MapActionListener(this)
        observeLiveData()
        EventBus.register(CrystalSelfKeyedEvent, topFragmentEventListener)
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so all of them stop receiving values when the
     * fragment's view is destroyed.
     */
    private fun observeLiveData() {
        viewModel?.getDeliveryBgLiveData()?.observe(viewLifecycleOwner, TopFragmentObserver(this, 0))

        viewModel?.getOpenGoogleMapsEvent()?.observe(viewLifecycleOwner, EventObserver<MapActionData?> { data ->
            openMapDirections(this, data)
        })

        viewModel?.resetMapLiveData?.observe(viewLifecycleOwner, CrystalTopMapObserver(this, 0))

        viewModel?.getMapDataAndPaddingLiveData()?.observe(viewLifecycleOwner, CrystalTopPairObserver(this, 0))

        viewModel?.getTimelineLiveData()?.observe(viewLifecycleOwner, Observer<TimelineDataV2> { timelineData ->
            mapView?.updateOrderTimer(timelineData)
        })

        viewModel?.getShouldShowMap()?.observe(viewLifecycleOwner, MapVisibilityObserver(this, 12))

        viewModel?.getAnimateMapScale2xTo1x()?.observe(viewLifecycleOwner, DispatchingObserver(this, 10))

        viewModel?.offerSnippetsLiveData?.observe(viewLifecycleOwner, com.library.zomato.ordering.menucart.views.DispatchingObserver(this, 15))

        viewModel?.offerAnimationLiveData?.observe(viewLifecycleOwner, TopFragmentLiveDataObserver(this, 1))

        viewModel?.offerClearLiveData?.observe(viewLifecycleOwner, TopFragmentObserver(this, 1))
    }

    /**
     * Re-attaches observers to five of the streams observeLiveData also watches.
     * removeMapEventsObservers removes every observer this owner holds on those same five streams,
     * including the ones observeLiveData added, so it must run first if only one set should
     * receive values.
     */
    fun addMapEventsObservers() {
        viewModel?.getDeliveryBgLiveData()?.observe(viewLifecycleOwner, TopFragmentObserver(this, 2))

        viewModel?.getOpenGoogleMapsEvent()?.observe(viewLifecycleOwner, EventObserver<MapActionData?> { data ->
            openMapDirections(this, data)
        })

        viewModel?.resetMapLiveData?.observe(viewLifecycleOwner, CrystalTopMapObserver(this, 1))

        viewModel?.getMapDataAndPaddingLiveData()?.observe(viewLifecycleOwner, CrystalTopPairObserver(this, 1))

        viewModel?.getShouldShowMap()?.observe(viewLifecycleOwner, ObserverDispatcher(this, 19))
    }

    /**
     * Returns early when the map view exists but its map fragment is missing or not yet ready.
     * offersOverlay must already be set by onViewCreated, since it is dereferenced with !!.
     */
    fun showMapAndOffers() {
        val crystalMap = mapView?.mapFragment
        if (mapView != null && (crystalMap == null || !crystalMap.isMapReady())) {
            return
        }
        mapView?.setMapDragListener(TouchInterceptListener(this))
        mapView?.isPickupMode = false
        // The overlay fades out over 700 ms so the map beneath becomes visible.
        AnimatorUtil.fadeOut(offersOverlay!!, 700L, true).start()
        mapView?.mapFragment?.configureUiSettings()
        isMapShown = true

        // Observers are attached before refreshMap so the values it produces reach the newly added
        // observers.
        addMapEventsObservers()
        viewModel?.refreshMap()
    }

    fun removeMapEventsObservers() {
        viewModel?.getMapDataAndPaddingLiveData()?.removeObservers(viewLifecycleOwner)
        viewModel?.resetMapLiveData?.removeObservers(viewLifecycleOwner)
        viewModel?.getOpenGoogleMapsEvent()?.removeObservers(viewLifecycleOwner)
        viewModel?.getDeliveryBgLiveData()?.removeObservers(viewLifecycleOwner)
        viewModel?.getShouldShowMap()?.removeObservers(viewLifecycleOwner)
    }

    /**
     * The triple carries top padding, background data and bottom padding; the third value is used
     * only when the data has an aspect ratio. Null background data hides the panel and leaves its
     * padding untouched.
     */
    fun updateDeliveryBg(triple: Triple<Int?, DeliveryBgData?, Int?>) {
        val second = triple.second
        // The main image's aspect ratio wins; the background image's is used only when the main
        // image has none.
        val aspectRatio = second?.image?.aspectRatio ?: second?.bgImage?.aspectRatio
        // Without an aspect ratio the view model decides the bottom padding
        val bottomPadding = if (aspectRatio != null) {
            triple.third
        } else {
            viewModel?.deliveryBgDataBottomPadding
        }
        triple.second?.let { deliveryBgData ->
            deliveryBgView?.setPadding(0, triple.first ?: 0, 0, bottomPadding ?: 0)
            viewHolder?.let { holder ->
                holder.deliveryBgData = deliveryBgData
                val imageData = deliveryBgData.image
                // The main image picks one form: an animation URL takes priority over a static
                // image URL, and with neither both views are hidden. Each branch also hides
                // bgImageView; the background-image block below then decides its final visibility.
                if (!imageData?.animationData?.url.isNullOrEmpty()) {
                    holder.animatedImage?.setAnimationFromUrl(UrlUtils.prepareUrl(imageData?.animationData?.url))
                    holder.imageView?.visibility = View.GONE
                    holder.animatedImage?.visibility = View.VISIBLE
                    holder.bgImageView?.visibility = View.GONE
                } else if (!imageData?.url.isNullOrEmpty()) {
                    holder.imageView?.layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        (ViewUtils2.getDeviceWidth() / (imageData?.aspectRatio ?: 1.0f)).toInt()
                    )
                    ViewUtils2.setImageData(holder.imageView, imageData, null, null, 30)
                    holder.imageView?.visibility = View.VISIBLE
                    holder.animatedImage?.visibility = View.GONE
                    holder.bgImageView?.visibility = View.GONE
                } else {
                    holder.imageView?.visibility = View.GONE
                    holder.animatedImage?.visibility = View.GONE
                    holder.bgImageView?.visibility = View.GONE
                }

                val bgImageData = deliveryBgData.bgImage
                if (!bgImageData?.animationData?.url.isNullOrEmpty()) {
                    holder.bgImageView?.layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        (ViewUtils2.getDeviceWidth() / (bgImageData?.aspectRatio ?: 1.0f)).toInt()
                    )
                    holder.bgImageView?.setAnimationFromUrl(UrlUtils.prepareUrl(bgImageData?.animationData?.url))
                    // With no repeat count in the data it loops forever; RESTART starts
                    // each loop from the beginning.
                    holder.bgImageView?.repeatCount = bgImageData?.animationData?.repeatCount ?: LottieDrawable.INFINITE
                    holder.bgImageView?.repeatMode = LottieDrawable.RESTART
                    holder.bgImageView?.visibility = View.VISIBLE
                    holder.bgImageView?.playAnimation()
                } else {
                    holder.bgImageView?.visibility = View.GONE
                }

                // Colors that cannot be resolved are skipped. If none resolve, return@let leaves
                // only this block, so the panel keeps whatever background it already had.
                deliveryBgData.colors?.let { bgColors ->
                    val drawable = GradientDrawable()
                    val context = holder.itemView?.context
                    val colors = ArrayList<Int>()
                    for (colorData in bgColors) {
                        val color = context?.let { ViewUtils2.getColorFromData(it, colorData) }
                        if (color != null) {
                            colors.add(color)
                        }
                    }
                    val gradientColors = colors.toMutableList()
                    if (gradientColors.isEmpty()) return@let
                    // A gradient needs at least two colors
                    if (gradientColors.size < 2) {
                        // One color is doubled, e.g. [red] becomes [red, red], which draws as a
                        // solid fill.
                        gradientColors.add(gradientColors[0])
                    }
                    drawable.colors = gradientColors.toIntArray()
                    // GradientDrawable's default orientation is top to bottom, so colors run down
                    // the panel in list order.
                    drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
                    drawable.shape = GradientDrawable.RECTANGLE
                    holder.itemView?.setBackgroundDrawable(drawable)
                }
            }
            deliveryBgView?.visibility = View.VISIBLE
        } ?: run {
            deliveryBgView?.visibility = View.GONE
        }
    }

    /**
     * The order id and map title are stored on the map view before the data arrives, with empty
     * strings when the view model or value is missing.
     */
    fun setMapData(pair: Pair<MapData, ArrayList<Int>>?) {
        mapView?.let {
            val tabId = viewModel?.getOrderId() ?: ""
            val orderStatus = viewModel?.getMapTitle() ?: ""
            it.tabId = tabId
            it.orderStatus = orderStatus
        }
        mapView?.setMapData(pair)
    }

    // While the map loads the offers, the overlay covers it
    fun toggleEmptyState() {
        offersOverlay?.visibility = if (mapLoading) View.VISIBLE else View.GONE
    }

    /**
     * Takes the earlier offer snippets off the overlay so the markers and offers are laid out anew.
     */
    fun prepareForMarkers() {
        offersOverlay?.removeAllViews()
        offerViews?.clear()
        offerPositions?.clear()
    }

    // Refreshes the whole page's snippets through the parent crystal fragment
    fun refreshSnippets() {
        (parentFragment as? CrystalFragmentV2)?.forceRefresh(forceMQTTReconnect = false, refreshSnippets = true)
    }

    /**
     * Same request as the end of showMapAndOffers, but without the readiness check or any change
     * to observers.
     */
    fun refreshData() {
        viewModel?.refreshMap()
    }

    // Lays the map and offers out again after a size change
    fun refreshLayout() {
        coordinator?.requestLayout()
    }

    companion object {
        val ZERO_VALUE = 0

        /**
         * Builds one snippet, places it at location plus the default offset, and adds it to the
         * overlay and both lists. Null data does nothing. With no context, no view is made or
         * added, yet an expanded flag is still recorded and cleared. Example: location (100, 200)
         * with defaults 12 and -40 puts the view at (112, 160), and that pair goes into
         * offerPositions.
         */
        @JvmStatic
        fun createOfferSnippet(
            topFragmentV2: CrystalTopFragmentV2,
            data: CrystalOfferSnippetData?,
            integer: Int?,
            location: Point,
            defaultX: Float,
            defaultY: Float
        ) {
            if (data == null) {
                return
            }
            var offerSnippetView: CrystalOfferSnippetView? = null
            // Comparing with true also treats a null flag as collapsed. The passed data object is
            // changed in place, so later readers of it see it collapsed.
            if (data.isExpanded == true) {
                topFragmentV2.expandedOfferId = data.id
                data.isExpanded = false
            }
            topFragmentV2.context?.let { context ->
                offerSnippetView = CrystalOfferSnippetView(context, null, 0, CrystalOfferSnippetListener(topFragmentV2, data))
                offerSnippetView?.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            offerSnippetView?.let {
                it.buttonShimmerPlayedCount = BasePreferencesManager.d("button_shimmer_play_count", 0)
                it.setButtonShimmerMaxPlayCount(integer)
                it.setData(data)
                val initialX = (location.x + defaultX)
                val initialY = (location.y + defaultY)
                it.x = initialX
                it.y = initialY
                topFragmentV2.offerPositions?.add(Pair(initialX, initialY))
                // Clipping is turned off on the snippet and its children so content scaled or
                // drawn past the view's bounds is not cut off.
                it.clipToPadding = false
                ViewUtils2.disableClipChildren(it)
                it.clipChildren = false
                topFragmentV2.offersOverlay?.addView(it)
                topFragmentV2.offerViews?.add(it)
                // A new spring system per snippet lets each snippet's spring run on its own.
                val springSystem = com.facebook.rebound.SpringSystem.create()
                val spring = springSystem.createSpring()
                // Put the spring at rest at 0 before the scale animation starts
                spring.setCurrentValue(0.0)
                // Moving the end value from the resting 0 sets the spring in motion toward 0.5;
                // attached listeners get its updates.
                spring.setEndValue(0.5)
                spring.removeAllListeners()
                spring.setSpringConfig(com.facebook.rebound.SpringConfig.fromBouncinessAndSpeed(3.0, 0.8))
                spring.addListener(ScaleSpringListener(it))
            }
        }

        @JvmStatic
        fun openMapDirections(topFragmentV2: CrystalTopFragmentV2, ActionData: MapActionData?) {
            if (ActionData != null) {
                val lat = ActionData.latitude ?: 0.0
                val lon = ActionData.longitude ?: 0.0
                val uri = ZUtil.getMapDirectionUri(lat, lon)
                topFragmentV2.startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
        }

        @JvmStatic
        fun postOfferAnimations(topFragmentV2: CrystalTopFragmentV2, location: Point) {
            topFragmentV2.offerViews?.forEach {
                // Each animation is queued on its view's message queue instead of running at once.
                // Like resetOfferPositionsOnCollapse, the view moves over 300 ms with deceleration.
                it.post { it.animate().translationX(location.x.toFloat()).translationY(location.y.toFloat()).setDuration(300).setInterpolator(AnimatorUtil.decelerateInterpolator).start() }
            }
        }
    }
}
