/*
 * Runs a camera screen that takes photos or records videos into the app's files directory, keeps
 * each capture as a URI string in the view model's selectedItems, shows them in a horizontal
 * strip, and returns the list to the caller in a result intent. onCreate binds views, reads intent
 * extras into the view model, builds the CameraPreviewController, picks the starting camera mode
 * and attaches the LiveData observers last, because their callbacks use the controller and the
 * adapter. Capture and recording results come back through captureResult, whose observer appends
 * good items and restores the controls. Changes to selectedItemsLiveData then rebuild the strip
 * and the done button, while cameraModeLiveData switches the controller's use cases and rewires
 * the capture button.
 */
package com.zomato.android.zmediakit.photos.photos.view

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.transition.Slide
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.ImageCapture
import androidx.camera.view.PreviewView
import androidx.camera.view.video.stopRecording
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.net.toFile
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zomato.android.zcommons.permissions.PermissionChecks
import com.zomato.android.zcommons.permissions.PermissionDialogHelper
import com.zomato.android.zcommons.permissions.PermissionRequest
import com.zomato.android.zmediakit.R
import com.zomato.android.zmediakit.photos.photos.MediaUtils
import com.zomato.android.zmediakit.photos.photos.model.CameraPreviewItemData
import com.zomato.android.zmediakit.photos.photos.model.MediaType
import com.zomato.android.zmediakit.photos.photos.model.PreviewItemDataType
import com.zomato.android.zmediakit.photos.photos.rv.renderers.CameraPreviewRenderer
import com.zomato.android.zmediakit.photos.photos.viewmodel.CameraActivityViewModal
import com.zomato.android.zmediakit.utils.FileUtils
import com.zomato.android.zmediakit.utils.UiUtils
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.ui.atomiclib.utils.PressScaleTouchListener
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.UniversalDiffCallback
import java.io.File
import java.util.ArrayList

/**
 * Handles photo and video capture for one session; the selection lives in the view model, not in
 * this activity, and leaves only through finishWithResult.
 */
class CameraActivity : AppCompatActivity() {

    // Views
    var doneButton: ZIconFontTextView? = null
    var backArrow: ZIconFontTextView? = null
    internal var photoButton: ZTextView? = null
    var videoTimeView: ZTextView? = null
    internal var videoButton: ZTextView? = null
    var mediaTypeLayout: LinearLayout? = null
    private var flashButton: ZIconFontTextView? = null
    var cameraButton: ZTextView? = null
    internal var progressBar: ProgressBar? = null
    internal var progressContainer: FrameLayout? = null
    var mediaRecyclerView: RecyclerView? = null

    /**
     * Created in onCreate; no other member here reads it.
     */
    var previewHelper: CameraPreviewHelper? = null
    /**
     * Owns the CameraX controller used for capture, recording and flash; it is set in onCreate and
     * released in onDestroy.
     */
    var cameraManager: CameraPreviewController? = null
        private set
    /**
     * Obtained through the activity's ViewModelProvider and only while the activity is not
     * finishing or destroyed, so every use is null-safe.
     */
    internal var viewModal: CameraActivityViewModal? = null
        private set

    /**
     * Runs on the main looper so the timer callbacks can update views directly.
     */
    private val timerHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * startRecording posts it once; after that it posts itself again each second while recording
     * is active.
     */
    internal val timerRunnable: Runnable = TimerRunnable()

    // Counts recorded seconds and stops the recording once the maximum duration is reached
    private inner class TimerRunnable : Runnable {
        // One tick each second: a tick either stops the recording at the limit or adds a second
        // and schedules the next tick. With a maxVideoDuration of 30, the counter reaches 30 at
        // the 30th tick and the 31st tick stops the recording.
        override fun run() {
            // Elvis binds tighter than >=, so this compares (currentIndex or -1) with
            // (maxVideoDuration or 30).
            if (viewModal?.currentIndex ?: -1 >= viewModal?.maxVideoDuration ?: 30) {
                UiUtils.showToast(
                    this@CameraActivity,
                    AtomicLibGlobals.getString3(R.string.max_video_time_reached)
                )
                // Stopping here ends the chain of ticks; the timer is cleared fully when
                // captureResult reports the finished clip.
                stopRecording()
            } else {
                viewModal?.let { it.currentIndex++ }
                // Shows the counter as whole seconds converted to milliseconds; for example, a
                // counter of 5 is formatted from 5000.
                videoTimeView?.text = FileUtils.formatDuration(
                    (viewModal?.currentIndex ?: -1).toDouble().times(1000).toLong()
                )
                // No new tick is scheduled once the activity is finishing or destroyed, so the
                // handler does not keep a dead activity busy.
                if (!isFinishing && !isDestroyed) {
                    // If the isRecording query throws, the error is logged and the recording
                    // counts as stopped, so ticking ends instead of crashing.
                    val isRecording = try {
                        cameraManager?.cameraController?.isRecording == true
                    } catch (e: Exception) {
                        AtomicLibGlobals.logThrowable(e)
                        false
                    }
                    if (isRecording) {
                        timerHandler.postDelayed(this, 1000L)
                    }
                }
            }
        }
    }

    /**
     * The strip adapter holds a single renderer for CameraPreviewItemData rows; its callbacks
     * handle removing an item and opening its full preview.
     */
    private val adapter: UniversalAdapter = UniversalAdapter(
        arrayListOf(
            CameraPreviewRenderer(object : CameraPreviewView.PreviewInteraction {
                override fun onRemoveClicked(item: CameraPreviewItemData) {
                    // Removes the URI from the selection, deletes the file in the view model's
                    // scope, then posts the list so the strip and the done button refresh through
                    // the selectedItemsLiveData observer.
                    viewModal?.let { modal ->
                        val uri = item.uri
                        modal.selectedItems.remove(uri)
                        FileUtils.deleteFile(Uri.parse(uri).toFile(), modal.viewModelScope)
                        modal.selectedItemsLiveData.postValue(modal.selectedItems)
                    }
                }

                override fun onPreviewClicked(item: CameraPreviewItemData) {
                    // Falls back to the theme's themeColor500 when the caller passed no
                    // PRIMARY_COLOR.
                    val primaryColor = intent.getIntExtra(
                        PRIMARY_COLOR,
                        ThemeUtils.attrColor(R.attr.themeColor500, this@CameraActivity)
                    )
                    // The preview fragment receives the item and the color under fixed bundle
                    // keys, and it slides in from the bottom and out toward the top.
                    val fragment: Fragment = MediaPreviewFragment()
                    val bundle = Bundle()
                    bundle.putSerializable("media_bubble_data_key", item)
                    bundle.putInt("primary_color_key", primaryColor)
                    fragment.arguments = bundle
                    fragment.enterTransition = Slide(Gravity.BOTTOM)
                    fragment.exitTransition = Slide(Gravity.TOP)
                    val transaction = supportFragmentManager.beginTransaction()
                    // The fragment is added to the back stack, so onBackPressed pops it before any
                    // unsaved-items dialog is shown.
                    transaction.replace(R.id.fragment_container, fragment, null)
                    transaction.addToBackStack(null)
                    transaction.commit()
                }
            })
        )
    )

    /**
     * Wraps the message and cause of a failed recording start so the failure is logged under its
     * own type.
     */
    class CameraStartRecordingException(message: String?, throwable: Throwable?) :
        RuntimeException(message, throwable)

    /**
     * Wraps the message and cause of a failure while stopping a recording.
     */
    class CameraEndRecordingException(message: String?, throwable: Throwable?) :
        RuntimeException(message, throwable)

    /**
     * Wraps the message and cause of a failed photo capture.
     */
    class CameraTakePictureException(message: String?, throwable: Throwable?) :
        RuntimeException(message, throwable)

    /**
     * Rebinds the capture button whenever the mode observer applies a mode. In PHOTO mode a tap
     * takes a picture and a press-scale effect is added. In any other mode a tap toggles
     * recording, but only when audio permission is granted at that moment.
     */
    fun setupCaptureButton(currentMode: CameraMode?) {
        if (currentMode == CameraMode.PHOTO) {
            cameraButton?.setOnClickListener { takePicture() }
            cameraButton?.setOnTouchListener(
                PressScaleTouchListener(0.95f, 0L, false)
            )
        } else {
            cameraButton?.setOnClickListener {
                if (PermissionChecks.checkAudioPermission(this)) {
                    // The controller's live recording state decides whether the tap stops or
                    // starts, so one button serves both actions.
                    if (cameraManager?.cameraController?.isRecording == true) {
                        stopRecording()
                    } else {
                        startRecording()
                    }
                }
            }
        }
    }

    private fun takePicture() {
        // The communicator is told about every capture attempt, before the check for a capture
        // already in progress.
        com.zomato.android.zmediakit.init.communicator.onCaptureClicked()
        // A capture already in progress is ignored. The button stays disabled until a result in
        // the captureResult observer, or a failed start, enables it again.
        if (viewModal?.capturing != true) {
            cameraButton?.isEnabled = false
            try {
                // The file gets a name from MediaUtils inside filesDir. The result arrives later
                // through captureResult, not as a return value; nothing is captured if
                // captureResult is null.
                viewModal?.captureResult?.let { cameraManager?.takePhoto(File(filesDir, MediaUtils.createMediaFileName("Camera")), it) }
            } catch (e: Exception) {
                // Only synchronous failures reach here. Errors reported later arrive as code 1 in
                // the captureResult observer.
                AtomicLibGlobals.logThrowable(CameraTakePictureException(e.message, e.cause))
                UiUtils.showToast(
                    this@CameraActivity,
                    AtomicLibGlobals.getString3(R.string.cannot_take_picture)
                )
                cameraButton?.isEnabled = true
            }
        }
    }

    /**
     * The highlighted button gets red text and a stroke width of spacingPico. The other button
     * gets white text and the same background call with 0 in that position. Both share
     * transparentColor, cornerRadii and redColor.
     */
    fun styleModeButton(highlighted: Boolean, button: ZTextView?) {
        if (highlighted) {
            button?.setTextColor(AtomicLibGlobals.getColor(R.color.sushi_red_500))
            button?.let {
                ViewUtils2.setRoundedBackgroundWithStroke(
                    it,
                    transparentColor,
                    cornerRadii,
                    redColor,
                    spacingPico
                )
            }
        } else {
            button?.setTextColor(AtomicLibGlobals.getColor(R.color.sushi_white))
            button?.let {
                ViewUtils2.setRoundedBackgroundWithStroke(
                    it,
                    transparentColor,
                    cornerRadii,
                    redColor,
                    0
                )
            }
        }
    }

    /**
     * The done button is shown and enabled only when at least one item is selected; a null view
     * model counts as zero items.
     */
    fun updateDoneButton() {
        if (viewModal?.selectedItems?.size ?: 0 > 0) {
            doneButton?.visibility = View.VISIBLE
            doneButton?.isEnabled = true
        } else {
            doneButton?.visibility = View.GONE
            doneButton?.isEnabled = false
        }
    }

    /**
     * Resets the second counter, swaps the controls into recording mode, starts the recording and
     * schedules the first timer tick one second later.
     */
    private fun startRecording() {
        try {
            viewModal?.currentIndex = 0
            // The button is disabled while recording is being set up and enabled again at the end,
            // so its next tap can stop the recording.
            cameraButton?.isEnabled = false
            mediaTypeLayout?.visibility = View.GONE
            videoTimeView?.visibility = View.VISIBLE
            cameraButton?.background = AtomicLibGlobals.getDrawable(R.drawable.button_camera_red_recording)
            videoTimeView?.text = AtomicLibGlobals.getString3(R.string._00_00_00)
            val currentTime = System.currentTimeMillis()
            // Stores the start time in recordingFinishedAtTimeStamp before recording begins.
            cameraManager?.recordingFinishedAtTimeStamp = currentTime
            viewModal?.captureResult?.let { cameraManager?.recordVideo(File(filesDir, MediaUtils.createMediaFileName("Video")), it) }
            backArrow?.isEnabled = false
            // The mode switcher, back arrow and strip are hidden or disabled during recording; the
            // captureResult observer restores them in VIDEO mode.
            mediaRecyclerView?.visibility = View.GONE
            timerHandler.postDelayed(timerRunnable, 1000)

            cameraButton?.isEnabled = true
        } catch (e: Exception) {
            // If anything in setup throws, the error is logged and the button is enabled again,
            // but the views already changed above are not reverted here.
            AtomicLibGlobals.logThrowable(CameraStartRecordingException(e.message, e.cause))
            UiUtils.showToast(
                this@CameraActivity,
                AtomicLibGlobals.getString3(R.string.unable_to_record)
            )
            cameraButton?.isEnabled = true
        }
    }

    /**
     * Stops only a recording that is active, so calling it twice or with no recording does nothing
     * more than notify the communicator. The finished clip is reported through the captureResult
     * that recordVideo was given.
     */
    fun stopRecording() {
        com.zomato.android.zmediakit.init.communicator.onCaptureClicked()
        try {
            if (cameraManager?.cameraController?.isRecording == true) {
                cameraManager?.cameraController?.stopRecording()
            }
        } catch (e: Exception) {
            AtomicLibGlobals.logThrowable(CameraEndRecordingException(e.message, e.cause))
        }
    }

    /**
     * Returns the selected URI strings under IMAGE_PATHS with RESULT_OK; both the done button and
     * the dialog's save action use this path.
     */
    fun finishWithResult(resultsList: ArrayList<String>?) {
        val resultIntent = Intent()
        resultIntent.putStringArrayListExtra(IMAGE_PATHS, resultsList)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    override fun onBackPressed() {
        // An open preview fragment is closed first, before any leave logic runs.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            com.zomato.android.zmediakit.init.communicator.onCameraBackPressed()
            val photoCount = viewModal?.selectedItems?.size ?: 0
            // With unsaved items, leaving needs a choice: save returns the items, and discard
            // finishes without setting a result, so the caller gets the default canceled result.
            if (photoCount > 0) {
                // This dialog's fallback is themeColor400, not the themeColor500 used elsewhere in
                // this class.
                val primaryColor = intent.getIntExtra(
                    PRIMARY_COLOR,
                    ThemeUtils.attrColor(R.attr.themeColor400, this@CameraActivity)
                )
                val title: String
                val message: String
                if (photoCount == 1) {
                    title = AtomicLibGlobals.getString3(R.string.unsaved_photo_title)
                    message = AtomicLibGlobals.getString3(R.string.unsaved_photo_message)
                } else {
                    // The plural title takes the count; for example, 3 items format the title with
                    // 3.
                    title = AtomicLibGlobals.getFormattedString(R.string.unsaved_photos_title, photoCount)
                    message = AtomicLibGlobals.getString3(R.string.unsaved_photos_message)
                }
                ZCustomDialog.ZCustomDialogBuilder(this).apply {
                    this.titleText = title
                    this.messageText = message
                    positiveText = AtomicLibGlobals.getString3(R.string.save)
                    this.positiveColor = primaryColor
                    this.negativeText = AtomicLibGlobals.getString3(R.string.discard)
                    this.negativeColor = primaryColor
                    buttonListener = object : ZCustomDialog.DialogButtonListener {
                        override fun onNegativeButtonClicked(dialog: ZCustomDialog) {
                            finish()
                        }

                        override fun onPositiveButtonClicked(dialog: ZCustomDialog) {
                            viewModal?.selectedItems?.let { finishWithResult(it) }
                        }
                    }
                }.show()
            } else {
                // With nothing selected, the normal back behaviour finishes the activity.
                super.onBackPressed()
            }
        }
    }

    /**
     * The setup order matters: views first, then the view model (updateDoneButton reads it), then
     * the controller (the flash query and the observers need it), and the observers last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera)

        doneButton = findViewById(R.id.action_text)
        backArrow = findViewById(R.id.back_arrow)
        photoButton = findViewById(R.id.photo_button)
        videoTimeView = findViewById(R.id.video_time)
        videoButton = findViewById(R.id.video_button)
        mediaTypeLayout = findViewById(R.id.media_type)
        flashButton = findViewById(R.id.flash_button)
        cameraButton = findViewById(R.id.camera_button)
        progressBar = findViewById(R.id.progress_bar)
        progressContainer = findViewById(R.id.progress_container)
        mediaRecyclerView = findViewById(R.id.media_recyclerview)

        // The view model is fetched only while the activity is alive. Otherwise viewModal stays
        // null and every later use does nothing.
        if (!isFinishing && !isDestroyed) {
            viewModal = ViewModelProvider(
                viewModelStore,
                CameraActivityViewModal.Factory()
            ).get(CameraActivityViewModal::class.java)
        }

        updateDoneButton()

        previewHelper = CameraPreviewHelper(this)
        findViewById<ZIconFontTextView>(R.id.back_arrow).setOnClickListener {
            onBackPressed()
        }
        val primaryColor = intent.getIntExtra(
            PRIMARY_COLOR,
            ThemeUtils.attrColor(R.attr.themeColor500, this@CameraActivity)
        )

        // Tints the indeterminate spinner with the primary color using SRC_ATOP.
        progressBar?.indeterminateDrawable?.colorFilter =
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                primaryColor,
                BlendModeCompat.SRC_ATOP
            )

        doneButton?.setOnClickListener { viewModal?.selectedItems?.let { finishWithResult(it) } }

        // Initialize Camera
        cameraManager = CameraPreviewController(
            context = this,
            lifecycleOwner = this,
            previewView = findViewById<PreviewView>(R.id.camera_preview),
            focusView = findViewById<ImageView>(R.id.camera_overlay_rectangle),
            captureOverlay = findViewById<ImageView>(R.id.img_camera_preview)
        )

        // Copies the caller's limits into the view model: selection counts default to 10, and the
        // copy flag defaults to the view model's current value.
        intent?.let {
            viewModal?.maximumSelection = it.getIntExtra(MAX_NUMBER_IMAGES, 10)
            viewModal?.minimumSelection = it.getIntExtra(MINIMUM_NUMBER_IMAGES, 10)
            viewModal?.isEnabled = it.getBooleanExtra(SHOULD_COPY_TO_GALLERY, viewModal?.isEnabled ?: viewModal?.isEnabled ?: false)

            // Only a positive duration replaces the current maximum. An extra of 0 or less, or a
            // missing one, keeps the current value, which is 30 when the view model gives none.
            it.getIntExtra(MAXIMUM_RECORDING_DURATION_SECONDS, viewModal?.maxVideoDuration ?: 30).takeIf { it > 0 }?.let { duration ->
                viewModal?.maxVideoDuration = duration
            }

            // The minimum recording seconds are stored in viewModal.quality, and only when
            // positive. The captureResult observer compares the second counter against this value.
            it.getIntExtra(MINIMUM_RECORDING_DURATION_SECONDS, viewModal?.quality ?: 1).takeIf { it > 0 }?.let { duration ->
                viewModal?.quality = duration
            }
        }

        photoButton?.setOnClickListener { viewModal?.setCameraMode(CameraMode.PHOTO) }
        videoButton?.setOnClickListener {
            viewModal?.setCameraMode(CameraMode.VIDEO)
        }
        // IMAGES and VIDEOS lock the mode and hide the switcher. IMAGES_AND_VIDEOS shows the
        // switcher and starts in PHOTO unless CAMERA_MODE_VIDEO is true. Any other value leaves
        // the mode and the switcher as they are.
        when (MediaUtils.parseMediaType(intent.getStringExtra(MEDIA_TYPE))) {
            MediaType.IMAGES -> {
                viewModal?.setCameraMode(CameraMode.PHOTO)
                mediaTypeLayout?.visibility = View.GONE
            }

            MediaType.VIDEOS -> {
                viewModal?.setCameraMode(CameraMode.VIDEO)
                mediaTypeLayout?.visibility = View.GONE
            }

            MediaType.IMAGES_AND_VIDEOS -> {
                viewModal?.setCameraMode(
                    CameraMode.PHOTO.takeIf { !intent.getBooleanExtra(CAMERA_MODE_VIDEO, false) }
                        ?: CameraMode.VIDEO
                )
                mediaTypeLayout?.visibility = View.VISIBLE
            }

            else -> {}
        }
        videoTimeView?.let {
            val color = AtomicLibGlobals.getColor(R.color.sushi_red_500)
            ViewUtils2.setRoundedRectBackground(
                AtomicLibGlobals.getDimensionSize(R.dimen.sushi_corner_radius_huge),
                color,
                it
            )
        }

        // The flash button is shown only when the controller reports a flash mode. Each tap
        // applies the mode returned by toggleFlash, and a null return leaves the icon unchanged.
        cameraManager?.cameraController?.imageCaptureFlashMode?.let { mode ->
            updateFlashIcon(mode)
            flashButton?.visibility = View.VISIBLE
            flashButton?.setOnClickListener {
                cameraManager?.toggleFlash()
                    ?.let { updateFlashIcon(it) }
            }
        } ?: run {
            flashButton?.visibility = View.GONE
        }
        // adapter set
        mediaRecyclerView?.setLayoutManager(LinearLayoutManager(this, RecyclerView.HORIZONTAL, false))
        // The diff callback matches rows by URI, so setItems keeps existing rows in place when the
        // selection changes.
        adapter.diffCallback = ItemDiffCallback()
        mediaRecyclerView?.setAdapter(adapter)

        setupObservers()
    }

    override fun onDestroy() {
        // The controller is released before the activity's own teardown.
        cameraManager?.release()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val color = intent.getIntExtra(
            PRIMARY_COLOR,
            ThemeUtils.attrColor(R.attr.themeColor500, this@CameraActivity)
        )
        when (requestCode) {
            // A granted camera permission switches to VIDEO mode. A denial shows the permission
            // dialog for the first requested permission, and an empty permissions array shows
            // nothing.
            REQUEST_CAMERA_PERMISSION -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                viewModal?.setCameraMode(CameraMode.VIDEO)
            } else {
                if (permissions.isNotEmpty()) {
                    PermissionDialogHelper.showPermissionDialog(
                        PermissionRequest(permissions[0], color, this),
                        this,
                        requestCode,
                        null
                    )
                }
            }
        }
    }

    /**
     * Maps CameraX flash modes to icon-font glyphs; any other value clears the icon text.
     */
    fun updateFlashIcon(flashMode: Int) {
        when (flashMode) {
            ImageCapture.FLASH_MODE_AUTO -> flashButton?.text = AtomicLibGlobals.getString3(R.string.icon_font_flash_auto)
            ImageCapture.FLASH_MODE_ON -> flashButton?.text = AtomicLibGlobals.getString3(R.string.icon_font_flash_only)
            ImageCapture.FLASH_MODE_OFF -> flashButton?.text = AtomicLibGlobals.getString3(R.string.icon_font_flash_no)
            else -> flashButton?.text = ""
        }
    }

    /**
     * Rows are the same item only when both are CameraPreviewItemData with an equal uri. Content
     * always counts as unchanged, so matched rows are not rebound.
     */
    class ItemDiffCallback : UniversalDiffCallback<UniversalRvData>() {
        override fun isSameItem(oldItem: UniversalRvData, newItem: UniversalRvData): Boolean {
            return oldItem is CameraPreviewItemData && newItem is CameraPreviewItemData && oldItem.uri == newItem.uri
        }

        override fun isSameContent(oldItem: UniversalRvData, newItem: UniversalRvData): Boolean {
            return true
        }
    }

    interface ResultListener {
        fun onImagesSelected(selectedItems: ArrayList<String>)
    }

    /**
     * Attaches three observers to the view model's LiveData, all tied to this activity's
     * lifecycle.
     */
    private fun setupObservers() {
        // captureResult carries a code and an optional URI. Code 0 with a URI is a good capture,
        // code 0 without a URI and code 1 are errors, and any other code skips to the shared
        // cleanup below.
        viewModal?.captureResult?.observe(this, Observer<Pair<Int, Uri?>> { observer ->
            when (observer.first) {
                0 -> {
                    val item = observer.second
                    if (item != null) {
                        // In VIDEO mode a clip is rejected when the second counter is below the
                        // minimum. For example, with a minimum of 3 and a stop after 2 ticks, 2 <
                        // 3 shows the toast and the clip is not added.
                        if (viewModal?.cameraModeLiveData?.value == CameraMode.VIDEO &&
                                viewModal?.currentIndex ?: -1 < viewModal?.quality ?: 1) {
                                UiUtils.showToast(
                                    this@CameraActivity,
                                    AtomicLibGlobals.getFormattedString(
                                        R.string.min_video_duration,
                                        viewModal?.quality ?: 1
                                    )
                                )
                        } else {
                            // Appending and then posting the list lets the selectedItemsLiveData
                            // observer rebuild the strip.
                            viewModal?.let {
                                it.selectedItems.add(item.toString())
                                it.selectedItemsLiveData.postValue(it.selectedItems)
                            }
                            mediaRecyclerView?.scrollToPosition(adapter.itemCount - 1)
                        }
                    } else {
                        UiUtils.showToast(this@CameraActivity, AtomicLibGlobals.getString3(R.string.err_occurred))
                    }
                    // Enabling the button again here ends the disabled state set by takePicture.
                    cameraButton?.isEnabled = true
                }

                1 -> {
                    UiUtils.showToast(
                        this@CameraActivity,
                        AtomicLibGlobals.getString3(R.string.err_occurred)
                    )
                    cameraButton?.isEnabled = true
                }
            }
            // In VIDEO mode any result ends the recording UI: pending ticks are cancelled, the
            // idle button look comes back, the switcher returns only for IMAGES_AND_VIDEOS, and
            // the back arrow, timer view and strip go back to their idle state.
            if (viewModal?.cameraModeLiveData?.value == CameraMode.VIDEO) {
                timerHandler.removeCallbacksAndMessages(null)
                cameraButton?.background = AtomicLibGlobals.getDrawable(R.drawable.button_camera_red)
                if (MediaUtils.parseMediaType(intent.getStringExtra(MEDIA_TYPE)) == MediaType.IMAGES_AND_VIDEOS) {
                    mediaTypeLayout?.visibility = View.VISIBLE
                }
                viewModal?.capturing = false
                backArrow?.isEnabled = true
                videoTimeView?.visibility = View.GONE
                mediaRecyclerView?.visibility = View.VISIBLE
            }
            // Runs for every result, so the done button follows the selection after each capture.
            updateDoneButton()
        })

        // Switches the controller's use cases, styles the two mode buttons and rebinds the capture
        // button for the new mode.
        viewModal?.cameraModeLiveData?.observe(this, Observer { mode ->
            try {
                when {
                    mode == CameraMode.PHOTO -> {
                        // Image capture and image analysis use cases
                        cameraManager?.cameraController?.setEnabledUseCases(3)
                        styleModeButton(highlighted = true, button = photoButton)
                        styleModeButton(highlighted = false, button = videoButton)
                        cameraButton?.background = AtomicLibGlobals.getDrawable(R.drawable.button_camera)
                        setupCaptureButton(mode)
                    }
                    // A non-PHOTO mode is applied only when audio permission is granted; otherwise
                    // the controller, the styles and the capture button stay as they were.
                    PermissionChecks.checkAudioPermission(this) -> {
                        // Video capture use case
                        cameraManager?.cameraController?.setEnabledUseCases(4)
                        styleModeButton(highlighted = false, button = photoButton)
                        styleModeButton(highlighted = true, button = videoButton)
                        cameraButton?.background = AtomicLibGlobals.getDrawable(R.drawable.button_camera_red)
                        setupCaptureButton(mode)
                    }
                }
            } catch (e: Exception) {
                // A failed switch is logged and shown as a toast, and the previous mode's setup
                // stays in place.
                AtomicLibGlobals.logThrowable(e)
                UiUtils.showToast(this@CameraActivity, AtomicLibGlobals.getString3(R.string.unable_to_switch))
            }
        })

        // Turns each selected path into a preview item. Paths whose MIME type cannot be read are
        // dropped, and a video whose duration lookup throws is shown with a duration of 0.
        viewModal?.selectedItemsLiveData?.observe(this, Observer<ArrayList<String>> { list ->
            val mediaPreviewItems = list.mapNotNull { filePath ->
                val uri = Uri.parse(filePath)
                // A MIME type starting with "video" marks the item as a video; every other type is
                // treated as an image with duration 0.
                FileUtils.getMimeType(this, uri)?.let { type ->
                    val isVideo = type.startsWith("video")
                    val duration = if (isVideo) try {
                        FileUtils.getVideoDuration(this, Uri.parse(filePath))
                    } catch (e: Exception) {
                        AtomicLibGlobals.logThrowable(e)
                        0L
                    } else 0L

                    CameraPreviewItemData(
                        uri = filePath,
                        previewItemDataType = if (isVideo) PreviewItemDataType.VIDEO else PreviewItemDataType.IMAGE,
                        duration = duration
                    )
                }
            }

            // Items are replaced in one call; the done button is then refreshed from the same
            // selection.
            adapter.setItems(mediaPreviewItems, false)
            updateDoneButton()
        })
    }

    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private val REQUEST_CAMERA_PERMISSION

        get() = 8

    /**
     * These style values are read once when the activity is created, and styleModeButton uses them
     * for both mode buttons.
     */
    private val transparentColor = AtomicLibGlobals.getColor(R.color.color_transparent)

    private val redColor = AtomicLibGlobals.getColor(R.color.sushi_red_500)

    private val spacingPico = AtomicLibGlobals.getDimensionSize(R.dimen.sushi_spacing_pico)

    /**
     * Eight equal radius values, so every corner gets the base spacing radius.
     */
    private val cornerRadii = FloatArray(8) { AtomicLibGlobals.getDimensionSize(R.dimen.sushi_spacing_base).toFloat() }

    /**
     * Intent extra keys; the caller uses the same strings when it starts this screen and when it
     * reads the result.
     */
    companion object {
        const val MEDIA_TYPE = "media_type"

        const val CAMERA_MODE_VIDEO = "camera_mode_video"

        const val PRIMARY_COLOR = "primaryColor"
        /**
         * Key of the result extra holding the selected URI strings.
         */
        private val IMAGE_PATHS = "image_paths"

        private val SHOULD_COPY_TO_GALLERY = "should_copy_to_gallery"

        private val MINIMUM_RECORDING_DURATION_SECONDS = "min_recording_seconds"

        private val MAX_NUMBER_IMAGES = "max_number_images"

        /**
         * The extra read under this key fills viewModal.minimumSelection.
         */
        private val MINIMUM_NUMBER_IMAGES = "limit"

        private val MAXIMUM_RECORDING_DURATION_SECONDS = "max_recording_seconds"
    }
}
