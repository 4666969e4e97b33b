/*
 * Hosts an order-tracking map by adding a CrystalMapFragment to the enclosing activity, and lays a
 * reset button and a directions button with an optional countdown over it. setMapData takes the
 * latest MapData and padding and wraps all map work in one deferred action. That action runs at
 * once if the fragment reports the map ready, or otherwise from the fragment's map-loaded
 * callback. The fragment holds the map state: markers, customer, restaurant and rider data,
 * polylines and the touch layout. This view only switches that state on and off, sends ping
 * events, moves the buttons and turns gestures on or off. Countdown text comes from GlobalTimer
 * ticks delivered to this view as a TickListener, and detaching from the window drops the
 * listeners and removes the fragment.
 */
package com.zomato.crystal.view

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Point
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.application.zomato.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.gson.JsonObject
import com.zomato.chatsdk.activities.ActivityClickListener
import com.zomato.chatsdk.chatuikit.atoms.ClickDispatcher
import com.zomato.commons.ZLatLng
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.crystal.data.DrawableResources
import com.zomato.crystal.data.MapData
import com.zomato.crystal.data.MarkerData
import com.zomato.crystal.data.PathType
import com.zomato.crystal.data.PolylineAnimator
import com.zomato.crystal.data.TimelineDataV2
import com.zomato.crystal.init.OrderTrackingSDK
import com.zomato.crystal.util.MapSmoothingConfig
import com.zomato.crystal.util.TrackingHelper
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.data.TimerData
import com.zomato.ui.lib.data.map.AerialPathData
import com.zomato.ui.lib.data.map.Coordinates
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.utils.GlobalTimer
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.ArrayList

class CrystalMapView @JvmOverloads constructor(mContext: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0) : FrameLayout(mContext, attrs, defStyle, defStyleRes), GlobalTimer.TickListener {
    /**
     * Copied into the fragment on every setMapData call and sent with every ping event, so set it
     * before calling setMapData.
     */
    var tabId: String = ""
    var orderStatus: String = ""

    var resetButton: ZIconFontTextView
    var directionsButton: LinearLayout
    var directionButtonText: ZTextView
    var directionButtonPrefixIcon: ZIconFontTextView
    var directionButtonText2: ZTextView
    var verticalSeparatorView: View

    /**
     * Last padding list given to the fragment; setMapData reapplies padding and button margins
     * only when a new list is not equal to this one.
     */
    var existingPadding: ArrayList<Int>? = null

    @JvmField
    var cameraListener: androidx.camera.camera2.internal.f? = null

    @JvmField
    var clickListener: View.OnClickListener? = null

    @JvmField
    var cameraCallback: androidx.camera.camera2.internal.l0? = null

    /**
     * Radius used for all eight corner values of the directions button background in
     * setDirectionsButtonData.
     */
    private val cornerRadius = mContext.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_loose).toFloat()

    @JvmField
    var riderInfoClickListener: RiderInfoWindowClickListener? = null
    /**
     * When true, setMapData skips the restaurant, rider and path data and does not call
     * updateCamera.
     */
    var isPickupMode: Boolean = false
    @JvmField
    val markerSize: Int
    /**
     * Tracks whether setMapData last enabled gestures; init sets it to false so that the first
     * allowed setMapData call turns them on.
     */
    var areGesturesEnabled: Boolean? = null

    @JvmField
    var mapFragment: CrystalMapFragment?
    private var pendingMapAction: (() -> Unit)? = null
    /**
     * Set and then cleared within initializeShowAerialPath whenever the fragment exists.
     */
    private var pendingAerialPathAction: (() -> Unit)? = null

    init {
        val size18 = ResourceUtils.getDimension(R.dimen.size18)
        // Default marker width and height in pixels, used when marker image data gives no size.
        markerSize = ResourceUtils.getDimensionPixelOffset(R.dimen.size_64)
        val cornerRadii = floatArrayOf(size18, size18, size18, size18, size18, size18, size18, size18)
        tabId = ""
        orderStatus = ""

        val view = LayoutInflater.from(mContext).inflate(R.layout.crystal_v4_map_item, this, true)

        resetButton = view.findViewById(R.id.reset_button)
        directionsButton = view.findViewById(R.id.directions_button)
        directionButtonText = view.findViewById(R.id.directions_button_text)
        directionButtonPrefixIcon = view.findViewById(R.id.directions_button_prefix_icon)
        directionButtonText2 = view.findViewById(R.id.direction_button_text_2)
        verticalSeparatorView = view.findViewById(R.id.vertical_separator)

        ViewUtils.setRoundedRippleBackground(
            directionsButton,
            ResourceUtils.getColor(R.color.color_white),
            size18,
            ResourceUtils.getColor(R.color.color_light_grey),
            ResourceUtils.getColor(R.color.white_feedback_color),
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
        )

        // The map fragment is added to the activity's support fragment manager under
        // R.id.map_fragment. If no activity is found through the context wrappers, it is never
        // attached.
        mapFragment = CrystalMapFragment()
        val currentActivity = findActivity(mContext)
        val transaction = (currentActivity as? androidx.fragment.app.FragmentActivity)?.supportFragmentManager?.beginTransaction()
        transaction?.add(R.id.map_fragment, mapFragment!!)
        transaction?.commit()

        // The reset button's click is routed through ActivityClickListener with this view and the
        // code 9.
        resetButton.setOnClickListener(ActivityClickListener(this, 9))

        // Once a map camera animation ends, the reset button is hidden again.
        mapFragment?.setMapAnimationListener(object : MapAnimationListener {
            override fun onMapAnimationComplete() {
                resetButton.visibility = View.GONE
            }
        })

        // Runs the map data that arrived before the map finished loading
        mapFragment?.setMapLoadedCallBackListener(object : MapLoadedCallback {
            // The fragment calls this after the map loads, which lets setMapData work that was
            // queued before then run now.
            override fun onMapLoaded() {
                // The camera callback is invoked before the queued map action runs.
                cameraCallback?.g()
                pendingMapAction?.invoke()
                // Cleared after running, so the same map data is not applied twice.
                pendingMapAction = null
            }
        })

        // Forwards rider info window taps to whatever listener is in riderInfoClickListener when
        // the tap happens; with no listener, the tap is ignored.
        mapFragment?.setRiderInfoWindowClickListener(object : RiderInfoWindowClickListener {
            override fun onRiderInfoClick(actionItemData: ActionItemData) {
                riderInfoClickListener?.onRiderInfoClick(actionItemData)
            }
        })
        areGesturesEnabled = false
    }

    /**
     * Styles and shows the directions button from ButtonData: background and border come from the
     * data, with white and indigo as fallbacks. The text uses style 42 with a grey default colour,
     * and the prefix icon is applied. It also records an impression if a tracking provider exists.
     */
    private fun setDirectionsButtonData(data: ButtonData) {
        AtomicLibGlobals.provider?.let {
            it.trackingProvider?.trackImpression(data)
        }
        directionsButton.visibility = View.VISIBLE
        val bgColor = ViewUtils2.getColorFromData(context, data.bgColor)
        ViewUtils2.setRoundedBackground(
            directionsButton,
            bgColor ?: ContextCompat.getColor(context, R.color.color_white),
            floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius),
            ViewUtils2.getColorFromData(context, data.borderColor) ?: ContextCompat.getColor(context, R.color.sushi_indigo_200),
            context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_pico)
        )
        data.text?.let {
            ViewUtils2.setTextData(
                directionButtonText,
                ZTextData.Companion.create(42, TextData(it, data.color), defaultTextColor = R.color.sushi_grey_600)
            )
        }
        ViewUtils2.setIconData(directionButtonPrefixIcon, data.prefixIcon)
        // Moves the reset button inward to macro spacing while the directions button shows;
        // setMapData sets it back to page side spacing when no button is given.
        ViewUtils2.setMargins(resetButton, endMargin = resources.getDimension(R.dimen.sushi_spacing_macro).toInt())
    }

    /**
     * The wrapped listener is also stored in the fragment's dragListener, so setMapData can
     * reattach it when gestures are turned back on.
     */
    fun setMapDragListener(listener: TouchInterceptLayout.TouchEventListener) {
        mapFragment?.let {
            val touchEventListener = MapTouchListener(this, listener)
            it.touchLayout?.setOnDragListener(touchEventListener)
            it.dragListener = touchEventListener
        }
    }

    /**
     * Looks only at the first timeline entry and the first item of its snippet list. If that item
     * is a type 79 snippet with a non-empty id, it shows the second button text and separator when
     * GlobalTimer has a timer for that id. The timer is used only if the snippet's timer flag is
     * not explicitly false. This view then subscribes to the timer so onTick and onFinish update
     * the text.
     */
    fun updateOrderTimer(data: TimelineDataV2?) {
        val snippetData = data?.orderStatusTimelineData?.let { ListUtils2.getItemAt(0, it) }?.snippetData
        val itemData = (snippetData as? SnippetItemListResponse<*>)?.itemList?.let { itemList -> ListUtils2.getItemAt(0, itemList) }
        (itemData as? V2ImageTextSnippetType79Data)?.let { v2ImageTextSnippetType ->
            val id = v2ImageTextSnippetType.id
            // An empty or missing id leaves the timer text and separator as they were.
            if (!id.isNullOrEmpty()) {
                val timerData = GlobalTimer.registry.getTimer(id)
                    ?.takeIf { v2ImageTextSnippetType.rightContainer?.timerData?.shouldShowTimer != false }
                    ?.let { timer ->
                        directionButtonText2.minWidth = this.resources.getDimensionPixelOffset(R.dimen.size_40)
                        directionButtonText2.visibility = View.VISIBLE
                        verticalSeparatorView.visibility = View.VISIBLE
                        // Subscribing makes this view receive onTick and onFinish; bindTimerAction
                        // removes the subscription.
                        timer.addSubscriber(this)
                        Unit
                    }
                // No registered timer, or a snippet flag of false, hides the timer text and
                // separator.
                if (timerData == null) {
                    verticalSeparatorView.visibility = View.GONE
                    directionButtonText2.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Converts a marker's coordinates to a pixel point in the map view using the map projection.
     * It returns null when there is no fragment or when either coordinate is missing.
     */
    fun projectMarkerToScreen(markerData: MarkerData): Point? {
        return mapFragment?.let {
            if (markerData.latitude != null && markerData.longitude != null) {
                it.googleMap.projection.toScreenLocation(LatLng(markerData.latitude!!, markerData.longitude!!))
            } else {
                null
            }
        }
    }

    /**
     * This removes every overlay and listener and disables gestures, marking them as disabled in
     * areGesturesEnabled, but leaves the padding as it was.
     */
    fun clearMap() {
        // Hiding the reset button and dropping the camera idle listener stops callbacks set by
        // animateToBounds from firing after a clear.
        resetButton.visibility = View.GONE
        mapFragment?.googleMap?.setOnCameraIdleListener(null)
        mapFragment?.googleMap?.uiSettings?.setAllGesturesEnabled(false)
        areGesturesEnabled = false
        mapFragment?.accuracyCircle?.remove()
        mapFragment?.clearSecondaryPolylines()
        mapFragment?.let {
            it.riderTag = null
            it.riderInfoWindowData = null
        }
        mapFragment?.let {
            it.pathData = null
            it.routePolyline?.remove()
            it.routePolyline?.isVisible = false
            it.routePolyline = null
            // Stops the shared polyline animator too, so a route being animated does not keep
            // redrawing after its polyline is removed.
            PolylineAnimator.getInstance().stopAnimation()
        }
        mapFragment?.clearRestaurantMarkers()
        mapFragment?.clearRiderState()
        mapFragment?.removeDestinationMarker()
        mapFragment?.let {
            // Unhooks the drag listener and drops the stored copy; setMapDragListener must be
            // called again to restore drag handling.
            it.touchLayout?.setOnDragListener(null as TouchInterceptLayout.TouchEventListener?)
            it.dragListener = null
        }
        mapFragment?.userLocationData = null
    }

    /**
     * Fits the camera to bounds computed from the customer data. The distance between the bounds'
     * southwest and northeast corners, in metres, decides the move. Under 51 metres, unless this
     * is the first camera move, it centres at the default zoom; otherwise it fits the whole bounds
     * with the camera padding. For example, a 30 metre diagonal zooms to the centre, and a 2,000
     * metre one fits the bounds.
     */
    fun animateToBounds(runnable: Runnable?, onCancelRunnable: Runnable) {
        mapFragment?.let {
            val customerData = it.customerData
            val defaultZoom = it.defaultZoom
            try {
                val bounds = it.computeBounds(customerData, null, null, null, null, null, null, null)
                if (bounds != null) {
                    val distance = com.google.maps.android.SphericalUtil.computeDistanceBetween(bounds.southwest, bounds.northeast)

                    // Runs the runnable on every later camera idle, not just this one, until the
                    // listener is replaced or cleared by clearMap.
                    it.googleMap.setOnCameraIdleListener { runnable?.run() }
                    val roundedDistance = distance.toInt()
                    // The first camera move always takes the bounds branch, even when the points
                    // nearly overlap.
                    if (roundedDistance >= 0 && roundedDistance < 51 && !it.isFirstCameraMove) {
                        val cameraUpdate =
                            CameraUpdateFactory.newLatLngZoom(bounds.center, defaultZoom)
                        val cancellable = CancelCallbackRunnable(onCancelRunnable)
                        it.googleMap.animateCamera(cameraUpdate, cancellable)
                    } else {
                        val cancelCallbackRunnable = MarkerCameraCallback(it, null, onCancelRunnable)
                        val boundsUpdate = CameraUpdateFactory.newLatLngBounds(bounds, it.getCameraPadding())
                        it.googleMap.animateCamera(boundsUpdate, cancelCallbackRunnable)
                    }
                    // Cleared after the first move, so later small bounds take the centre-and-zoom
                    // branch.
                    it.isFirstCameraMove = false
                }
            } catch (cause: Exception) {
                // Any failure while computing bounds or animating is logged and the camera is left
                // where it was.
                AtomicLibGlobals.logThrowable(cause)
            }
        }
    }

    /**
     * Attaches the click dispatcher only for the exit action type. It stops this view from
     * receiving ticks from the timer named by timerActionType and hides the countdown. It then
     * shows the button only when the button has text.
     */
    fun bindTimerAction(timerActionType: String?, action: Runnable, button: ButtonData?) {
        button?.clickAction?.actionType?.let {
            if (it == "exit_crystal_explorer") {
                directionsButton.setOnClickListener(ClickDispatcher(5, button, action))
            }
        }
        timerActionType?.let {
            GlobalTimer.registry.getTimer(it)?.removeSubscriber(this)
        }
        verticalSeparatorView.visibility = View.GONE
        directionButtonText2.visibility = View.GONE
        if (!button?.text.isNullOrEmpty()) {
            showDirectionsButton(button)
        }
    }

    /**
     * Hides the directions button when there is no button data, when the map is not ready or the
     * fragment is missing, or when the stored picture-in-picture preference is true.
     */
    fun showDirectionsButton(button: ButtonData?) {
        val mapsReady = mapFragment?.isMapReady()
        if (button == null || mapsReady == null || !mapsReady || BasePreferencesManager.getBoolean("current_pip_mode", false)) {
            directionsButton.visibility = View.GONE
        } else {
            setDirectionsButtonData(button)
        }
    }

    /**
     * Drops the listener fields and the touch layout so they no longer point at this view, and
     * resets map state.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cameraListener = null
        clickListener = null
        cameraCallback = null
        mapFragment?.let {
            it.touchLayout?.let { touchLayout ->
                touchLayout.setOnDragListener(null as TouchInterceptLayout.TouchEventListener?)
                it.dragListener = null
            }
            it.touchLayout = null
        }
        mapFragment?.resetMapState()
        mapFragment?.let { mapFragment ->
            val activity = findActivity(context)
            // A destroyed or finishing activity is left to remove the fragment itself;
            // commitAllowingStateLoss avoids an exception if state was already saved.
            if (activity == null || (!activity.isDestroyed && !activity.isFinishing)) {
                (activity as? androidx.fragment.app.FragmentActivity)?.supportFragmentManager
                    ?.beginTransaction()
                    ?.remove(mapFragment)
                    ?.commitAllowingStateLoss()
            }
        }
    }

    /**
     * When the countdown ends, the timer text and separator are hidden.
     */
    override fun onFinish(timerData: TimerData) {
        directionButtonText2.visibility = View.GONE
        verticalSeparatorView.visibility = View.GONE
    }

    /**
     * Formats the remaining time as two-digit parts and writes it with text style 22. Updates are
     * made only while the remaining milliseconds are at least endTime seconds converted to
     * milliseconds. For 3,725,000 ms the parts are 1 h, 2 min and 5 s, giving "01:02:05". For
     * 125,000 ms the hours are 0, giving "02:05".
     */
    override fun onTick(millisUntilFinished: Long, timerData: TimerData) {
        val timeMillis = (timerData.endTime ?: 0L) * 1000
        if (millisUntilFinished >= timeMillis) {
            // Hours wrap at 24, so 90,000,000 ms (25 hours) shows as "01:00:00".
            val hours = (millisUntilFinished / (60 * 60 * 1000) % 24)
            val minutes = (millisUntilFinished / (60 * 1000) % 60)
            val seconds = (millisUntilFinished / 1000) % 60
            verticalSeparatorView.visibility = View.VISIBLE
            val formatter: NumberFormat = DecimalFormat("00")
            val time = if (hours > 0) {
                formatter.format(hours) + ":" + formatter.format(minutes) + ":" + formatter.format(seconds)
            } else {
                formatter.format(minutes) + ":" + formatter.format(seconds)
            }
            ViewUtils2.applyTextData(
                directionButtonText2,
                ZTextData.Companion.create(
                    22,
                    TextData(time)
                )
            )
        }
    }

    /**
     * Runs onReady when the map is ready, onFailure otherwise.
     */
    fun runWhenMapReady(onReady: Runnable, onFailure: Runnable) {
        // A missing fragment counts as not ready.
        if (mapFragment?.isMapReady() == true) onReady.run() else onFailure.run()
    }

    fun setDirectionButtonVisibility(visibility: Boolean) {
        directionsButton.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    /**
     * Copies tabId and orderStatus into the fragment, then builds one action that applies the
     * whole MapData. The pair's second part is padding as left, top, right and bottom. If the map
     * is ready, the action runs now; otherwise it waits in pendingMapAction for onMapLoaded. A
     * null pair or null MapData returns before any queuing and leaves the map as it was.
     */
    fun setMapData(mapData: Pair<MapData?, ArrayList<Int>>?) {
        mapFragment?.let {
            it.tabId = tabId
            it.orderStatus = orderStatus
        }

        val data = mapData?.first ?: return

        pendingMapAction = {
            if (mapData.second != existingPadding) {
                existingPadding = mapData.second
                mapFragment?.let {
                    // Missing list entries count as 0. With [0, 10, 0, 100] and a directions
                    // button, the padding is 0, 10, 0 and 120. Without a button the bottom stays
                    // 100, and a list shorter than four entries gives a bottom of 0.
                    val leftPadding = mapData.second.getOrNull(0) ?: 0
                    val topPadding = mapData.second.getOrNull(1) ?: 0
                    val rightPadding = mapData.second.getOrNull(2) ?: 0
                    val bottomPadding = mapData.second.getOrNull(3)?.plus(if (data.directionsButton != null) 20 else 0) ?: 0
                    it.setMapPadding(
                        leftPadding,
                        topPadding,
                        rightPadding,
                        bottomPadding
                    )
                }

                val directionsButtonPadding = mapData.second.getOrNull(3)
                // Button margins are set only once the reset button has been laid out, and only
                // when a bottom value exists. Since existingPadding is already updated, the same
                // list will not retry the margins later.
                if (directionsButtonPadding != null && ViewCompat.isLaidOut(resetButton)) {
                    ViewUtils2.setMargins(resetButton, bottomMargin = directionsButtonPadding)
                    ViewUtils2.setMargins(directionsButton, bottomMargin = directionsButtonPadding)
                }
            }

            data.customerDetails.let {
                if (it?.latitude != null && it.longitude != null) {
                    // Each marker type sends one ping event with its coordinates as strings, the
                    // set-map-data checkpoint, a JSON payload naming the marker type, and the
                    // current time in milliseconds.
                    OrderTrackingSDK.getClientHandler().sendPingEvent(
                        "CrystalPingJourneyEvent",
                        tabId,
                        orderStatus,
                        null,
                        it.latitude.toString(),
                        it.longitude.toString(),
                        TrackingHelper.CrystalCheckpoint.SET_MAP_DATA.name,
                        JsonObject().apply {
                            addProperty(
                                "marker_type",
                                "customer"
                            )
                        }.toString(),
                        System.currentTimeMillis().toString()
                    )
                    mapFragment?.customerData = it
                    if (mapFragment?.isMapReady() == true) {
                        val marker =
                            LayoutInflater.from(context).inflate(R.layout.item_marker_maps, null, false)
                                .findViewById<ZRoundedImageView>(R.id.marker)
                        // A hidden customer marker that has a label is shown as a named
                        // destination marker instead; any other case removes the destination
                        // marker.
                        if (it.isVisible() == false && it.label != null) {
                            mapFragment?.addNamedMarker(it, "destination")
                        } else {
                            mapFragment?.removeDestinationMarker()
                        }

                        // Without an image URL the customer is updated with no bitmap. With one,
                        // the marker view is sized from the image's dp width and height, falling
                        // back to markerSize for each. The loaded image is then handed to
                        // MarkerImageCallback with this view and the customer data.
                        if (it.getImageData()?.url.isNullOrEmpty()) {
                            marker.layoutParams = FrameLayout.LayoutParams(markerSize, markerSize)
                            mapFragment?.updateCustomer(it, null)
                        } else {
                            marker.layoutParams = FrameLayout.LayoutParams(
                                it.getImageData()?.width?.let { width -> ViewUtils2.dpToPx(width) }
                                    ?: markerSize,
                                it.getImageData()?.height?.let { height -> ViewUtils2.dpToPx(height) }
                                    ?: markerSize
                            )
                            ViewUtils2.loadImage(
                                imageView = marker,
                                imageData = it.getImageData(),
                                onCompletion = MarkerImageCallback(this, it)
                            )
                        }
                    }
                } else {
                    // Customer data without both coordinates clears every piece of customer state
                    // in the fragment, including the previous data compared in the aerial path
                    // branch.
                    mapFragment?.customerData = null
                    mapFragment?.previousCustomerData = null
                    mapFragment?.customerMarker?.remove()
                    mapFragment?.customerMarker = null
                    mapFragment?.customerLatLng = null
                    mapFragment?.removeDestinationMarker()
                }
            }


            data.restaurantDetails.let {
                // Restaurant markers follow the same rules as the customer marker, except that
                // pickup mode clears them even when coordinates exist.
                if (it?.latitude != null && it.longitude != null && !isPickupMode) {
                    OrderTrackingSDK.getClientHandler().sendPingEvent(
                        "CrystalPingJourneyEvent",
                        tabId,
                        orderStatus,
                        null,
                        it.latitude.toString(),
                        it.longitude.toString(),
                        TrackingHelper.CrystalCheckpoint.SET_MAP_DATA.name,
                        JsonObject().apply {
                            addProperty(
                                "marker_type",
                                "restaurant"
                            )
                        }.toString(),
                        System.currentTimeMillis().toString()
                    )
                    mapFragment?.restaurantData = it
                    if (mapFragment?.isMapReady() == true) {
                        val marker =
                            LayoutInflater.from(context).inflate(R.layout.item_marker_maps, null, false)
                                .findViewById<ZRoundedImageView>(R.id.marker)
                        if (it.isVisible() == false && it.label != null) {
                            mapFragment?.addNamedMarker(it, "restaurant")
                        } else {
                            mapFragment?.removeRestaurantWindowMarker()
                        }

                        if (it.getImageData()?.url.isNullOrEmpty()) {
                            marker.layoutParams = FrameLayout.LayoutParams(markerSize, markerSize)
                            mapFragment?.updateRestaurant(it, null)
                        } else {
                            marker.layoutParams = FrameLayout.LayoutParams(
                                it.getImageData()?.width?.let { width -> ViewUtils2.dpToPx(width) }
                                    ?: markerSize,
                                it.getImageData()?.height?.let { height -> ViewUtils2.dpToPx(height) }
                                    ?: markerSize
                            )
                            ViewUtils2.loadImage(
                                imageView = marker,
                                imageData = it.getImageData(),
                                onCompletion = MarkerImageCallback3(this, it)
                            )
                        }
                    }
                } else {
                    mapFragment?.clearRestaurantMarkers()
                }
            }

            data.riderDetails.let {
                // The rider is drawn with an image through MarkerImageCallback2 when an image URL
                // exists, and with no bitmap otherwise. Missing coordinates or pickup mode clear
                // the rider state.
                if (it?.latitude != null && it.longitude != null && !isPickupMode) {
                    OrderTrackingSDK.getClientHandler().sendPingEvent(
                        "CrystalPingJourneyEvent",
                        tabId,
                        orderStatus,
                        null,
                        it.latitude.toString(),
                        it.longitude.toString(),
                        TrackingHelper.CrystalCheckpoint.SET_MAP_DATA.name,
                        JsonObject().apply {
                            addProperty(
                                "marker_type",
                                "rider"
                            )
                        }.toString(),
                        System.currentTimeMillis().toString()
                    )
                    mapFragment?.riderData = it
                    if (mapFragment?.isMapReady() == true) {
                        val marker =
                            LayoutInflater.from(context).inflate(R.layout.item_marker_maps, null, false)
                                .findViewById<ZRoundedImageView>(R.id.marker)

                        if (!it.getImageData()?.url.isNullOrEmpty()) {
                            if (marker != null) {
                                ViewUtils2.loadImage(
                                    imageView = marker,
                                    imageData = it.getImageData(),
                                    onCompletion = MarkerImageCallback2(this, it)
                                )
                            }
                        } else {
                            mapFragment?.updateRider(it, null)
                        }
                    }
                } else {
                    mapFragment?.clearRiderState()
                }
            }

            var paths = data.paths
            if (paths.isNullOrEmpty() || isPickupMode) paths = null
            if (paths != null) {
                OrderTrackingSDK.getClientHandler().sendPingEvent(
                    "CrystalPingJourneyEvent",
                    tabId,
                    orderStatus,
                    null,
                    "null",
                    "null",
                    TrackingHelper.CrystalCheckpoint.SET_MAP_DATA.name,
                    JsonObject().apply {
                        addProperty(
                            "marker_type",
                            "paths"
                        )
                        addProperty("paths", OrderTrackingSDK.getClientHandler().toJson(paths))
                    }.toString(),
                    System.currentTimeMillis().toString()
                )

                var notNullLatLngCustomerData = data.customerDetails
                // Customer data lacking a coordinate is treated as absent when deciding whether
                // the aerial lines must be cleared.
                if (notNullLatLngCustomerData != null && (notNullLatLngCustomerData.latitude == null || notNullLatLngCustomerData.longitude == null)) {
                    notNullLatLngCustomerData = null
                }

                val path = paths.getOrNull(0)
                if (path != null) {
                    mapFragment?.pathData = path
                    when (path.type) {
                        // Solid paths are drawn only when the map is ready and the path has a
                        // polyline string. With smoothing on, the route is drawn only when route
                        // points exist and no visible route polyline is present, so an existing
                        // route is kept. With smoothing off, the route is redrawn on every call.
                        PathType.SOLID, PathType.SOLID_ANIMATION -> {
                            if (mapFragment?.isMapReady() == true) {
                                mapFragment?.clearSecondaryPolylines()
                                if (!path.polyline.isNullOrEmpty() && path.type != null) {
                                    if (mapFragment?.isMapReady() == true) {
                                        path.type?.let { ability ->
                                            mapFragment?.let { fragment ->
                                                fragment.setAbility(
                                                    path.polyline ?: "",
                                                    ability
                                                )
                                                if (MapSmoothingConfig.shouldSmoothen) {
                                                    if (!fragment.routePoints.isNullOrEmpty()) {
                                                        val routePolyline = fragment.routePolyline
                                                        if (routePolyline == null || !routePolyline.isVisible) {
                                                            fragment.drawRoute(fragment.routePoints.orEmpty())
                                                        }
                                                    }
                                                } else {
                                                    fragment.drawRoute(fragment.routePoints.orEmpty())
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // An aerial path removes the road route, and clears the straight and
                        // curved lines only when the customer has changed. Keeping them lets
                        // initializeShowAerialPath skip rebuilding, because it builds only when a
                        // line is missing.
                        PathType.AERIAL -> {
                            mapFragment?.let {
                                it.routePolyline?.remove()
                                it.routePolyline?.isVisible = false
                                it.routePolyline = null
                            }
                            if (mapFragment?.previousCustomerData != notNullLatLngCustomerData) {
                                mapFragment?.clearSecondaryPolylines()
                            }
                            initializeShowAerialPath()
                        }
                        else -> {
                            // Any other path type removes the route and the secondary lines once
                            // the map is ready.
                            if (mapFragment?.isMapReady() == true) {
                                mapFragment?.let {
                                    it.routePolyline?.remove()
                                    it.routePolyline?.isVisible = false
                                    it.routePolyline = null
                                }
                                mapFragment?.clearSecondaryPolylines()
                            }
                        }
                    }
                }
            } else {
                // With no usable path, the route, the path data and the shared polyline animation
                // are all cleared.
                mapFragment?.let {
                    it.pathData = null
                    it.routePolyline?.remove()
                    it.routePolyline?.isVisible = false
                    it.routePolyline = null
                    PolylineAnimator.getInstance().stopAnimation()
                }
            }

            if (data.riderDetails?.getDetailsText() == null && data.riderDetails?.label == null) {
                mapFragment?.let {
                    it.riderTag = null
                    it.riderInfoWindowData = null
                }
            }

            var notNullAccuracyDataData = data.customerDetails
            if (notNullAccuracyDataData != null && (notNullAccuracyDataData.latitude == null || notNullAccuracyDataData.longitude == null || data.riderDetails != null || data.restaurantDetails != null || notNullAccuracyDataData.getAddressText() == null)) {
                notNullAccuracyDataData = null
            }
            notNullAccuracyDataData?.let { customerData ->
                mapFragment?.drawAccuracyCircle(customerData)
            }

            data.directionsButton?.also {
                // The button is shown only if showDirectionsButton allows it, but the timer and
                // the click listener are set whenever directions data exists.
                showDirectionsButton(it)
                updateOrderTimer(data.offersData?.timelineDataV2)
                it.clickAction?.let { clickData ->
                    directionsButton.setOnClickListener(
                        ActionClickListener(
                            this,
                            clickData,
                            it
                        )
                    )
                }
            } ?: directionsButton.run {
                // With no directions data the button is hidden, its click is dropped, and the
                // reset button goes back to page side spacing.
                visibility = View.GONE
                setOnClickListener(null)
                ViewUtils2.setMargins(resetButton, endMargin = resources.getDimension(R.dimen.sushi_spacing_page_side).toInt())
            }

            data.ifPickupOrder?.let { userLocationData ->
                mapFragment?.let { mapFragment ->
                    mapFragment.userLocationData = userLocationData
                }
            } ?: run {
                // Data without pickup location information turns the my-location layer off.
                mapFragment?.disableMyLocation()
            }

            if (mapFragment?.isMapReady() == true && !isPickupMode) {
                mapFragment?.updateCamera()
            }

            val shouldDisableMapInteraction = data.shouldDisableMapInteraction
            if (shouldDisableMapInteraction == null || !shouldDisableMapInteraction) {
                // Gestures change only on a switch of state. A false to true switch reapplies the
                // UI settings and reattaches the stored drag listener, and a true to false switch
                // turns all gestures off. A missing or false interaction flag counts as allowed.
                if (areGesturesEnabled == false) {
                    areGesturesEnabled = true
                    mapFragment?.configureUiSettings()
                    mapFragment?.let {
                        it.touchLayout?.setOnDragListener(it.dragListener)
                    }
                }
            } else {
                if (areGesturesEnabled == true) {
                    areGesturesEnabled = false
                    mapFragment?.googleMap?.uiSettings?.setAllGesturesEnabled(false)
                    mapFragment?.let {
                        it.touchLayout?.let { touchLayout ->
                            touchLayout.setOnDragListener(null as TouchInterceptLayout.TouchEventListener?)
                            // Disabling drops the stored drag listener, so re-enabling has nothing
                            // to reattach until setMapDragListener is called again.
                            it.dragListener = null
                        }
                        it.touchLayout = null
                    }
                }
            }

            data.minimumZoomLevel?.let {
                // The level passes through an Int, so a numeric 14.7 sets a minimum zoom of 14.0.
                mapFragment?.googleMap?.setMinZoomPreference(it.toInt().toFloat())
            }
        }

        // If the map is not ready the action stays queued and runs from onMapLoaded; a later
        // setMapData call replaces it.
        if (mapFragment?.isMapReady() == true) {
            pendingMapAction?.invoke()
            pendingMapAction = null
        }

        // The reset button is hidden on every call, whether or not the map work ran yet.
        resetButton.visibility = View.GONE
    }

    // Draws the straight and curved aerial paths between restaurant and customer, and places the rider along the curve
    private fun initializeShowAerialPath() {
        // Builds the lines only when the curved or the straight line is missing, and only when
        // restaurant and customer data both exist. The straight line is stored as the secondary
        // polyline and the curved one as the trail. The rider is then placed on the curve's points
        // when the rider's path progress passes hasRiderProgress.
        val showAerialPath: () -> Unit = {
            mapFragment?.let { fragment ->
                fragment.aerialMapUtils.googleMap = fragment.googleMap
                if (fragment.trailPolyline == null || fragment.secondaryPolyline == null) {
                    val restaurant = fragment.restaurantData
                    val customer = fragment.customerData
                    val aerialPathData = if (restaurant != null && customer != null) {
                        val source = LatLng(restaurant.latitude ?: 0.0, restaurant.longitude ?: 0.0)
                        val destination = LatLng(customer.latitude ?: 0.0, customer.longitude ?: 0.0)
                        AerialPathData(
                            Coordinates(source.latitude, source.longitude),
                            Coordinates(destination.latitude, destination.longitude)
                        )
                    } else {
                        null
                    }
                    if (aerialPathData != null) {
                        fragment.secondaryPolyline = fragment.aerialMapUtils.getStraightAerialPath(aerialPathData)
                        val curvedPolyline = fragment.aerialMapUtils.getCurvedAerialPath(aerialPathData)
                        fragment.trailPolyline = curvedPolyline
                        val points = curvedPolyline?.points
                            ?.map { point -> ZLatLng(point.latitude, point.longitude) }
                            ?.toMutableList()
                            ?.let { ArrayList(it) }
                        if (points != null && fragment.aerialMapUtils.hasRiderProgress(fragment.riderData?.getPathProgress())) {
                            val riderData = fragment.riderData
                            if (riderData != null) {
                                // The rider icon needs the aerial rider drawable; if it cannot be
                                // resolved, the rider is not moved.
                                val drawableRes = CrystalMapFragment.getDrawableResId(DrawableResources.AERIAL_RIDER)
                                if (drawableRes != null) {
                                    val drawable = ResourceUtils.getDrawable(drawableRes.toInt())
                                    if (drawable != null) {
                                        val iconWidth = ResourceUtils.getDimensionPixelOffset(R.dimen.size_64)
                                        val iconHeight = ResourceUtils.getDimensionPixelOffset(R.dimen.size_64)
                                        fragment.aerialMapUtils.updateRiderPosition(riderData, points)
                                        // The marker bitmap is built once and cached in the
                                        // fragment, then reused on later calls; it is not built
                                        // when the activity is invalid.
                                        if (fragment.markerBitmap == null) {
                                            val iconGenerator = if (!ListUtils2.isActivityInvalid(fragment.activity)) {
                                                val itemMarkersMapView = LayoutInflater.from(fragment.activity)
                                                    .inflate(R.layout.item_marker_maps, null, false)
                                                val markerImage: View = itemMarkersMapView.findViewById<ImageView>(R.id.marker)
                                                val layoutParams = markerImage.layoutParams
                                                layoutParams.width = iconWidth
                                                layoutParams.height = iconHeight
                                                markerImage.layoutParams = layoutParams
                                                fragment.createTagMarker(
                                                    itemMarkersMapView,
                                                    "",
                                                    ContextCompat.getColor(fragment.requireActivity(), R.color.sushi_absolute_black),
                                                    ContextCompat.getColor(fragment.requireActivity(), R.color.color_white),
                                                    drawable,
                                                    null,
                                                    false
                                                )
                                            } else {
                                                null
                                            }
                                            fragment.markerBitmap = iconGenerator?.makeIcon()
                                        }
                                        fragment.updateRider(riderData, fragment.markerBitmap)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        pendingAerialPathAction = showAerialPath
        // The fragment is created in init, so this normally runs the lines at once and clears the
        // pending slot.
        if (mapFragment != null) {
            showAerialPath.invoke()
            pendingAerialPathAction = null
        }
    }

    /**
     * Called by the fragment when a camera animation finishes; the listener set in init hides the
     * reset button.
     */
    interface MapAnimationListener {
        fun onMapAnimationComplete()
    }

    interface MapLoadedCallback {
        fun onMapLoaded()

        /** The camera of googleMap has stopped moving; nothing to do unless a callback needs it. */
        fun onCameraIdle(googleMap: com.google.android.gms.maps.GoogleMap) {}
    }

    /**
     * Implemented in init to pass rider info window taps on to riderInfoClickListener.
     */
    interface RiderInfoWindowClickListener {
        fun onRiderInfoClick(actionItemData: ActionItemData)
    }

    companion object {
        const val INITIAL_ZERO = 0

        @JvmStatic
        fun findActivity(context: Context?): Activity? {
            if (context == null) return null
            if (context is Activity) return context
            if (context is ContextWrapper) {
                return findActivity(context.baseContext)
            }
            return null
        }
    }
}
