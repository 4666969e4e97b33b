/*
 * A Google map fragment that shows a customer pin with an optional circle, a store pin, a moving
 * rider marker with an overlay marker and info window, and a route polyline, and keeps the camera
 * fitted around them. onMapReady stores the map and configures it; callers then pass MarkerData to
 * the show methods, which create each marker once and afterwards only move it. fitCamera turns the
 * markers and their exclude-from-zoom flags into bounds and either jumps or animates the camera.
 * animateRiderTo snaps each rider update onto the known route when it is close, precomputes
 * distance fractions along the path, and starts a ValueAnimator whose listeners move the marker.
 * Most methods read googleMap directly, so they must run after onMapReady; resetMap clears all
 * markers and cached positions and makes the next fit a jump.
 */
package com.calvizo.calvizoCommonsKit.base.gms

import com.calvizo.calvizoCommonsKit.init.calvizoCommonsKitCallback
import android.Manifest
import android.animation.ValueAnimator
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.data.CrystalMapViewConfigData
import com.calvizo.calvizoCommonsKit.base.data.MapPathData
import com.calvizo.calvizoCommonsKit.base.data.MarkerData
import com.calvizo.calvizoCommonsKit.base.data.MarkerInfoWindowData
import com.calvizo.calvizoCommonsKit.base.data.PathType
import com.calvizo.calvizoCommonsKit.utils.hostapp.HostAppProvider
import com.calvizo.calvizoCommonsKit.utils.hostapp.constants.HostAppType
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.PolyUtil
import com.google.maps.android.SphericalUtil
import com.google.maps.android.ui.IconGenerator
import com.zomato.commons.ZLatLng
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.getColorWithAlpha
import kotlin.math.abs
import kotlin.math.max

/**
 * Implements OnMapReadyCallback and passes itself to getMapAsync, so all map setup waits for the
 * map to arrive.
 */
class CrystalMapFragment : ZMapSupportFragment(), OnMapReadyCallback {

    /**
     * Read by TagInfoWindowAdapter each time the rider's info window is built; showRider sets it
     * when the rider has a tag but no info window data.
     */
    internal var tagData: TagData? = null
    /**
     * Read by MarkerInfoWindowAdapter to fill the card and by the click handlers to get the click
     * action; cleared in resetMap.
     */
    internal var infoWindowData: MarkerInfoWindowData? = null
    /**
     * Reused drawable handed to setRoundedBackground every time the tag window is drawn.
     */
    private var tagBackground = GradientDrawable()
    /**
     * The current rider-move animator; animateRiderTo replaces it on each moved update, and
     * clearRider and onDestroy cancel it.
     */
    private var moveAnimator = ValueAnimator()
    /**
     * True until the first fitCamera; the first fit moves the camera instantly and later fits
     * animate. resetMap sets it back to true.
     */
    private var isInitialCamera = true
    /**
     * The store pin drawable depends on the host app type and is fixed when the fragment is
     * constructed.
     */
    private var viewConfig: CrystalMapViewConfigData =
        CrystalMapViewConfigData(
            if (HostAppProvider.getHostAppType() == HostAppType.CALVIZO) {
                R.drawable.qd_blikit_store_pin
            } else {
                R.drawable.z_grocery_store_pin
            },
        )
    internal var bubbleBitmap: Bitmap? = null
    internal val aerialUtils = AerialMapUtils()
    /**
     * Side insets stored by onMapReady and setMapPadding; the bottom inset is passed to the map
     * but not stored.
     */
    private var paddingLeft = 0
    private var paddingRight = 0
    var paddingTop = 0
    /**
     * Read by MarkerInfoWindowAdapter to choose which corner of the info card stays square.
     */
    var anchorX = 0f
    var anchorY = 0f
    /**
     * Last view built by MarkerInfoWindowAdapter; while it is null, showRider opens and closes the
     * overlay marker's window once to make the adapter build it.
     */
    var infoWindowView: View? = null

    private var riderView: View? = null
    var riderInfoView: View? = null
    internal var mapListener: CrystalMapView.RiderInfoWindowClickListener? = null

    /**
     * Transparent drawable used as the image of the rider overlay marker; its shape and colour are
     * set in onCreateView.
     */
    private val overlayBackground = GradientDrawable()

    /**
     * Customer position cached for bounds; buildBounds reads the marker again only when
     * customerData stops being equal to previousCustomerData.
     */
    internal var customerLatLng: LatLng? = null
    /**
     * Store position cached for bounds; buildBounds fills it only while it is null, so it stays
     * fixed until resetMap clears it.
     */
    internal var restaurantLatLng: LatLng? = null
    private var infoWindowAdapter: GoogleMap.InfoWindowAdapter? = null
    /**
     * Counts rider updates that started an animation.
     */
    internal var updateCount = 0
    /**
     * Counts rider updates whose first path point moved; the update that brings it to 1 places the
     * marker without animating.
     */
    private var stepCount = 0
    internal var restaurantMarker: Marker? = null

    internal var customerMarker: Marker? = null

    /**
     * Cleared together with the rider state in clearRider.
     */
    internal var cachedHeading: Float? = null

    var riderMarker: Marker? = null
        private set

    var riderInfoMarker: Marker? = null
        private set

    internal var restaurantData: MarkerData? = null

    internal var customerData: MarkerData? = null

    internal var previousCustomerData: MarkerData? = null

    internal var riderData: MarkerData? = null
    var locationRequestData: MarkerData? = null
        internal set

    internal var routePolyline: Polyline? = null

    var shadowPolyline: Polyline? = null
        internal set

    var trackPolyline: Polyline? = null
        internal set

    var pathData: MapPathData? = null
        internal set

    /**
     * Cleared in clearRider; the first moved update sets it to the rider's placed position.
     */
    internal var lastRiderPosition: LatLng? = null

    /**
     * Assigned only in onMapReady; code that reads it earlier throws
     * UninitializedPropertyAccessException, which is why configureMapUi, isMapReady and
     * updateMyLocation check isInitialized first.
     */
    lateinit var googleMap: GoogleMap
        private set

    /**
     * animateRiderTo compares the first point of a new path with this value and skips updates that
     * have not moved; cleared in clearRider.
     */
    internal var lastRiderLatLng: ZLatLng? = null

    internal var updateListener: CrystalMapView.MapAnimationListener? = null

    internal var mapOverlay: MapOverlay? = null

    internal var cameraListener: CrystalMapView.MapLoadedListener? = null

    /**
     * Route the rider is snapped onto; animateRiderTo replaces it with emptyRoute when the rider
     * is over 50 m from every segment.
     */
    internal var routePoints: List<ZLatLng>? = null
    private var customerCircle: Circle? = null
    /**
     * One value per point of routePath, rising from 0 to 1 in proportion to distance travelled
     * along the path.
     */
    internal var segmentFractions: ArrayList<Double> = ArrayList()
    /**
     * The path the current rider animation follows.
     */
    internal var routePath: ArrayList<ZLatLng> = ArrayList()
    /**
     * Shared empty list assigned wherever the code needs "no route".
     */
    private var emptyRoute: ArrayList<ZLatLng> = ArrayList()

    companion object {
        // Zoom used when everything to show lies within 50 m: 16 on API 22 and 18 on all other
        // versions.
        val defaultZoom: Float = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            16f
        } else {
            18f
        }
    }

    /**
     * Every marker tap notifies mapListener; only the rider overlay marker also forwards the info
     * window's click action. Returning false leaves the map's default tap handling in place, which
     * centres the marker and opens its info window.
     */
    private fun onMarkerClick(
        marker: Marker,
    ): Boolean {
        mapListener?.onMarkerClick()
        if (marker == riderInfoMarker) {
            infoWindowData?.getClickAction()?.let { mapListener?.onRiderInfoWindowClick(it) }
        }

        return false
    }

    /**
     * Info window taps are routed by marker identity; the rider marker and its overlay marker send
     * the same click action, and only when infoWindowData has one.
     */
    private fun onInfoWindowClick(marker: Marker) {
        if (marker == restaurantMarker) {
            mapListener?.onRestaurantInfoWindowClick()
        } else if (marker == customerMarker) {
            mapListener?.onCustomerInfoWindowClick()
        } else if (marker == riderMarker) {
            infoWindowData?.getClickAction()?.let { mapListener?.onRiderInfoWindowClick(it) }
        } else if (marker == riderInfoMarker) {
            infoWindowData?.getClickAction()?.let { mapListener?.onRiderInfoWindowClick(it) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The map arrives later through onMapReady, so googleMap is still unset when this method
        // returns.
        getMapAsync(this)

        overlayBackground.apply {
            shape = GradientDrawable.RECTANGLE
            setColor(ContextCompat.getColor(
                requireActivity(),
                R.color.color_transparent
            ))
        }
        // Without a container no overlay is created, and every later mapOverlay call is skipped by
        // the safe call.
        if (container != null) {
            mapOverlay = MapOverlay(container.context)
        }

        return super.onCreateView(inflater, container, savedInstanceState)

    }

    // LIFE CYCLE METHODS

    override fun onDestroy() {
        // The animator loses its listeners before it is cancelled, so the cancel delivers no
        // update, cancel or end callback into a destroyed fragment.
        super.onDestroy()

        mapOverlay?.clear()
        moveAnimator.apply {
            removeAllUpdateListeners()
            removeAllListeners()
            cancel()
        }

    }

    /**
     * Inflates its layout once and returns that same view for every marker; because getInfoWindow
     * returns a view, the map draws it as the whole window and does not use getInfoContents.
     */
    private inner class MarkerInfoWindowAdapter internal constructor(context: Context) :
        GoogleMap.InfoWindowAdapter {
        private val contentView: View =
            LayoutInflater.from(context).inflate(R.layout.qd_item_marker_info_window_v2, null)

        override fun getInfoWindow(marker: Marker): View? {
            val v = contentView

            val tl = anchorX
            val tr = anchorY
            val defRadius = ResourceUtils.getDimension(R.dimen.sushi_spacing_micro)

            // Eight values, two per corner. The corner pair left at zero depends on the anchors:
            // anchorX = -1 with anchorY = 0 zeroes the fifth and sixth values, anchorX = 0 with
            // anchorY = 0 zeroes the last two, anchorX = 0 with anchorY = 1 zeroes the first two,
            // and anchorX = -1 with anchorY = 1 zeroes the third and fourth. Any other anchorY
            // leaves the array empty.
            var radii = floatArrayOf()

            if (tl < 0f) {
                if (tr == 0f) {
                    radii = floatArrayOf(defRadius, defRadius, defRadius, defRadius, 0f, 0f, defRadius, defRadius)

                } else if (tr >= 1f) {
                    radii = floatArrayOf(defRadius, defRadius, 0f, 0f, defRadius, defRadius, defRadius, defRadius)
                }
            } else if (tr == 0f) {
                radii = floatArrayOf(defRadius, defRadius, defRadius, defRadius, defRadius, defRadius, 0f, 0f)

            } else if (tr >= 1f) {
                radii = floatArrayOf(0f, 0f, defRadius, defRadius, defRadius, defRadius, defRadius, defRadius)
            }

            // Uses the bgColor from infoWindowData and falls back to black when that colour
            // resolves to null.
            val background = v.context?.let { ViewUtils2.resolveColor(it, infoWindowData?.bgColor) }
                ?: ContextCompat.getColor(v.context, R.color.sushi_black)
            ViewUtils2.setRoundedBackground(background, v.findViewById<View>(R.id.marker_info_window_v2), radii)
            val itemViewV2: ConstraintLayout? = v.findViewById(R.id.marker_info_window_v2)
            val data = infoWindowData
            // Without data the card is hidden, but the same view is still returned and stored.
            if (data != null) {
                itemViewV2?.visibility = View.VISIBLE
                val title: ZTextView = v.findViewById(R.id.info_window_title)
                val subtitle: ZTextView = v.findViewById(R.id.info_window_subtitle)
                val leftImage: ZIconFontTextView = v.findViewById(R.id.info_window_left_icon)
                ViewUtils2.setZTextData(title, ZTextData.create(
                    21,
                    textData = data.title,
                    textColorRes = R.color.sushi_white
                ))
                // The extra drawable padding is applied only when the title has no suffix icon;
                // the subtitle follows the same rule below.
                if (data.title?.suffixIcon == null) {
                    title.setCompoundDrawablePadding(4)
                }
                ViewUtils2.setZTextData(subtitle, ZTextData.create(
                    10,
                    textData = data.subtitle,
                    textColorRes = R.color.sushi_white
                ))
                if (data.subtitle?.suffixIcon == null) {
                    subtitle.setCompoundDrawablePadding(4)
                }
                // A missing left icon removes the icon view from the layout, so the text takes its
                // space.
                val leftIcon = data.leftIcon
                if (leftIcon != null) {
                    leftImage.visibility = View.VISIBLE
                    ViewUtils2.setIconData(leftImage, leftIcon)
                } else {
                    leftImage.visibility = View.GONE
                }
            } else {
                itemViewV2?.visibility = View.GONE
            }
            // Marks the card as built; showRider checks this before forcing a build.
            infoWindowView = v
            return v
        }

        override fun getInfoContents(marker: Marker): View? {
            return null
        }
    }

    private inner class TagInfoWindowAdapter internal constructor(context: Context) :
        GoogleMap.InfoWindowAdapter {
        /**
         * Like the card adapter, it inflates one view and reuses it for every call.
         */
        private val contentView: View = LayoutInflater.from(context)
            .inflate(R.layout.qd_item_marker_flag_maps, null)

        override fun getInfoWindow(marker: Marker): View? {
            val v = contentView
            val wv: LinearLayout = v.findViewById(R.id.tagParentView)
            // Tag background falls back to black and tag text to white when tagData gives no
            // colour.
            val background = v.context?.let { ViewUtils2.resolveColor(it, tagData?.tagColorData) }
                ?: ContextCompat.getColor(v.context, R.color.sushi_black)
            ViewUtils2.setRoundedBackground(
                wv,
                background,
                ResourceUtils.getDimension(R.dimen.corner_radius_nano),
                0,
                0,
                tagBackground
            )
            // With tagData null the view keeps whatever text and colours the previous call set.
            tagData?.let {
                val text = v.findViewById<View>(R.id.text) as? ZTag
                text?.text = it.tagText?.text

                val textColor = v.context?.let { context -> ViewUtils2.resolveColor(context, it.tagText?.color) }
                    ?: ContextCompat.getColor(v.context, R.color.sushi_white)
                text?.setTextColor(textColor)

                val tagColor = v.context?.let { context -> ViewUtils2.resolveColor(context, it.tagColorData) }
                    ?: ContextCompat.getColor(v.context, R.color.sushi_black)
                (v.findViewById<View>(R.id.text) as? ZTag)?.setTagColor(tagColor)
            }
            return v
        }

        override fun getInfoContents(marker: Marker): View? {
            return null
        }
    }

    internal fun configureMapUi() {
        // Does nothing before onMapReady has stored the map.
        if (!::googleMap.isInitialized) return
        googleMap.uiSettings.apply {
            // Gestures are enabled first and then tilt and rotate are switched off, leaving pan
            // and zoom.
            setAllGesturesEnabled(true)
            isCompassEnabled = false
            isMyLocationButtonEnabled = false
            isIndoorLevelPickerEnabled = false
            isMapToolbarEnabled = false
            isTiltGesturesEnabled = false
            isRotateGesturesEnabled = false
        }
    }

    /**
     * Runs once the map is ready. It stores the map, sets a starting camera, configures the UI,
     * and installs the listeners that the rest of the fragment relies on for clicks, overlay
     * clean-up and aerial path updates.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        googleMap.apply google@{
            try {
                // Fixed starting position; fitCamera moves the camera away once markers exist.
                this.moveCamera(CameraUpdateFactory.newLatLng(LatLng(28.4592434786651, 77.0821212977171)))
            } catch (ex: Exception) {
                calvizoCommonsKitCallback.logAndPrintException(ex)
            }
            this.setOnMarkerClickListener { marker -> onMarkerClick(marker = marker) }
            this.mapType = GoogleMap.MAP_TYPE_NORMAL
            configureMapUi()
            this.isIndoorEnabled = false
            this.isTrafficEnabled = false

            paddingLeft = 0
            paddingTop = 0
            paddingRight = 0
            // System display metrics are used, so the bottom padding is half of the full screen
            // height in pixels, e.g. 1200 on a 2400 px tall screen.
            val outMetrics = Resources.getSystem().displayMetrics
            val height = (0.50 * outMetrics.heightPixels).toInt()
            this@google.setPadding(paddingLeft, paddingTop, paddingRight, height)

            googleMap.setMinZoomPreference(10f)
            // Clears every marker and cached position and sets isInitialCamera, so the first
            // fitCamera after this jumps instead of animating.
            resetMap()
            mapDragView?.setOnDragListener(dragListener)

            try {
                this.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireActivity(), R.raw.qd_style_json))
            } catch (ex: Exception) {
                calvizoCommonsKitCallback.logAndPrintException(ex)
            }
            // Once map tiles have loaded, the overlay is cleared on a later pass of the current
            // thread's looper.
            this.setOnMapLoadedCallback {
                Handler().post {
                    mapOverlay?.clear()
                }
            }
            this@google.uiSettings.isRotateGesturesEnabled = false

            this.setOnInfoWindowClickListener(::onInfoWindowClick)
            // Each time the camera stops, the aerial utilities are updated from the map and the
            // current pathData.
            this.setOnCameraIdleListener {
                aerialUtils.updateByCameraPosition(this, pathData)
            }
        }
    }

    /**
     * Stores the data even when no marker is created. A visible marker is moved in place.
     * Otherwise a pin is built from the shared marker layout, and if either coordinate is missing
     * it falls back to 0.0, which keeps the marker hidden.
     */
    fun showCustomer(customer: MarkerData, otpBitmap: Bitmap?) {
        customerData = customer
        customerMarker?.takeIf { it.isVisible }?.let {
            it.position = LatLng(customer.latitude ?: 0.0, customer.longitude ?: 0.0)
        } ?: run {
            // Without an attached activity no marker is made, and the circle step below is skipped
            // too.
            val hostActivity = activity ?: return
            val content = LayoutInflater.from(hostActivity).inflate(R.layout.qd_item_marker_maps, null, false)
            val title = customer.infoTitle?.text

            customerMarker = createMarker(
                view = content,
                labelColor = ContextCompat.getColor(hostActivity, R.color.sushi_absolute_black),
                labelBgColor = ContextCompat.getColor(hostActivity, R.color.color_white),
                drawable = ContextCompat.getDrawable(hostActivity, R.drawable.qd_pin),
                position = ZLatLng(customer.latitude ?: 0.0, customer.longitude ?: 0.0),
                bitmap = otpBitmap,
                isRider = false,
            )
        }
        // The circle is added only while none exists; later changes to the circle need
        // updateCustomerCircle.
        customerData?.let {
            if (it.circle != null && customerCircle == null) {
                val circleOptions = createCircleOptions(it)
                customerCircle = googleMap.addCircle(circleOptions)
            }
        }

    }

    /**
     * Stores the data first, then returns if the activity is gone. An existing marker is moved and
     * made visible when both coordinates are non-zero; otherwise a pin is created once using the
     * store drawable from viewConfig.
     */
    fun showRestaurant(restaurant: MarkerData, bitmap: Bitmap?) {
        restaurantData = restaurant

        if (ActivityUtils2.isActivityFinishedAndDestroyed(activity)) {
            return
        }

        restaurantMarker?.apply {
            position = LatLng(restaurant.latitude ?: 0.0, restaurant.longitude ?: 0.0)
            if (position.latitude != 0.0 && position.longitude != 0.0) isVisible = true
        } ?: run {
            if (!ActivityUtils2.isActivityFinishedAndDestroyed(activity) && restaurantMarker == null) {
                val context = requireActivity()
                val view = LayoutInflater.from(context).inflate(R.layout.qd_item_marker_maps, null, false)

                restaurantMarker?.remove()
                val title = restaurant.infoTitle?.text
                restaurantMarker = createMarker(
                    view = view,
                    labelColor = ContextCompat.getColor(context, R.color.sushi_absolute_black),
                    labelBgColor = ContextCompat.getColor(context, R.color.color_white),
                    drawable = ContextCompat.getDrawable(context, viewConfig.mapRestaurantMarkerDrawable),
                    position = ZLatLng(restaurant.latitude ?: 0.0, restaurant.longitude ?: 0.0),
                    bitmap = bitmap,
                    isRider = false,
                )
            }
        }
    }

    /**
     * Acts only when locationRequestData is set and consumes it first, so each request is handled
     * at most once; with neither location permission granted it stops there.
     */
    fun updateMyLocation() {
        if (locationRequestData == null) return
        locationRequestData = null
        val hostActivity = activity ?: return
        if (ContextCompat.checkSelfPermission(
                hostActivity,
                Manifest.permission.ACCESS_FINE_LOCATION,
            ) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                hostActivity,
                Manifest.permission.ACCESS_COARSE_LOCATION,
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        if (ContextCompat.checkSelfPermission(
                requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED ) {
            if (::googleMap.isInitialized) {
                googleMap.isMyLocationEnabled = false
            }
        }
    }

    // HANDLING RIDER
    fun clearRider() {
        // Resets all rider state: the marker is removed and the animator and cached positions are
        // cleared. infoWindowAdapter is set to null so that the next showRider installs an adapter
        // again.
        riderData = null

        riderMarker?.remove()
        riderMarker = null
        riderInfoMarker = null

        infoWindowAdapter = null

        // Reset Animator
        moveAnimator.removeAllUpdateListeners()
        // Listeners are removed before the cancel so that the cancel does not call back into rider
        // code after the reset.
        moveAnimator.removeAllListeners()
        moveAnimator.cancel()

        lastRiderLatLng = null
        lastRiderPosition = null
        cachedHeading = null
    }

    /**
     * Chooses and installs an info window adapter, creates the rider and overlay markers on the
     * first call, and then shows, builds or hides the info window depending on whether the data
     * has info window data, a tag or neither. The camera is refitted only when a rider bitmap is
     * given.
     */
    fun showRider(riderDetails: MarkerData, riderMarkerBitmap: Bitmap?) {
        riderData = riderDetails

        // Skipped when the activity is finishing or destroyed; marker creation below checks only
        // that an activity exists.
        activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let { context ->
            val infoWindowAdapter =
                if (riderDetails.infoWindowData != null) {
                    MarkerInfoWindowAdapter(context)
                } else {
                    TagInfoWindowAdapter(context)
                }
            // A new adapter instance is built on each call; these classes do not override equals,
            // so the comparison is by identity.
            val current = this.infoWindowAdapter
            if (current == null || current != infoWindowAdapter) {
                this.infoWindowAdapter = infoWindowAdapter
                googleMap.setInfoWindowAdapter(infoWindowAdapter)
            }
        }

        // Markers are created only once; later calls with a new position do not move them here,
        // because moving is left to animateRiderTo.
        if (riderMarker == null) {
            val context = activity ?: return
            val drawable = ContextCompat.getDrawable(context, R.drawable.qd_del_boy)
            val position = ZLatLng(riderDetails.latitude ?: 0.0, riderDetails.longitude ?: 0.0)
            val layout = if (HostAppProvider.getHostAppType() == HostAppType.CALVIZO) {
                R.layout.qd_item_rider_marker_maps
            } else {
                R.layout.z_item_rider_marker_maps
            }
            val view = LayoutInflater.from(context).inflate(layout, null, false)
            riderView = view
            riderMarker = createMarker(
                view = view,
                labelColor = 0,
                labelBgColor = 0,
                drawable = drawable,
                position = position,
                bitmap = riderMarkerBitmap,
                isRider = true,
            )

            val info = ZLatLng(riderDetails.latitude ?: 0.0, riderDetails.longitude ?: 0.0)

            val infoView = LayoutInflater.from(context).inflate(R.layout.qd_rider_info_window_overlay_marker, null, false)
            // The overlay view is sized from riderView's current width and height; 100 is used
            // only when riderView is null.
            infoView?.layoutParams = ViewGroup.LayoutParams(
                riderView?.width ?: 100,
                riderView?.height ?: 100,
            )
            riderInfoView = infoView

            // The overlay marker sits at the rider position, on the same z level as the rider, and
            // uses the transparent background so that only its content shows.
            riderInfoMarker = createMarker(
                view = infoView,
                labelColor = 0,
                labelBgColor = 0,
                drawable = overlayBackground,
                position = info,
                bitmap = riderMarkerBitmap,
                isRider = false,
                isForMapOverlay = true
            )
        }

        val infoWindow = riderDetails.infoWindowData
        if (infoWindow != null) {
            // An impression is sent on every call that carries info window data, unless that data
            // turns tracking off.
            if (!infoWindow.disableImpressionTracking()) {
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackImpression(infoWindow)
            }
            infoWindowData = infoWindow

            // Show and hide once so the adapter builds the info window view
            if (infoWindowView == null) {
                riderInfoMarker?.showInfoWindow()
                riderInfoMarker?.hideInfoWindow()
            }
        } else {
            // A tag reopens the rider marker's window on every call, and the map rebuilds it
            // through TagInfoWindowAdapter using the new tagData.
            val tag = riderDetails.tag
            if (tag != null) {
                tagData = tag
                riderMarker?.showInfoWindow()
            } else {
                if (riderMarker?.isInfoWindowShown == true) {
                    riderMarker?.hideInfoWindow()
                }

                if (riderInfoMarker?.isInfoWindowShown == true) {
                    riderInfoMarker?.hideInfoWindow()
                }
            }
        }

        if (riderMarkerBitmap != null) {
            fitCamera()
        }
    }

    /**
     * Renders the view into a bitmap icon and adds a flat marker. The marker is hidden when either
     * coordinate is exactly 0.0, and the info window is anchored at the top centre. It returns the
     * marker that googleMap.addMarker returns.
     */
    fun createMarker(
        view: View,
        labelColor: Int,
        labelBgColor: Int,
        drawable: Drawable?,
        position: ZLatLng,
        bitmap: Bitmap? = null,
        anchorX: Float = 0.5f,
        anchorY: Float = 0.5f,
        isRider: Boolean,
        safeMode: Boolean = false,
        isForMapOverlay: Boolean = false
    ): Marker? {
        // Overlay markers use a plain IconGenerator with a transparent background; setMarkerImage
        // gets a null bitmap there, so only the drawable can show.
        val builder = if (isForMapOverlay) {
            IconGenerator(view.context).apply {
                setMarkerImage(null, drawable, view)

                setBackground(ColorDrawable(ContextCompat.getColor(view.context, R.color.color_transparent)))

                setContentView(view)
            }
        } else {
            buildMarkerBubble(view, drawable, bitmap)
        }
        val hasValidPosition = position.latitude != 0.0 && position.longitude != 0.0
        val markerOptions = MarkerOptions()
            .position(position.toLatLng())
            .flat(true)
            .visible(hasValidPosition)
            .infoWindowAnchor(0.5f, 0f)
            .anchor(anchorX, anchorY)
        // IconGenerator draws the content view into a bitmap; the default 0.5 anchors centre that
        // bitmap on the position.
        val icon = builder.makeIcon()
        // If the icon cannot be used, the error is logged and the marker is built once more from a
        // freshly inflated default layout without the bitmap. safeMode stops a second retry, so if
        // the retry also fails the marker is added with no custom icon.
        try {
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(icon))
        } catch (e: Exception) {
            calvizoCommonsKitCallback.logAndPrintException(e)
            // Retry once with a freshly inflated default marker layout
            val markerView = LayoutInflater
                .from(requireActivity())
                .inflate(
                    if (isRider) {
                        R.layout.qd_item_rider_marker_maps
                    } else {
                        R.layout.qd_item_marker_maps
                    },
                    null,
                    false
                )
            if (!safeMode) {
                return createMarker(
                    view = markerView,
                    labelColor = labelColor,
                    labelBgColor = labelBgColor,
                    drawable = drawable,
                    position = position,
                    bitmap = null,
                    anchorX = anchorX,
                    anchorY = anchorY,
                    isRider = isRider,
                    safeMode = true,
                )
            }
        }

        // Rider and overlay markers use z-index 6 so they draw above the customer and store pins,
        // which use 0.
        if (isRider || isForMapOverlay) {
            markerOptions.zIndex(6f)
        } else {
            markerOptions.zIndex(0.0f)
        }

        return googleMap.addMarker(markerOptions)
    }

    /**
     * A bitmap takes priority over the drawable; with neither, the image view is hidden. Views
     * without a ZRoundedImageView with the marker id are left unchanged.
     */
    fun setMarkerImage(bitmap: Bitmap?, drawable: Drawable?, view: View) {
        view.findViewById<View>(R.id.marker)?.let { marker ->
            (marker as? ZRoundedImageView)?.apply {
                if (bitmap != null) {
                    visibility = View.VISIBLE
                    setImageBitmap(bitmap)
                } else if (drawable != null) {
                    visibility = View.VISIBLE
                    setImageDrawable(drawable)
                } else {
                    visibility = View.GONE
                }
            }
        }
    }

    /**
     * The image is set before IconGenerator takes the view, so it is part of the rendered icon.
     */
    fun buildMarkerBubble(
        view: View,
        drawable: Drawable?,
        bitmap: Bitmap?,
    ): IconGenerator {
        setMarkerImage(bitmap, drawable, view)
        return IconGenerator(view.context).apply {

            // The bubble background is the marker image view's own background, or transparent when
            // the view has no marker view, so IconGenerator's default bubble is never drawn.
            val vMarker = view.findViewById<View>(R.id.marker)
            vMarker?.let {
                setBackground(vMarker.background)
            } ?: run {
                setBackground(ColorDrawable(ContextCompat.getColor(view.context, R.color.color_transparent)))
            }

            setContentView(view)
        }
    }

    /**
     * Radius is in metres and defaults to 0. Each colour's alpha, given from 0 to 1, is scaled to
     * 0 to 255 with truncation: 0.2 gives 51, and a missing alpha gives 255.
     */
    private fun createCircleOptions(circleData: MarkerData): CircleOptions {
        return CircleOptions()
            .center(LatLng(circleData.latitude ?: 0.0, circleData.longitude ?: 0.0))
            .radius(circleData.circle?.radius?.toDouble() ?: 0.0)
            .strokeWidth(2f)
            .strokeColor(ColorUtils.setAlphaComponent(
                activity?.let { getColorWithAlpha(it, circleData.circle?.strokeColor) }
                    ?: R.color.sushi_color_blue,
                ((circleData.circle?.strokeColor?.alpha?.toFloat() ?: 1f) * 255f).toInt()))
            .fillColor(ColorUtils.setAlphaComponent(
                activity?.let { getColorWithAlpha(it, circleData.circle?.fillColor) }
                    ?: R.color.sushi_color_blue,
                ((circleData.circle?.fillColor?.alpha?.toFloat() ?: 1f) * 255f).toInt()))
    }

    /**
     * Callers can check this before calling methods that read googleMap without guarding it.
     */
    fun isMapReady(): Boolean {
        return ::googleMap.isInitialized
    }

    /**
     * Replaces the points of the single route polyline and shows it; null or empty input leaves
     * the current line untouched.
     */
    internal fun updateRoutePolyline(positions: List<ZLatLng>?) {
        if (positions.isNullOrEmpty()) return

        // The polyline is created once; later calls only replace its points
        if (routePolyline == null && activity != null) {
            // The line is 8 px wide and uses the blue colour resource.
            googleMap.apply {
                routePolyline = addPolyline(
                    PolylineOptions().apply {
                        addAll(PolyUtil.decode("").map { ZLatLng(it) }.map { it.toLatLng() })
                        width(8f)
                        color(ContextCompat.getColor(requireActivity(), R.color.sushi_blue_500))
                    }
                )
            }
        }

        // routePoints is only given a non-null empty value here; the positions drawn are not
        // copied into it.
        if (routePoints.isNullOrEmpty()) {
            routePoints = emptyRoute
        }

        routePolyline?.apply {
            points = positions.map { it.toLatLng() }
        }

        routePolyline?.isVisible = true
    }


    /**
     * Collects what the camera should show. Each item is included only when its data's
     * shouldExcludeInZoom is explicitly false, so null data or a null flag leaves it out, and when
     * its position is non-zero.
     */
    private fun buildBounds(
        customerData: MarkerData?,
        riderData: MarkerData?,
        restaurantData: MarkerData?,
        pathData: MapPathData?,
        riderMarker: Marker?,
        customerMarker: Marker?,
        restaurantMarker: Marker?,
    ): LatLngBounds {
        // build() throws IllegalStateException when nothing was included; the catch below then
        // falls back to a single point.
        val builder = LatLngBounds.Builder()

        try {
            // The customer position is read from the marker again only when the customer data
            // object has changed.
            if (customerLatLng == null || previousCustomerData != this.customerData) {
                customerLatLng = customerMarker?.position
                previousCustomerData = this.customerData
            }

            // The two corner points of the customer circle are added as well, so the zoom takes
            // the circle's area into account.
            customerLatLng?.let { pos ->
                if (customerData?.shouldExcludeInZoom == false && isValidLatLng(pos)) {
                    builder.include(pos)
                    // Also include circle bounds for proper zoom/pan
                    customerCircle?.let { circle ->
                        builder.include(circle.getCircleBounds().northeast)
                        builder.include(circle.getCircleBounds().southwest)

                    }
                }
            }

            // Rider marker
            riderMarker?.position?.let { pos ->
                if (riderData?.shouldExcludeInZoom == false && isValidLatLng(pos)) {
                    // The rider position is read from the live marker on every call, so it follows
                    // the animation.
                    builder.include(pos)
                }
            }

            // Restaurant marker (only set once)
            if (restaurantLatLng == null) {
                // The store position is captured only once per reset.
                restaurantLatLng = restaurantMarker?.position
            }
            if (restaurantData?.shouldExcludeInZoom == false && isValidLatLng(restaurantLatLng)) {
                builder.include(restaurantMarker!!.position)
            }

            // Polyline
            if (pathData?.shouldExcludeInZoom == false && routePolyline?.isVisible == true) {
                // Every point of a visible route polyline is added, so the whole route stays in
                // view.
                routePolyline?.points?.forEach { builder.include(it) }
            }

            return builder.build()
        } catch (e: IllegalStateException) {
            calvizoCommonsKitCallback.logAndPrintException(e)
            // Falls back to the customer coordinates from the data, or to 0,0 when there are none,
            // giving bounds of a single point.
            if(customerData?.latitude != null && customerData.longitude != null){
                return builder.include(LatLng(customerData.latitude ?: 0.0, customerData.longitude ?: 0.0))
                    .build()
            }else{
                return builder.include(LatLng(0.0, 0.0))
                    .build()
            }
        }

    }

    /**
     * Builds a box from two opposite points on the circle's edge, one at heading 45 degrees and
     * one at 225 degrees, each one radius from the centre.
     */
    private fun Circle.getCircleBounds(): LatLngBounds {
        // Two opposite points on the circle perimeter, at 45 and 225 degrees
        val distanceFromCenter = radius
        val startNorth = com.google.maps.android.SphericalUtil.computeOffset(center, distanceFromCenter, 45.0)
        val endSouth = com.google.maps.android.SphericalUtil.computeOffset(center, distanceFromCenter, 225.0)
        return LatLngBounds.Builder().include(startNorth).include(endSouth).build()
    }

    /**
     * A coordinate of exactly 0.0 in either axis counts as missing, the same rule that
     * createMarker uses to hide markers.
     */
    private fun isValidLatLng(ll: LatLng?): Boolean =
        ll != null && ll.latitude != 0.0 && ll.longitude != 0.0

    fun fitCamera() {
        // Fields are copied into locals so that the whole fit works on one snapshot.
        val customerData = customerData
        val riderData = riderData
        val restaurantData = restaurantData
        val pathData = pathData

        val riderMarker = riderMarker
        val customerMarker = customerMarker
        val restaurantMarker = restaurantMarker

        try {
            val bounds = buildBounds(
                customerData, riderData, restaurantData, pathData,
                riderMarker, customerMarker, restaurantMarker
            )

            // The distance between the corners of the bounds, in metres, with the fraction
            // dropped.
            val distance = SphericalUtil.computeDistanceBetween(bounds.southwest, bounds.northeast).toInt()

            // Bounds of 50 m or less get centred at defaultZoom and the rider animation starts at
            // once; the first such fit jumps and later ones animate. For example, corners 30 m
            // apart after a reset jump to the centre at zoom 18 and clear isInitialCamera.
            if (distance in 0..50 && !isInitialCamera) {

                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(bounds.center, defaultZoom))
                animateRiderTo(riderData)

            } else if (distance in 0..50 && isInitialCamera) {

                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(bounds.center, defaultZoom))
                animateRiderTo(riderData)
                isInitialCamera = false

            } else {
                // Larger bounds are fitted with 120 px padding, or 50 px for aerial paths.
                val padding = if (this.pathData?.type != PathType.AERIAL) {
                    120
                } else {
                    50
                }

                // Later fits animate and hand riderData to MarkerAnimationCallback; the first fit
                // jumps instead and starts no rider animation.
                if (!isInitialCamera) {
                    googleMap.animateCamera(
                        CameraUpdateFactory.newLatLngBounds(bounds, padding),
                        MarkerAnimationCallback(this, riderData)
                    )

                } else {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding))

                    isInitialCamera = false

                }
            }
        } catch (e: Exception) {
            // Any failure while fitting, including a map that is not yet initialised, is logged
            // and the camera stays where it is.
            calvizoCommonsKitCallback.logAndPrintException(e)
        }
    }

    /**
     * Keeps the given insets for later camera fits and applies them to the map, which is ready
     * whenever map data is applied.
     */
    internal fun setMapPadding(left: Int, top: Int, right: Int, bottom: Int) {
        // These stored insets are read nowhere else in this class; the map gets all four directly.
        paddingLeft = left
        paddingTop = top
        paddingRight = right
        googleMap.setPadding(left, top, right, bottom)
    }

    /**
     * Clears every marker, circle, polyline and cached position; clearRider runs first so the
     * animator stops before its markers disappear.
     */
    internal fun resetMap() {
        clearRider()

        // The cached store and customer positions are cleared as well, so the next buildBounds
        // reads fresh marker positions.
        restaurantData = null
        restaurantMarker?.remove()
        restaurantMarker = null
        restaurantLatLng = null

        customerData = null
        previousCustomerData = null
        customerMarker?.remove()
        customerMarker = null
        customerLatLng = null
        customerCircle?.remove()
        customerCircle = null

        pathData = null
        routePolyline?.remove()
        routePolyline?.isVisible = false
        routePolyline = null
        mapOverlay?.clear()
        tagData = null
        infoWindowData = null

        updateMyLocation()
        // The next fitCamera after a reset jumps to the bounds instead of animating.
        isInitialCamera = true
    }

    /**
     * Removes any existing circle and adds a new one; googleMap must already be initialised.
     */
    fun updateCustomerCircle(circleData: MarkerData) {
            customerCircle?.remove()
            val circleOptions = createCircleOptions(circleData)
            customerCircle = googleMap.addCircle(circleOptions)
    }

    //
    //  Animation
    fun animateRiderTo(riderData: MarkerData?) {
        // Does nothing for null data. An empty path gets the current coordinates added to it,
        // which changes the caller's list, so points[0] is always the latest position.
        riderData?.let { markerData ->
            val points = markerData.path
            points.takeIf { it.isEmpty() }
                ?.add(ZLatLng(markerData.latitude ?: 0.0, markerData.longitude ?: 0.0))
            // The ping id goes to the end-of-animation listener.
            val pingId = markerData.pingData?.pingId

            // If the first point equals lastRiderLatLng there is nothing to animate, but
            // updateListener below is still notified.
            if (points[0].latitude == lastRiderLatLng?.latitude &&
                points[0].longitude == lastRiderLatLng?.longitude
            ) {
                // Rider has not moved since the last update; nothing to animate
            } else {
                stepCount++

                // Step duration adapts to the interval between consecutive pings
                val currentTime = System.currentTimeMillis()
                // Updates that arrive within 500 ms of the last recorded update get 1000 ms and
                // leave lastUpdateMillis unchanged. Other updates record the elapsed time and the
                // current time, and compute a new step from the helper's smoothed value times 1.2,
                // with minIntervalMillis as the lower limit.
                var duration: Int
                GeoPolylineUtils.elapsedSinceLastSnap = currentTime - GeoPolylineUtils.lastUpdateMillis
                if (abs(GeoPolylineUtils.elapsedSinceLastSnap) < 500L) {
                    duration = 1000
                } else {
                    val elapsed = currentTime - GeoPolylineUtils.lastUpdateMillis
                    GeoPolylineUtils.elapsedSinceLastSnap = elapsed
                    GeoPolylineUtils.lastUpdateMillis = currentTime
                    val smoothing = GeoPolylineUtils.smoothingFactor
                    duration = max(
                        GeoPolylineUtils.minIntervalMillis,
                        (android.support.v4.media.d.b(
                            1.0,
                            smoothing,
                            GeoPolylineUtils.stepMillis.toDouble(),
                            elapsed * smoothing
                        ) * 1.2f).toInt()
                    )
                    // After idleTimeoutMillis without an update the step drops to the minimum;
                    // otherwise it is capped at maxDelayMillis. The result becomes the next
                    // stepMillis.
                    if (GeoPolylineUtils.elapsedSinceLastSnap > GeoPolylineUtils.idleTimeoutMillis) {
                        duration = GeoPolylineUtils.minIntervalMillis
                    } else if (duration > GeoPolylineUtils.maxDelayMillis) {
                        duration = GeoPolylineUtils.maxDelayMillis
                    }
                    GeoPolylineUtils.stepMillis = duration
                }

                val latLng = ZLatLng(points[0].latitude, points[0].longitude)

                // On the first moved update the route is reset and both rider markers are placed
                // directly, without an animator.
                if (stepCount == 1) {
                    updateRoutePolyline(emptyRoute)
                    routePoints = emptyRoute
                    riderMarker?.apply {
                        setAnchor(0.5f, 0.5f)
                    }
                    lastRiderPosition = latLng.toLatLng()
                    riderMarker?.position = latLng.toLatLng()
                    riderInfoMarker?.position = latLng.toLatLng()

                } else {
                    var now: ZLatLng = points[0]
                    // The rider marker's current position, or 0,0 when there is no marker, is the
                    // start point of the animation.
                    var headingPoint = riderMarker?.position?.let { ZLatLng(it) } ?: ZLatLng(0.0, 0.0)
                    val route = routePoints
                    // Despite its name, this ends up holding the smallest distance in metres from
                    // the new point to any route segment, and stays at -1 when the route has fewer
                    // than two points.
                    var dMax = -1.0
                    if (route != null) {
                        for (k in 0 until route.size - 1) {
                            val aP = route[k]
                            val bP = route[k + 1]
                            val d = com.google.maps.android.PolyUtil.distanceToLine(now.toLatLng(), aP.toLatLng(), bP.toLatLng())
                            if (dMax == -1.0 || d < dMax) dMax = d
                        }
                    }

                    val snappedToRoute: Boolean
                    // The point is snapped onto the route only when it lies within 50 m of it and
                    // the last recorded update is under 120000 ms old; both the new point and the
                    // start point are snapped.
                    if (!(dMax > 50.0) &&
                        !(System.currentTimeMillis() - GeoPolylineUtils.lastUpdateMillis > 120000L)
                    ) {
                        now = GeoPolylineUtils.nearestPointOnPath(now, routePoints)
                        headingPoint = GeoPolylineUtils.nearestPointOnPath(headingPoint, routePoints)
                        snappedToRoute = true
                    } else {
                        // Rider is far from the known route or the route is stale
                        routePoints = emptyRoute
                        // Off the route, the rider takes the straight line from its marker to the
                        // new point over a fixed 1000 ms.
                        GeoPolylineUtils.enabled = true
                        duration = 1000
                        snappedToRoute = false
                    }

                    // While the route is usable the animation path comes from the route; otherwise
                    // from the two-point line.
                    val toRender = if (!GeoPolylineUtils.enabled) {
                        GeoPolylineUtils.splitPathAtNearestPoint(now, routePoints, takeEndPart = false)
                    } else {
                        GeoPolylineUtils.splitPathAtNearestPoint(now, arrayListOf(headingPoint, now), takeEndPart = false)
                    }

                    this.routePath = toRender
                    // That path is then cut at the start point with takeEndPart = true, and the
                    // result is the path the animation follows.
                    this.routePath = GeoPolylineUtils.splitPathAtNearestPoint(headingPoint, toRender, takeEndPart = true)
                    GeoPolylineUtils.splitPathAtNearestPoint(now, routePoints, takeEndPart = true)

                    // Cumulative distance along the path, normalised to 0..1
                    val target = this.routePath
                    // Example: a path of three points with segments of 30 m and 10 m gives totals
                    // of 0, 30 and 40, which normalise to 0, 0.75 and 1. If all points coincide,
                    // the total stays 0 and every fraction stays 0.
                    val fractions = ArrayList<Double>()
                    var totalDistance = 0.0
                    fractions.add(0.0)
                    for (k in 0 until target.size - 1) {
                        totalDistance += SphericalUtil.computeDistanceBetween(target[k].toLatLng(), target[k + 1].toLatLng())
                        fractions.add(totalDistance)
                    }
                    for (k in 0 until fractions.size) {
                        if (totalDistance != 0.0) {
                            fractions[k] = fractions[k] / totalDistance
                        }
                    }
                    this.segmentFractions = fractions

                    // A new animator replaces the field after the previous one is cancelled; its
                    // listeners are removed first, so the cancel does not run its end callback.
                    // The current field is cancelled on clearRider and onDestroy.
                    this.moveAnimator.removeAllListeners()
                    this.moveAnimator.cancel()
                    // A linear 0-to-1 animator over the step duration; PathAnimationListener gets
                    // the new point, the duration and the snap flag, and
                    // InfoWindowAnimatorListener gets the ping id.
                    this.moveAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                        setDuration(duration.toLong())
                        interpolator = LinearInterpolator()
                        addUpdateListener(PathAnimationListener(this@CrystalMapFragment, ListUtils2.getItemAt(0, points), duration, snappedToRoute))
                        addListener(InfoWindowAnimatorListener(this@CrystalMapFragment, pingId, snappedToRoute))
                    }
                    this.moveAnimator.start()


                    // Counts only updates that started an animator.
                    updateCount++
                }
            }

            // Called right after the animator starts, or right away when the update was skipped,
            // not when the movement finishes.
            updateListener?.onMapAnimationEnd()
        }

    }

}
