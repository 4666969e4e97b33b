/*
 * Shows a menu item as an AR model and keeps an overlay in step with it. The constructor sets up
 * the scene view, the overlay views and two maps of text and media keyed by UI state strings.
 * After a delay it calls createUx, which attaches the node callbacks and hands every frame to
 * ArFrameUpdater. Each frame the updater polls the model cache, places the model once and picks a
 * state string from download and tracking status. It redraws the overlay only when that string
 * changes, and it also projects the model onto the screen and advances any spin that
 * UxTouchListener started. getGLBModelInstance fills the same cache that the updater polls, keyed
 * by URL and model id.
 */
package com.library.zomato.ordering.smartmenu

import android.opengl.Matrix
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.airbnb.lottie.LottieCompositionFactory
import com.application.zomato.R
import com.google.android.filament.gltfio.FilamentInstance
import com.google.ar.core.TrackingFailureReason
import com.google.ar.core.TrackingState
import com.library.zomato.jumbo2.tables.MenuARMetrics
import com.library.zomato.ordering.data.ArUIStateMedia
import com.library.zomato.ordering.menucart.repo.MenuCartRepository2
import com.library.zomato.ordering.menucart.views.MenuFragment
import com.library.zomato.ordering.smartmenu.gesture.GestureManager
import com.library.zomato.ordering.smartmenu.gesture.ModelGestureDetector
import com.library.zomato.ordering.smartmenu.helpers.ARMetricsTracker
import com.library.zomato.ordering.smartmenu.helpers.ModelCache
import com.library.zomato.ordering.utils.ScreenFailureReporter
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.android.restaurantCarousel.Media
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicDialogUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.utils.UiViewUtils
import dev.romainguy.kotlin.math.Float3
import dev.romainguy.kotlin.math.Quaternion
import dev.romainguy.kotlin.math.clamp
import io.github.sceneview.ar.ArSceneView
import io.github.sceneview.ar.arcore.ArFrame
import io.github.sceneview.ar.arcore.LightEstimationMode
import io.github.sceneview.ar.node.ArModelNode
import io.github.sceneview.ar.node.PlacementMode
import io.github.sceneview.ar.scene.PlaneRenderer
import java.util.HashMap
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds all state shared by the constructor, createUx, the nested ArFrameUpdater and
 * UxTouchListener; the updater reads and writes these fields directly every frame.
 */
class SmartMenuARViewHelper (
    private val root: View,
private val activity: FragmentActivity?,
val menuSource: MenuCartRepository2?,
private val modelCache: ModelCache?,
private val menuCallback: MenuFragment.Listener?
){
    // State variables
    val sceneView: ArSceneView
    /**
     * Must be set before createUx runs, or no tap, anchor or hit callback gets attached; every
     * frame step treats a null node as a no-op.
     */
    var modelNode: ArModelNode?=null
    var zoomTextView: ZTextView? = null
    /**
     * Used with modelUrl as the cache lookup key, and alone as the key into downloadProgressMap
     * and downloadStartTimeMap.
     */
    var modelId: String?=null
    var fallbackUrl: String?=null
    var posterUrl: String?=null
    var modelUrl: String?=null
    /**
     * Copied into currentZoomLevel when the model first loads; null means 1.
     */
    var scaleUnits: Float?=null
    /**
     * Turned into the initial rotation about the Y axis once the model loads; null means 0.
     */
    var rotationDegrees: Int?=null
    /**
     * Last UI state key chosen by the frame updater; null means the model is tracked and in view,
     * so the overlay is hidden. It is compared each frame so the overlay is redrawn and metrics
     * are sent only on a change.
     */
    var currentState: String? = null
    /**
     * Set once the cache first returns an instance, so the one-time placement in the frame updater
     * runs only once.
     */
    var modelReady: Boolean=false
    var currentRotation = 0
    internal var gestureDetectorCompat: ModelGestureDetector?=null
    // Setting the manager also builds the detector that feeds it the view's touches.
    internal var gestureListener: GestureManager? = null
        set(value) {
            field = value
            gestureDetectorCompat = value?.let { ModelGestureDetector(it) }
        }
    var lastBluetoothReq: Boolean?=null
    var triedRelocAndRestore: Boolean?=null
    var isPaused: Boolean = false
    /**
     * Set by UxTouchListener and cleared by the frame updater once currentSpinAngle reaches 180.
     */
    var isSpinning = false
    var currentSpinAngle = 0f
    /**
     * When set, the frame updater holds back the node's d0(f0()) call until arFrame.b.a exceeds
     * it, then runs it once and clears the field; when null, the call runs on every frame that
     * qualifies.
     */
    var nextHitTimeNanos: Long? = null
    /**
     * Rewritten on every frame in which the node's X has a pose, with the model origin's projected
     * pixel position; it is negative infinity on both axes when the origin is behind the camera.
     */
    var initialModelPosition: SmartMenuFragment.ScreenPosition? = null
    /**
     * Straight-line distance from the camera to the model pose, updated with the projection; it
     * sizes the out-of-view margin.
     */
    private var lastSeenModelDistanceFromCamera: Float? = null


    private var errorStateView: ViewGroup? = null
    var errorStateLottie: ZLottieAnimationView? = null
    private var errorStateText: ZTextView? = null
    private var errorStateImage: ZRoundedImageView? = null
    private var errorStateButton: ZTextView? = null
    private var errorProgressBarHolder: ViewGroup? = null
    private var errorProgressBar: View? = null
    /**
     * Delay before createUx runs. While this stays above zero, the frame updater reports
     * error_searching_for_surface whatever the tracking state.
     */
    var initialDelayForErrorStates = 3000L
    /**
     * Filled once in the constructor for the keys of errorStateTextMap only; a null value means
     * the state shows no image or animation.
     */
    private val errorStateMediaMap = HashMap<String?, Media?>()
    private val errorStateTextMap = HashMap<String?, TextData>()
    /**
     * Percent per model id that sets the width of the progress bar. While the internet error
     * shows, the frame updater adds 1 per frame, up to 90, but only to an entry that already
     * exists.
     */
    var downloadProgressMap = HashMap<String?, Int>()
    /**
     * Start time in milliseconds per model id; a missing entry or 0 turns the download timeout
     * off.
     */
    var downloadStartTimeMap = HashMap<String?, Long>()
    /**
     * Once loading has lasted longer than this, the state becomes error_internet_connection.
     */
    val downloadTimeoutMs = 12_000L

    /**
     * At 7.2 per frame, a spin reaches the 180 stop after about 25 frames.
     */
    private val spinSpeedDegreesPerFrame = 7.2f // Degrees per frame
    private val minZoomLevel = 0.5f
    private val maxZoomLevel = 2.0f
    private val zoomFactor = 20.0f
    /**
     * Base scale of the model; the zoom label shows the node's scale divided by this value, so the
     * loaded size reads as 100.
     */
    var currentZoomLevel = 1.0f
    var zoomPercentage = 100
    var cachedFlagA: Boolean? = null
    var cachedFlagB: Boolean? = null

init {
    sceneView = root.findViewById(R.id.sceneView)

    sceneView.planeRenderer.apply {
        // Switch the renderer flag off and update every plane visualizer
        if (j) {
            j = false
            b.values.forEach { visualizer ->
                if (visualizer.g) {
                    visualizer.g = false
                    visualizer.b()
                }
            }
        }
        // Planes are shown for every plane, not only the one hit.
        planeRendererMode = PlaneRenderer.PlaneRendererMode.RENDER_ALL
    }

    sceneView.lightEstimationMode = LightEstimationMode.DISABLED
    sceneView.view.isShadowingEnabled = false
    sceneView.depthEnabled = true
    sceneView.isDepthOcclusionEnabled = false

    // Temporary callback: createUx replaces onArFrame, so clearing the light and environment on
    // lost tracking happens only during the initial delay.
    sceneView.onArFrame = {

        if (it.camera.trackingState != TrackingState.TRACKING) {
            sceneView.mainLight = null
            sceneView.environment = null
        }
    }

    // Each time the session resumes and the menu callback asks for a pause, the session is paused
    // again straight away.
    sceneView.onArSessionResumed = {
        if(menuCallback?.shouldPauseArSession() == true) {
            if (!isPaused) {
                isPaused = false
                sceneView.arSession?.pause()
            }
        }
    }

    // When the session can't resume, reports the failure and shows a dialog, but only while the
    // activity is neither finishing nor destroyed. Both dialog actions remove the AR fragment, so
    // any way of closing the dialog also closes AR.
    sceneView.onARSessionNotAbleToResume = {

        activity?.takeIf { it.isFinishing.not() && it.isDestroyed.not() }?.let { fragmentActivity ->
            ScreenFailureReporter.reportScreenFailure(
                "MENU_AR_ERROR_DIALOG_SHOWN",
                "",
                "",
                "",
                null,
                it
            )
            AtomicDialogUtils.showAlertDialog(
                AlertData().apply {
                    title = TextData(ResourceUtils.getString(R.string.dialog_try_again_later))
                    positiveAction = ButtonData().apply {
                        text = ResourceUtils.getString(R.string.chat_sdk_okay)
                    }
                    // The safe-call chain leaves the image null when any level of the AR config is
                    // missing.
                    image = menuSource?.menuConfig?.arConfig?.popupImages?.arNCVImage
                    shouldShowCrossButton = false
                },
                fragmentActivity,
                {
                    removeArFragment()
                },
                {
                    removeArFragment()
                }
            )
        }
    }

    // UI setup code
    zoomTextView = root.findViewById(R.id.zoom_scale_text)
    // Gives the zoom label its half-transparent rounded background; its text and visibility are
    // set each frame.
    zoomTextView?.let {
        val textColor = ResourceUtils.getColor(R.color.color_black_alpha_fifty)
        ViewUtils2.setRoundedBackground(
            ResourceUtils.getDimension(R.dimen.size_6),
            textColor,
            it
        )
    }


        errorStateView = root.findViewById(R.id.error_state_view)
        errorStateLottie = root.findViewById(R.id.error_state_lottie)
        errorStateText = root.findViewById(R.id.error_state_text)
        errorStateImage = root.findViewById(R.id.error_state_image)
        errorStateButton = root.findViewById(R.id.error_state_button)
        errorStateButton?.let {
            val color = ResourceUtils.getColor(R.color.color_black_alpha_forty_four)
            val cornerRadius = ResourceUtils.getDimension(R.dimen.size_8)
            val borderColor = ResourceUtils.getColor(R.color.sushi_white)
            val strokeWidth = ResourceUtils.getDimensionPixelSize(R.dimen.dpi_1)

            ViewUtils2.setRoundedBackgroundWithStroke(
                it,
                color,
                cornerRadius,
                borderColor,
                strokeWidth
            )

            // Repeats the node's d0(f0()) call, the same call the frame updater makes when the
            // node has neither X nor n. The button is visible only in error_anchor_out_of_view.
            it.setOnClickListener {
                modelNode?.let { node -> node.d0(node.f0()) }
            }

        }
        // Rounded container for the progress bar; it is shown only in error_internet_connection.
        errorProgressBarHolder = root.findViewById<ViewGroup>(R.id.error_state_progress_holder).also {
            val color = it.resources.getColor(R.color.color_black_alpha_forty_four)
            val cornerRadius = it.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_alone)
            ViewUtils2.setRoundedBackground(
                cornerRadius.toFloat(),
                color,
                it
            )
        }

        // Its width is reset on every frame of the internet error to match the download
        // percentage.
        errorProgressBar = root.findViewById<View>(R.id.error_state_progress_bar).also {
            val color = it.resources.getColor(R.color.sushi_white)
            val cornerRadius = it.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_alone)
            ViewUtils2.setRoundedBackground(
                cornerRadius.toFloat(),
                color,
                it
            )
        }

        // Setup error text
        errorStateTextMap["loading"] = TextData(ResourceUtils.getString(R.string.loading_state_ar))
        // These keys must match, letter for letter, the state strings the frame updater produces,
        // since it looks up text and media by the current state.
        errorStateTextMap["error_internet_connection"] = TextData(ResourceUtils.getString(R.string.internet_low_state_ar))
        errorStateTextMap["error_searching_for_surface"] = TextData(ResourceUtils.getString(R.string.searching_surface_state_ar))
        errorStateTextMap["error_anchor_out_of_view"] = TextData(ResourceUtils.getString(R.string.out_of_view_state_ar))
        errorStateTextMap["error_low_light"] = TextData(ResourceUtils.getString(R.string.low_light_state_ar))
        errorStateTextMap["error_excessive_motion"] = TextData(ResourceUtils.getString(R.string.excessive_motion_ar))

        // Starts playback whenever a composition loads, so both setComposition and
        // setAnimationFromUrl begin animating without an explicit play call.
        errorStateLottie?.addLottieOnCompositionLoadedListener { errorStateLottie?.playAnimation() }
        val uiStates = menuSource?.menuConfig?.arConfig?.arScreenConfig?.arUIStates
        // Config titles replace defaults only for keys already present. A state missing from
        // uiStates keeps its default text and gets null media. Only values change during the loop,
        // not the key set.
        errorStateTextMap.keys.forEach { stateKey ->
            (uiStates?.find { it?.type == stateKey }?.data as? ArUIStateMedia)?.title?.let { title ->
                errorStateTextMap[stateKey] = title
            }
            // Runs the same search again; a non-ArUIStateMedia entry stores null.
            errorStateMediaMap[stateKey] = (uiStates?.find { it?.type == stateKey }?.data as? ArUIStateMedia)?.media
        }


    // The delay is read when this is posted, so changing initialDelayForErrorStates later does not
    // move the createUx call.
    Handler()
        .postDelayed(
            {
                createUx()
            }, initialDelayForErrorStates)
}

    // Attaches the model's interaction handlers and starts the per-frame UI updates
    fun createUx() {
        // If modelNode is still null at this point, no callbacks are attached and taps can never
        // start a spin.
        modelNode?.apply {
            onAnchorChanged = UxAnchorListener
            onHitResult = UxHitResultListener
            onTap = UxTouchListener(this@SmartMenuARViewHelper)
        }
        // Replaces the constructor's onArFrame callback; from now on all per-frame work runs in
        // ArFrameUpdater.
        sceneView.onArFrame = ArFrameUpdater(this)
    }



    /**
     * Runs in this order each frame: one-time placement, re-placement of a node with neither X nor
     * n, choice of UI state, overlay redraw on change, zoom label, progress bar, screen
     * projection, then spin. The out-of-view check reads the position projected on the previous
     * frame, because projection comes later.
     */
    private class ArFrameUpdater(private val helper: SmartMenuARViewHelper) : (ArFrame) -> Unit {
        override fun invoke(arFrame: ArFrame) {
            // Polls the cache every frame until it returns an instance; after that, modelReady
            // keeps this block from running again.
            if(!helper.modelReady) {
                val modelInstance = helper.modelCache?.loadModel(helper.modelUrl, helper.modelId)
                if (modelInstance != null) {
                    helper.modelReady = true

                    // Logs placement success here only if no UI state has been set yet; later
                    // transitions to null log it in the state-change block.
                    if (helper.currentState == null) {
                        ARMetricsTracker.trackItemPlacedSuccess(helper.menuSource?.resId, helper.modelId)
                    }

                    helper.modelUrl?.let { url ->
                        val modelInstance = helper.modelCache?.loadModel(url, helper.modelId)
                        helper.modelNode?.b0(modelInstance, true, null, Float3(y = -1.0f))

                        helper.modelNode?.let {
                            helper.currentRotation = (helper.rotationDegrees ?: 0)
                            // Example: with scaleUnits 1.5, l 0.5 and m 2, the allowed range is
                            // 0.75 to 3, so 1.5 stays. Because both bounds scale with the same
                            // value, the clamp changes the result only if l is above 1 or m is
                            // below 1.
                            helper.currentZoomLevel = helper.scaleUnits ?: 1f
                            val newScale = Float3(helper.currentZoomLevel, helper.currentZoomLevel, helper.currentZoomLevel)
                            val minAllowedScale = it.l * helper.currentZoomLevel
                            val maxAllowedScale = it.m * helper.currentZoomLevel

                            val clampedScale = Float3(
                                clamp(newScale.x, minAllowedScale, maxAllowedScale),
                                clamp(newScale.y, minAllowedScale, maxAllowedScale),
                                clamp(newScale.z, minAllowedScale, maxAllowedScale)
                            )

                            it.D = clampedScale
                            // C is first set to identity, so any rotation the node already had is
                            // dropped before the configured turn about Y is applied.
                            val initialRotation = Quaternion(0.0f, 0.0f, 0.0f, 1.0f)
                            it.C = initialRotation
                            it.C = initialRotation * Quaternion.fromAxisAngle(
                                Float3(y = 1.0f),
                                helper.currentRotation.toFloat()
                            )
                        }
                    }
                }
            }

            // Runs every frame while the node has neither X nor n and the model is cached. It
            // calls d0(f0()) right away when nextHitTimeNanos is null, or once arFrame.b.a passes
            // it, and then clears it.
            if (helper.modelNode?.X == null && helper.modelNode?.n == null) {
                if (helper.modelReady && helper.modelNode?.X == null) {
                    val modelInstance = helper.modelCache?.loadModel(helper.modelUrl, helper.modelId)
                    if (modelInstance != null) {
                        if (helper.nextHitTimeNanos != null && helper.nextHitTimeNanos!! < arFrame.b.a) {
                            helper.modelNode?.let { it.d0(it.f0()) }
                            helper.nextHitTimeNanos = null
                        } else {
                            if(helper.nextHitTimeNanos==null) {
                                helper.modelNode?.let { it.d0(it.f0()) }
                            }
                        }
                    }
                }
            }
            var uiState: String?
            if (helper.initialDelayForErrorStates <= 0L) {
                if ((helper.modelCache?.loadModel(helper.modelUrl, helper.modelId)) == null) {
                    uiState = "loading"

                } else {
                    val currentTrackingState = helper.sceneView.currentFrame?.camera?.trackingState
                    if (currentTrackingState == TrackingState.TRACKING && (helper.modelNode?.X != null || helper.modelNode?.n != null)) {
                        uiState = null
                        if (helper.modelNode?.X != null) {
                            // Distance is 1.9 until the first projection. margin = max(190 /
                            // distance, 100) pixels, so 1.9 gives 100, 1.0 gives 190, and anything
                            // farther than 1.9 stays at 100.
                            val distance = helper.lastSeenModelDistanceFromCamera ?: 1.9f
                            val margin = max(190f / distance, 100f)
                            val screenWidth = ViewUtils.getScreenWidth()
                            val screenHeight = ViewUtils.getScreenHeight()
                            helper.initialModelPosition?.let {
                                // The model counts as out of view when its position passes any
                                // screen edge by more than the margin; the negative-infinity
                                // position used for points behind the camera always meets this.
                                if (it.x < 0 - margin
                                    || it.x > screenWidth + margin
                                    || it.y < 0 - margin
                                    || it.y >
                                    screenHeight + margin) {
                                    uiState = "error_anchor_out_of_view"
                                }
                            }
                        }

                    } else if (helper.sceneView.currentFrame?.camera?.trackingFailureReason == TrackingFailureReason.INSUFFICIENT_LIGHT) {
                        uiState = "error_low_light"

                    } else if (helper.sceneView.currentFrame?.camera?.trackingFailureReason == TrackingFailureReason.EXCESSIVE_MOTION) {
                        uiState = "error_excessive_motion"

                    } else {
                        uiState = "error_searching_for_surface"
                    }
                }

            } else {
                uiState = "error_searching_for_surface"
            }

            // Check for download timeout
            val downloadStartTime = helper.downloadStartTimeMap[helper.modelId] ?: 0L
            // Example: a download started at 1000 ms and still loading at 13001 ms has run 12001
            // ms, which is over 12000, so the state switches to the internet error.
            if (downloadStartTime > 0L && uiState == "loading") {
                val currentTime = System.currentTimeMillis()
                val startTime = helper.downloadStartTimeMap[helper.modelId] ?: 0L
                if (currentTime - startTime > helper.downloadTimeoutMs) {
                    uiState = "error_internet_connection"
                }
            }

            // Update UI when state changes
            if (helper.currentState != uiState) {
                // Everything up to the button block runs only on a transition, so each metric
                // fires once per state change, not once per frame.
                helper.currentState = uiState
                val uiStateMedia = helper.errorStateMediaMap[uiState]
                val uiStateText = helper.errorStateTextMap[helper.currentState]
                val errorMessage = uiStateText?.text

                // Loading logs a loading impression, null logs placement success, and every other
                // state logs an error impression that carries its text.
                when (helper.currentState) {
                    "loading" -> {
                        ARMetricsTracker.trackEventWithDefaults(
                            event = MenuARMetrics.EventName.EVENT_LOADING_IMPRESSION,
                            resId = helper.menuSource?.resId,
                            itemId = helper.modelId
                        )
                    }
                    null -> {
                        ARMetricsTracker.trackItemPlacedSuccess(helper.menuSource?.resId, helper.modelId)
                    }
                    else -> {
                        ARMetricsTracker.trackEventWithDefaults(
                            event = MenuARMetrics.EventName.EVENT_WINDOW_ERROR_IMPRESSION,
                            resId = helper.menuSource?.resId,
                            itemId = helper.modelId,
                            errorMessage = errorMessage
                        )
                    }
                }

                // Visibility logic
                if (helper.currentState == null) {
                    // The zoom label set visible here is overridden later in the same frame by the
                    // percentage check.
                    helper.errorStateView?.visibility = View.GONE
                    helper.zoomTextView?.visibility = View.VISIBLE

                } else {
                    helper.errorStateView?.visibility = View.VISIBLE
                    helper.zoomTextView?.visibility = View.GONE

                }

                // Progress bar visibility
                if (helper.currentState == "error_internet_connection") {
                    helper.errorProgressBarHolder?.visibility = View.VISIBLE
                } else {
                    helper.errorProgressBarHolder?.visibility = View.GONE
                }

                // Update text
                if (uiStateText == null) {
                    helper.errorStateText?.visibility = View.GONE
                } else {

                    helper.errorStateText?.let {
                        ViewUtils2.bindTextData(
                            it,
                            ZTextData.Companion.create(
                                14,
                                uiStateText,
                                colorInt = R.color.color_white
                            )
                        )
                    }

                    helper.errorStateText?.visibility = View.VISIBLE
                }

                // Update media
                if (uiStateMedia?.type == "image") {
                    helper.errorStateImage?.let {
                        ViewUtils2.loadImage(
                            it,
                            uiStateMedia?.mediaData as? ImageData
                        )
                    }
                    helper.errorStateImage?.visibility = View.VISIBLE
                    helper.errorStateLottie?.visibility = View.GONE
                } else if (uiStateMedia?.type == "lottie") {
                    val lottieData = uiStateMedia?.mediaData as? AnimationData
                    val lottieUrl = lottieData?.url ?: ""

                    // Download Lottie composition if needed
                    if (helper.menuSource?.lottieCompositionMap?.containsKey(lottieUrl) == false) {
                        LottieCompositionFactory.fromUrl(helper.activity, lottieUrl).addListener { composition ->
                            helper.menuSource?.lottieCompositionMap?.put(lottieUrl, composition)
                        }
                    }

                    helper.errorStateLottie?.visibility = View.VISIBLE
                    helper.errorStateImage?.visibility = View.GONE
                    UiViewUtils.setupLottie(helper.errorStateLottie, helper.errorStateMediaMap[helper.currentState]?.mediaData as? AnimationData, R.dimen.size_170, R.dimen.size70)
                    // Set composition
                    val composition = helper.menuSource?.lottieCompositionMap?.get(lottieUrl)
                    if (composition != null) {
                        helper.errorStateLottie?.setComposition(composition)
                        helper.errorStateLottie?.visibility = View.VISIBLE
                    } else {
                        helper.errorStateLottie?.setAnimationFromUrl(lottieUrl)
                        // Visibility is set again in a 1 ms post, after the URL load has started.
                        helper.errorStateLottie?.postDelayed({ helper.errorStateLottie?.visibility = View.VISIBLE }, 1)
                    }
                } else {
                    helper.errorStateImage?.visibility = View.GONE
                    helper.errorStateLottie?.visibility = View.GONE
                }

                // Button visibility
                if (helper.currentState == "error_anchor_out_of_view") {
                    // Only the out-of-view state offers the place-again button, whose click
                    // handler is set in the constructor.
                    val text = ResourceUtils.getString(R.string.place_again_ar)
                    helper.errorStateButton?.visibility = View.VISIBLE
                    helper.errorStateButton?.let {
                        ViewUtils2.setTextData(it, ZTextData.Companion.create(
                            14,
                            TextData(text),
                            colorInt = R.color.sushi_color_white
                        ))
                        it.compoundDrawablePadding = ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_4)
                    }
                } else {
                    helper.errorStateButton?.visibility = View.GONE
                }
            }

                // Update zoom text
                val scalePercentage = helper.modelNode?.D?.let { (it.x * 100).toInt() + 1 } ?: 100
                // scalePercentage is the node's D.x times 100, truncated, plus 1. Example: D.x 1.0
                // at zoom 1 gives 101, which snaps to 100. D.x 1.5 at zoom 1.5 gives 151 / 1.5 =
                // 100.67, which truncates to 100. The checks below snap 51, 101 and 201 down by
                // one.
                helper.zoomPercentage = (scalePercentage / helper.currentZoomLevel).toInt()
                if (helper.zoomPercentage == 51) {
                    helper.zoomPercentage = 50
                }
                if (helper.zoomPercentage == 101) {
                    helper.zoomPercentage = 100
                }
                if (helper.zoomPercentage == 201) {
                    helper.zoomPercentage = 200
                }
                helper.zoomTextView?.text = ResourceUtils.getFormattedString(R.string.zoom_text_ar, helper.zoomPercentage.toString())
                // This runs every frame, whatever the state, so the label is hidden at exactly 100
                // even while the model is placed.
                helper.zoomTextView?.visibility = if (helper.zoomPercentage == 100) View.GONE else View.VISIBLE

                // Update progress bar
                if (helper.currentState == "error_internet_connection") {
                    // Width = percent × maxWidthPx / 100 in integer math, with 5 used when no
                    // entry exists. Example: 40 percent of 600 px is 240 px.
                    helper.errorProgressBar?.let { v ->
                        val maxWidthPx = ResourceUtils.getDimensionPixelOffset(R.dimen.size_240)
                        val progressPercentage = helper.downloadProgressMap[helper.modelId] ?: 5
                        val progressWidthPx = (progressPercentage * maxWidthPx) / 100

                        val layoutParams = v.layoutParams
                        layoutParams.width = progressWidthPx
                        v.layoutParams = layoutParams

                        if (helper.downloadProgressMap[helper.modelId] != null && helper.downloadProgressMap[helper.modelId]!! < 90) {
                            helper.downloadProgressMap[helper.modelId] = helper.downloadProgressMap[helper.modelId]!! + 1
                        }
                    }
                }


            // All matrices are rebuilt every frame, with near and far planes of 0.1 and 100.
            val height = ViewUtils.getScreenHeight()
            val width = ViewUtils.getScreenWidth()
            val mProjectionMatrix = FloatArray(16)
            val mViewMatrix = FloatArray(16)
            val mModelMatrix = FloatArray(16)

            arFrame.camera.getProjectionMatrix(mProjectionMatrix, 0, 0.1f, 100f)
            arFrame.camera.getViewMatrix(mViewMatrix, 0)

            helper.modelNode?.X?.pose?.let { pose ->
                pose.toMatrix(mModelMatrix, 0)

                // Only e.x is used, on all three axes; it is 1 when e is null.
                val scale = helper.modelNode?.e
                val scaleMatrix = FloatArray(16).apply {
                    Matrix.setIdentityM(this, 0)
                    this[0] = scale?.x ?: 1.0f
                    this[5] = scale?.x ?: 1.0f
                    this[10] = scale?.x ?: 1.0f
                }

                val scaledModelMatrix = FloatArray(16)
                // Multiplying in this order gives projection × view × model × scale, applied to
                // the model origin below.
                Matrix.multiplyMM(scaledModelMatrix, 0, mModelMatrix, 0, scaleMatrix, 0)

                val viewModelMatrix = FloatArray(16)
                Matrix.multiplyMM(viewModelMatrix, 0, mViewMatrix, 0, scaledModelMatrix, 0)

                val modelViewProjectionMatrix = FloatArray(16)
                Matrix.multiplyMM(modelViewProjectionMatrix, 0, mProjectionMatrix, 0, viewModelMatrix, 0)

                // Get model position in clip space (homogeneous coordinates)
                val modelPositionClip = floatArrayOf(0f, 0f, 0f, 1f)
                val modelPositionScreen = FloatArray(4)

                Matrix.multiplyMV(modelPositionScreen, 0, modelViewProjectionMatrix, 0, modelPositionClip, 0)

                // Perspective division
                modelPositionScreen[0] /= modelPositionScreen[3]
                modelPositionScreen[1] /= modelPositionScreen[3]

                // Convert normalized device coordinates to screen coordinates
                val x = ((modelPositionScreen[0] + 1.0) / 2.0) * width
                val y = ((1.0 - modelPositionScreen[1]) / 2.0) * height

                val df = pose.tx() - arFrame.camera.pose.tx()
                val df2 = pose.ty() - arFrame.camera.pose.ty()
                val df3 = pose.tz() - arFrame.camera.pose.tz()
                // A w of zero or less means the origin is behind the camera; the projected x and y
                // are then not used.
                helper.initialModelPosition = if (modelPositionScreen[3] > 0f) {
                    SmartMenuFragment.ScreenPosition(x.toFloat(), y.toFloat())
                } else {
                    SmartMenuFragment.ScreenPosition(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY)
                }

                helper.lastSeenModelDistanceFromCamera = sqrt(df.pow(2) +
                                    df2.pow(2) +
                                    df3.pow(2))

            }



            // Handle spinning
            if (helper.isSpinning) {
                // Rotates C by a further step about Y each frame, so the spin builds on the
                // current rotation. The spin stops once the total reaches 180 and resets the
                // counter for the next tap.
                helper.modelNode?.let {
                    it.C = it.C * Quaternion.fromAxisAngle(Float3(y = 1.0f), helper.spinSpeedDegreesPerFrame)
                    helper.currentSpinAngle += helper.spinSpeedDegreesPerFrame
                    if (helper.currentSpinAngle >= 180f) {
                        helper.isSpinning = false
                        helper.currentSpinAngle = 0f
                    }
                }
            }
        }

    }


    /**
     * Does nothing while the activity is finishing or destroyed. Pending transactions are run
     * before isAdded is checked, only an added fragment tagged ArFragment is removed, and any
     * throwable is logged rather than thrown.
     */
    private fun removeArFragment() {
        try {
            activity?.takeIf { it.isFinishing.not() && it.isDestroyed.not() }?.let {
                val arFrag = it.supportFragmentManager.findFragmentByTag("ArFragment")
                it.supportFragmentManager.apply {
                    executePendingTransactions()
                }

                if (arFrag?.isAdded == true) {
                    it.supportFragmentManager
                        .beginTransaction()
                        .remove(arFrag)
                        .commit()
                }
            }
        }

        catch (ex: Throwable) {
            ExceptionLogger.logException(ex)
        }
    }

    /**
     * Calls io.github.sceneview.model.a.b with the URL and the view's context on the main
     * dispatcher. Only a FilamentInstance result is passed to onLoaded and then cached under
     * modelUrl and modelId, where the frame updater's loadModel polling finds it. On an exception
     * it logs, and neither onLoaded nor the cache is called.
     */
    fun getGLBModelInstance(
        modelUrl: String,
        onLoaded: ((FilamentInstance) -> Unit)?,
        modelId: String?
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val context = sceneView.context
                val asset = io.github.sceneview.model.a.b(modelUrl, context)

                (asset?.instance as? FilamentInstance)?.let {
                    onLoaded?.invoke(it)
                    modelCache?.cacheInstance(modelUrl, it, modelId)
                }
            } catch (ex: Exception) {
                ExceptionLogger.logException(ex)
            }
        }
    }
    /**
     * Describes a model file, with an optional scale, a placement mode defaulting to
     * BEST_AVAILABLE and a pose-rotation flag defaulting to true.
     */
    data class Model(
        val fileLocation: String,
        val scaleUnits: Float? = null,
        val placementMode: PlacementMode = PlacementMode.BEST_AVAILABLE,
        val applyPoseRotation: Boolean = true,
    )


}
