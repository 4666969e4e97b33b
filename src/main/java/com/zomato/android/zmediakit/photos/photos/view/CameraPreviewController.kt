/*
 * Wraps a CameraX LifecycleCameraController that is bound to the given lifecycle owner and shown
 * in an optional PreviewView, and saves photos and videos into files the caller supplies. Each
 * capture reports back through a MutableLiveData pair: 0 with the saved Uri on success, or 1 with
 * null on failure. The private callback classes post that pair from the single-thread executor,
 * and on success they first pass the file to the media scanner. FocusOverlayUpdater is created
 * once the camera provider is ready, and FocusTouchListener drives it with focus results. After
 * release the controller is null, so the controller-based calls do nothing and toggleFlash returns
 * null.
 */
package com.zomato.android.zmediakit.photos.photos.view

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.ImageView
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import androidx.camera.view.video.OnVideoSavedCallback
import androidx.camera.view.video.OutputFileOptions
import androidx.camera.view.video.OutputFileResults
import androidx.camera.view.video.startRecording
import androidx.core.content.ContextCompat
import androidx.core.net.toFile
import androidx.core.net.toUri
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.application.zomato.R
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

// This class controls the preview and capture
// such as starting/stopping the camera along with binding it to a particular View and
// clicking photos
class CameraPreviewController(
  val context: Context,
  lifecycleOwner: LifecycleOwner,
  val previewView: PreviewView?,
  val focusView: ImageView? = null,
  val captureOverlay: ImageView? = null
) {
  /**
   * Capture callbacks and focus-result listeners run on this one background thread. release shuts
   * it down.
   */
  var executor: ExecutorService = Executors.newSingleThreadExecutor()
  var cameraController: LifecycleCameraController? = null
  /**
   * Created only when a capture overlay exists. It schedules putting the preview back after the
   * shutter flash.
   */
  private var handler: Handler? = null
  /**
   * Stays null until the provider future completes, and again after release. FocusResultRunnable
   * skips tinting while it is null.
   */
  var overlayUpdater: FocusOverlayUpdater? = null
  // CameraActivity sets this to the time a recording is started.
  var recordingFinishedAtTimeStamp: Long = 0L

  init {
    cameraController = LifecycleCameraController(context)
    cameraController?.let {
      it.bindToLifecycle(lifecycleOwner)
      previewView?.controller = it
    }
    val cameraProviderFuture = ProcessCameraProvider.getInstance(context)

    // The provider itself is unused here. The listener only delays creating the overlay updater
    // until CameraX's provider is ready, and it runs on the main thread.
    cameraProviderFuture.addListener(
      { overlayUpdater = FocusOverlayUpdater() }, ContextCompat.getMainExecutor(context)
    )
    if (captureOverlay != null) {
      handler = Handler(Looper.getMainLooper())
    }
  }

  /**
   * These overloads match the default arguments, for callers that cannot use Kotlin default
   * parameters, such as Java.
   */
  constructor(context: Context, lifecycleOwner: LifecycleOwner, previewView: PreviewView?)
    : this(context, lifecycleOwner, previewView, null, null)

  constructor(context: Context, lifecycleOwner: LifecycleOwner, previewView: PreviewView?, focusView: ImageView?)
    : this(context, lifecycleOwner, previewView, focusView, null)

  /**
   * Returns at once. The outcome arrives later on captureResponse through postValue, so observers
   * receive it on the main thread.
   */
  fun takePhoto(imageFile: File, captureResponse: MutableLiveData<Pair<Int, Uri?>>) {
    // Create output options object which contains file + metadata
    val metadata = ImageCapture.Metadata().apply {
      // Don't mirror the image, not even for the front camera
      isReversedHorizontal = false
    }

    val outputOptions = ImageCapture.OutputFileOptions.Builder(imageFile)
      .setMetadata(metadata)
      .build()

    // Briefly show the capture overlay in place of the preview
    if (captureOverlay != null) {
      // This is a shutter effect: the overlay covers the hidden preview for 100 ms, then the
      // posted runnable swaps them back.
      captureOverlay.setVisibility(View.VISIBLE)
      previewView?.visibility = View.INVISIBLE
      handler?.postDelayed({
        captureOverlay.visibility = View.GONE
        previewView?.visibility = View.VISIBLE
      }, 100)
    }

    // Setup image capture listener which is triggered after photo has been taken
    cameraController?.takePicture(
      outputOptions, executor, PhotoCaptureCallback(imageFile, this,
        captureResponse)
    )

  }

  /**
   * Lint's permission check is silenced here, so the caller must already hold the permissions
   * recording needs.
   */
  @SuppressLint("MissingPermission")
  fun recordVideo(videoFile: File, captureResponse: MutableLiveData<Pair<Int, Uri?>>) {
    // Only one recording may run at a time, so a second call while recording throws instead of
    // starting.
    if (cameraController?.isRecording == true)
      throw Exception("Already Recording!")

    val outputFileOptions = OutputFileOptions.builder(videoFile).build()

    cameraController?.startRecording(
      outputFileOptions,
      executor, VideoCaptureCallback(videoFile, this, captureResponse)
    )
  }

  /**
   * After this, pending overlay runnables are dropped and controller calls are skipped, but
   * callbacks already queued on the executor may still finish.
   */
  fun release() {
    executor.shutdown()
    overlayUpdater = null
    handler?.removeCallbacksAndMessages(null)
    handler = null
    cameraController = null

  }

  /**
   * Expects one of the ImageCapture.FLASH_MODE_* values. It does nothing once the controller has
   * been released.
   */
  fun setFlashMode(flashMode: Int) {
    cameraController?.setImageCaptureFlashMode(flashMode)
  }

  // Cycles the flash as the flash button does (on -> auto -> off -> on) and returns the mode set,
  // or null when no controller is left.
  fun toggleFlash(): Int? {
    // The elvis return leaves before any mode is set. Any mode other than ON or AUTO, such as OFF,
    // goes to ON.
    val flashMode = when (cameraController?.imageCaptureFlashMode ?: return null) {
      ImageCapture.FLASH_MODE_ON -> ImageCapture.FLASH_MODE_AUTO
      ImageCapture.FLASH_MODE_AUTO -> ImageCapture.FLASH_MODE_OFF
      else -> ImageCapture.FLASH_MODE_ON
    }
    setFlashMode(flashMode)
    return flashMode
  }

  // Tints the focus indicator by the focus result, then hides it shortly after
  inner class FocusOverlayUpdater : Runnable {
    /**
     * FocusResultRunnable writes this just before calling run, so run always sees the latest
     * result.
     */
    var isFocusLocked = false
    val overlayHandler = Handler(Looper.getMainLooper())
    /**
     * Posted 500 ms after the tint is applied, so the green or red indicator shows only briefly.
     */
    val hideFocusView = Runnable { focusView?.visibility = View.GONE }

    override fun run() {
      if (isFocusLocked) {
        focusView?.setImageDrawable(AtomicLibGlobals.getDrawable(R.drawable.camera_overlay_green))
      } else {
        focusView?.setImageDrawable(AtomicLibGlobals.getDrawable(R.drawable.camera_overlay_red))
      }
      overlayHandler.postDelayed(hideFocusView, 500)
    }
  }

  /**
   * Turns a finished or failed recording into the shared success or failure pair on
   * captureResponse.
   */
  private class VideoCaptureCallback(
    private val file: File,
    private val previewController: CameraPreviewController,
    private val captureResponse: MutableLiveData<Pair<Int, Uri?>>
  ) : OnVideoSavedCallback {
    override fun onVideoSaved(outputFileResults: OutputFileResults) {
      // If CameraX gives no Uri, the file's own file-scheme Uri is used, so toFile below gets a
      // file path.
      val savedUri = outputFileResults.savedUri ?: file.toUri()
      AtomicLibGlobals.logTagged(TAG, "Video capture succeeded: $savedUri")

      // Scan the saved file into the media store
      savedUri.let {
        val mimeType = MimeTypeMap.getSingleton()
          .getMimeTypeFromExtension(it.toFile().extension)
        // The scan result is ignored and not awaited, so the response can be posted before
        // scanning finishes.
        MediaScannerConnection.scanFile(
          previewController.context,
          arrayOf(it.toFile().absolutePath),
          arrayOf(mimeType),
          { _, _ -> }
        )
      }
      captureResponse.postValue(Pair(0, savedUri))
    }

    /**
     * The failure goes to the module's communicator with the cause wrapped, then 1 with a null Uri
     * is posted.
     */
    override fun onError(message: String, cause: Throwable?) {
      com.zomato.android.zmediakit.init.communicator.onError(
        "Video capture failed: " + cause?.message.toString(),
        java.lang.Exception(message, cause)
      )
      captureResponse.postValue(Pair(1, null))
    }
  }

  /**
   * Handles photos the same way VideoCaptureCallback handles videos, with the same 0/1 result
   * codes.
   */
  private class PhotoCaptureCallback(
    private val file: File,
    private val previewController: CameraPreviewController,
    private val captureResponse: MutableLiveData<Pair<Int, Uri?>>
  ) : ImageCapture.OnImageSavedCallback {
    override fun onError(exception: ImageCaptureException) {
      com.zomato.android.zmediakit.init.communicator.onError("Photo capture failed: ${exception.message}", exception)
      captureResponse.postValue(Pair(1, null))
    }

    override fun onImageSaved(output: ImageCapture.OutputFileResults) {
      // This is the same fallback as for video, which keeps savedUri.toFile valid for the mime
      // lookup and the scan.
      val savedUri = output.savedUri ?: file.toUri()
      AtomicLibGlobals.logTagged(TAG, "Photo capture succeeded: $savedUri")

      // Scan the saved file into the media store
      val mimeType =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(savedUri.toFile().extension)
      MediaScannerConnection.scanFile(
        previewController.context,
        arrayOf(savedUri.toFile().absolutePath),
        arrayOf(mimeType),
        { _, _ -> }
      )
      captureResponse.postValue(Pair(0, savedUri))
    }
  }

  companion object {
    /**
     * Re-exports CameraX's auto-flash constant so callers can pass it to setFlashMode.
     */
    const val FLASH_MODE_AUTO = ImageCapture.FLASH_MODE_AUTO
    private const val TAG = "CameraXPreview"
  }

}
