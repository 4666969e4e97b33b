/*
 * Lets the user pick a spot on a map and send it into a chat conversation, then hands the server's
 * response back to the calling screen. onCreate binds the views and reads the conversation id,
 * sheet data, reply data and initial text from the intent. It also builds the view model, observes
 * its location live data and asks for the map asynchronously. onStart then checks the location
 * permission and either shows the permission dialog or calls requestLocation. requestLocation
 * tries the last known fix, and when there is none it either starts the location-settings check or
 * subscribes to fused location updates, which onStop removes. The view model's states drive the
 * button spinner, and on success the activity finishes with result code 11.
 */
package com.zomato.chatsdk.activities

import android.app.Application
import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.zomato.android.locationkit.ui.CustomMapFragment
import com.zomato.android.locationkit.ui.MapReadyCallbackWrapper
import com.zomato.chatsdk.baseClasses.BaseAppCompactActivity
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatcorekit.network.service.CachedApiInterface
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.chatsdk.chatuikit.data.ReplyData
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper
import com.zomato.chatsdk.chatuikit.snippets.ChatSDKNoContentView
import com.zomato.chatsdk.curator.retryExceededContent
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.repositories.ShareLocationRepo
import com.zomato.chatsdk.repositories.data.ShareLocationFragmentData
import com.zomato.chatsdk.utils.LocationUtils
import com.zomato.chatsdk.utils.PermissionUtils
import com.zomato.chatsdk.viewmodels.ShareLocationVM
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.setBackgroundWithBorder
import com.zomato.ui.atomiclib.utils.bindIconData
import com.zomato.ui.atomiclib.utils.ViewUtils2

class ChatSdkShareLocationActivity : BaseAppCompactActivity() {

    /**
     * Zoom levels read by moveCameraToLocation. As companion vars they are shared by every
     * instance, so changing one affects every later opening of this screen.
     */
    companion object {
        var initialZoom: Float = 16f
        var focusZoom: Float = 17f
        var maxZoom: Float = 22f
        var minZoom: Float = 10f

        /**
         * Does nothing while the no-content view is visible. If googleMap is still null it tracks
         * an event, shows the retry toast and finishes the activity, so a call before the map
         * exists ends the screen.
         */
        fun moveCameraToLocation(activity: ChatSdkShareLocationActivity, location: Location) {
            if (activity.noContentView.visibility != View.VISIBLE) {
                activity.googleMap?.apply {
                    // First centring: jump to the spot at bearing -45 and zoom 16, then animate
                    // the bearing to 0 over 500 ms and the zoom to 17 over 1000 ms.
                    if (activity.isInitialLocation) {
                        val current = com.google.android.gms.maps.model.LatLng(
                            location.latitude,
                            location.longitude
                        )
                        // Registered before the first move, so once the camera settles
                        // isInitialLocation turns false and later calls take the single-animation
                        // branch below.
                        setOnCameraIdleListener(activity.onCameraIdleListener)
                        moveCamera(
                            CameraUpdateFactory.newCameraPosition(
                                CameraPosition.Builder()
                                    .target(current)
                                    .bearing(-45f)
                                    .zoom(initialZoom)
                                    .build()
                            )
                        )

                        val bearingPosition = CameraPosition.Builder()
                            .target(current)
                            .bearing(0f)
                            .build()
                        val zoomPosition = CameraPosition.Builder()
                            .target(current)
                            .zoom(focusZoom)
                            .build()

                        animateCamera(
                            CameraUpdateFactory.newCameraPosition(bearingPosition),
                            500,
                            null
                        )
                        animateCamera(
                            CameraUpdateFactory.newCameraPosition(zoomPosition),
                            1000,
                            null
                        )
                    } else {
                        // Later centring, for example from the my-location button: one animation
                        // to bearing 0 and zoom 17 at the default duration.
                        val current = com.google.android.gms.maps.model.LatLng(
                            location.latitude,
                            location.longitude
                        )
                        animateCamera(
                            CameraUpdateFactory.newCameraPosition(
                                CameraPosition.Builder()
                                    .target(current)
                                    .bearing(0f)
                                    .zoom(focusZoom)
                                    .build()
                            )
                        )
                    }
                } ?: run {
                    AnalyticsTracker.trackEvent("EXITING_MAP_NOT_INITIALIZED")
                    ChatViewHelper.showToast(
                        activity,
                        ChatSdk.getApplicationContext().resources.getString(R.string.chat_sdk_retry_toast)
                    )
                    activity.finish()
                }
            }
        }
    }

    /**
     * All bound in onCreate; reading one before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var progressBar: ProgressBar
    lateinit var mapview: View
    lateinit var pinMapPin: ZRoundedImageView
    lateinit var myLocation: ZIconFontTextView
    lateinit var bottomSheetTitle: ZTextView
    lateinit var bottomSheetEditText: EditText
    lateinit var sendLocationButton: ZButton
    lateinit var shareLocationProgressBar: ProgressBar
    lateinit var sendLocationButtonContainer: LinearLayout
    lateinit var noContentView: ChatSDKNoContentView
    lateinit var backArrow: ZIconFontTextView

    /**
     * Read by moveCameraToLocation, which finishes the activity when this is null.
     */
    var googleMap: GoogleMap? = null
    var shareLocationData: ShareLocationFragmentData? = null
    var replyData: ReplyData? = null
    var viewModel: ShareLocationVM? = null
    var conversationId: String? = null
    var locationResultCallback: LocationResultCallback? = null
    var fusedLocationClient: FusedLocationProviderClient? = null
    /**
     * Keeps requestLocation's shouldCenter across the location-settings check, so onActivityResult
     * retries with the same flag.
     */
    var shouldCenterOnLocation = false
    /**
     * True until the camera first goes idle. onStart and a permission grant pass it as
     * shouldCenter, so automatic centring happens only until the map has settled once, while the
     * my-location button always passes true.
     */
    var isInitialLocation = true

    /**
     * Caption text shown in the sheet; it keeps this default when the intent has no
     * INITIAL_INPUT_TEXT extra.
     */
    var initialInputText: String = ""

    val onCameraIdleListener = GoogleMap.OnCameraIdleListener {
        isInitialLocation = false
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 2 is handled as the answer to the location-settings check. On RESULT_OK the
        // location is requested again; otherwise the event is only tracked and the map gets no
        // fix.
        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                requestLocation(shouldCenterOnLocation)
            } else {
                AnalyticsTracker.trackEvent(
                    "LOCATION_SETTING_DENIED",
                    desc = "ChatSdkShareLocationActivity",
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.share_location_activity)
        progressBar = findViewById(R.id.progressBar)
        mapview = findViewById(R.id.mapview)
        pinMapPin = findViewById(R.id.pinMapPin)
        myLocation = findViewById(R.id.my_location)
        bottomSheetTitle = findViewById(R.id.bottom_sheet_title)
        bottomSheetEditText = findViewById(R.id.bottom_sheet_edittext)
        sendLocationButton = findViewById(R.id.send_location_button)
        shareLocationProgressBar = findViewById(R.id.share_location_progress_bar)
        sendLocationButtonContainer = findViewById(R.id.send_location_button_container)
        noContentView = findViewById(R.id.noContentView)
        backArrow = findViewById(R.id.back_arrow)

        // Both casts use as?, so a missing or wrong-typed extra leaves the field null and the
        // sheet shows no title, hint or button data.
        conversationId = intent.getStringExtra("EXTRA_CONVERSATION_ID")
        shareLocationData =
            intent.getSerializableExtra("DATA") as? ShareLocationFragmentData
        replyData = intent.getSerializableExtra("REPLY_DATA") as? ReplyData
        initialInputText =
            intent.getStringExtra("INITIAL_INPUT_TEXT") ?: initialInputText
        // The sheet shows the chat's title, caption hint, typed text and button.
        bottomSheetTitle.setTextData(ZTextData.create(37, shareLocationData?.title))
        bottomSheetEditText.hint = shareLocationData?.placeholderText?.text
        bottomSheetEditText.setText(initialInputText)
        sendLocationButton.setButtonData(shareLocationData?.shareLocationButton)

        // Initiate fields.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        locationResultCallback = LocationResultCallback(this)
        // The view model gets the conversation id and a repository built on the cached API
        // interface under the "CHAT" key.
        val shareLocationVMFactory = ShareLocationVM.ShareLocationVMFactory(
            conversationId,
            ShareLocationRepo(
                RetrofitHelper.createApi(
                    CachedApiInterface::class.java,
                    "CHAT"
                ),
            ),
        )

        // Scoped to this activity through ViewModelProvider, so the same view model survives a
        // configuration change and the observer gets its latest state again.
        viewModel = ViewModelProvider(this, shareLocationVMFactory).get(ShareLocationVM::class.java)

        // Every emission first restores the button data and hides the small spinner, then applies
        // the status. For example, LOADING blanks the button text and shows the spinner, and a
        // following ERROR restores the button and shows a toast.
        viewModel?.locationLiveData?.observe(
            this,
            { response ->
                sendLocationButton.setButtonData(shareLocationData?.shareLocationButton)

                shareLocationProgressBar.visibility = View.GONE
                when (response.status) {
                    ChatCoreApiStatus.LOADING -> {
                        sendLocationButton.text = ""
                        shareLocationProgressBar.visibility = View.VISIBLE
                    }

                    // Returns result code 11 with the response body, the caption as currently
                    // typed, the reply data and the pill id from the launching intent (-1 when
                    // absent).
                    ChatCoreApiStatus.SUCCESS -> {
                        val data = Intent()
                        data.putExtra("DATA", response.body)
                        data.putExtra(
                            "INITIAL_INPUT_TEXT",
                            bottomSheetEditText.text.toString()
                        )
                        data.putExtra("REPLY_DATA", replyData)
                        data.putExtra(
                            "QUICK_REPLY_PILL_ID",
                            intent.getIntExtra("QUICK_REPLY_PILL_ID", -1)
                        )
                        setResult(11, data)
                        finish()
                    }

                    ChatCoreApiStatus.ERROR -> {
                        ChatViewHelper.showToast(this, ChatUiKitInitHelper.getString(R.string.chat_sdk_retry_toast))
                    }

                    // Returns result code 1 and closes, with no extras.
                    ChatCoreApiStatus.LOGOUT_USER_ERROR -> {
                        setResult(1)
                        finish()
                    }

                    else -> {
                        // Ignore
                    }
                }
            },
        )

        backArrow.setOnClickListener { onBackPressed() }
        // Sends the map centre's location (the dispatcher's kind 28).
        sendLocationButton.setOnClickListener(com.library.zomato.ordering.menucart.rv.viewholders.ClickDispatcher(this, 28))
        val backIconData = ZIconData.Companion.create(
            iconStartIcon = ChatSdk.getApplicationContext().resources.getString(R.string.icon_font_back),
            iconStartPrimary = R.color.sushi_black,
        )
        ViewUtils2.setIconData(backArrow, backIconData)
        // Filled with retry-exceeded content. This view's visibility gates both onStart's location
        // work and moveCameraToLocation.
        noContentView.setData(retryExceededContent())
        progressBar.indeterminateDrawable?.setColorFilter(
            ChatViewHelper.getColorFilter(
                ChatUiKitInitHelper.getThemeId()
            )
        )

        // The map container is made invisible, still taking up layout, and the map is requested
        // from the fragment. If the fragment is missing or of another type, getMapAsync is never
        // called.
        val customMapFragment = supportFragmentManager.findFragmentById(R.id.mapview) as? CustomMapFragment
        mapview.visibility = View.INVISIBLE
        customMapFragment?.apply {
            mapView.getMapAsync(
                MapReadyCallbackWrapper(this, MapReadyCallback(this@ChatSdkShareLocationActivity)),
            )
        }

        myLocation.setBackgroundWithBorder(AtomicLibGlobals.getColor(R.color.sushi_white), null, null)

        // Always centres, unlike onStart, which centres only before the first camera idle.
        myLocation.setOnClickListener { requestLocation(true) }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        // Request code 1 is the location permission. It counts as granted when exactly one result
        // came back and the permission is rechecked through checkSelfPermission (0 meaning
        // granted): fine location below Android 12, fine or coarse from Android 12 on.
        if (requestCode == 1) {
            if (grantResults.size == 1 &&
                ((Build.VERSION.SDK_INT < Build.VERSION_CODES.S &&
                        ContextCompat.checkSelfPermission(
                            ChatSdk.getApplicationContext(),
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ) == 0) ||
                (
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                                (
                                        ContextCompat.checkSelfPermission(
                                            ChatSdk.getApplicationContext(),
                                            Manifest.permission.ACCESS_FINE_LOCATION
                                        ) == 0 ||
                                                ContextCompat.checkSelfPermission(
                                                    ChatSdk.getApplicationContext(),
                                                    Manifest.permission.ACCESS_COARSE_LOCATION
                                                ) == 0
                                        )
                        ))
            ) {
                requestLocation(isInitialLocation)
                AnalyticsTracker.trackEvent(
                    "LOCATION_PERMISSION_GRANTED",
                    desc = "ChatSdkShareLocationActivity",
                )
            } else {
                // On denial, true is stored in GENERIC_PREFERENCES under the fine-location
                // permission name, then the screen closes.
                val editor =
                    getSharedPreferences("GENERIC_PREFERENCES", Context.MODE_PRIVATE).edit()
                editor.putBoolean(Manifest.permission.ACCESS_FINE_LOCATION, true)
                editor.apply()
                AnalyticsTracker.trackEvent(
                    "LOCATION_PERMISSION_DENIED",
                    desc = "ChatSdkShareLocationActivity",
                )
                finish()
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Runs every time the screen becomes visible again, so location is re-requested after onStop
     * removed the updates.
     */
    override fun onStart() {
        super.onStart()
        if (noContentView.visibility != View.VISIBLE) {
            if (!PermissionUtils.hasLocationPermission()) {
                PermissionUtils.run { showLocationPermissionDialog(
                    PermissionResultCallback(this@ChatSdkShareLocationActivity),
                ) }
            } else {
                requestLocation(isInitialLocation)
            }
        }
    }

    /**
     * Removes the update callback so fixes stop arriving while the screen is stopped.
     */
    override fun onStop() {
        super.onStop()
        locationResultCallback?.apply {
            fusedLocationClient?.removeLocationUpdates(this)
        }
    }

    /**
     * Returns silently when there is no fused client. Otherwise the last known location is used,
     * and shouldCenter only decides whether a received fix moves the camera.
     */
    fun requestLocation(shouldCenter: Boolean) {
        val localFusedLocationClient = fusedLocationClient ?: return

        LocationUtils.run { this@ChatSdkShareLocationActivity.getLastLocation(
            object : LocationUtils.LastLocationListener {
                // The flag is stored first so a settings-dialog round trip can reuse it. With GPS
                // off the settings check is started; with GPS on, live updates are requested.
                override fun onLocationUnavailable() {
                    shouldCenterOnLocation = shouldCenter
                    if (!LocationUtils.run { (ChatSdk.getApplicationContext() as Application).isGpsEnabled() }) {
                        // Skips the settings check while the activity is finishing or destroyed.
                        if (!isFinishing && !isDestroyed) {
                            LocationUtils.run { this@ChatSdkShareLocationActivity.checkLocationSettings() }
                        }
                    } else {
                        requestLocationFromGooglePlayServices()
                    }
                }

                override fun onLocationReceived(location: Location) {
                    if (shouldCenter) {
                        moveCameraToLocation(this@ChatSdkShareLocationActivity, location)
                    }
                }
            },
            localFusedLocationClient,
        ) }
    }

    /**
     * Subscribes locationResultCallback to updates delivered on the main looper. It returns
     * without subscribing when the shared request or the callback is null, and a SecurityException
     * (permission not held) is tracked, not rethrown.
     */
    private fun requestLocationFromGooglePlayServices() {
        try {
            val localFusedLocationClient = fusedLocationClient ?: return
            val locationRequest = LocationUtils.locationRequest
            val locationResultCallback = locationResultCallback
            if (locationRequest == null || locationResultCallback == null) {
                return
            }

            localFusedLocationClient.requestLocationUpdates(
                locationRequest,
                locationResultCallback,
                Looper.getMainLooper()
            )
        } catch (ex: SecurityException) {
            AnalyticsTracker.trackEvent(
                "LOCATION_SECURITY_EXCEPTION",
                desc = ex.message,
            )
        }
    }
}
