/*
 * Shows a map on which the user places a location pin, and keeps that pin in step with a host
 * activity that implements LocationMapHost. The host is held weakly from onAttach to onDetach.
 * onCreateView builds the binding. onActivityCreated then requests the map, wires the buttons and
 * observes the host's LiveData. A latLngEvent moves the camera through moveCameraToLocation, which
 * installs an idle listener. From then on, each camera stop sends the target back through
 * reportMapLocation. The my-location button runs its own chain: handleLocationButtonClick requests
 * a permission as request 3 or 10, onRequestPermissionsResult starts a DeviceLocationFetcher, and
 * the fetcher reports to the LocationCommunicator callbacks. onLocationReceived then animates the
 * camera to the fix. Touches relay out the POI labels through layoutPoiMarkers.
 */
package com.library.zomato.ordering.order.address.v2.views

import android.Manifest
import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import com.library.zomato.ordering.databinding.LayoutLocationMapBinding
import com.library.zomato.ordering.init.OrderingActions
import com.library.zomato.ordering.location.LocationManager2
import com.library.zomato.ordering.location.LocationTrackerImpl
import com.library.zomato.ordering.location.fragment.BaseLocationFragment
import com.library.zomato.ordering.location.gps.DefaultGpsConfig
import com.library.zomato.ordering.location.search.ui.LocationSearchActivityViewModel
import com.library.zomato.ordering.order.address.v2.models.SearchBarConfig
import com.library.zomato.ordering.order.address.v2.repo.ConfirmLocationRepo
import com.library.zomato.ordering.order.address.v2.viewmodels.LocationMapViewModel
import com.zomato.android.locationkit.data.HeaderInfo
import com.zomato.android.locationkit.data.LocationMapFooter
import com.zomato.android.locationkit.fetcher.communicators.LocationCommunicator
import com.zomato.android.locationkit.fetcher.gps.DeviceLocationFetcher
import com.zomato.android.locationkit.ui.CustomMapFragment
import com.zomato.android.locationkit.ui.MapReadyCallbackWrapper
import com.zomato.android.locationkit.utils.LocationBundleUtils
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.zcommons.permissions.PermissionChecks
import com.zomato.android.zcommons.permissions.PermissionDialogHelper
import com.zomato.android.zcommons.permissions.PermissionRequest
import com.zomato.commons.ZLatLng
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.imageViews.ZImageView
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.data.map.AerialPathData
import com.zomato.ui.lib.utils.ViewEventListener
import java.lang.ref.WeakReference

/**
 * Receives fetcher results as a LocationCommunicator and takes the map hooks of ViewEventListener,
 * most of which are empty here. Its touch listener only schedules a relayout of the POI labels.
 */
class LocationMapFragment : BaseLocationFragment(), LocationCommunicator, ViewEventListener, View.OnTouchListener {

  /**
   * Set in onCreateView, so every method that touches views depends on the view having been
   * created first.
   */
  lateinit var binding: LayoutLocationMapBinding
  /**
   * Assigned only inside the getMapAsync callback. Any read before that throws, which is why
   * enableMyLocation and isLocationReady check isInitialized.
   */
  lateinit var map: GoogleMap
  /**
   * A new instance is created for each view in onCreateView and bound to the layout.
   */
  lateinit var viewmodel: LocationMapViewModel

  /**
   * Stays null when the attached context is not a LocationMapHost. Every host access uses safe
   * calls, so without a host those calls do nothing.
   */
  var hostRef: WeakReference<LocationMapHost>? = null
  var isPinLoading: Boolean = false
  /**
   * Comes from the footer data, with null treated as false. When it is true, revealPoi does not
   * bring back the pin message.
   */
  var isPinLocked = false
  /**
   * Read from the fragment arguments in onActivityCreated. It switches the location buttons to the
   * footer's action-button behaviour.
   */
  var isAddressBeforeMapFlow: Boolean = false
  /**
   * Recorded from the footer only when isOriginalPinSet is true and location data is present. The
   * goto_original_location action animates here.
   */
  var originalLatLng: ZLatLng? = null
  var actionButton: ButtonData? = null
  var shouldShowPin = true
  /**
   * Replaced on each startLocationFetch. Every terminal callback, and onDestroy, sets its
   * communicator to null, which detaches this fragment.
   */
  var locationFetcher: DeviceLocationFetcher? = null

  /**
   * A failed fetch only detaches the fragment. It leaves the camera and the message unchanged.
   */
  override fun onError(error: String?) {
    locationFetcher?.communicator = null
  }

  override fun onLocationReceived(location: Location) {
    // The fetcher can call back after the fragment has left its activity, so the result is dropped
    // in that case.
    if (!isAdded) return
    enableMyLocation()
    animateCameraTo(ZLatLng(location.latitude, location.longitude))
    setLoadingState(false)
    locationFetcher?.communicator = null
    // Clears the fetching message set by startLocationFetch. The empty value makes the
    // messageLiveData observers hide both message layouts.
    hostRef?.get()?.searchViewModel?.setMessage("")
  }

  /**
   * Keeps the current zoom and turns the map back to bearing 0, north up, over 500 ms. Tilt is
   * left at the builder default.
   */
  fun animateCameraTo(lng: ZLatLng) {
    val cameraPosition = CameraPosition.Builder()
        .target(lng.toLatLng())
        .bearing(0f)
        .zoom(currentZoom)
        .build()
    map.animateCamera(
        CameraUpdateFactory.newCameraPosition(cameraPosition),
        500,
        null
    )
  }

  override fun onFetchStarted() {}

  /**
   * The settings answer comes back through onActivityResult as request 1.
   */
  override fun onSettingsResolutionRequired(activity: Activity) {}

  /**
   * A settings failure detaches the fragment from the fetcher, the same way a timeout does.
   */
  override fun onSettingsFailed() {
    locationFetcher?.communicator = null
  }

  override fun onLocationTimeout() {
    locationFetcher?.communicator = null
  }

  /**
   * A new app location only refreshes the my-location layer; the camera follows the search view
   * model.
   */
  override fun onLocationUpdated() = enableMyLocation()

  override fun onLocationReset() {}

  /**
   * Ready once the map has been delivered.
   */
  override fun isLocationReady() = ::map.isInitialized

  /**
   * Intentionally empty, because map setup happens in the getMapAsync callback in
   * onActivityCreated.
   */
  override fun onMapReady() {
  }

  override fun onMarkerTap(view: View?) {
  }

  override fun onMapTouchStart() {
  }

  override fun onMapTouchEnd() {
  }

  override fun onCameraIdle() {
  }

  /**
   * Always reports the map as unlocked, whatever the value of isPinLocked.
   */
  override fun isMapLocked() = false

  var shouldShowPoi = true
  /**
   * Filled elsewhere. layoutPoiMarkers positions the entries, and removeAllPointersOfMarkers
   * empties the list and its labels.
   */
  val poiMarkers = ArrayList<PoiMarker>()
  // Outline polygons drawn on the map for the current POI list.
  val poiOverlays = ArrayList<Polygon>()
  val pendingMarkers = ArrayList<PoiMarker>()
  val searchResults = ArrayList<promptMarkerData>()
  val searchSuggestions = ArrayList<AerialPathData>()
  val delayHandler = Handler()
  /**
   * Carries the delayed relayouts posted by onTouch.
   */
  val touchHandler = Handler()
  /** Pending location work, dropped when the camera starts moving. */
  val locationHandler = Handler()
  /** The first camera stop after load runs the one-time pin and POI setup. */
  var isFirstCameraIdle = true
  var isPoiLocation = false
  var showPoiTitle = false
  var animatePinOnLoad = false
  var isPinAnimating = false
  private var isPinMessageShown = true
  /**
   * Starts at defaultZoom, 17. It is the zoom used by animateCameraTo and by the final step of
   * moveCameraToLocation.
   */
  var currentZoom = defaultZoom
  /**
   * Evaluated once when the fragment is constructed. A null OrderingActions instance gives false.
   */
  var isFeatureEnabled = OrderingActions.instance?.isMenuCartVisible() == true

  val BACK_EVENT = "LocationMapScreenBackButtonTapped"
  /**
   * Reads the camera target at each stop and reports it. moveCameraToLocation is the only place
   * that installs this listener, so reporting starts after the first latLngEvent.
   */
  val cameraIdleListener = GoogleMap.OnCameraIdleListener {
    val target = map.cameraPosition.target
    reportMapLocation(ZLatLng(target.latitude, target.longitude))
  }

  /** Reports the camera target once the camera has been still for cameraDebounceDelay. */
  val cameraDebounceRunnable = LocationMapCameraRunnable(this, 1)

  /**
   * On start, hides the pin message, the POI layout and, in the address-before-map flow, both
   * location buttons. On end or cancel, revealPoi shows the message and the POI layout again.
   */
  class BindingAnimationListener(private val fragment: LocationMapFragment) :
      Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
      revealPoi(fragment)
    }

    override fun onAnimationCancel(animation: Animator) {
      revealPoi(fragment)
    }

    override fun onAnimationStart(animation: Animator) {
      if (fragment.isAddressBeforeMapFlow) {
        with(fragment) {
          binding.myLocationV2.visibility = View.GONE
          binding.myLocationV3.visibility = View.GONE
        }
      }
      fragment.binding.pinMessageLayout.visibility = View.GONE
      fragment.binding.poiLayoutV2.visibility = View.GONE
    }
  }

  /** Clears [isPinAnimating] once the pin's drop-in bounce ends or is cancelled. */
  class PinBounceListener(private val fragment: LocationMapFragment) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
      fragment.isPinAnimating = false
    }

    override fun onAnimationCancel(animation: Animator) {
      fragment.isPinAnimating = false
    }

    override fun onAnimationStart(animation: Animator) {}
  }

  fun reportMapLocation(lng: ZLatLng) {
    // The coordinates are logged as strings before the location is forwarded. The log runs even
    // when no host is attached.
    LocationTrackerImpl.logEvent(
        "send_map_location_updates",
        lng.latitude.toString(),
        lng.longitude.toString()
    )
    hostRef?.get()?.searchViewModel?.setMapLatLng(lng)
  }

  /**
   * Handles each location pushed by the search view model. It hides the pin during the move and
   * installs the idle listener that reports the final target.
   */
  fun moveCameraToLocation(lng: ZLatLng) {
    val cameraPosition = map.cameraPosition
    // Uses exact double equality. A target that differs in any digit takes the animated path; an
    // identical one only hides the pin and installs the listener.
    if (cameraPosition?.target?.latitude == lng.latitude &&
      cameraPosition.target?.longitude == lng.longitude
    ) {
      hidePin()
      map.setOnCameraIdleListener(cameraIdleListener)
      return
    }

    // Jumps, without animation, to the target at bearing -45 and tiltZoom 16. The two animations
    // that follow then rotate back and zoom to currentZoom.
    map.moveCamera(
        CameraUpdateFactory.newCameraPosition(
            CameraPosition.Builder()
                .target(lng.toLatLng())
                .bearing(-45f)
                .zoom(tiltZoom)
                .build()
        )
    )
    val first = CameraPosition.Builder()
        .target(lng.toLatLng())
        .bearing(0f)
        .build()
    val second = CameraPosition.Builder()
        .target(lng.toLatLng())
        .zoom(currentZoom)
        .build()

    // Hides the content and blocks touches on the label container until the delayed restore below
    // runs.
    setContentVisible(false)

    // Content comes back once both camera animations are done
    ViewUtils.getRootView(binding).postDelayed({ setContentVisible(true) }, 1500)
    map.animateCamera(CameraUpdateFactory.newCameraPosition(first), 500, null)
    map.animateCamera(CameraUpdateFactory.newCameraPosition(second), 1000, null)
    // The pin comes back after 1000 ms, inside the 1500 ms window in which the content is hidden.
    hidePin()
    map.setOnCameraIdleListener(cameraIdleListener)
  }

  /**
   * Shifts a label's margins away from its anchor point by the dimen_10 padding. TOP and LEFT also
   * subtract the label's height or width so that its far edge clears the point. Example: point.x
   * 300, w 120, padding 20 gives LEFT leftMargin 300 - 140 = 160, so the right edge sits at 280,
   * 20 px left of the point.
   */
  fun applyOrientationMargin(
      params: FrameLayout.LayoutParams, w: Int, h: Int, orientation: POIOrientation
  ) {
    val padding = ResourceUtils.getDimenOffset(R.dimen.dimen_10)
    when (orientation) {
      POIOrientation.TOP -> params.topMargin = params.topMargin - (padding + h)
      POIOrientation.RIGHT -> params.leftMargin = params.leftMargin + padding
      POIOrientation.LEFT -> params.leftMargin = params.leftMargin - (padding + w)
      POIOrientation.BOTTOM -> params.topMargin = params.topMargin + padding
    }
  }

  fun handleLocationButtonClick() {
    // Nothing happens while the fragment has no activity.
    activity?.let { activity ->
      if (isAddressBeforeMapFlow &&
        actionButton?.clickAction?.actionType == "goto_original_location"
      ) {
        originalLatLng?.let { animateCameraTo(it) }
      } else {
        if (LocationHelper.hasLocationPermission()) {
          if (LocationHelper.hasFineLocationPermission()) {
            startLocationFetch()
          } else {
            // Request 10 asks for fine location when some location permission is already held.
            // Request 3 asks when none is held. onRequestPermissionsResult handles both codes.
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                10
            )
          }
        } else {
          ActivityCompat.requestPermissions(
              activity,
              arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
              3
          )
        }
      }
    }
  }

  /**
   * Shows the fetching message and creates the fetcher with this fragment as its communicator. The
   * lambda lets the fetcher check the permission again before it runs.
   */
  fun startLocationFetch() {
    activity?.let { activity ->
      hostRef?.get()?.searchViewModel?.setMessage(ResourceUtils.getString(R.string.fetching_accurate_location))
      // Registered before fetching so an immediate result is not missed; removed again in
      // onLocationReceived, onError or onDestroy.
      locationFetcher = LocationHelper.getInstance().createDeviceLocationFetcher(
          activity,
          DefaultGpsConfig.defaultConfig,
          this
      ) { LocationHelper.hasLocationPermission() }
    }
  }

  /**
   * Places each POI label on the side of its marker that points away from the camera target. If
   * that side would leave the container, the label flips to the opposite side. Example, assuming
   * size_90 is 90 px: center (540, 960), marker at (200, 400), w 120, h 60, padding 20. LEFT gives
   * left 60, which is not negative, so it stays. TOP gives top 320, and 320 - 90 is not negative,
   * so it stays. The bottom_right arrow is then shown.
   */
  fun layoutPoiMarkers(markers: ArrayList<PoiMarker>) {
    markers.forEach { item ->
      val point = map.projection.toScreenLocation(item.marker.position)

      // Uses the measured size. A label that was never measured reports 0, and then only the
      // padding offsets apply.
      val w = item.view.measuredWidth
      val h = item.view.measuredHeight

      // Each label must carry FrameLayout.LayoutParams, because any other type throws
      // ClassCastException here.
      val params = item.view.layoutParams as FrameLayout.LayoutParams
      params.leftMargin = point.x
      params.topMargin = point.y

      item.marker.position
      // The camera target on screen, which is the point under the pin. It is recomputed for every
      // marker.
      val point2 = map.projection.toScreenLocation(map.cameraPosition.target)

      if (params.leftMargin <= point2.x) {
        applyOrientationMargin(
            params, w, h, POIOrientation.LEFT.also {
          item.leftRightOrientation = it
        }
        )
        // A label pushed past the left screen edge is reset to its anchor and moved to the right
        // side instead.
        if (params.leftMargin < 0) {
          params.leftMargin = point.x
          applyOrientationMargin(
              params, w, h, POIOrientation.RIGHT.also {
            item.leftRightOrientation = it
          }
          )
        }
      } else if (params.leftMargin > point2.x) {
        applyOrientationMargin(
            params, w, h, POIOrientation.RIGHT.also {
          item.leftRightOrientation = it
        }
        )
        // The right edge plus a size_32 margin is checked against the label container's width.
        // That width is set in onCreateView.
        if (params.leftMargin + w + ResourceUtils.getDimenPixelSize(R.dimen.size_32) >
          binding.poiTitleContainer.getWidth()
        ) {
          params.leftMargin = point.x
          applyOrientationMargin(
              params, w, h, POIOrientation.LEFT.also {
            item.leftRightOrientation = it
          }
          )
        }
      }

      if (params.topMargin <= point2.y) {
        applyOrientationMargin(
            params, w, h, POIOrientation.TOP.also {
          item.topBottomOrientation = it
        }
        )
        // A label placed above must leave size_90 of room above its top. Otherwise it is moved
        // below the point.
        if (params.topMargin
            - ResourceUtils.getDimenPixelSize(R.dimen.size_90) < 0
        ) {
          params.topMargin = point.y
          applyOrientationMargin(
              params, w, h, POIOrientation.BOTTOM.also {
            item.topBottomOrientation = it
          }
          )
        }
      } else if (params.topMargin > point2.y) {
        applyOrientationMargin(
            params, w, h, POIOrientation.BOTTOM.also {
          item.topBottomOrientation = it
        }
        )
        // A label placed below must fit, with a size_32 margin, inside the container's height.
        // Otherwise it is moved above the point.
        if (params.topMargin + h + ResourceUtils.getDimenPixelSize(R.dimen.size_32) >
          binding.poiTitleContainer.getHeight()
        ) {
          params.topMargin = point.y
          applyOrientationMargin(
              params, w, h, POIOrientation.TOP.also {
            item.topBottomOrientation = it
          }
          )
        }
      }

      // All four arrows are reset first, because the chosen sides can change on every relayout.
      item.view.findViewById<ZImageView>(R.id.top_left_arrow).visibility = View.INVISIBLE
      item.view.findViewById<ZImageView>(R.id.top_right_arrow).visibility = View.INVISIBLE
      item.view.findViewById<ZImageView>(R.id.bottom_left_arrow).visibility = View.INVISIBLE
      item.view.findViewById<ZImageView>(R.id.bottom_right_arrow).visibility = View.INVISIBLE

      // Shows only the corner arrow nearest the anchor. For example, a label to the left of and
      // above its point shows bottom_right.
      if (item.leftRightOrientation == POIOrientation.LEFT) {
        if (item.topBottomOrientation == POIOrientation.TOP) {
          item.view.findViewById<ZImageView>(R.id.bottom_right_arrow).visibility =
              View.VISIBLE
        } else {
          item.view.findViewById<ZImageView>(R.id.top_right_arrow).visibility =
              View.VISIBLE
        }
      } else {
        if (item.topBottomOrientation == POIOrientation.TOP) {
          item.view.findViewById<ZImageView>(R.id.bottom_left_arrow).visibility = View.VISIBLE
        } else {
          item.view.findViewById<ZImageView>(R.id.top_left_arrow).visibility = View.VISIBLE
        }
      }
      // Assigning the params again requests a layout, so the new margins take effect.
      item.view.layoutParams = params
      // A label hidden (GONE) as the spot under the pin stays hidden; every other label is shown.
      item.view.visibility = if (item.view.visibility == View.GONE) View.GONE else View.VISIBLE
    }
  }

  /**
   * Every host observer below is bound to viewLifecycleOwner. If no host is attached at this
   * point, none of them is registered.
   */
  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    val config = LocationBundleUtils.fromBundle(arguments)
    isAddressBeforeMapFlow = config.isAddressBeforeMapFlow

    ViewUtils.setRoundedBorder(
        binding.myLocationV2, ResourceUtils.getColor(R.color.sushi_white),
        ResourceUtils.getDimenFloat(R.dimen.sushi_spacing_macro),
        ResourceUtils.getColor(R.color.sushi_red_500),
        ResourceUtils.getColor(R.color.sushi_grey_500)
    )

    ViewUtils.setRoundedBorder(
        binding.searchBarBottom, ResourceUtils.getColor(R.color.sushi_white),
        ResourceUtils.getDimenFloat(R.dimen.sushi_spacing_macro),
        ResourceUtils.getColor(R.color.sushi_grey_200),
        ResourceUtils.getColor(R.color.sushi_grey_500)
    )

    ViewUtils.setRoundedBorder(
        binding.myLocationV3, ResourceUtils.getColor(R.color.sushi_white),
        ResourceUtils.getDimenFloat(R.dimen.sushi_spacing_macro),
        ResourceUtils.getColor(R.color.sushi_grey_200),
        ResourceUtils.getColor(R.color.sushi_grey_500)
    )

    binding.toolbarText.text = ConfirmLocationRepo.getDefaultTitle(config)

    // Caps both message layouts at the screen width minus size_64, so their text wraps on screen.
    val padding = ResourceUtils.getDimenPixelSize(R.dimen.size_64)
    (binding.pinMessageErrorTextLayout.layoutParams as? ConstraintLayout.LayoutParams)?.matchConstraintMaxWidth =
        ViewUtils.getScreenWidth() - padding
    (binding.pinMessageTextLayout.layoutParams as? ConstraintLayout.LayoutParams)?.matchConstraintMaxWidth =
        ViewUtils.getScreenWidth() - padding

    // Runs with permission state alone at first. The footer observer runs it again once
    // action-button data arrives.
    updateLocationButtons()

    // Pads the top of the view down to the bottom of the first display cutout. For example, a
    // cutout with top 0 and height 80 gives 80 px of top padding. Without a cutout, the padding is
    // left unchanged.
    view?.setOnApplyWindowInsetsListener { v, windowInsets ->
      val res = v.onApplyWindowInsets(windowInsets)
      val cutoutBounds = windowInsets.displayCutout?.boundingRects
      if (cutoutBounds?.isNotEmpty() == true) {
        val topPadding = cutoutBounds[0].top + cutoutBounds[0].height()
        v.setPadding(0, topPadding, 0, 0)
      }
      return@setOnApplyWindowInsetsListener res
    }

    // A non-null cast, so the layout must hold a CustomMapFragment under R.id.map.
    val mapFragment = childFragmentManager.findFragmentById(R.id.map) as CustomMapFragment
    mapFragment.mapView.getMapAsync(MapReadyCallbackWrapper(mapFragment) { googleMap ->
      map = googleMap
      enableMyLocation()

      // The map's own controls are switched off because this layout supplies its own location
      // buttons.
      googleMap.uiSettings.apply {
        isMyLocationButtonEnabled = false
        isIndoorLevelPickerEnabled = false
        isZoomControlsEnabled = false
        isCompassEnabled = false
      }
    })

    hostRef?.get()?.backEvent?.observe(viewLifecycleOwner, Observer {
      activity?.onBackPressed()
    })

    // moveCameraToLocation reads map, so this event must not arrive before the map callback has
    // run.
    hostRef?.get()?.searchViewModel?.latLngEvent?.observe(viewLifecycleOwner, Observer {
      moveCameraToLocation(it)
    })
    // Both observers read the same message. A null or empty value hides the normal layout and the
    // error layout together.
    hostRef?.get()?.searchViewModel?.messageLiveData?.observe(viewLifecycleOwner, Observer { message ->
      binding.pinMessageLayout.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
    })
    hostRef?.get()?.searchViewModel?.messageLiveData?.observe(viewLifecycleOwner, Observer { message ->
      binding.pinMessageErrorTextLayout.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
    })
    // Fields in the footer data update the pin lock, the action button and the original pin. An
    // unset original pin keeps the previous originalLatLng. The buttons are then refreshed.
    hostRef?.get()?.footerData?.observe(viewLifecycleOwner, Observer {
      it?.let { data ->
        isPinLocked = data.isPinLocked ?: false
        actionButton = data.actionButtonData
        if (data.isOriginalPinSet) {
          data.locationData?.let { locData ->
            originalLatLng = ZLatLng(locData.lat, locData.long)
          }
        }
        updateLocationButtons()
      }
    })
    hostRef?.get()?.searchViewModel?.loadingLiveData?.observe(viewLifecycleOwner, Observer {
      setLoadingState(it)
    })
    // revealPoi checks this title and shows the pin message only when it is non-empty.
    hostRef?.get()?.searchViewModel?.pinLiveData?.observe(viewLifecycleOwner, Observer {
      binding.pinTitle.text = it
    })

    context?.let {
      binding.searchBar.setContainerStyle(
          ContextCompat.getColor(it, R.color.sushi_white),
          ContextCompat.getColor(it, R.color.sushi_grey_600)
      )
    }
    // The top search bar takes no input, and tapping it runs back navigation.
    binding.searchBar.setDisabledWithClickListener {
      activity?.onBackPressed()
    }
    // Null flags count as false. Visible and not on the bottom shows the top bar with the V2
    // button. Visible and on the bottom shows the bottom bar with the V3 button. Not visible hides
    // both bars and shows V2.
    hostRef?.get()?.searchViewModel?.searchBarConfigLiveData?.observe(viewLifecycleOwner, Observer<SearchBarConfig> { config ->
      binding.searchBar.visibility = if (config.searchBarVisible == true && config.searchBarOnBottom != true)
        View.VISIBLE else View.GONE
      val showLoV3 = config.searchBarVisible == true && config.searchBarOnBottom == true
      binding.searchBarBottom.visibility = if (showLoV3) View.VISIBLE else View.GONE
      binding.myLocationV2.visibility = if (showLoV3) View.GONE else View.VISIBLE
      binding.myLocationV3.visibility = if (showLoV3) View.VISIBLE else View.GONE
    })
    // The header strip is visible only while a title is present.
    hostRef?.get()?.searchViewModel?.headerInfoLiveData?.observe(viewLifecycleOwner, Observer<HeaderInfo?> {
      binding.mapTopInfo.visibility = if (it?.title != null) View.VISIBLE else View.GONE
      it?.title?.let { title ->
        ViewUtils2.setZTextData(binding.mapTopInfoText, ZTextData.create(
            12, title, colorToken = R.color.sushi_grey_700
        ))
      }
    })
    hostRef?.get()?.searchViewModel?.titleLiveData?.observe(viewLifecycleOwner, Observer<TextData?> {
      ViewUtils2.setZTextData(binding.toolbarText, ZTextData.create(
          26, it
      ))
      // Unless the data opts out, the title auto-sizes in 1 px steps from size 20 up to the size
      // of its own font, or 26 when no size is given. Null data still takes the 26 ceiling.
      if (it?.shouldNotAdjustFontSize != true) {
        val minSize = ResourceUtils.getDimenPixelSize(ZTextView.TextSizeHelper.getTextSizeRes(20))
        val maxSize = ViewUtils2.getTextSizeType(it?.font)?.let { size -> ResourceUtils.getDimenPixelSize(ZTextView.TextSizeHelper.getTextSizeRes(size)) }
            ?: ResourceUtils.getDimenPixelSize(ZTextView.TextSizeHelper.getTextSizeRes(26))
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            binding.toolbarText,
            minSize,
            maxSize,
            1,
            android.util.TypedValue.COMPLEX_UNIT_PX
        )
      }
    })

    ViewUtils.setTextBorder(
        ResourceUtils.getDimenFloat(
            R.dimen.sushi_spacing_alone
        ), ResourceUtils.getColor(
            R.color.sushi_white
        ), ResourceUtils.getColor(
            R.color.sushi_blue_500
        ),
        binding.poiTitlePinV2
    )
    binding.toolbarClose.setOnClickListener {
      activity?.onBackPressed()
    }
  }

  /**
   * Everything the fragment needs from its activity: a back event, the search view model that
   * carries location state, and the footer data.
   */
  interface LocationMapHost {
    val backEvent: SingleLiveEvent<Void>
    val searchViewModel: LocationSearchActivityViewModel
    val footerData: MutableLiveData<LocationMapFooter>
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    if (context is LocationMapHost) {
      hostRef = WeakReference(context)
    }
  }

  override fun onDetach() {
    super.onDetach()
    hostRef = null
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    // Inflates with AppTheme layered over the activity's context.
    val localInflater = inflater.cloneInContext(ContextThemeWrapper(activity, R.style.AppTheme))
    binding = LayoutLocationMapBinding.inflate(localInflater, container, false)
    binding.lifecycleOwner = viewLifecycleOwner
    viewmodel = LocationMapViewModel()
    binding.viewmodel = viewmodel
    // Makes the label container 100 px wider than the screen, for example 1180 px on a 1080 px
    // screen. layoutPoiMarkers tests right-edge overflow against this width.
    val screenWidth = ViewUtils.getScreenWidth() + 100
    binding.poiTitleContainer.apply {
      layoutParams?.let {
        if (it.width != screenWidth) {
          it.width = screenWidth
          layoutParams = it
        }
      }
    }
    return binding.root
  }

  /**
   * Sets the icons and text to one of three states. With no permission, it shows gps_off. With
   * fine permission, or without a coarse grant, it shows precise. With a coarse grant but no fine
   * grant, it shows coarse. In the address-before-map flow, the action button then replaces the V2
   * text or hides both buttons.
   */
  fun updateLocationButtons() {
    if (LocationHelper.hasLocationPermission()) {
      if (LocationHelper.hasFineLocationPermission() ||
        !PermissionChecks.hasFragmentPermission(Manifest.permission.ACCESS_COARSE_LOCATION, this)
      ) {
        binding.myLocationV2IconFont.text = ResourceUtils.getString(R.string.iconfont_my_location_precise)
        binding.myLocationV2TextView.text = ResourceUtils.getString(R.string.my_location_btn_text_precise)
        binding.myLocationV3IconFont.text = ResourceUtils.getString(R.string.iconfont_my_location_precise)
      } else {
        binding.myLocationV2IconFont.text = ResourceUtils.getString(R.string.iconfont_my_location_coarse)
        binding.myLocationV2TextView.text = ResourceUtils.getString(R.string.my_location_btn_text_coarse)
        binding.myLocationV3IconFont.text = ResourceUtils.getString(R.string.iconfont_my_location_coarse)
      }
    } else {
      binding.myLocationV2IconFont.text = ResourceUtils.getString(R.string.iconfont_my_location_gps_off)
      binding.myLocationV2TextView.text = ResourceUtils.getString(R.string.my_location_btn_text_gps_off)
      binding.myLocationV3IconFont.text = ResourceUtils.getString(R.string.iconfont_my_location_gps_off)
    }
    if (isAddressBeforeMapFlow) {
      actionButton?.let {
        // The current-location label replaces the text only when fine permission is held. The
        // original-location label always replaces it.
        if (it.clickAction?.actionType == "goto_current_location") {
          if (LocationHelper.hasFineLocationPermission()) {
            binding.myLocationV2TextView.text = actionButton?.text
                ?: ResourceUtils.getString(R.string.move_pin_to_current_location)
          }
        } else if (it.clickAction?.actionType == "goto_original_location") {
          binding.myLocationV2TextView.text = actionButton?.text
              ?: ResourceUtils.getString(R.string.move_pin_to_original_location)
        }
      } ?: run {
        binding.myLocationV2.visibility = View.GONE
        binding.myLocationV3.visibility = View.GONE
      }
    }
  }

  /**
   * Called from the map callback, onLocationReceived and onLocationUpdated. The layer is on only
   * when location services and a location permission are both available.
   */
  fun enableMyLocation() {
    if (activity == null || !isAdded) return
    if (::map.isInitialized) {
      map.isMyLocationEnabled = LocationHelper.isLocationServiceEnabled() &&
          LocationHelper.hasLocationPermission()
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (!isAdded) return
    // Request 1 is the location-settings resolution. OK sets the flag and starts a fetch. Cancel
    // resets the location state. Any other result code does nothing.
    if (requestCode == 1) {
      if (resultCode == Activity.RESULT_OK) {
        hostRef?.get()?.searchViewModel?.setFlagEvent(true)
        startLocationFetch()
      } else if (resultCode == Activity.RESULT_CANCELED) {
        LocationManager2.resetLocationState()
      }
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    locationFetcher?.communicator = null
  }

  override fun onDestroyView() {
    // Removes the child map fragment before the view goes away. The transaction is committed
    // asynchronously.
    childFragmentManager.findFragmentById(R.id.map)?.let {
      childFragmentManager.beginTransaction().remove(it).commit()
    }
    super.onDestroyView()
  }

  override fun onRequestPermissionsResult(
      requestCode: Int,
      permissions: Array<String>,
      grantResults: IntArray
  ) {
    if (!isAdded) return
    // Refreshes the buttons first. Request 3 succeeds with any location access, and request 10
    // only with fine location. A denial or an empty result falls through to the permission dialog
    // for the first permission, which reuses the same request code.
    if (requestCode == 3 || requestCode == 10) {
      updateLocationButtons()
      if (grantResults.isNotEmpty()) {
        if (requestCode == 3 &&
          PermissionChecks.hasLocationAccess(requireActivity())
        ) {
          startLocationFetch()
          return
        } else if (requestCode == 10 &&
          LocationHelper.hasFineLocationPermission()
        ) {
          startLocationFetch()
          return
        }
      }
      if (permissions.isNotEmpty()) {
        val request = PermissionRequest(permissions[0], activity)
        PermissionDialogHelper.showPermissionDialogForFragment(request, this, requestCode, null)
      }
    }
  }

  override fun onStart() {
    super.onStart()
    // Refreshing on every start picks up permission changes made while the screen was hidden.
    updateLocationButtons()
  }

  /**
   * Each touch event posts a separate relayout 500 ms later. It returns false, so the touch still
   * reaches the view.
   */
  override fun onTouch(view: View?, event: MotionEvent): Boolean {
    touchHandler.postDelayed({ view?.let { layoutPoiMarkers(poiMarkers) } }, 500)
    return false
  }

  /**
   * The pin reappears after 1000 ms. The message stays hidden until messageLiveData or revealPoi
   * shows it again.
   */
  fun hidePin() {
    binding.pinMessageLayout.visibility = View.GONE
    binding.pinMapPin.visibility = View.GONE
    ViewUtils.getRootView(binding).postDelayed({ binding.pinMapPin.visibility = View.VISIBLE }, 1000)
  }

  /**
   * Hiding the content keeps the label container visible and makes it swallow touches. Showing the
   * content removes that listener and leaves the container's visibility unchanged.
   */
  fun setContentVisible(visible: Boolean) {
    if (visible) {
      binding.poiTitleContainer.setOnTouchListener(null)
      binding.content.visibility = View.VISIBLE
    } else {
      binding.content.visibility = View.GONE
      binding.poiTitleContainer.visibility = View.VISIBLE
      // Swallows touches while the camera animates
      binding.poiTitleContainer.setOnTouchListener { _, _ -> true }
    }
  }

  /**
   * Takes the POI markers and their labels off the map while the camera moves; the next POI list
   * draws them again.
   */
  fun removeAllPointersOfMarkers(map: GoogleMap) {
    poiMarkers.forEach { it.marker.remove() }
    poiMarkers.clear()
    binding.poiTitleContainer.removeAllViews()
  }

  /**
   * Only forwards the state to the search view model's progress.
   */
  fun setLoadingState(loading: Boolean) {
    hostRef?.get()?.searchViewModel?.setProgress(loading)
  }

  /**
   * Pairs a map marker with its label view. layoutPoiMarkers overwrites both orientation fields on
   * each pass.
   */
  class PoiMarker(
      val marker: Marker,
      val view: View,
      var leftRightOrientation: POIOrientation,
      var topBottomOrientation: POIOrientation,
      val markerData: promptMarkerData?
  )

  /**
   * The side of its anchor point on which a label is placed.
   */
  enum class POIOrientation {
    TOP,
    RIGHT,
    LEFT,
    BOTTOM
  }

  class promptMarkerData(val latLng: ZLatLng, val markerTag: TagData?)

  companion object {
    /** Milliseconds the camera must stay still before its target is reported. */
    const val cameraDebounceDelay = 300L

    @JvmField
    var tiltZoom = 16f
    @JvmField
    var defaultZoom = 17f
    @JvmField
    var closeZoom = 18f

    /**
     * Shows the POI layout every time. It shows the pin message at most once per fragment, and
     * only while the pin is unlocked and its title is non-empty.
     */
    @JvmStatic
    fun revealPoi(fragment: LocationMapFragment) {
      with(fragment) {
        if (isPinMessageShown && !isPinLocked && binding.pinTitle.text != null && binding.pinTitle.text.isNotEmpty()) {
          binding.pinMessageLayout.visibility = View.VISIBLE
          isPinMessageShown = false
        }
        binding.poiLayoutV2.visibility = View.VISIBLE
      }
    }
  }

}
