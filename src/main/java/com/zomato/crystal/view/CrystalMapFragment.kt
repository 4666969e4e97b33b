/*
 * Draws an order-tracking map on a Google Map, with restaurant, customer and rider markers, a
 * route polyline, an accuracy circle and info-window cards, and keeps them in step with incoming
 * MarkerData. The map arrives asynchronously: onCreateView requests it, and onMapReady stores
 * googleMap, sets padding, style and listeners, and wipes earlier state. Most other methods use
 * googleMap directly and assume that has already happened; isMapReady reports it. Callers push
 * data through updateCustomer, updateRestaurant and updateRider, while updateCamera gathers
 * positions with computeBounds, adjusts padding with updatePadding, moves the camera and starts
 * animateRider. animateRider times and slices the rider's movement along decodedPath using ping
 * timing held in MapSmoothingConfig. Companion helpers turn inflated layouts into marker bitmaps
 * with IconGenerator and bind the info-window card, and the clear and reset methods remove markers
 * and null the fields that referred to them.
 */
package com.zomato.crystal.view

import android.Manifest
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.application.zomato.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.UiSettings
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
import com.google.gson.JsonObject
import com.google.maps.android.ui.IconGenerator
import com.library.zomato.ordering.common.JumboPerfTrace
import com.zomato.commons.ZLatLng
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.crystal.data.CrystalMapViewConfigData
import com.zomato.crystal.data.DrawableResources
import com.zomato.crystal.data.MapDataCache
import com.zomato.crystal.data.MapPathData
import com.zomato.crystal.data.MarkerData
import com.zomato.crystal.data.MarkerInfoWindowData
import com.zomato.crystal.data.PathType
import com.zomato.crystal.init.OrderTrackingSDK
import com.zomato.crystal.util.AerialMapUtils
import com.zomato.crystal.util.MapBoundsBuilderException
import com.zomato.crystal.util.MapSmoothingConfig
import com.zomato.crystal.util.PipUtils
import com.zomato.crystal.util.TrackingHelper
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.getColorWithAlpha
import com.zomato.ui.atomiclib.utils.getDimensionInPx
import com.zomato.ui.atomiclib.utils.getScreenHeight
import com.zomato.ui.atomiclib.utils.loadImage
import com.zomato.ui.atomiclib.utils.setCornerRadiiBackground
import com.zomato.ui.atomiclib.utils.setData
import com.zomato.ui.atomiclib.utils.setIconData
import com.zomato.ui.atomiclib.utils.setRoundedRectBackground
import com.zomato.ui.lib.snippets.ZImageTagView
import kotlin.math.abs
import kotlin.math.max

/**
 * The fragment is its own OnMapReadyCallback. Its fields hold the live Marker objects together
 * with the MarkerData and views they were built from, so later updates can move or remove an
 * existing marker instead of adding another one.
 */
@Suppress("TooManyFunctions", "LongMethod")
class CrystalMapFragment : ZMapSupportFragment(), OnMapReadyCallback {

    /**
     * Only one accuracy circle is kept. drawAccuracyCircle removes the old circle before adding a
     * new one, updateCustomer adds one only while this is null, and computeBounds widens the
     * camera bounds with two of its corners.
     */
    var accuracyCircle: Circle? = null

    /**
     * onDestroy removes every pending callback and message on this handler before the fragment is
     * torn down.
     */
    val mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Read by FlagInfoWindowAdapter each time the flag window is drawn. updateRider sets it when
     * the rider has tagData but no infoWindowData.
     */
    var riderTag: TagData? = null
    /**
     * Set together with restaurantWindowData and restaurantWindowView by
     * addNamedMarker("restaurant"), and cleared together by removeRestaurantWindowMarker and
     * clearRestaurantMarkers.
     */
    var restaurantWindowMarker: Marker? = null
    var riderInfoWindowData: MarkerInfoWindowData? = null
    var restaurantWindowData: MarkerData? = null
    var restaurantWindowView: View? = null

    /**
     * Destination card marker, its data and its view. addNamedMarker("destination") sets all
     * three, and removeDestinationMarker and resetMapState clear them together.
     */
    var destinationMarker: Marker? = null
    var destinationData: MarkerData? = null
    var destinationView: View? = null

    /**
     * Cached customer point for computeBounds. It is refreshed only when it is null or when
     * customerData is no longer the object recorded in previousCustomerData.
     */
    var customerLatLng: LatLng? = null
    /**
     * Filled by computeBounds while it is null and then reused as is. clearRestaurantMarkers sets
     * it back to null, so the next bounds pass reads the restaurant position again.
     */
    var restaurantLatLng: LatLng? = null
    /**
     * The adapter most recently handed to googleMap.setInfoWindowAdapter. updateRider compares
     * against it, and clearRiderState drops it.
     */
    var infoWindowAdapter: GoogleMap.InfoWindowAdapter? = null

    val infoWindowOffsetX = 0.2f
    val anchorX = 0.5f  // Horizontal center
    val anchorY = 2.2f  // Controls vertical offset above marker
    /**
     * Pixel size applied to the marker image as width and height in setMarkerImage when a drawable
     * is shown with riderCard set.
     */
    val markerSize =
        ResourceUtils.getDimensionPixelSize(R.dimen.size_36)

    /**
     * orderId and restaurantId are sent with every tracking event raised in createMarker and
     * animateRider. Both stay empty strings until a caller assigns them.
     */
    var orderId: String = ""

    var restaurantId: String = ""

    var tabId: String = ""

    var orderStatus: String = ""

    /**
     * These are the last values passed to googleMap.setPadding. The base* values are caller
     * offsets that updatePadding adds to its own extras, and a null base counts as 0.
     */
    var paddingLeft: Int = 0
    var paddingRight: Int = 0
    var paddingTop: Int = 0
    var baseTopPadding: Int? = null
    var baseLeftPadding: Int? = null
    var baseRightPadding: Int? = null
    var baseBottomPadding: Int? = null
    var paddingBottom: Int = 0

    /**
     * Results of the last updatePadding check. Padding is reapplied only when one of them flips,
     * and clearRiderState clears them.
     */
    var isRiderNear: Boolean = false
    var isCustomerNear: Boolean = false
    var isRestaurantNear: Boolean = false

    var markerUpdateListener: CrystalMapView.MapAnimationListener? = null
    var cameraListener: CrystalMapView.MapLoadedCallback? = null

    var aerialMapUtils = AerialMapUtils()

    /**
     * updateCamera jumps with moveCamera while this is true and animates once it is false.
     * resetMapState sets it back to true, so the first frame after a reset snaps into place.
     */
    var isFirstCameraMove = true
    /**
     * Zoom used when the bounds diagonal is 50 m or less: 16 on API 22 and 18 on other versions.
     */
    val zoomLevel: Float = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) 16f else 18f

    /**
     * Built when the fragment is constructed and holds the restaurant pin drawable id that
     * updateRestaurantMarker loads.
     */
    var mapConfig: CrystalMapViewConfigData? = getDrawableResId(DrawableResources.PIN_REST)?.let {
        CrystalMapViewConfigData(it)
    }

    val defaultZoom = 15f

    /**
     * Route decoded by setAbility. drawRoute draws it on the first emission, routePoints falls
     * back to it, and animateRider logs it.
     */
    var decodedPath = ArrayList<ZLatLng>()

    /**
     * riderMarker is the visible rider icon. riderInfoMarker is a second, transparent marker at
     * the same position whose info window shows the card, and the two View fields keep the layouts
     * the markers were made from.
     */
    var restaurantMarker: Marker? = null
    var customerMarker: Marker? = null
    var riderMarker: Marker? = null
    var riderInfoMarker: Marker? = null
    var riderMarkerView: View? = null
    var riderInfoView: View? = null

    var restaurantData: MarkerData? = null
    var customerData: MarkerData? = null
    /**
     * The customerData value seen the last time computeBounds refreshed customerLatLng. The two
     * are compared by inequality to decide whether to re-read the position.
     */
    var previousCustomerData: MarkerData? = null
    var riderData: MarkerData? = null
    var userLocationData: MarkerData? = null
    var markerBitmap: Bitmap? = null

    /**
     * Nothing in the class adds these lines; clearSecondaryPolylines removes them and drops the
     * references.
     */
    var secondaryPolyline: Polyline? = null
    var trailPolyline: Polyline? = null

    /**
     * Its type picks the aerial camera padding in getCameraPadding, and its isHidden flag decides
     * whether route points count toward the bounds.
     */
    var pathData: MapPathData? = null

    /**
     * Holds the last view returned by CardInfoWindowAdapter. updateRider primes the card window
     * only while this is null, and getInfoWindowOffset measures it.
     */
    var cardInfoView: View? = null

    /**
     * animateRider compares currentRiderLatLng with the first point of a new ping to spot a
     * repeated ping. clearRiderState clears both fields.
     */
    var lastRiderLatLng: LatLng? = null
    var currentRiderLatLng: ZLatLng? = null
    /**
     * FlagInfoWindowAdapter reuses this drawable as the flag background. transparentBackground is
     * coloured in onCreateView and serves as the image of the rider info marker.
     */
    val infoWindowBackground: GradientDrawable = GradientDrawable()
    val transparentBackground: GradientDrawable = GradientDrawable()

    /**
     * Assigned only in onMapReady. Reading it earlier throws, which is why configureUiSettings,
     * updatePadding and disableMyLocation check isInitialized first.
     */
    lateinit var googleMap: GoogleMap

    var mapGestureListener: CrystalMapView.RiderInfoWindowClickListener? = null

    fun setMapAnimationListener(listener: CrystalMapView.MapAnimationListener?) { markerUpdateListener = listener }

    fun setMapLoadedCallBackListener(listener: CrystalMapView.MapLoadedCallback?) { cameraListener = listener }

    fun setRiderInfoWindowClickListener(listener: CrystalMapView.RiderInfoWindowClickListener?) { mapGestureListener = listener }

    // Keeps the paddings in step with the map so later bounds and marker math use the same values.
    fun setMapPadding(left: Int, top: Int, right: Int, bottom: Int) {
        paddingLeft = left
        paddingTop = top
        paddingRight = right
        paddingBottom = bottom
        googleMap.setPadding(left, top, right, bottom)
    }

    /**
     * Placement of an info window around a marker in screen pixels, where y grows downward. First
     * is above and to the right, Second above and to the left, Third below and to the left, and
     * Fourth below and to the right.
     */
    enum class Quadrants {
        First, Second, Third, Fourth
    }

    /**
     * The card layout is inflated once when the adapter is built, and that same view is refilled
     * and returned on each getInfoWindow call.
     */
    inner class CardInfoWindowAdapter(
        context: Context
    ) : GoogleMap.InfoWindowAdapter {
        val infoWindowView: View =
            LayoutInflater.from(context).inflate(R.layout.item_marker_info_window_v2, null)

        // Picks the corner that stays square so the card points towards the rider
        override fun getInfoWindow(marker: Marker): View? {
            // rotationAngle and mapScrollFraction are fragment fields read each time the window is
            // drawn, so the card shape follows whatever values were stored there last.
            val currentRotation = rotationAngle
            val widthPercentage = mapScrollFraction

            val radius = ResourceUtils.getDimension(R.dimen.sushi_spacing_mini)

            // GradientDrawable radii come as x,y pairs in the order top-left, top-right,
            // bottom-right, bottom-left. With a negative rotation, a fraction of 0 squares the
            // bottom-right corner and a fraction of 1 or more squares the top-right. Otherwise, 0
            // squares the bottom-left and 1 or more squares the top-left. A fraction strictly
            // between 0 and 1 passes an empty array on.
            val radii = when {
                currentRotation < 0 -> {
                    when {
                        widthPercentage == 0F -> {
                            floatArrayOf(
                                radius,
                                radius,
                                radius,
                                radius,
                                0f,
                                0f,
                                radius,
                                radius
                            )
                        }

                        widthPercentage >= 1F -> {
                            floatArrayOf(
                                radius,
                                radius,
                                0f,
                                0f,
                                radius,
                                radius,
                                radius,
                                radius
                            )
                        }

                        else -> {
                            floatArrayOf()
                        }
                    }
                }

                else -> {
                    when {
                        widthPercentage == 0F -> {
                            floatArrayOf(
                                radius,
                                radius,
                                radius,
                                radius,
                                radius,
                                radius,
                                0f,
                                0f
                            )
                        }

                        widthPercentage >= 1F -> {
                            floatArrayOf(
                                0f,
                                0f,
                                radius,
                                radius,
                                radius,
                                radius,
                                radius,
                                radius
                            )
                        }

                        else -> {
                            floatArrayOf()
                        }
                    }
                }
            }
            // Storing the view in cardInfoView lets updateRider see that a card has been drawn and
            // lets getInfoWindowOffset measure it.
            bindInfoWindow(this@CrystalMapFragment, riderInfoWindowData, infoWindowView, radii)
            cardInfoView = infoWindowView
            return infoWindowView
        }

        /**
         * Maps calls this only when getInfoWindow returns null, and getInfoWindow here returns a
         * view.
         */
        override fun getInfoContents(marker: Marker): View? {
            return null
        }
    }

    /**
     * animationCount goes up for each animator that is started. emissionCount goes up for each
     * ping that is not a repeat, and the first emission places the marker without animating.
     */
    var animationCount = 0
    var emissionCount = 0
    var rotationAngle: Float = 0f
    var mapScrollFraction: Float = 0f

    /**
     * Cleared by clearRiderState together with the other rider fields.
     */
    var lastBearing: Float? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        OrderTrackingSDK.getClientHandler()
        JumboPerfTrace.markStart("CRYSTAL_ON_MAP_LOADED_CALLBACK_RECEIVED")
        // onMapReady is called back later, and until then googleMap is uninitialised and the
        // update methods must not run.
        getMapAsync(this)
        // Set up here because the colour lookup needs the activity. updateRider later passes this
        // drawable as the image of the rider info marker.
        transparentBackground.shape = GradientDrawable.RECTANGLE
        transparentBackground.setColor(ContextCompat.getColor(requireActivity(), R.color.color_transparent))
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Pending handler work is dropped first. The animator's listeners are detached before cancel,
     * so cancelling does not run the end listener of the last ping, and MapDataCache is a shared
     * singleton that is emptied here.
     */
    override fun onDestroy() {
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
        MapDataCache.getInstance().clear()
        markerAnimator.removeAllUpdateListeners()
        markerAnimator.removeAllListeners()
        markerAnimator.cancel()
    }

    /**
     * Static helpers receive the fragment explicitly to reach its map, resources and tracking ids.
     */
    companion object {
        /**
         * Fills the card layout item_marker_info_window_v2. The backgrounds are set even for null
         * data, and null data then hides the card container. Otherwise the title, subtitle, icons,
         * image and first tag are bound, and missing parts are set to GONE.
         */
        fun bindInfoWindow(
            fragment: CrystalMapFragment,
            infoWindowData: MarkerInfoWindowData?,
            infoWindowLayout: View,
            radii: FloatArray
        ) {
            val infoWindowCL: ConstraintLayout =
                infoWindowLayout.findViewById(R.id.marker_info_window_v2)
            val shadowView: View = infoWindowLayout.findViewById(R.id.shadow_bg)

            val layoutContext = infoWindowLayout.context
            // Both branches fall back to sushi_white when the data carries no usable colour.
            val bgColor = if (layoutContext != null) {
                layoutContext.getColorFromData(
                    infoWindowData?.getBgColor()
                ) ?: ContextCompat.getColor(
                    infoWindowLayout.context,
                    R.color.sushi_white
                )
            } else {
                ContextCompat.getColor(infoWindowLayout.context, R.color.sushi_white)
            }
            // The card and its shadow share the same radii, so their square corner lines up.
            setCornerRadiiBackground(bgColor, infoWindowCL, radii)
            setCornerRadiiBackground(
                ContextCompat.getColor(infoWindowLayout.context, R.color.color_black_alpha_twenty_five),
                shadowView,
                radii
            )
            // The 0.3 view alpha is applied on top of a shadow colour that already has its own
            // transparency.
            shadowView.alpha = .3f

            if (infoWindowData != null) {
                infoWindowCL.visibility = View.VISIBLE
                //region Base Objects
                val tvRiderWindowTitle: ZTextView =
                    infoWindowLayout.findViewById(R.id.info_window_title)
                val tvRiderWindowSubtitle: ZTextView =
                    infoWindowLayout.findViewById(R.id.info_window_subtitle)
                val leftIcon: ZIconFontTextView =
                    infoWindowLayout.findViewById(R.id.info_window_left_icon)
                val riderImage: ZRoundedImageView =
                    infoWindowLayout.findViewById(R.id.info_window_image)
                val imageContainer: FrameLayout = infoWindowLayout.findViewById(R.id.image_container)
                val rightIcon: ZIconFontTextView =
                    infoWindowLayout.findViewById(R.id.info_window_right_icon)
                val infoWindowTag: ZImageTagView = infoWindowLayout.findViewById(R.id.tag)
                //endregion
                //region Title
                tvRiderWindowTitle.setData(
                    ZTextData.create(
                        31,
                        infoWindowData.getTitle(),
                        colorData = R.color.sushi_grey_900
                    )
                )
                // Micro compound padding is set only when the title has no suffix icon; with an
                // icon the view keeps its existing padding.
                val titleSuffixIcon = infoWindowData.getTitle()?.suffixIcon
                if (titleSuffixIcon == null) {
                    tvRiderWindowTitle.compoundDrawablePadding =
                        ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
                }
                //endregion
                //region Subtitle
                tvRiderWindowSubtitle.setData(
                    ZTextData.create(
                        10,
                        infoWindowData.getSubtitle(),
                        colorData = R.color.sushi_grey_900
                    )
                )
                val subtitleSuffixIcon = infoWindowData.getSubtitle()?.suffixIcon
                if (subtitleSuffixIcon == null) {
                    tvRiderWindowSubtitle.compoundDrawablePadding =
                        ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
                }
                //endregion
                //region Left Icon
                val leftIconData = infoWindowData.getLeftIcon()
                if (leftIconData != null) {
                    leftIcon.visibility = View.VISIBLE
                    leftIcon.setIconData(leftIconData)
                } else {
                    leftIcon.visibility = View.GONE
                }
                //endregion
                //region Right icon
                val rightIconData = infoWindowData.getRightIcon()
                if (rightIconData != null) {
                    rightIcon.visibility = View.VISIBLE
                    rightIcon.setIconData(rightIconData)
                } else {
                    rightIcon.visibility = View.GONE
                }
                //endregion
                //region Rider Image
                val image = infoWindowData.getImage()
                // The image is shown square with rounded corners inside its container, and the
                // whole container is hidden when the data has no image.
                if (image != null) {
                    imageContainer.visibility = View.VISIBLE
                    riderImage.aspectRatio = 1f
                    riderImage.setCornerRadius(fragment.resources.getDimension(R.dimen.dimen_15))
                    loadImage(riderImage, image, null)
                } else {
                    imageContainer.visibility = View.GONE
                }
                //endregion
                //region Tag
                var bound = false
                val tagList = infoWindowData.getTagList()
                if (tagList != null) {
                    val tagData: TagData? = ListUtils2.getSafely(0, tagList)
                    if (tagData != null) {
                        infoWindowTag.bindTag(tagData)
                        bound = true
                    }
                }
                if (!bound) {
                    infoWindowTag.visibility = View.GONE
                }
                //endregion
            } else {
                infoWindowCL.visibility = View.GONE
            }
        }

        /**
         * The when has four branches and no else, and as an expression it must cover every
         * constant. Each branch returns a resource id, though callers still guard against null.
         */
        fun getDrawableResId(resources: DrawableResources): Int? {
            OrderTrackingSDK.getClientHandler()
            return when (resources) {
                DrawableResources.DEL_BOY -> {
                    R.drawable.del_boy
                }

                DrawableResources.PIN -> {
                    R.drawable.pin
                }

                DrawableResources.PIN_REST -> {
                    R.drawable.pin_rest
                }

                DrawableResources.AERIAL_RIDER -> {
                    R.drawable.aerial_rider
                }
            }
        }

        /**
         * Builds a marker bitmap from markerLayout and adds it to the map. With forceGmapsMarker
         * only the drawable is shown on a transparent background and text is ignored; otherwise
         * createTagMarker fills in the text and colours. If bitmap conversion fails, the call
         * retries once through the tag path with a newly inflated layout and no bitmap. A failure
         * on the retry falls through and adds the marker without setting an icon.
         */
        fun createMarker(
            fragment: CrystalMapFragment,
            markerLayout: View,
            text: String?,
            textColor: Int,
            tagColor: Int,
            markerDrawable: Drawable?,
            latLng: ZLatLng,
            bitmap: Bitmap? = null,
            anchorU: Float = 0.5f,
            anchorV: Float = 0.5f,
            riderMarker: Boolean,
            retryMarkerWithBitmapFailure: Boolean = false,
            forceGmapsMarker: Boolean = false,
            markerType: String? = null
        ): Marker {
            // Update the marker layout values
            val iconGenerator: IconGenerator = if (forceGmapsMarker) {
                IconGenerator(markerLayout.context).apply {
                    fragment.setMarkerImage(markerLayout, null, markerDrawable, false)
                    setBackground(ColorDrawable(ContextCompat.getColor(markerLayout.context, R.color.color_transparent)))
                    setContentView(markerLayout)
                }
            } else {
                fragment.createTagMarker(
                    markerLayout,
                    text,
                    textColor,
                    tagColor,
                    markerDrawable,
                    bitmap,
                    true
                )
            }
            // Hide the marker while its location is unknown
            val isValidLatLng: Boolean =
                latLng.latitude != 0.0 && latLng.longitude != 0.0
            // flat(true) keeps the icon in the map plane, and the info window anchors at the top
            // centre of the icon.
            val markerOptions = MarkerOptions()
                .position(latLng.toLatLng())
                .flat(true)
                .visible(isValidLatLng)
                .infoWindowAnchor(0.5f, 0f)
                .anchor(anchorU, anchorV)

            OrderTrackingSDK.getClientHandler().trackInfoEvent(
                "CrystalPingJourneyEvent",
                fragment.orderId,
                fragment.restaurantId,
                null,
                latLng.latitude.toString(),
                latLng.longitude.toString(),
                TrackingHelper.CrystalCheckpoint.GET_MARKER.name,
                JsonObject().apply {
                    addProperty("marker_type", markerType)
                }.toString(),
                System.currentTimeMillis().toString()
            )
            // makeIcon renders the configured layout into the bitmap used for the marker.
            val markerBitmap = iconGenerator.makeIcon()
            try {
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(markerBitmap))
            } catch (ex: Exception) {
                AtomicLibGlobals.logException(ex)
                val markerView = LayoutInflater.from(fragment.activity).inflate(
                    if (riderMarker) R.layout.item_rider_marker_maps else R.layout.item_marker_maps,
                    null,
                    false
                )

                // Retry once with a freshly inflated layout and no bitmap
                if (!retryMarkerWithBitmapFailure) {
                    // retryMarkerWithBitmapFailure is passed as true, so a second failure does not
                    // recurse again. forceGmapsMarker is left at its default false.
                    return createMarker(
                        fragment, markerView, text, textColor, tagColor, markerDrawable,
                        latLng, null, anchorU, anchorV, riderMarker, true, markerType = markerType
                    )
                }
            }
            // Set the z_index based on the type of marker
            if (riderMarker || forceGmapsMarker) {
                markerOptions.zIndex(6f)
            } else {
                markerOptions.zIndex(0f)
            }
            // The non-null assertion throws if addMarker returns null.
            return fragment.googleMap.addMarker(markerOptions)!!
        }

        /**
         * Returns the window's corners clockwise from top-left. Example: for Quadrants.First with
         * the marker centre at (100,200), a 40x40 marker and a 120x60 window, left=120,
         * top=200-(60+20)=120, right=240 and bottom=180. That gives
         * (120,120),(240,120),(240,180),(120,180). Halving is integer division, so a 41 px marker
         * counts as 20 px each side.
         */
        fun computeQuadrantCorners(
            quadrant: Quadrants,
            markerCenterX: Int,
            markerCenterY: Int,
            markerWidth: Int,
            markerHeight: Int,
            windowWidth: Int,
            windowHeight: Int
        ): ArrayList<Pair<Int, Int>> {
            val left: Int
            val top: Int
            val right: Int
            val bottom: Int

            when (quadrant) {
                Quadrants.First -> {
                    left = markerWidth / 2 + markerCenterX
                    top = markerCenterY - (windowHeight + markerHeight / 2)
                    right = left + windowWidth
                    bottom = markerCenterY - markerHeight / 2
                }

                Quadrants.Second -> {
                    left = markerCenterX - (windowWidth + markerWidth / 2)
                    top = markerCenterY - (windowHeight + markerHeight / 2)
                    right = markerCenterX - markerWidth / 2
                    bottom = markerCenterY - markerHeight / 2
                }

                Quadrants.Third -> {
                    top = markerHeight / 2 + markerCenterY
                    right = markerCenterX - markerWidth / 2
                    left = markerCenterX - (windowWidth + markerWidth / 2)
                    bottom = windowHeight + top
                }

                Quadrants.Fourth -> {
                    left = markerWidth / 2 + markerCenterX
                    top = markerHeight / 2 + markerCenterY
                    right = windowWidth + left
                    bottom = windowHeight + top
                }
            }
            return arrayListOf(
                Pair(left, top),
                Pair(right, top),
                Pair(right, bottom),
                Pair(left, bottom)
            )
        }

        // True when none of the outer corners falls inside the inner rectangle
        fun arePointsOutside(
            outerPolygon: List<Pair<Int, Int>>,
            innerPolygon: List<Pair<Int, Int>>
        ): Boolean {
            // The inner shape is read as an axis-aligned rectangle from index 0 (top-left) and
            // index 2 (bottom-right), the layout computeQuadrantCorners returns. Ranges are
            // inclusive, so a corner on an edge counts as inside. Example: corner (240,120)
            // against (200,100)-(300,150) returns false. An empty outer list returns true.
            val infoWindowTop: Int = innerPolygon[0].second
            val infoWindowBottom: Int = innerPolygon[2].second
            val infoWindowLeft: Int = innerPolygon[0].first
            val infoWindowRight: Int = innerPolygon[2].first

            for (corner: Pair<Int, Int> in outerPolygon) {
                val cornerX: Int = corner.first
                val cornerY: Int = corner.second

                if (cornerX in infoWindowLeft..infoWindowRight) {
                    if (cornerY in infoWindowTop..infoWindowBottom) {
                        return false
                    }
                }
            }
            return true
        }
    }

    /**
     * Route the rider is snapped to and sliced along. animateRider sets it to decodedPath on the
     * first emission and again when a ping lands off the route.
     */
    var routePoints: List<ZLatLng>? = null

    /**
     * Renders a fully rounded card from markerData.infoWindowData into a bitmap and places it as
     * its own marker at z-index 6, with the name as the marker title. Only "restaurant" and
     * "destination" are stored and added. Any other name adds nothing to the map, though the
     * impression is still tracked.
     */
    fun addNamedMarker(markerData: MarkerData, markerName: String) {
        val markerActivity: Activity? = activity
        // Stops before inflating anything once the hosting activity is gone or going.
        if (markerActivity == null || markerActivity.isFinishing || markerActivity.isDestroyed) return
        val infoWindowLayout: View =
            LayoutInflater.from(markerActivity).inflate(R.layout.item_marker_info_window_v2, null)
        val layoutContext = infoWindowLayout.context
        val cornerRadius: Float =
            if (layoutContext != null) getDimensionInPx(R.dimen.sushi_spacing_mini, layoutContext) else 0f
        val radii = floatArrayOf(
            cornerRadius, cornerRadius, cornerRadius, cornerRadius,
            cornerRadius, cornerRadius, cornerRadius, cornerRadius
        )
        bindInfoWindow(this, markerData.infoWindowData, infoWindowLayout, radii)

        val markerOptions = MarkerOptions()
        val iconGenerator = IconGenerator(infoWindowLayout.context).apply {
            setBackground(
                ColorDrawable(
                    ContextCompat.getColor(
                        infoWindowLayout.context,
                        R.color.color_transparent
                    )
                )
            )
            setContentView(infoWindowLayout)
        }
        // Missing coordinates become 0.0, and unlike createMarker the marker is still made
        // visible.
        val latLng = LatLng(
            markerData.latitude ?: 0.0,
            markerData.longitude ?: 0.0
        )
        markerOptions.apply {
            position(latLng)
                .visible(true)
                .title(markerName)
                .anchor(anchorX, anchorY)
                .zIndex(6f)
        }
        val markerBitmap = iconGenerator.makeIcon()
        // If conversion fails the error is logged and the marker is added without the card icon.
        try {
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(markerBitmap))
        } catch (ignored: Exception) {
            AtomicLibGlobals.logException(ignored)
        }
        val tracking = markerData.infoWindowData
        if (tracking != null) {
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackImpression(tracking)
        }
        // Add marker based on type
        when (markerName) {
            "restaurant" -> {
                // The old marker is removed before adding, so each name keeps at most one card
                // marker on the map.
                restaurantWindowMarker?.remove()
                restaurantWindowMarker = googleMap.addMarker(markerOptions)
                restaurantWindowView = infoWindowLayout
                restaurantWindowData = markerData
            }

            "destination" -> {
                destinationMarker?.remove()
                destinationMarker = googleMap.addMarker(markerOptions)
                destinationView = infoWindowLayout
                destinationData = markerData
            }
        }
    }

    fun removeDestinationMarker() {
        destinationMarker?.remove()
        destinationMarker = null
        destinationData = null
        destinationView = null
    }

    fun removeRestaurantWindowMarker() {
        restaurantWindowMarker?.remove()
        restaurantWindowMarker = null
        restaurantWindowData = null
        restaurantWindowView = null
    }

    /**
     * The two points lie one radius from the centre at headings 45 and 225. The box spans about
     * 0.707 times the radius each way, about 70.7 m for a 100 m circle.
     */
    fun getCircleBounds(circle: Circle): LatLngBounds {
        return LatLngBounds.Builder()
            .include(com.google.maps.android.SphericalUtil.computeOffset(circle.center, circle.radius, 45.0))
            .include(com.google.maps.android.SphericalUtil.computeOffset(circle.center, circle.radius, 225.0))
            .build()
    }

    /**
     * Pixel padding passed to newLatLngBounds: 80 in PiP mode, otherwise 160 for an aerial path
     * and 120 for other paths.
     */
    fun getCameraPadding(): Int {
        val cameraPadding: Int
        if (pathData?.type == PathType.AERIAL) {
            cameraPadding = if (BasePreferencesManager.getBoolean("current_pip_mode", false))
                80
            else
                160
        } else {
            cameraPadding = if (BasePreferencesManager.getBoolean("current_pip_mode", false))
                80
            else
                120
        }
        return cameraPadding
    }

    /**
     * Colours come from the circle data, with sushi blue as the fallback when there is no activity
     * or no colour. Their alpha is replaced by the data's alpha fraction times 255, so 0.2 gives
     * 51 and a missing alpha gives 255. A missing radius or centre becomes 0.
     */
    fun buildCircleOptions(data: MarkerData): CircleOptions {
        val strokeColor = activity?.let {
            getColorWithAlpha(it, data.circleData?.strokeColor)
        } ?: ResourceUtils.getColor(R.color.sushi_color_blue)
        val strokeAlpha = data.circleData?.strokeColor?.alpha?.toFloat() ?: 1f
        val fillColor = activity?.let {
            getColorWithAlpha(it, data.circleData?.fillColor)
        } ?: ResourceUtils.getColor(R.color.sushi_color_blue)
        val fillAlpha = data.circleData?.fillColor?.alpha?.toFloat() ?: 1f
        return CircleOptions()
            .center(LatLng(data.latitude ?: 0.0, data.longitude ?: 0.0))
            .radius(data.circleData?.radius?.toDouble() ?: 0.0)
            .strokeWidth(2f)
            .strokeColor(ColorUtils.setAlphaComponent(strokeColor, (strokeAlpha * 255f).toInt()))
            .fillColor(ColorUtils.setAlphaComponent(fillColor, (fillAlpha * 255f).toInt()))
    }

    /**
     * segmentDistances matches interpolatedPath index for index and holds each point's share of
     * the total length, from 0 up to 1.
     */
    var segmentDistances = ArrayList<Double>()
    var interpolatedPath = ArrayList<ZLatLng>()

    /**
     * Replaced by a new animator for each animated ping. onDestroy and clearRiderState act on
     * whichever instance is current.
     */
    var markerAnimator: ValueAnimator = ValueAnimator()

    /**
     * A zero in either coordinate is treated as unset, the same rule createMarker uses to hide
     * markers.
     */
    fun isValidLatLng(lng: LatLng?): Boolean {
        return lng != null && lng.latitude != 0.0 && lng.longitude != 0.0
    }

    fun isMapReady(): Boolean = ::googleMap.isInitialized

    /**
     * Prepares markerLayout for IconGenerator. Text is set only on a ZTag and is hidden when
     * empty, the image is set through setMarkerImage, and the generator background is copied from
     * the marker image view, or transparent when there is none. The returned generator has not
     * rendered anything yet; createMarker calls makeIcon.
     */
    fun createTagMarker(
        markerLayout: View,
        text: String?,
        textColor: Int,
        tagColor: Int,
        markerDrawable: Drawable?,
        bitmap: Bitmap? = null,
        riderCard: Boolean? = false
    ): IconGenerator {
        // Update the marker layout values
        val tvMarker = markerLayout.findViewById<View>(com.appsflyer.R.id.text)
        if (tvMarker is ZTag) {
            tvMarker.run {
                if (TextUtils.isEmpty(text)) {
                    tvMarker.visibility = View.GONE
                } else {
                    tvMarker.text = text
                    setTextColor(textColor)
                    setBackgroundColor(tagColor)
                }
            }
        }
        // Set the marker image for the markerLayout
        setMarkerImage(markerLayout, bitmap, markerDrawable, riderCard)
        // Create the bitmap based on the layout
        val iconGenerator = IconGenerator(markerLayout.context).apply {
            if (TextUtils.isEmpty(text)) {
                markerLayout.findViewById<View>(com.appsflyer.R.id.text).visibility = View.GONE
            }
            // Set the background based on the marker view
            val markerView = markerLayout.findViewById<View>(R.id.marker)
            if (markerView != null) {
                setBackground(markerView.background)
            } else {
                setBackground(
                    ColorDrawable(
                        ContextCompat.getColor(
                            markerLayout.context,
                            R.color.color_transparent
                        )
                    )
                )
            }
            setContentView(markerLayout)
        }

        return iconGenerator
    }

    /**
     * Precedence is bitmap, then drawable, then hidden. Only the drawable case resizes the view to
     * markerSize, and only when riderCard is true. Layouts without a ZRoundedImageView under
     * R.id.marker are left untouched.
     */
    fun setMarkerImage(
        markerLayout: View,
        bitmap: Bitmap?,
        markerDrawable: Drawable?,
        riderCard: Boolean?
    ) {
        (markerLayout.findViewById<View>(R.id.marker) as? ZRoundedImageView)?.apply {
            when {
                // Use bitmap marker when available
                bitmap != null -> {
                    visibility = View.VISIBLE
                    setImageBitmap(bitmap)
                }
                // Use drawable marker when bitmap marker is not available
                markerDrawable != null -> {
                    if (riderCard == true) {
                        val params = LinearLayout.LayoutParams(markerSize, markerSize)
                        layoutParams = params
                    }
                    visibility = View.VISIBLE
                    setImageDrawable(markerDrawable)
                }

                else -> {
                    visibility = View.GONE
                }
            }
        }
    }

    var routePolyline: Polyline? = null

    /**
     * Decodes the path's encoded polyline into decodedPath, the route the rider is drawn and
     * measured on; pathType is the type of that path.
     */
    fun setAbility(polyline: String, pathType: PathType) {
        // A new list is assigned on each call, so routePoints and other earlier references keep
        // pointing at the previous route.
        decodedPath = ArrayList(com.google.maps.android.PolyUtil.decode(polyline).map { ZLatLng(it) })
    }

    /**
     * Returns at once for an empty path. The polyline is created once with no points, width 8 and
     * blue colour, and later calls only replace its points. routePoints is seeded from decodedPath
     * only while it is null or empty.
     */
    fun drawRoute(path: List<ZLatLng>) {
        if (ListUtils2.isNullOrEmpty(path)) return
        if (routePolyline == null && activity != null) {
            routePolyline = googleMap.addPolyline(
                PolylineOptions().addAll(
                    emptyList<LatLng>()
                ).width(8f).color(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.sushi_blue_500
                    )
                )
            )
        }
        if (ListUtils2.isNullOrEmpty(routePoints)) {
            routePoints = decodedPath
        }
        routePolyline?.points = path.map {
            it.toLatLng()
        }
        routePolyline?.isVisible = true
    }

    /**
     * Nothing is reported without a pingId. A null or empty error marks the ping "rendered", and
     * any other error marks it "rejected".
     */
    fun reportPing(
        pingId: String?,
        lat: Double?,
        lng: Double?,
        pingError: String?
    ) {
        pingId?.let {
            val reportStatus = if (pingError.isNullOrEmpty()) "rendered" else "rejected"
            OrderTrackingSDK.getClientHandler().tracker.reportPingStatus(pingId, reportStatus, lat, lng, pingError)
        }
    }

    /**
     * The PiP preference value recorded the last time the restaurant marker was rebuilt.
     */
    var lastPipMode: Boolean = false

    /**
     * Runs only for a visible rider with coordinates and tagData, and takes bearings to the rider
     * from the centre, south-west and north-east of the bounds. A centre bearing of 270 or more,
     * or 90 or less, adds 160 px of top padding. A bearing of 0 to 15 from the south-west corner
     * adds 80 px on the left, and 180 to 195 from the north-east corner adds 80 px on the right.
     * Example: a centre bearing of 45 with baseTopPadding 40 gives a top padding of 200.
     */
    fun updatePadding(rider: MarkerData?, layoutBounds: LatLngBounds) {
        if (rider != null && rider.latitude != null && rider.longitude != null && rider.tagData != null && !rider.isHidden) {
            val riderLatLng =
                ZLatLng(
                    rider.latitude ?: 0.0,
                    rider.longitude ?: 0.0
                )
            val bearingRiderCenter =
                MapSmoothingConfig.getBearing(
                    ZLatLng(layoutBounds.center),
                    riderLatLng
                )

            val isRiderNear =
                bearingRiderCenter >= 270f || bearingRiderCenter <= 90f

            val bearingRiderBottomLeft =
                MapSmoothingConfig.getBearing(
                    ZLatLng(layoutBounds.southwest),
                    riderLatLng
                )

            val isCustomerNear =
                bearingRiderBottomLeft >= 0f && bearingRiderBottomLeft <= 15f

            val bearingRiderTopRight =
                MapSmoothingConfig.getBearing(
                    ZLatLng(layoutBounds.northeast),
                    riderLatLng
                )

            val isRestaurantNear =
                bearingRiderTopRight >= 180f && bearingRiderTopRight <= 195f

            // The map padding is reapplied only when one of the three flags changes. The bottom
            // padding keeps just its base value.
            if (this.isRiderNear != isRiderNear ||
                this.isCustomerNear != isCustomerNear ||
                this.isRestaurantNear != isRestaurantNear
            ) {
                if (::googleMap.isInitialized) {
                    this.isRiderNear = isRiderNear
                    this.isCustomerNear = isCustomerNear
                    this.isRestaurantNear = isRestaurantNear

                    val rightPadding = if (isRestaurantNear) 80 else 0
                    val leftPadding = if (isCustomerNear) 80 else 0
                    val topPadding = if (isRiderNear) 160 else 0

                    paddingLeft = leftPadding + (baseLeftPadding ?: 0)
                    paddingTop = topPadding + (baseTopPadding ?: 0)
                    paddingRight = rightPadding + (baseRightPadding ?: 0)
                    paddingBottom = baseBottomPadding ?: 0

                    googleMap.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
                }
            }
        } else {
            isRiderNear = false
            isCustomerNear = false
            isRestaurantNear = false
        }
    }

    /**
     * Handles one rider ping. A null argument returns before the completion callback. A repeated
     * first point is reported as "repeated_ping" and not animated. The first real emission places
     * the marker directly. Later emissions compute a duration, snap to the route or fall back to a
     * straight line, build a normalised distance table and start a fresh 0-to-1 animator.
     * onMapAnimationComplete fires right after this work and does not wait for the animation to
     * end.
     */
    fun animateRider(riderMarkerData: MarkerData?) {
        riderMarkerData ?: return

        val latLngArrayList = riderMarkerData.path
        OrderTrackingSDK.getClientHandler().trackInfoEvent(
            "CrystalPingJourneyEvent",
            orderId,
            restaurantId,
            riderMarkerData.trackingData?.pingId,
            riderMarkerData.latitude.toString(),
            riderMarkerData.longitude.toString(),
            TrackingHelper.CrystalCheckpoint.ANIMATE_RIDER.name,
            OrderTrackingSDK.getClientHandler().toJson(latLngArrayList),
            System.currentTimeMillis().toString()
        )

        // An empty path gets the rider's own point appended, with missing values as 0.0, so index
        // 0 exists below. The add changes riderMarkerData.path itself.
        latLngArrayList.takeIf { it.isEmpty() }?.add(
            ZLatLng(
                riderMarkerData.latitude ?: 0.0,
                riderMarkerData.longitude ?: 0.0
            )
        )

        val pingId = riderMarkerData.trackingData?.pingId
        OrderTrackingSDK.getClientHandler().trackInfoEvent(
            "CrystalPingJourneyEvent",
            orderId,
            restaurantId,
            pingId,
            ListUtils2.getSafely(0, latLngArrayList)?.latitude.toString(),
            ListUtils2.getSafely(0, latLngArrayList)?.longitude.toString(),
            TrackingHelper.CrystalCheckpoint.ANIMATE_MARKER.name,
            JsonObject().apply {
                addProperty(
                    "currentRiderPath",
                    OrderTrackingSDK.getClientHandler().toJson(
                        LatLng(currentRiderLatLng?.latitude ?: 0.0, currentRiderLatLng?.longitude ?: 0.0)
                    )
                )
                addProperty("emission", emissionCount)
                addProperty("decoded_poly", OrderTrackingSDK.getClientHandler().toJson(decodedPath))
                addProperty(
                    "lastMarkerPosition",
                    OrderTrackingSDK.getClientHandler().toJson(riderMarker?.position)
                )
            }.toString(),
            System.currentTimeMillis().toString()
        )

        // A ping whose first point equals currentRiderLatLng is rejected as a repeat, and
        // emissionCount stays unchanged.
        if (latLngArrayList[0].latitude == currentRiderLatLng?.latitude &&
            latLngArrayList[0].longitude == currentRiderLatLng?.longitude
        ) {
            reportPing(pingId, latLngArrayList[0].latitude, latLngArrayList[0].longitude, "repeated_ping")
        } else {
            emissionCount++

            var animationDuration: Int
            val currentTime = System.currentTimeMillis()
            MapSmoothingConfig.timeSinceLastPing = currentTime - MapSmoothingConfig.lastPingTime

            // Pings under 500 ms apart get a flat 1000 ms, and lastPingTime is left alone for
            // them.
            if (abs(MapSmoothingConfig.timeSinceLastPing) < 500L) {
                animationDuration = 1000
            } else {
                // For longer gaps lastPingTime moves to now. The helper's value for the smoothing
                // factor, last duration and gap is scaled by 1.2 and kept at least
                // minAnimationDuration. A gap over maxPingInterval then drops to
                // minAnimationDuration, and anything above maxAnimationDuration is capped. The
                // result becomes lastAnimationDuration for the next ping.
                val timeGap = currentTime - MapSmoothingConfig.lastPingTime
                MapSmoothingConfig.timeSinceLastPing = timeGap
                MapSmoothingConfig.lastPingTime = currentTime

                val minDuration = MapSmoothingConfig.minAnimationDuration
                val smoothingFactor = MapSmoothingConfig.smoothingFactor
                animationDuration = max(
                    minDuration,
                    (android.support.v4.media.d.b(
                        1.0,
                        smoothingFactor,
                        MapSmoothingConfig.lastAnimationDuration.toDouble(),
                        timeGap * smoothingFactor
                    ) * 1.2f).toInt()
                )

                if (MapSmoothingConfig.timeSinceLastPing > MapSmoothingConfig.maxPingInterval) {
                    animationDuration = MapSmoothingConfig.minAnimationDuration
                } else if (animationDuration > MapSmoothingConfig.maxAnimationDuration) {
                    animationDuration = MapSmoothingConfig.maxAnimationDuration
                }

                MapSmoothingConfig.lastAnimationDuration = animationDuration
            }

            val riderPosition = ZLatLng(latLngArrayList[0].latitude, latLngArrayList[0].longitude)

            // The first emission reports the ping as rendered, draws decodedPath and jumps both
            // rider markers to the point with a centred anchor, without animating.
            if (emissionCount == 1) {
                reportPing(
                    pingId,
                    riderPosition.latitude,
                    riderPosition.longitude,
                    null
                )
                drawRoute(decodedPath)
                routePoints = decodedPath
                riderMarker?.setAnchor(0.5f, 0.5f)
                lastRiderLatLng = riderPosition.toLatLng()
                riderMarker?.position = riderPosition.toLatLng()
                riderInfoMarker?.position = riderPosition.toLatLng()
            } else {
                var targetPoint: ZLatLng = latLngArrayList[0]
                var currentRiderPoint: ZLatLng =
                    riderMarker?.position?.let { ZLatLng(it) } ?: ZLatLng(0.0, 0.0)

                // Smallest distance of the new ping from the current route
                val path = routePoints
                // Distances are in metres. A route that is null or has fewer than two points
                // leaves -1, which passes the 50 m test below.
                var distanceFromRoute = -1.0
                if (path != null) {
                    for (i in 0 until path.size - 1) {
                        val distance = com.google.maps.android.PolyUtil.distanceToLine(
                            targetPoint.toLatLng(),
                            path[i].toLatLng(),
                            path[i + 1].toLatLng()
                        )
                        if (distanceFromRoute == -1.0 || distance < distanceFromRoute) {
                            distanceFromRoute = distance
                        }
                    }
                }

                // Snap to the route only when the rider is on it and pings are recent
                val rotateMarker: Boolean
                // Off the route, further than 50 m, or with pings older than 120000 ms,
                // routePoints resets to decodedPath, shouldResetPath is set, the duration becomes
                // 1000 ms and the marker is not rotated.
                if (!(distanceFromRoute > 50.0) &&
                    System.currentTimeMillis() - MapSmoothingConfig.lastPingTime <= 120000L &&
                    MapSmoothingConfig.isSnappingEnabled
                ) {
                    targetPoint = MapSmoothingConfig.snapToPath(targetPoint, routePoints)
                    currentRiderPoint = MapSmoothingConfig.snapToPath(currentRiderPoint, routePoints)
                    rotateMarker = true
                } else {
                    routePoints = decodedPath
                    MapSmoothingConfig.shouldResetPath = true
                    animationDuration = 1000
                    rotateMarker = false
                }

                // While snapping is active without a reset, the path is cut from the route at
                // targetPoint. Otherwise a two-point line from the current point to the target is
                // used. That result is then cut again at currentRiderPoint with the flag set to
                // true.
                val slicedPath = if (!MapSmoothingConfig.shouldResetPath && MapSmoothingConfig.isSnappingEnabled) {
                    MapSmoothingConfig.slicePath(targetPoint, routePoints, false)
                } else {
                    MapSmoothingConfig.slicePath(
                        targetPoint,
                        arrayListOf(currentRiderPoint, targetPoint),
                        false
                    )
                }
                interpolatedPath = slicedPath
                interpolatedPath = MapSmoothingConfig.slicePath(currentRiderPoint, slicedPath, true)
                MapSmoothingConfig.slicePath(targetPoint, routePoints, true)

                // Cumulative distance of each path point, normalised to the total length
                val target = interpolatedPath
                val distances = ArrayList<Double>()
                var totalDistance = 0.0
                distances.add(0.0)
                for (i in 0 until target.size - 1) {
                    val from = target[i].toLatLng()
                    val to = target[i + 1].toLatLng()
                    totalDistance += com.google.maps.android.SphericalUtil.computeDistanceBetween(from, to)
                    distances.add(totalDistance)
                }

                // Example: point spacings of 30 m and 10 m give cumulative values [0,30,40], which
                // normalise to [0,0.75,1]. A zero total leaves the raw zeros, and a single point
                // yields [0].
                for (i in 0 until distances.size) {
                    if (totalDistance != 0.0) {
                        distances[i] = distances[i] / totalDistance
                    }
                }

                segmentDistances = distances

                // A fresh animator is made for every ping, and the field is replaced before start.
                // The previous one is cancelled first (its end listener still reports its ping),
                // so onDestroy and clearRiderState only need to cancel the latest one.
                markerAnimator.cancel()
                markerAnimator = ValueAnimator.ofFloat(0f, 1f)
                // The linear interpolator makes the 0-to-1 value advance evenly over the computed
                // duration.
                markerAnimator.duration = animationDuration.toLong()
                markerAnimator.interpolator = LinearInterpolator()
                val animator = markerAnimator
                // Both listeners receive the fragment, the pingId and the rotate flag, and the
                // update listener also gets the first ping point and the duration.
                animator.addUpdateListener(
                    MarkerRouteAnimatorListener(
                        this,
                        pingId,
                        ListUtils2.getSafely(0, latLngArrayList),
                        animationDuration,
                        rotateMarker
                    )
                )
                animator.addListener(
                    MarkerAnimatorListener(
                        this,
                        pingId,
                        rotateMarker
                    )
                )
                markerAnimator.start()
                animationCount++
            }
        }
        markerUpdateListener?.onMapAnimationComplete()
    }

    /**
     * All gestures are enabled first and then narrowed. Reversing the order would switch tilt and
     * rotate back on.
     */
    fun configureUiSettings() {
        if (!::googleMap.isInitialized) return
        val uiSettings: UiSettings = googleMap.getUiSettings()
        uiSettings.setAllGesturesEnabled(true)
        uiSettings.setCompassEnabled(false)
        uiSettings.setMyLocationButtonEnabled(false)
        uiSettings.setIndoorLevelPickerEnabled(false)
        uiSettings.setMapToolbarEnabled(false)
        uiSettings.setTiltGesturesEnabled(false)
        uiSettings.setRotateGesturesEnabled(false)
    }

    /**
     * Returns the card size as a ratio of the rider info view, with the width also halved.
     * Example: a 300 px card over a 100 px view gives 1.5, and a 120 px card height over 100 px
     * gives 1.2. With no card it is (0,0), and a missing rider view divides by 1.
     */
    fun getInfoWindowOffset(): Pair<Float, Float> {
        val widthRatio =
            cardInfoView?.width?.toFloat()
                ?.div(riderInfoView?.width?.toFloat() ?: 1f)
                ?.div(2f) ?: 0f
        val heightRatio = cardInfoView?.height?.toFloat()?.div(
            riderInfoView?.height?.toFloat() ?: 1f
        ) ?: 0f

        return Pair(widthRatio, heightRatio)
    }

    /**
     * Any earlier circle is removed, so the map keeps a single accuracy circle.
     */
    fun drawAccuracyCircle(markerData: MarkerData) {
        accuracyCircle?.remove()
        accuracyCircle = googleMap.addCircle(buildCircleOptions(markerData))
    }

    /**
     * Does nothing when no user location is set, and clears userLocationData before the activity
     * check. The my-location layer is switched off only when a location permission is granted and
     * the map exists.
     */
    fun disableMyLocation(): Unit {
        if (userLocationData == null) {
            return@disableMyLocation
        }

        userLocationData = null

        if (getActivity() == null) {
            return@disableMyLocation
        }

        val fineLocationCheck = ContextCompat.checkSelfPermission(
            getActivity()!!,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        val coarseLocationCheck = ContextCompat.checkSelfPermission(
            getActivity()!!,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )

        if ((fineLocationCheck == PackageManager.PERMISSION_GRANTED) ||
            (coarseLocationCheck == PackageManager.PERMISSION_GRANTED)
        ) {
            if (::googleMap.isInitialized) {
                googleMap.isMyLocationEnabled = false
            }
        } else {
            return
        }

    }

    /**
     * Removes the rider icon and drops the rider fields. Animator listeners are detached before
     * cancel so the cancelled ping does not report. riderInfoMarker is dereferenced without a
     * remove call.
     */
    fun clearRiderState() {
        riderData = null
        riderMarker?.remove()
        riderMarker = null
        riderInfoMarker = null
        infoWindowAdapter = null
        markerAnimator.removeAllUpdateListeners()
        markerAnimator.removeAllListeners()
        markerAnimator.cancel()
        isRestaurantNear = false
        isCustomerNear = false
        isRiderNear = false
        currentRiderLatLng = null
        lastRiderLatLng = null
        lastBearing = null
    }

    /**
     * Also nulls restaurantLatLng, so the next computeBounds reads the restaurant position again.
     */
    fun clearRestaurantMarkers() {
        restaurantData = null
        restaurantMarker?.remove()
        restaurantMarker = null
        restaurantLatLng = null
        restaurantWindowMarker?.remove()
        restaurantWindowMarker = null
        restaurantWindowData = null
        restaurantWindowView = null
    }

    /**
     * Drops both extra polylines after removing them from the map.
     */
    fun clearSecondaryPolylines() {
        secondaryPolyline?.remove()
        secondaryPolyline?.isVisible = false
        secondaryPolyline = null
        trailPolyline?.remove()
        trailPolyline?.isVisible = false
        trailPolyline = null
    }

    /**
     * Brings the fragment back to a blank map. onMapReady calls it once the map arrives, and
     * isFirstCameraMove is reset so the next camera update jumps instead of animating.
     */
    fun resetMapState() {
        clearRiderState()
        clearRestaurantMarkers()
        previousCustomerData = null
        customerData = null
        customerMarker?.remove()
        customerMarker = null
        customerLatLng = null
        destinationMarker?.remove()
        destinationMarker = null
        destinationData = null
        destinationView = null
        pathData = null
        routePolyline?.remove()
        routePolyline?.isVisible = false
        routePolyline = null
        MapDataCache.getInstance().clear()
        riderTag = null
        riderInfoWindowData = null
        disableMyLocation()
        isFirstCameraMove = true
    }

    /**
     * The flag window opens only outside PiP mode and only when the marker exists.
     */
    fun showRiderMarkerWindow() {
        if (!BasePreferencesManager.getBoolean("current_pip_mode", false))
            if (riderMarker != null) riderMarker!!.showInfoWindow()
    }

    fun showRiderInfoWindow() {
        if (!BasePreferencesManager.getBoolean("current_pip_mode", false))
            if (riderInfoMarker != null) riderInfoMarker!!.showInfoWindow()
    }

    /**
     * A visible customer marker is just moved. A missing or hidden one leads to a new pin anchored
     * at its bottom edge, so the tip sits on the location. The accuracy circle is added once, only
     * when the data has circleData and no circle exists yet.
     */
    fun updateCustomer(customer: MarkerData, bitmap: Bitmap?) {
        this.customerData = customer

        val repositioned = customerMarker?.takeIf { it.isVisible }?.let {
            it.position = LatLng(customer.latitude ?: 0.0, customer.longitude ?: 0.0)
            Unit
        }

        if (repositioned == null) {
            val activity = activity ?: return
            val markerView: View =
                LayoutInflater.from(activity).inflate(R.layout.item_marker_maps, null, false)
            val text = customer.getDetailsText()?.text ?: ""
            val textColor = ContextCompat.getColor(activity, R.color.sushi_absolute_black)
            val tagColor = ContextCompat.getColor(activity, R.color.color_white)
            val drawable = getDrawableResId(DrawableResources.PIN)?.let {
                ContextCompat.getDrawable(activity, it)
            }
            customerMarker = createMarker(
                this, markerView, text, textColor, tagColor, drawable,
                ZLatLng(customer.latitude ?: 0.0, customer.longitude ?: 0.0),
                bitmap, anchorV = 1f, riderMarker = false, markerType = "customer"
            )
        }

        val currentCustomer = customerData
        if (currentCustomer != null && currentCustomer.circleData != null && accuracyCircle == null) {
            accuracyCircle = googleMap.addCircle(buildCircleOptions(currentCustomer))
        }
    }

    /**
     * The marker is rebuilt only when the PiP preference has changed since the last build or when
     * no marker exists. In PiP mode the label is emptied and drawn in transparent colours, leaving
     * just the pin.
     */
    fun updateRestaurantMarker(isInPipMode: Boolean, restaurant: MarkerData, bitmap: Bitmap?) {
        if (com.zomato.ui.atomiclib.utils.ListUtils2.isActivityInvalid(activity)) return

        val pipModeChanged = lastPipMode != BasePreferencesManager.getBoolean("current_pip_mode", false)
        if (pipModeChanged || restaurantMarker == null) {
            lastPipMode = BasePreferencesManager.getBoolean("current_pip_mode", false) // Save InPIPMode State
            val markerView: View =
                LayoutInflater.from(activity).inflate(R.layout.item_marker_maps, null, false)
            restaurantMarker?.remove()
            val text = if (isInPipMode) "" else restaurant.getDetailsText()?.text
            val textColor = ContextCompat.getColor(
                requireActivity(), if (isInPipMode) R.color.color_transparent else R.color.sushi_absolute_black
            )
            val tagColor = ContextCompat.getColor(
                requireActivity(), if (!isInPipMode) R.color.color_white else R.color.color_transparent
            )
            val drawable = mapConfig?.let {
                ContextCompat.getDrawable(requireActivity(), it.mapRestaurantMarkerDrawable)
            }

            restaurantMarker = createMarker(
                this, markerView, text, textColor, tagColor,
                drawable,
                ZLatLng(restaurant.latitude ?: 0.0, restaurant.longitude ?: 0.0),
                bitmap, anchorV = 1f, riderMarker = false, markerType = "restaurant"
            )
        }
    }

    /**
     * restaurantData is stored even when the activity is invalid. Outside PiP an existing marker
     * is moved; in PiP the call goes to updateRestaurantMarker, which rebuilds only on a mode
     * change.
     */
    fun updateRestaurant(restaurant: MarkerData, bitmap: Bitmap?) {
        restaurantData = restaurant
        if (com.zomato.ui.atomiclib.utils.ListUtils2.isActivityInvalid(activity)) return

        if (!PipUtils.isInPipMode(requireActivity())) {
            if (restaurantMarker != null) {
                restaurantMarker?.position = LatLng(
                    restaurant.latitude
                        ?: 0.0, restaurant.longitude ?: 0.0
                )
            } else {
                updateRestaurantMarker(false, restaurant, bitmap)
            }
        } else {
            updateRestaurantMarker(
                BasePreferencesManager.getBoolean("current_pip_mode", false),
                restaurant,
                bitmap
            )
        }

    }

    /**
     * Stores the rider data, sets the info-window adapter, and on the first call creates both
     * rider markers. It then shows or hides the card or flag window depending on PiP mode and the
     * data, and updates the camera when a bitmap is given.
     */
    fun updateRider(riderDetails: MarkerData, bitmap: Bitmap?) {
        this.riderData = riderDetails

        activity?.let { activity ->
            if (activity.isFinishing || activity.isDestroyed) return@let
            // The card adapter is chosen when the rider has infoWindowData and the flag adapter
            // otherwise, and the chosen one is handed to googleMap.
            val adapter = if (riderDetails.infoWindowData != null) {
                CardInfoWindowAdapter(activity)
            } else {
                FlagInfoWindowAdapter(activity)
            }

            if (infoWindowAdapter == null || infoWindowAdapter != adapter) {
                infoWindowAdapter = adapter
                googleMap.setInfoWindowAdapter(adapter)
            }
        }

        if (riderMarker == null) {

            if (activity == null) return

            val drawable = getDrawableResId(DrawableResources.DEL_BOY)?.let {
                ContextCompat.getDrawable(requireActivity(), it)
            }
            val markerView: View =
                LayoutInflater.from(activity).inflate(R.layout.item_rider_marker_maps, null, false)
            riderMarkerView = markerView
            riderMarker = createMarker(
                this, markerView, null, 0, 0, drawable,
                ZLatLng(riderDetails.latitude ?: 0.0, riderDetails.longitude ?: 0.0),
                bitmap, riderMarker = true, markerType = "rider"
            )

            // The info marker view is sized from riderMarkerView's width and height less twice its
            // top padding, falling back to size_100 when those are null.
            val infoView: View =
                LayoutInflater.from(activity).inflate(R.layout.item_rider_marker_maps, null, false)
            val size = ResourceUtils.getDimensionPixelSize(R.dimen.size_100)
            val inset = riderMarkerView?.paddingTop
            val width = riderMarkerView?.width?.minus(2 * (inset ?: 0))
            val height = riderMarkerView?.height?.minus(2 * (inset ?: 0))
            infoView?.layoutParams = ViewGroup.LayoutParams(width ?: size, height ?: size)
            riderInfoView = infoView

            // Forced through the plain map path with the transparent drawable, so this marker
            // carries only the card window, at z-index 6 next to the rider.
            riderInfoMarker = createMarker(
                this, infoView, null, 0, 0, transparentBackground,
                ZLatLng(riderDetails.latitude ?: 0.0, riderDetails.longitude ?: 0.0),
                bitmap, riderMarker = false, forceGmapsMarker = true, markerType = "rider_info_window"
            )
        }

        if (!BasePreferencesManager.getBoolean("current_pip_mode", false)) {
            val infoWindowData = riderDetails.infoWindowData
            if (infoWindowData != null) {
                if (!infoWindowData.disableImpressionTracking()) {
                    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackImpression(infoWindowData)
                }
                riderInfoWindowData = infoWindowData
                // Showing the window on riderInfoMarker goes through the card adapter, whose
                // getInfoWindow fills cardInfoView. After that, later calls skip this block.
                if (cardInfoView == null) {
                    showRiderInfoWindow()
                    riderInfoMarker?.hideInfoWindow()
                }
            } else if (riderDetails.tagData != null) {
                riderTag = riderDetails.tagData
                showRiderMarkerWindow()
            } else {
                // A null marker compares as not equal to false, and the safe call then does
                // nothing.
                if (riderMarker?.isInfoWindowShown != false)
                    riderMarker?.hideInfoWindow()
                if (riderInfoMarker?.isInfoWindowShown != false)
                    riderInfoMarker?.hideInfoWindow()
            }
        } else {
            riderMarker?.hideInfoWindow()
            riderInfoMarker?.hideInfoWindow()
        }
        // Camera updates run only when a bitmap comes with the rider update.
        if (bitmap != null) {
            updateCamera()
        }
    }

    /**
     * Inflates one flag layout and reuses it. The background comes from riderTag's colour, or
     * black, with nano rounded corners on the shared infoWindowBackground. With a tag present its
     * text, text colour and tag colour are set; with no tag the previous contents stay.
     */
    inner class FlagInfoWindowAdapter(
        context: Context
    ) : GoogleMap.InfoWindowAdapter {
        val view: View

        init {
            view = LayoutInflater.from(context).inflate(R.layout.item_marker_flag_maps, null)
        }

        override fun getInfoWindow(marker: Marker): View {
            val tagParentView = view.findViewById<LinearLayout>(R.id.tagParentView)

            val viewContext = view.context
            val backgroundColor = if (viewContext != null) {
                viewContext.getColorFromData(
                    riderTag?.tagColorData
                ) ?: ContextCompat.getColor(view.context, R.color.sushi_black)
            } else {
                ContextCompat.getColor(view.context, R.color.sushi_black)
            }

            setRoundedRectBackground(
                tagParentView,
                backgroundColor,
                ResourceUtils.getDimension(R.dimen.corner_radius_nano),
                0,
                0,
                infoWindowBackground
            )

            val tag = riderTag
            if (tag != null) {
                val tvMarker = view.findViewById<View>(com.appsflyer.R.id.text)
                if (tvMarker is ZTag) {
                    tvMarker.text = tag.tagText?.text
                }

                val tvMarkerText = view.findViewById<View>(com.appsflyer.R.id.text)
                if (tvMarkerText is ZTag) {
                    tvMarkerText.setTextColor(
                        if (view.context != null) {
                            view.context.getColorFromData(
                                tag.tagText?.color
                            ) ?: ContextCompat.getColor(
                                view.context,
                                R.color.sushi_white
                            )
                        } else {
                            ContextCompat.getColor(view.context, R.color.sushi_white)
                        }
                    )
                }

                val tvMarkerTint = view.findViewById<View>(com.appsflyer.R.id.text)
                if (tvMarkerTint is ZTag) {
                    tvMarkerTint.setTagColor(
                        if (view.context != null) {
                            view.context.getColorFromData(
                                tag.tagColorData
                            ) ?: ContextCompat.getColor(
                                view.context,
                                R.color.sushi_black
                            )
                        } else {
                            ContextCompat.getColor(view.context, R.color.sushi_black)
                        }
                    )
                }
            }

            return view
        }

        override fun getInfoContents(marker: Marker): View? {
            return null
        }
    }

    /**
     * Collects the customer point plus two accuracy-circle corners, the rider, the restaurant, the
     * visible route and the user location, skipping hidden or zero entries. Builder.build throws
     * when nothing was included, and the catch logs the collected list and returns a box around
     * the customer's data point or the device's current location.
     */
    fun computeBounds(
        customer: MarkerData?,
        rider: MarkerData?,
        restaurant: MarkerData?,
        user: MarkerData?,
        path: MapPathData?,
        riderMarker: Marker?,
        customerMarker: Marker?,
        restaurantMarker: Marker?
    ): LatLngBounds? {
        val boundBuilder = LatLngBounds.Builder()

        val boundList = mutableListOf<LatLng>()
        try {
            // A new customerData object, compared by inequality, makes the marker position or the
            // data position replace the cached one.
            if (customerLatLng == null || previousCustomerData != customerData) {
                customerLatLng = customerMarker?.position ?: customer?.latLng
                previousCustomerData = customerData
            }

            if (customer != null && !customer.isHidden && isValidLatLng(customerLatLng)) {
                customerLatLng?.let {
                    boundList.add(it)
                    boundBuilder.include(it)
                }

                accuracyCircle?.let {
                    if (getCircleBounds(it).northeast != null && getCircleBounds(it).southwest != null) {
                        boundList.add(getCircleBounds(it).northeast)
                        boundList.add(getCircleBounds(it).southwest)
                        boundBuilder.include(getCircleBounds(it).northeast)
                        boundBuilder.include(getCircleBounds(it).southwest)
                    }
                }
            }

            val riderPosition = riderMarker?.position ?: rider?.latLng
            if (rider != null && !rider.isHidden && isValidLatLng(riderPosition) && riderPosition != null) {
                boundList.add(riderPosition)
                boundBuilder.include(riderPosition)
            }

            if (restaurantLatLng == null) {
                restaurantLatLng =
                    restaurantMarker?.position ?: restaurant?.latLng
            }

            if (restaurant != null && !restaurant.isHidden && isValidLatLng(restaurantLatLng)) {
                restaurantLatLng?.let {
                    boundList.add(it)
                    boundBuilder.include(it)
                }
            }

            // Route points count only when the path is not hidden and the polyline is currently
            // visible.
            if (path != null && !path.isHidden && routePolyline?.isVisible == true) {
                routePolyline?.points?.let {
                    it.filterNotNull().forEach { point ->
                        boundList.add(point)
                        boundBuilder.include(point)
                    }
                }
            }

            // Uses the map's own location fix when there is one, otherwise the client handler's
            // current coordinates.
            if (user != null && !user.isHidden) {
                if (googleMap.myLocation != null) {
                    boundList.add(
                        LatLng(
                            googleMap.myLocation.latitude,
                            googleMap.myLocation.longitude
                        )
                    )
                    boundBuilder.include(
                        LatLng(
                            googleMap.myLocation.latitude,
                            googleMap.myLocation.longitude
                        )
                    )
                } else {
                    boundList.add(
                        LatLng(
                            OrderTrackingSDK.getClientHandler()
                                .getCurrentLatitude(),
                            OrderTrackingSDK.getClientHandler().getCurrentLongitude()
                        )
                    )
                    boundBuilder.include(
                        LatLng(
                            OrderTrackingSDK.getClientHandler()
                                .getCurrentLatitude(),
                            OrderTrackingSDK.getClientHandler().getCurrentLongitude()
                        )
                    )
                }
            }
            return boundBuilder.build()
        } catch (ex: Exception) {
            AtomicLibGlobals.logMessage("Bounds added : $boundList")
            // IllegalArgumentException is wrapped in MapBoundsBuilderException before logging;
            // other exceptions are logged as they are.
            if (ex is IllegalArgumentException) {
                AtomicLibGlobals.logException(
                    MapBoundsBuilderException(
                        ex
                    )
                )
            } else {
                AtomicLibGlobals.logException(ex)
            }
            return if (customer?.latitude != null && customer.longitude != null) {
                boundBuilder.include(customer.latLng!!).build()
            } else {
                boundBuilder.include(
                    LatLng(
                        OrderTrackingSDK.getClientHandler().getCurrentLatitude(),
                        OrderTrackingSDK.getClientHandler().getCurrentLongitude()
                    )
                ).build()
            }
        }
    }

    /**
     * googleMap is stored first so the methods called below can use it. The camera starts at the
     * device location, and marker taps are consumed so Maps does not run its default tap
     * behaviour. The bottom padding is set to half the screen height, 1000 px on a 2000 px screen.
     * State is then reset, the style is loaded and the map callbacks are wired to the listeners.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap

        try {
            googleMap.moveCamera(
                CameraUpdateFactory.newLatLng(
                    LatLng(
                        OrderTrackingSDK.getClientHandler()
                            .getCurrentLatitude(),
                        OrderTrackingSDK.getClientHandler().getCurrentLongitude()
                    )
                )
            )
        } catch (e: Exception) {
            AtomicLibGlobals.logException(e)
            val handler = OrderTrackingSDK.getClientHandler()
            handler.logMessage(
                "latitude " + OrderTrackingSDK.getClientHandler().getCurrentLatitude() + " longitude " +
                    OrderTrackingSDK.getClientHandler().getCurrentLongitude() + " latLng " + LatLng(
                    OrderTrackingSDK.getClientHandler()
                        .getCurrentLatitude(),
                    OrderTrackingSDK.getClientHandler().getCurrentLongitude()
                ).toString()
            )
        }

        googleMap.setOnMarkerClickListener { true }
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL)
        configureUiSettings()

        googleMap.setIndoorEnabled(false)
        googleMap.setTrafficEnabled(false)

        paddingLeft = 0
        paddingTop = 0
        paddingRight = 0
        paddingBottom = (getScreenHeight() * 0.5).toInt()

        googleMap.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)

        googleMap.setMinZoomPreference(10f)
        resetMapState()

        // The drag listener is attached only when touchLayout is present.
        touchLayout?.setOnDragListener(dragListener)

        try {
            googleMap.setMapStyle(
                MapStyleOptions.loadRawResourceStyle(
                    requireActivity(),
                    R.raw.style_json
                )
            )
        } catch (ex: Exception) {
            AtomicLibGlobals.logException(ex)
        }

        googleMap.setOnMapLoadedCallback { cameraListener?.onMapLoaded() }

        googleMap.getUiSettings().setRotateGesturesEnabled(false)
        // A tap on an info window forwards the rider card's click action, and nothing is forwarded
        // when there is none.
        googleMap.setOnInfoWindowClickListener { riderInfoWindowData?.getClickAction()?.let { mapGestureListener?.onRiderInfoClick(it) } }
        googleMap.setOnCameraIdleListener { cameraListener?.onCameraIdle(googleMap) }
    }

    /**
     * Snapshots the fields, builds bounds and measures their diagonal in whole metres. At 50 m or
     * less the camera centres at zoomLevel; wider bounds are framed with getCameraPadding. The
     * first move jumps, and later moves animate. The first move over a wider area starts no rider
     * animation.
     */
    fun updateCamera() {
        val currentCustomer = customerData
        val currentRider = riderData
        val currentRestaurant = restaurantData
        val currentUser = userLocationData
        val currentPath = pathData
        val activeRiderMarker = riderMarker
        val activeCustomerMarker = customerMarker
        val activeRestaurantMarker = restaurantMarker
        // moveCamera with newLatLngBounds throws when the map view has not been laid out yet, and
        // such exceptions are logged here.
        try {
            val bounds = computeBounds(
                currentCustomer,
                currentRider,
                currentRestaurant,
                currentUser,
                currentPath,
                activeRiderMarker,
                activeCustomerMarker,
                activeRestaurantMarker
            )
            if (bounds != null) {
                if (!BasePreferencesManager.getBoolean("current_pip_mode", false)) {
                    updatePadding(currentRider, bounds)
                }

                // Example: corners 30 m apart give 30, which takes one of the centred-zoom
                // branches.
                val distance = com.google.maps.android.SphericalUtil.computeDistanceBetween(bounds.southwest, bounds.northeast).toInt()

                when {
                    distance in 0..50 && !isFirstCameraMove -> {
                        googleMap.animateCamera(
                            CameraUpdateFactory.newLatLngZoom(
                                bounds.center,
                                zoomLevel
                            )
                        )
                        animateRider(currentRider)
                    }

                    distance in 0..50 && isFirstCameraMove -> {
                        googleMap.moveCamera(
                            CameraUpdateFactory.newLatLngZoom(
                                bounds.center,
                                zoomLevel
                            )
                        )
                        animateRider(currentRider)
                        isFirstCameraMove = false
                    }

                    // In the bounds case the rider animation is handed to MarkerCameraCallback.
                    // In the single-spot cases it starts right after the camera update instead.
                    !isFirstCameraMove -> {
                        googleMap.animateCamera(
                            CameraUpdateFactory.newLatLngBounds(
                                bounds,
                                getCameraPadding()
                            ),
                            MarkerCameraCallback(
                                this, currentRider,
                                null
                            )
                        )
                    }

                    else -> {
                        googleMap.moveCamera(
                            CameraUpdateFactory.newLatLngBounds(
                                bounds,
                                getCameraPadding()
                            )
                        )
                        isFirstCameraMove = false
                    }
                }

            }
        } catch (ex: Exception) {
            AtomicLibGlobals.logException(ex)

        }
    }

    /**
     * Shifts the view tagged "GoogleWatermark" right and down by the mini spacing before calling
     * super. Lookup failures are logged and do not stop view creation.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            val googleLogo: View? =
                view.findViewWithTag("GoogleWatermark") // Google logo tag inside map
            if (googleLogo != null) {
                val marginPx: Float =
                    AtomicLibGlobals.getDimension(R.dimen.sushi_spacing_mini)
                googleLogo.translationX = marginPx
                googleLogo.translationY = marginPx

            }
        } catch (ex: Exception) {
            AtomicLibGlobals.logException(ex)

        }

        super.onViewCreated(view, savedInstanceState)
    }

}
