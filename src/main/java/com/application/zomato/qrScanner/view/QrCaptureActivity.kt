/*
 * Scans QR codes from the camera and hands accepted codes to a view model that drives a bottom
 * sheet below the preview. createIntent packs a parsed query map, plus optional QR data, into the
 * extras. onCreate reads them back, builds the view model, wires views and observers, and then
 * either shows the supplied data at once or starts scanning. Detector callbacks arrive in
 * onBarcodeDetected, which checks the value and forwards it. Camera start and stop follow the
 * lifecycle, the keyboard and the isPreviewRunning flag, while sheetState records which sheet view
 * is showing.
 */
package com.application.zomato.qrScanner.view

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.activities.ClickActionDispatcher
import com.application.zomato.activities.ClickActionRouter
import com.application.zomato.activities.ViewClickDispatcher
import com.application.zomato.app.CommonLib
import com.application.zomato.bookmarks.views.actionsheets.ObserverDispatcher as LiveDataObserver
import com.application.zomato.brandreferral.view.ObserverDispatch
import com.application.zomato.brandreferral.view.ObserverDispatcher
import com.application.zomato.brandreferral.view.ObserverDispatcher2
import com.application.zomato.faq.views.ClickDispatcher
import com.application.zomato.qrScanner.ScannerType
import com.application.zomato.qrScanner.domain.QrScannerPageContract
import com.application.zomato.qrScanner.domain.QrScannerViewModel
import com.application.zomato.qrScanner.view.barcode.BarcodeGraphic
import com.application.zomato.qrScanner.view.barcode.BarcodeTracker
import com.application.zomato.qrScanner.view.barcode.BarcodeTrackerFactory
import com.application.zomato.qrScanner.view.camera.CameraSource
import com.application.zomato.qrScanner.view.camera.CameraSourcePreview
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.vision.MultiProcessor
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.google.android.material.snackbar.Snackbar
import com.zomato.android.zcommons.baseinterface.KeyboardVisibilityListener
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.permissions.PermissionCallback
import com.zomato.android.zcommons.permissions.PermissionChecks
import com.zomato.android.zcommons.permissions.PermissionDialogHelper
import com.zomato.android.zcommons.permissions.PermissionRequest
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.android.zcommons.utils.ContextActionHandler
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.nonNull
import java.io.IOException
import java.util.regex.Pattern

class QrCaptureActivity : BaseAppCompactActivity(), BarcodeTracker.BarcodeDetectionListener,
    ContextActionHandler {

    companion object {
        @JvmStatic
        fun createIntent(context: Context, redirectUrl: String?, qrData: String?): Intent {
            val intent = Intent(context, QrCaptureActivity::class.java)
            val bundle = Bundle()
            redirectUrl?.let {
                // The parsed pairs are copied into a HashMap because putSerializable needs a
                // Serializable value, and onCreate reads this map back by checking for HashMap.
                val hashmap = HashMap<String, String?>()
                hashmap.putAll(NetworkUtils.parseQueryString(it))
                bundle.apply {
                    putSerializable("key_map", hashmap)
                    putString("QR_DATA", qrData)
                }
            }
            intent.putExtras(bundle)
            return intent
        }

        /**
         * Shows an indefinite snackbar anchored to the back button, and only if that view has been
         * bound. It is called when the camera permission is denied or its dialog is dismissed.
         */
        fun showCameraRationale(activity: QrCaptureActivity) {
            activity.backButton?.let {
                Snackbar.make(
                    it,
                    it.resources.getText(R.string.permission_camera_rationale),
                    Snackbar.LENGTH_INDEFINITE
                ).apply {
                    setAction(R.string.ok, com.application.zomato.brandreferral.view.ViewClickDispatcher(activity, 7))
                    show()
                }
            }
        }
    }

    /**
     * Stays null until initCameraSource runs, which needs camera permission. It is reset to null
     * when starting the preview throws IOException, so onResume can rebuild it.
     */
    var cameraSource: CameraSource? = null
    var lastRequestCode = -1
    var inputCount = 0
    /** The window's last visible height, or -1 before the first layout pass is measured. */
    var previousVisibleHeight = -1
    var isScanPaused: Boolean = false
    /**
     * Set only when the intent's qr_type matches CONTACTLESS_DINING. Otherwise it stays
     * uninitialized, and onBarcodeDetected checks isInitialized before reading it.
     */
    lateinit var scannerType: ScannerType
    var viewModel: QrScannerPageContract? = null
    var isPreviewRunning = false
    var isBottomSheetShown = false

    /**
     * Holds the action passed to runWithContext until onActivityResult runs it after a successful
     * login.
     */
    var postLoginAction: ((Context) -> Unit)? = null

    /**
     * True when the intent carried "QR_DATA". onCreate then shows that data instead of starting
     * the scanner.
     */
    var hasQrData: Boolean = false

    var pageTitle: ZTextView? = null

    var backButton: ZIconFontTextView? = null
    var backButtonOverlay: ZIconFontTextView? = null
    var expandedSheetTitle: ZTextView? = null
    var expandedSheetInputContainer: LinearLayout? = null
    /**
     * Code entry fields in display order. collectInputText joins them, and initViews clears them.
     */
    var inputFields = ArrayList<ZTextInputField>()
    var expandedSheetButton: ZButton? = null

    // sheet view given title and text
    var collapsedSheetTitle: ZTextView? = null
    var collapsedSheetText: ZTextView? = null
    var bottomSheetContainer: FrameLayout? = null

    var expandedViewGroup: LinearLayout? = null
    var collapsedViewGroup: LinearLayout? = null

    var cameraPreview: CameraSourcePreview? = null
    var graphicOverlay: GraphicOverlay<BarcodeGraphic>? = null

    var flashButton: ZIconFontTextView? = null

    var progressBar: ProgressBar? = null

    var rightButton: ZButton? = null

    var qrOverlay: NitroOverlay<NitroOverlayData>? = null

    var overlayContainer: FrameLayout? = null

    /**
     * Compared as a plain string against "collapsed", "expanded" and "progress". collapseSheet and
     * showProgress return early when it already holds their value, so repeated calls do nothing.
     */
    var sheetState = "collapsed"

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_qr_capture)

        backButton = findViewById(R.id.backButton)
        backButtonOverlay = findViewById(R.id.backButtonOverlay)
        bottomSheetContainer = findViewById(R.id.bottomSheetContainer)
        collapsedSheetText = findViewById(R.id.collapsedSheetTextView)
        collapsedSheetTitle = findViewById(R.id.collapsedSheetTitle)
        collapsedViewGroup = findViewById(R.id.collapsedViewGroup)
        expandedSheetButton = findViewById(R.id.expandedSheetButton)
        expandedSheetInputContainer = findViewById(R.id.expandedSheetInputContainer)
        expandedSheetTitle = findViewById(R.id.expandedSheetTitle)
        expandedViewGroup = findViewById(R.id.expandedViewGroup)
        flashButton = findViewById(R.id.flashButton)
        overlayContainer = findViewById(R.id.overlayContainer)
        qrOverlay = findViewById(R.id.overlayQR)
        pageTitle = findViewById(R.id.pageTitle)
        cameraPreview = findViewById(R.id.preview)
        progressBar = findViewById(R.id.progressBar)
        rightButton = findViewById(R.id.rightButton)

        window?.attributes?.windowAnimations = R.style.SlideInActivityTransition

        graphicOverlay = GraphicOverlay(this, null)

        graphicOverlay = findViewById(R.id.graphicOverlay)

        // The map is accepted only if the extra is really a HashMap. A missing or differently
        // typed extra leaves hashMap null, which ends the activity before any view model exists.
        val data: Any? = intent.extras?.getSerializable("key_map")
        val hashMap: HashMap<String, Any?>? = if (data is HashMap<*, *>) {
            data as? HashMap<String, Any?>
        } else null

        val qrData = intent.extras?.getString("QR_DATA")
        hasQrData = qrData != null
        if (hashMap == null) {
            finish()
            return
        } else if (hashMap.containsKey("qr_type") && hashMap["qr_type"] as String == ScannerType.CONTACTLESS_DINING.type) {
            scannerType = ScannerType.CONTACTLESS_DINING
        }
        // The view model comes from ViewModelProvider, so it is kept across configuration changes.
        // The factory receives the intent's query map as its parameters.
        viewModel = ViewModelProvider(this, QrScannerViewModelFactory(hashMap as HashMap<String, String>))
            .get(QrScannerViewModel::class.java)

        backButton?.setOnClickListener(ClickActionRouter(this, 6))
        backButtonOverlay?.setOnClickListener(ClickActionDispatcher(this, 7))
        collapsedViewGroup?.setOnClickListener(ViewClickDispatcher(this, 4))
        // round only the top corners of the bottom sheet
        bottomSheetContainer?.let {
            val radius = ViewUtils2.getDimen(R.dimen.sushi_spacing_base, it.context).toFloat()
            // The first four floats give the two top corners their radius and the last four leave
            // the bottom corners square.
            ViewUtils2.setRoundedBackground(
                it,
                -1,
                floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f),
                -1,
                ViewUtils2.getDimen(R.dimen.dimen_0, it.context)
            )
        }
        val cornerRadius = ResourceUtils.getDimension(R.dimen.corner_radius)
        // Eight equal values give every corner of the flash button the same radius.
        ViewUtils.setCornerRadiiBackground(
            ResourceUtils.getColor(R.color.color_black_with_alpha),
            flashButton,
            FloatArray(8) { cornerRadius })
        flashButton?.setOnClickListener(com.application.zomato.feedingindia.cartPage.view.ClickDispatcher(this, 10))
        expandedSheetButton?.setOnClickListener(ClickDispatcher(this, 9))
        val rootView = findViewById<View?>(android.R.id.content)
        rootView?.let {
            it.viewTreeObserver.addOnPreDrawListener(KeyboardTranslationListener(it, this))
        }

        // All five streams are observed with this activity as the lifecycle owner, so updates stop
        // when the activity is destroyed.
        viewModel?.apply {
            overlayLiveData?.observe(this@QrCaptureActivity, LiveDataObserver(this@QrCaptureActivity, 13))
            pageDataLD?.observe(this@QrCaptureActivity, ObserverDispatcher2(this@QrCaptureActivity, 10))
            refreshEvent?.observe(this@QrCaptureActivity, ObserverDispatch(this@QrCaptureActivity, 9))
            selectionLiveData?.observe(this@QrCaptureActivity, androidx.camera.view.f(this@QrCaptureActivity, 4))
            pageStatusLD?.observe(this@QrCaptureActivity, ObserverDispatcher(this@QrCaptureActivity, 7))
        }

        // Supplied QR data skips the camera. Loading is switched off and the data goes straight to
        // showMessage with true, whereas scanned codes are sent with false.
        if (hasQrData) {
            viewModel?.setLoading(false)
            intent.extras?.getString("QR_DATA")?.let { viewModel?.showMessage(it, true) }
        } else {
            startScanning()
        }
    }

    fun initCameraSource() {
        // The MultiProcessor builds one tracker per detected barcode from BarcodeTrackerFactory,
        // passing this activity in, which is how onBarcodeDetected gets called.
        val barcodeDetectionWithTracking = BarcodeDetector.Builder(this).build().apply {
            setProcessor(
                MultiProcessor.Builder(BarcodeTrackerFactory(graphicOverlay, this@QrCaptureActivity)).build()
            )
        }
        // When the detector is not yet operational, registerReceiver with a null receiver returns
        // the sticky low-storage broadcast if one is active, and only then a toast is shown. The
        // camera source is built either way.
        if (!barcodeDetectionWithTracking.isOperational) {
            val hasLowStorage = registerReceiver(
                null,
                android.content.IntentFilter(android.content.Intent.ACTION_DEVICE_STORAGE_LOW)
            ) != null
            if (hasLowStorage) {
                Toast.makeText(this, "Low Storage", Toast.LENGTH_LONG).show()
            }
        }
        cameraSource = CameraSource.Builder(this, barcodeDetectionWithTracking).apply {
            setFacing(0)
            setFocusMode("continuous-picture")
            setFlashMode("off")
            setRequestedFps(15f)
            setRequestedPreviewSize(1600, 1024)
        }.build()
    }

    /**
     * Joins the fields' texts in list order with no separator. For example, fields holding "12"
     * and "34" give "1234", and no fields give an empty string.
     */
    fun collectInputText(): String {
        var finalText = ""
        inputFields.forEach {
            finalText += it.inputText.nonNull()
        }
        return finalText
    }

    /**
     * Does nothing while the view model reports a visible card. Without camera permission no
     * camera source is built, yet the viewfinder is still added and loading is still set to true.
     */
    fun startScanning() {
        if (viewModel?.isCardVisible() == true) return
        if (PermissionChecks.checkCameraPermission(this)) {
            initCameraSource()
        }
        viewModel?.hideProgress()
        val qrViewFinderView = QrViewFinderView(this)
        // An elevation of 1 draws the viewfinder above the preview's other children.
        ViewCompat.setElevation(qrViewFinderView, 1f)
        cameraPreview?.addView(qrViewFinderView)
        viewModel?.setLoading(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // The stored action runs only on RESULT_OK, but it is cleared for any result with this
        // code so a stale action never runs later.
        if (requestCode == 19993) {
            if (resultCode == RESULT_OK) {
                postLoginAction?.invoke(this)
            }
            postLoginAction = null
        }
    }

    override fun onBarcodeDetected(barcode: Barcode?) {

        // The && chain stops early on a null display value or an unset scannerType, so the
        // lateinit field is never read before it is assigned. Only CONTACTLESS_DINING can yield
        // true.
        val isValidCode = barcode?.displayValue != null && ::scannerType.isInitialized && when (scannerType) {
            ScannerType.CONTACTLESS_DINING -> {
                val deeplinkPatternString =
                    "(?:(?:https\\:\\/\\/short\\.example\\/qr\\/))|(?:(?:http\\:\\/\\/short\\.example\\/qr\\/))"
                val deeplinkPattern = Pattern.compile(deeplinkPatternString)
                // find() accepts a match anywhere in the value, not only at its start. A value
                // starting with one of the two accepted prefixes passes, while plain text fails.
                deeplinkPattern?.let { deeplinkPattern.matcher(barcode.displayValue.toString()).find() }
                    ?: false
            }
            else -> {
                false
            }
        }
        // An accepted code triggers onRetry, a haptic tick on the sheet, and then showMessage with
        // the value re-serialized through Uri. Any rejected value, including a null one, goes to
        // viewModel.onBackPressed instead.
        if (isValidCode) {
            viewModel?.apply {
                onRetry()
            }
            bottomSheetContainer?.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_PRESS)
            viewModel?.showMessage(
                Uri.parse(barcode?.displayValue.nonNull())
                    .toString(),
                false
            )
        } else {
            viewModel?.onBackPressed()
        }
    }

    override fun onDestroy() {
        turnOffTorch()
        cameraPreview?.release()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        turnOffTorch()
        cameraPreview?.stop()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only request code 4 is handled. An empty grantResults together with empty permissions,
        // as when the request is interrupted, changes nothing.
        if (requestCode == 4) {
            // When access is granted the sheet is expanded, then the camera source is built before
            // the preview starts, because startCameraPreview does nothing while cameraSource is
            // null.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                viewModel?.setSheetExpanded(true)
                initCameraSource()
                startCameraPreview()
            } else if (permissions.isNotEmpty()) {
                val permissionRequest = PermissionRequest(permissions[0], this)
                PermissionDialogHelper.handlePermissionDenied(
                    permissionRequest,
                    this,
                    requestCode,
                    object : PermissionCallback {
                        override fun onGranted() {

                        }

                        override fun onDenied() {
                            showCameraRationale(this@QrCaptureActivity)
                        }

                        override fun onRetryClicked() {
                        }

                        override fun onDismissed() {
                            showCameraRationale(this@QrCaptureActivity)
                        }
                    })
            }
        }
    }

    /**
     * Acts only when the flash is in "torch" mode. It switches the flash off and resets the flash
     * button's icon, so the icon and the flash stay in step after pause or destroy.
     */
    fun turnOffTorch() {
        if (cameraSource?.flashMode == "torch") {
            cameraSource?.setFlashMode("off")
            flashButton?.text = ResourceUtils.getString(R.string.icon_font_flash_off)
        }
    }


    override fun onResume() {
        super.onResume()

        // Builds the source here when it is missing and permission is now granted, for example
        // after a failed start nulled it or after access was granted outside the app.
        if (cameraSource == null && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            initCameraSource()
        }
        // The sheet is expanded exactly when camera permission is held, and this is re-checked on
        // every resume.
        viewModel?.setSheetExpanded(ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
        // Stopping first means the following start begins from a stopped preview.
        cameraPreview?.stop()
        startCameraPreview()
    }

    override fun onStart() {
        super.onStart()
        // The preview stops while the keyboard is up and restarts when it hides, so typing a code
        // does not compete with the camera.
        setKeyboardVisibilityListener(object : KeyboardVisibilityListener {
            override fun onKeyboardHidden() {
                startCameraPreview()
            }

            override fun onKeyboardShown() {
                cameraPreview?.stop()
            }
        })
    }

    fun collapseSheet() {

        if (sheetState == "collapsed") return

        sheetState = "collapsed"

        KeyboardUtils.hideKeyboard(bottomSheetContainer?.context, bottomSheetContainer)

        // The expanded group fades out over 150 ms and only becomes GONE in the end action, so it
        // stays laid out until the fade finishes.
        if (expandedViewGroup?.alpha != 0f) {
            expandedViewGroup?.animate()
                ?.alpha(0f)
                ?.setDuration(150)
                ?.withEndAction { expandedViewGroup?.visibility = View.GONE }
                ?.start()
        }

        progressBar?.visibility = View.GONE

        startCameraPreview()

        // Alpha is set to 0 before the group is made visible, so the fade-in starts from
        // transparent instead of flashing fully opaque.
        collapsedViewGroup?.alpha = 0f
        collapsedViewGroup?.visibility = View.VISIBLE
        collapsedViewGroup?.animate()?.alpha(1f)?.setDuration(150)?.start()
    }

    /**
     * Unlike collapseSheet, this switch is immediate with no animation. Focus is cleared and the
     * keyboard hidden so no input field keeps the keyboard up behind the spinner.
     */
    fun showProgress() {

        if (sheetState == "progress") return

        sheetState = "progress"

        progressBar?.visibility = View.VISIBLE
        expandedViewGroup?.visibility = View.GONE
        collapsedViewGroup?.visibility = View.GONE
        currentFocus?.clearFocus()
        KeyboardUtils.hideKeyboard(bottomSheetContainer?.context, bottomSheetContainer)
    }

    fun startCameraPreview() {
        // While isPreviewRunning is set by handleCaptureEvent, calls here stop the camera source
        // and return instead of starting it. Only onToastActionHandled clears the flag.
        if (isPreviewRunning) {
            cameraPreview?.cameraSource?.stop()
            return
        }

        val code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this)
        // A Play Services problem only shows the error dialog; the code goes on and still tries to
        // start the preview.
        if (code != ConnectionResult.SUCCESS) {
            GoogleApiAvailability.getInstance()
                .getErrorDialog(this, code, 9002, null)?.show()
        }
        // Nothing starts while cameraSource is null. The preview is given the overlay and source,
        // then startIfReady decides when to start.
        cameraSource?.let {
            try {
                cameraPreview?.startRequested = true
                cameraPreview?.overlay = graphicOverlay
                cameraPreview?.cameraSource = it
                cameraPreview?.startIfReady()
            } catch (e: IOException) {
                // On IOException the source is released and dropped, so the next onResume rebuilds
                // it through initCameraSource.
                cameraSource!!.release()
                cameraSource = null
            }
        }
    }

    /**
     * Clears the code fields built for earlier page data, so a new page's format starts afresh.
     */
    fun initViews() {
        inputFields.clear()
        inputCount = 0
        expandedSheetInputContainer?.removeAllViews()
    }

    /**
     * Shows only the sheet view that matches sheetState ("collapsed", "expanded" or "progress").
     */
    fun refreshSheetState() {
        collapsedViewGroup?.visibility = if (sheetState == "collapsed") View.VISIBLE else View.GONE
        expandedViewGroup?.visibility = if (sheetState == "expanded") View.VISIBLE else View.GONE
        progressBar?.visibility = if (sheetState == "progress") View.VISIBLE else View.GONE
    }

    /**
     * A scanned code was accepted: the preview stays stopped while it is resolved.
     */
    fun handleCaptureEvent() {
        // Setting the flag before stopping makes later startCameraPreview calls, from onResume,
        // collapseSheet or a hidden keyboard, stop the source instead of restarting it.
        isPreviewRunning = true
        turnOffTorch()
        cameraPreview?.stop()
    }

    /**
     * A toast result leaves the user on this page, so the preview starts again.
     */
    fun onToastActionHandled() {
        isPreviewRunning = false
        startCameraPreview()
    }

    /**
     * The resolved action has run; the sheet leaves its progress state.
     */
    fun onActionHandled() {
        collapseSheet()
    }

    /**
     * The action waits in postLoginAction while the login screen opens. onActivityResult runs it
     * only if that screen returns RESULT_OK.
     */
    override fun runWithContext(onPostLogin: (Context) -> Unit, smoothScroll: Boolean?) {
        postLoginAction = onPostLogin
        CommonLib.openZomatoActivity(true, this, "QR_SCAN_PAGE", null)
    }
}
