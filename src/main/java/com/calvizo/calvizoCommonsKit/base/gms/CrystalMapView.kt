/*
 * Hosts a Google map fragment inside a FrameLayout and draws delivery map state on it: customer,
 * restaurant and rider markers, a route or aerial path, a radius circle, a directions button and a
 * recenter icon. The fragment is added to the host activity when the view is built, and the view
 * installs its own listeners on it. setMapData does not draw directly. It stores a closure in
 * pendingMapDataAction, which runs at once if the map is ready or else from the fragment's
 * map-loaded callback. existingPadding and areGesturesEnabled carry state between calls so
 * repeated data only changes what differs. Detaching from the window unhooks drag handling, resets
 * the map and removes the fragment.
 */
package com.calvizo.calvizoCommonsKit.base.gms

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.camera.camera2.internal.l0
import androidx.core.view.ViewCompat
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.data.MapData
import com.calvizo.calvizoCommonsKit.base.data.PathType
import com.calvizo.calvizoCommonsKit.databinding.IconTextLayoutBinding
import com.calvizo.calvizoCommonsKit.databinding.MarkerBinding
import com.calvizo.calvizoCommonsKit.ui.snippets.type6.RoundedBackgroundUtils
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil
import com.zomato.android.locationkit.utils.ActivityUtils
import com.zomato.commons.ZLatLng
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.zimageloader.ZImageLoader
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.loadImage
import com.zomato.ui.atomiclib.utils.setIconData
import com.zomato.ui.atomiclib.utils.setMargins
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.lib.data.map.AerialPathData
import com.zomato.ui.lib.data.map.Coordinates

/**
 * The four constructor arguments go straight to FrameLayout. DEFAULT_INT (0) for both style
 * arguments means no default style attribute or resource is applied.
 */
class CrystalMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_INT,
    defStyleRes: Int = DEFAULT_INT
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Holds the closure that draws aerial arcs for an AERIAL path. In setMapData it is set and
     * then run and cleared straight away whenever the fragment exists.
     */
    private var pendingAerialPathAction: (() -> Unit)? = null

    /**
     * The view installs one of these as the fragment's cameraListener. Its onMapLoaded is where
     * data queued by setMapData is finally applied.
     */
    interface MapLoadedListener {
        fun onMapLoaded()
    }

    /**
     * Only the rider callback must be implemented; the other three default to no-ops. The
     * forwarding object set up in init overrides just the rider and marker callbacks. Restaurant
     * and customer clicks coming from the fragment therefore stop there and never reach
     * riderInfoWindowClickListener.
     */
    interface RiderInfoWindowClickListener {
        fun onRiderInfoWindowClick(actionItemData: ActionItemData)

        fun onRestaurantInfoWindowClick() {}

        fun onCustomerInfoWindowClick() {}

        fun onMarkerClick() {}
    }

    /**
     * Installed as the fragment's updateListener. When a camera animation ends it hides the
     * recenter icon.
     */
    interface MapAnimationListener {
        fun onMapAnimationEnd()
    }

    /**
     * Inflated in init and attached to this view. It holds the recenter icon (secondaryIcon), the
     * directions button and its title and prefix icon.
     */
    val binding: IconTextLayoutBinding

    /**
     * Within this class it is only cleared, in onDetachedFromWindow.
     */
    var mapHelper: ActionItemListener? = null
    /**
     * Created and assigned once in init and never set back to null here. It is internal so the
     * companion's updateDirectionsButton can reach it.
     */
    internal var mapFragment: CrystalMapFragment? = null
    /**
     * Only the newest closure is kept, because each setMapData call overwrites this field. If
     * several calls arrive before the map loads, only the last data is applied.
     */
    private var pendingMapDataAction: (() -> Unit)? = null
    /**
     * Set to null on detach. Its g() is the first step of the map-loaded callback.
     */
    private var cameraController: l0? = null
    var riderInfoWindowClickListener: RiderInfoWindowClickListener? = null
    /**
     * The last inset list that was applied. The comparison uses list equality, so a call with the
     * same four values skips both the map padding and the margin updates.
     */
    var existingPadding: ArrayList<Int>? = null
    /**
     * Starts as false from init. Because of that, the first setMapData whose data does not disable
     * interaction turns gestures on. If it were null, neither the disable branch nor the enable
     * branch would run.
     */
    var areGesturesEnabled: Boolean? = null
    var onMapLoadedListener: (() -> Unit)? = null
    /**
     * This listener is read when a click happens, not when it is wired up. Assigning it after the
     * map has loaded still takes effect.
     */
    var onMapClickListener: (() -> Unit)? = null
    var onMarkerClickListener: (() -> Unit)? = null

    companion object {
        const val DEFAULT_INT = 0

        /**
         * The button is shown and filled only when the fragment reports the map as ready;
         * otherwise it is hidden. Inside setMapData this normally runs after the map has loaded,
         * so the data is shown.
         */
        @JvmStatic
        fun updateDirectionsButton(view: CrystalMapView, directionsButton: ButtonData) {
            view.mapFragment?.takeIf { it.isMapReady() }?.let {
                view.setDirectionsButtonData(
                    directionsButton
                )
            } ?: run {
                view.binding.directionsButton.visibility = View.GONE
            }
        }

        /**
         * Walks the ContextWrapper chain through baseContext until it finds an Activity. A
         * ContextThemeWrapper around an activity resolves to that activity. Null, or a chain that
         * ends in a non-wrapper context, gives null.
         */
        @JvmStatic
        fun getActivityFromContext(context: Context?): Activity? = when {
            context == null -> null
            context is Activity -> context
            context is ContextWrapper -> getActivityFromContext(context.baseContext)
            else -> null
        }
    }

    /**
     * The binding must be inflated first, because the styling and the click listeners below use
     * its views.
     */
    init {
        binding = IconTextLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        RoundedBackgroundUtils.applyRoundedBackground(
            binding.directionsButton,
            ResourceUtils.getColor(R.color.color_white),
            ResourceUtils.getDimension(R.dimen.size18),
            ResourceUtils.getColor(R.color.color_light_grey),
            ResourceUtils.getColor(R.color.white_feedback_color)
        )
        // The fragment is referenced before the transaction runs, so the listener fields assigned
        // below are already in place when it attaches.
        val fragment = CrystalMapFragment()
        this@CrystalMapView.mapFragment = fragment
        val activity: Activity? = getActivityFromContext(context)
        // The map fragment is attached through the host activity's support fragment manager.
        // Without an activity, the fragment is created but never added.
        val fragmentManager: FragmentManager? = (activity as? FragmentActivity)?.supportFragmentManager
        val fragmentTransaction: FragmentTransaction? = if (fragmentManager != null) fragmentManager.beginTransaction() else null
        if (fragmentTransaction != null) {
            // The container id is looked up when the transaction is executed. commit only
            // schedules that work; it does not add the fragment immediately.
            fragmentTransaction.add(R.id.map_fragment, fragment)
        }

        if (fragmentTransaction != null) {
            fragmentTransaction.commit()
        }

        // The recenter icon refits the camera. It is hidden again when a camera animation ends and
        // at the end of every setMapData call.
        binding.secondaryIcon.setOnClickListener {
            mapFragment?.fitCamera()
        }

        mapFragment?.updateListener = object : MapAnimationListener {
            override fun onMapAnimationEnd() {
                binding.secondaryIcon.visibility = View.GONE
            }
        }

        mapFragment?.cameraListener = object : MapLoadedListener {
            override fun onMapLoaded() {
                // The order matters. The queued data is applied before the map click listener is
                // wired and before onMapLoadedListener, so outside listeners see the map with its
                // data drawn. Clearing the action afterwards stops a later load from replaying
                // stale data.
                cameraController?.g()
                pendingMapDataAction?.invoke()
                pendingMapDataAction = null
                // googleMap exists only once the map has loaded, so the click listener can only be
                // attached here.
                mapFragment?.googleMap?.setOnMapClickListener { onMapClickListener?.invoke() }
                onMapLoadedListener?.invoke()
            }
        }

        mapFragment?.mapListener =
            object : CrystalMapView.RiderInfoWindowClickListener {
                override fun onRiderInfoWindowClick(actionItemData: ActionItemData) {
                    if (riderInfoWindowClickListener != null) riderInfoWindowClickListener?.onRiderInfoWindowClick(actionItemData)
                }

                override fun onMarkerClick() {
                    onMarkerClickListener?.invoke()
                }
            }
        // Gestures are recorded as off so that the first suitable setMapData enables them through
        // configureMapUi.
        this@CrystalMapView.areGesturesEnabled = false
    }

    /**
     * Drag handling is unhooked first, then the map is reset, and finally the fragment is removed.
     * commitAllowingStateLoss is used because detaching can happen after the activity has saved
     * its state. With no activity, the fragment manager is null and nothing is removed.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mapHelper = null
        cameraController = null
        mapFragment?.also {
            it.mapDragView?.apply {
                // Replaces the drag listener with a no-op and drops the listener that would
                // otherwise be restored, so touches on the old drag view do nothing.
                setOnDragListener {}
                it.originalDragListener = null
            }
            it.mapDragView = null
        }
        mapFragment?.resetMap()
        mapFragment?.also {
            val activity: Activity? = getActivityFromContext(context);
            // No removal transaction is started while the activity is finishing or already
            // destroyed.
            if (activity == null || !(activity.isDestroyed || activity.isFinishing)) {
                val fragmentManager: FragmentManager? = (activity as? FragmentActivity)?.supportFragmentManager;
                val fragmentTransaction: FragmentTransaction? = fragmentManager?.beginTransaction();
                fragmentTransaction?.remove(it)?.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Touches on the map report a drag; the listener is also the one restored when map gestures
     * are turned back on.
     */
    fun setOnMapDragListener(listener: () -> Unit) {
        // The same wrapper is stored three times: as the fragment's dragListener, as
        // originalDragListener (which setMapData restores when gestures are turned back on), and
        // on the current drag view if one exists.
        val touchListener = MapDragView.TouchListener { listener() }
        mapFragment?.dragListener = touchListener
        mapFragment?.originalDragListener = touchListener
        mapFragment?.mapDragView?.setOnDragListener(touchListener)
    }

    /**
     * Fits the camera back around the markers, as the recenter icon does.
     */
    fun resetZoomLevel() {
        mapFragment?.fitCamera()
    }

    /**
     * true shrinks the map from twice its size back to its own size; false shows it at its own
     * size at once.
     */
    fun animateMapScale2xTo1x(animate: Boolean) {
        // Scaling uses the view's pivot, which defaults to its centre, so the map appears to zoom
        // out towards its middle.
        if (animate) {
            scaleX = 2f
            scaleY = 2f
            animate().scaleX(1f).scaleY(1f).start()
        } else {
            scaleX = 1f
            scaleY = 1f
        }
    }

    /**
     * A null pair or a null MapData returns without touching anything, leaving any earlier queued
     * closure in place. Otherwise a closure capturing this data replaces the queued one.
     */
    fun setMapData(mapKitData: Pair<MapData?, ArrayList<Int>>?) {
        val finalMapKitData = mapKitData?.first ?: return

        pendingMapDataAction = {
            val insetsList = mapKitData.second

            // Store mapInsets
            if (insetsList != existingPadding) {
                existingPadding = insetsList
                // Missing inset entries count as 0. The fourth value gains 20 when a directions
                // button is present. For example, insets [0, 16, 0, 100] with a button give
                // padding 0, 16, 0, 120; without a button the fourth value is 100.
                mapFragment?.setMapPadding(
                    insetsList.getOrNull(0) ?: 0,
                    insetsList.getOrNull(1) ?: 0,
                    insetsList.getOrNull(2) ?: 0,
                    insetsList.getOrNull(3)?.let { it + if (finalMapKitData.directionsButton != null) 20 else 0 } ?: 0
                )
                // The margins are changed only if the recenter icon has already been laid out.
                // Both the icon and the directions button get base spacing plus the fourth inset;
                // for an inset of 100 that is spacing + 100.
                insetsList.getOrNull(3)?.let { bottomInset ->
                    bottomInset.takeIf { ViewCompat.isLaidOut(binding.secondaryIcon) }?.let {
                        binding.secondaryIcon.setMargins(
                            bottomMargin = resources.getDimension(R.dimen.sushi_spacing_base).toInt() + it
                        )
                        binding.directionsButton.setMargins(
                            bottomMargin = it + resources.getDimension(R.dimen.sushi_spacing_base).toInt()
                        )
                    }
                }
            }

            // Adding customer marker if exists, else clearing it
            finalMapKitData.customerDetails?.takeIf { it.latitude != null && it.longitude != null }?.also {
                // The marker is drawn only when the map is ready. If there is an icon URL, the
                // image is loaded into a throwaway marker view and the resulting bitmap is passed
                // on. A load error still shows the customer, with a null bitmap.
                mapFragment?.takeIf { it.isMapReady() }?.also { _ ->
                    val binding = MarkerBinding.inflate(LayoutInflater.from(context))
                    if (!it.icon?.url.isNullOrEmpty()) {
                        binding.marker.loadImage(imageData = it.icon, onCompletion = object : ZImageLoader.ImageLoadCallback {
                            override fun onStart() {}

                            override fun onResourceReady(imageView: ImageView?, bitmap: Bitmap?) {
                                mapFragment?.showCustomer(it, bitmap)
                            }

                            override fun onError(imageView: View?, exception: Exception?, rootCauses: List<Throwable>?) {
                                mapFragment?.showCustomer(it, null)
                            }
                        })
                    } else mapFragment?.showCustomer(it, null)
                }
            } ?: mapFragment?.run {
                // Having no customer with both coordinates clears both the current and the
                // previous customer data. This also makes the aerial check below see a change.
                customerData = null
                previousCustomerData = null
                customerMarker?.remove()
                customerMarker = null
                customerLatLng = null
            }

            // Adding restaurant marker if exists, else clearing it
            finalMapKitData.restaurantDetails?.takeIf { it.latitude != null && it.longitude != null }?.also {
                mapFragment?.takeIf { it.isMapReady() }?.also { _ ->
                    val binding = MarkerBinding.inflate(LayoutInflater.from(context))
                    if (!it.icon?.url.isNullOrEmpty()) {
                        binding.marker.loadImage(imageData = it.icon, onCompletion = object : ZImageLoader.ImageLoadCallback {
                            override fun onStart() {}

                            override fun onResourceReady(imageView: ImageView?, bitmap: Bitmap?) {
                                mapFragment?.showRestaurant(it, bitmap)
                            }

                            override fun onError(imageView: View?, exception: Exception?, rootCauses: List<Throwable>?) {
                                mapFragment?.showRestaurant(it, null)
                            }
                        })
                    } else mapFragment?.showRestaurant(it, null)
                }
            } ?: mapFragment?.run {
                // Only the current restaurant state is cleared here; no previous restaurant copy
                // is kept.
                restaurantData = null
                restaurantMarker?.remove()
                restaurantMarker = null
                restaurantLatLng = null
            }

            // Adding rider marker(s), if exist and clearing ones, else
            finalMapKitData.riderDetails?.takeIf { it.latitude != null && it.longitude != null }?.also {
                mapFragment?.takeIf { it.isMapReady() }?.also { _ ->
                    val binding = MarkerBinding.inflate(LayoutInflater.from(context))
                    if (!it.icon?.url.isNullOrEmpty()) {
                        binding.marker.loadImage(imageData = it.icon, onCompletion = object : ZImageLoader.ImageLoadCallback {
                            override fun onStart() {}

                            override fun onResourceReady(imageView: ImageView?, bitmap: Bitmap?) {
                                mapFragment?.showRider(it, bitmap)
                            }

                            override fun onError(imageView: View?, exception: Exception?, rootCauses: List<Throwable>?) {
                                mapFragment?.showRider(it, null)
                            }
                        })
                    } else mapFragment?.showRider(it, null)
                }
            } ?: mapFragment?.clearRider()

            // Adding Path data
            finalMapKitData.paths?.takeIf { it.isNotEmpty() }?.also { pathList ->
                val customerMarkerData = finalMapKitData.customerDetails?.takeIf { it.latitude != null && it.longitude != null }
                pathList.takeIf { it.isNotEmpty() }?.getOrNull(0)?.also { pathData ->
                    mapFragment?.pathData = pathData
                    when (pathData.type) {
                        PathType.SOLID_ANIMATION,
                        PathType.SOLID -> {
                            // Solid routes replace any aerial arcs, which is why the shadow and
                            // track polylines are removed first.
                            mapFragment?.takeIf { it.isMapReady() }?.also { _ ->
                                // Clearing previously drawn paths (if any)
                                mapFragment?.run {
                                    shadowPolyline?.apply {
                                        remove()
                                        isVisible = false
                                    }
                                    shadowPolyline = null
                                    trackPolyline?.apply {
                                        remove()
                                        isVisible = false
                                    }
                                    trackPolyline = null
                                }
                                pathData.polyline?.takeIf { it.isNotEmpty() }?.also {
                                    pathData.type?.also {
                                        mapFragment?.takeIf { it.isMapReady() }?.apply {
                                            // The polyline string is decoded with PolyUtil.decode,
                                            // which reads the encoded polyline format, into the
                                            // points that the route is drawn from.
                                            routePath = ArrayList(PolyUtil.decode(pathData.polyline ?: "").map { ZLatLng(it) })
                                            when (it) {
                                                PathType.SOLID_ANIMATION -> {
                                                    // The overlay polyline is added only when a route
                                                    // polyline exists and is hidden. A null route
                                                    // polyline is not equal to false, so in that case
                                                    // the overlay is not added. A plain SOLID path
                                                    // resets the overlay instead.
                                                    if (routePolyline?.isVisible == false) {
                                                        mapOverlay?.addPolyline(googleMap, routePath)
                                                    }
                                                    updateRoutePolyline(routePath)
                                                }

                                                else -> {
                                                    mapOverlay?.reset()
                                                }
                                            }

                                            if (!routePath.isNullOrEmpty()) {
                                                // The route is redrawn when its polyline is missing
                                                // or hidden. This also covers SOLID, which does not
                                                // call updateRoutePolyline above.
                                                if (routePolyline?.isVisible != true) updateRoutePolyline(routePath)
                                            }
                                        }
                                    }

                                }
                            }
                        }

                        // An aerial path replaces the road route. The arcs are cleared only if the
                        // customer differs from previousCustomerData. With the same customer the
                        // existing arcs survive, and the closure below skips redrawing them.
                        PathType.AERIAL -> {
                            mapFragment?.run {
                                routePolyline?.remove()
                                routePolyline?.isVisible = false
                                routePolyline = null
                            }
                            if (mapFragment?.previousCustomerData != customerMarkerData) {
                                mapFragment?.run {
                                    shadowPolyline?.apply {
                                        remove()
                                        isVisible = false
                                    }
                                    shadowPolyline = null
                                    trackPolyline?.apply {
                                        remove()
                                        isVisible = false
                                    }
                                    trackPolyline = null
                                }
                            }

                            pendingAerialPathAction = {
                                mapFragment?.let { mapFragment ->
                                    mapFragment.aerialUtils.map = mapFragment.googleMap
                                    // Arcs are rebuilt only when at least one of the two polylines
                                    // is missing.
                                    if (mapFragment.trackPolyline == null || mapFragment.shadowPolyline == null) {
                                        // The arcs run from the restaurant to the customer, using
                                        // the data stored on the fragment. A null coordinate
                                        // becomes 0.0, and nothing is drawn unless both ends
                                        // exist.
                                        val source = mapFragment.restaurantData?.run {
                                            LatLng(
                                                latitude ?: 0.0,
                                                longitude ?: 0.0
                                            )
                                        }
                                        val dest = mapFragment.customerData?.run {
                                            LatLng(
                                                latitude ?: 0.0,
                                                longitude ?: 0.0
                                            )
                                        }
                                        source?.let { source ->
                                            dest?.let { dest ->
                                                val finalPathData = AerialPathData(
                                                    Coordinates(
                                                        source.latitude,
                                                        source.longitude
                                                    ), Coordinates(dest.latitude, dest.longitude)
                                                )
                                                mapFragment.shadowPolyline =
                                                    mapFragment.aerialUtils.getShadowAerialPolyline(
                                                        finalPathData
                                                    )
                                                mapFragment.trackPolyline =
                                                    mapFragment.aerialUtils.getTrackAerialPolyline(
                                                        finalPathData
                                                    )
                                                // The rider is moved onto the arc only when
                                                // distanceCovered is above 1.0. Smaller or null
                                                // values leave the rider where it was.
                                                mapFragment.trackPolyline?.points?.map {
                                                    ZLatLng(
                                                        it.latitude,
                                                        it.longitude
                                                    )
                                                }?.let { points ->
                                                    if ((mapFragment.riderData?.distanceCovered ?: 0.0) > 1.0) {
                                                        mapFragment.riderData?.apply {
                                                            val markerDrawable = ResourceUtils.getDrawable(R.drawable.qd_aerial_rider)

                                                            // Place the rider along the track by the covered percentage
                                                            val progress = distanceCovered?.coerceAtMost(100.0) ?: 1.0

                                                            // The rider is placed at a point index proportional
                                                            // to the covered percentage, capped at 100. For
                                                            // example, 50 on a 21-point track gives (0.5 ×
                                                            // 20).toInt() = 10; 150 is capped to 100 and gives
                                                            // 20, the last point.
                                                            val index =
                                                                (progress / 100.0 * (points.size - 1)).toInt()
                                                            // The rider's coordinates are changed in place on
                                                            // the fragment's riderData.
                                                            latitude = points[index].latitude
                                                            longitude = points[index].longitude
                                                            // The bubble bitmap is built once and cached on the
                                                            // fragment. If the activity is invalid it stays
                                                            // null, the rider is shown without it, and the
                                                            // bitmap is built on a later call.
                                                            if (mapFragment.bubbleBitmap == null) {
                                                                val markerBubble =
                                                                    if (!ActivityUtils.isActivityInvalid(mapFragment.activity)) {
                                                                        mapFragment.buildMarkerBubble(
                                                                            view = LayoutInflater.from(
                                                                                mapFragment.activity
                                                                            ).inflate(
                                                                                R.layout.qd_item_marker_maps,
                                                                                null,
                                                                                false
                                                                            ).apply {
                                                                                val markerImage = findViewById<ImageView>(R.id.marker)
                                                                                val layoutParams = markerImage.layoutParams
                                                                                // Layout params are in pixels, so the marker image
                                                                                // is fixed at 64×64 px whatever the screen density.
                                                                                layoutParams.width = 64
                                                                                layoutParams.height = 64
                                                                                markerImage.layoutParams = layoutParams
                                                                            },
                                                                            drawable = markerDrawable,
                                                                            bitmap = null
                                                                        )
                                                                    } else null
                                                                mapFragment.bubbleBitmap = markerBubble?.makeIcon()
                                                            }
                                                            mapFragment.showRider(
                                                                this,
                                                                mapFragment.bubbleBitmap
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }


                                    }
                                }

                            }

                            // The closure is run and then cleared, so it never survives to a later
                            // call.
                            if (mapFragment != null) {
                                pendingAerialPathAction?.invoke()
                                pendingAerialPathAction = null
                            }
                        }

                        else -> {
                            // Any other path type only removes the aerial arcs; an existing road
                            // route is left as it is.
                            mapFragment?.takeIf { it.isMapReady() }?.also { _ ->
                                // Clearing previously drawn paths (if any)
                                mapFragment?.run {
                                    shadowPolyline?.apply {
                                        remove()
                                        isVisible = false
                                    }
                                    shadowPolyline = null
                                    trackPolyline?.apply {
                                        remove()
                                        isVisible = false
                                    }
                                    trackPolyline = null
                                }
                            }
                        }
                    }
                }
            } ?: mapFragment?.run {
                // With no paths at all, the road route and its overlay are removed. Aerial arcs
                // are not touched in this case.
                pathData = null
                routePolyline?.remove()
                routePolyline?.isVisible = false
                routePolyline = null
                mapOverlay?.reset()
            }

            // Clearing tag data if not available
            mapFragment?.run {
                // Tag and info window data are kept only while the rider supplies a tag or info
                // window data; otherwise both are cleared.
                if (finalMapKitData.riderDetails?.tag != null || finalMapKitData.riderDetails?.infoWindowData != null) {} else {
                    tagData = null
                    infoWindowData = null
                }
            }

            // Handling Radius (if available)
            finalMapKitData.customerDetails?.takeIf { it.latitude != null && it.longitude != null && finalMapKitData.riderDetails == null && finalMapKitData.restaurantDetails == null && it.circle != null }?.also {
                // The radius circle is drawn only when the customer is the sole marker (no rider
                // and no restaurant) and a circle is given.
                mapFragment?.run {
                    updateCustomerCircle(it)
                }
            }

            // Drawing the directions button
            finalMapKitData.directionsButton?.also {
                // When clickAction is null, the button's previous click listener is kept. Without
                // a button, the listener is removed and the recenter icon gets page-side end
                // spacing. setDirectionsButtonData uses the smaller macro spacing instead.
                updateDirectionsButton(this, it)
                it.clickAction?.let { clickAction ->
                    binding.directionsButton.setOnClickListener(ActionClickListener(this, clickAction, it))
                }
            } ?: run {
                binding.directionsButton.visibility = View.GONE
                binding.directionsButton.setOnClickListener(null)
                binding.secondaryIcon.setMargins(endMargin = resources.getDimension(R.dimen.sushi_spacing_page_side).toInt())
            }

            // Handling current location marker
            finalMapKitData.ifPickupOrder?.let {
                mapFragment?.run {
                    // locationRequestData is set only once; later pickup values are ignored while
                    // it is non-null. Data without the pickup flag refreshes my-location instead.
                    if (locationRequestData == null) locationRequestData = it
                }
            } ?: mapFragment?.updateMyLocation()

            mapFragment?.takeIf { it.isMapReady() }?.also {
                // The camera is fitted after every marker and path has been updated, so the frame
                // includes them.
                mapFragment?.fitCamera()
            }

            // Handling Map Interaction
            finalMapKitData.shouldDisableMapInteraction?.takeIf { it }?.also {
                // Disabling happens only when gestures are currently on. It turns off every
                // gesture, blanks the drag listener and drops the drag view. Enabling happens only
                // from false: configureMapUi is called and originalDragListener is restored on the
                // drag view.
                if (areGesturesEnabled == true) {
                    areGesturesEnabled = false
                    mapFragment?.googleMap?.uiSettings?.setAllGesturesEnabled(areGesturesEnabled!!)
                    mapFragment?.mapDragView?.apply {
                        setOnDragListener {}
                        mapFragment?.originalDragListener = null
                    }
                    mapFragment?.mapDragView = null
                }
            } ?: kotlin.run {
                if (areGesturesEnabled == false) {
                    areGesturesEnabled = true
                    mapFragment?.configureMapUi()
                    mapFragment?.mapDragView?.run {
                        setOnDragListener(mapFragment?.originalDragListener)
                    }
                }
            }
        }
        // Apply right away when the map is ready, otherwise once it has loaded
        if (mapFragment?.isMapReady() == true) {
            pendingMapDataAction?.invoke()
            pendingMapDataAction = null
        }
        // The recenter icon is hidden on every call, including calls whose data is still waiting
        // for the map to load.
        binding.secondaryIcon.visibility = View.GONE
    }

    /**
     * Shows the button and sets its title text with style token 22 in grey, plus its prefix icon.
     * The recenter icon's end margin shrinks to macro spacing so it sits beside the button.
     */
    private fun setDirectionsButtonData(data: ButtonData) {
        binding.directionsButton.visibility = View.VISIBLE
        data.text?.also { text ->
            binding.titleText.setTextData(
                ZTextData.Companion.create(
                    22,
                    text = text,
                    textColor = R.color.sushi_grey_600
                )
            )
        }
        binding.primaryIcon.setIconData(data.prefixIcon)
        binding.secondaryIcon.setMargins(endMargin = resources.getDimension(R.dimen.sushi_spacing_macro).toInt())
    }
}
