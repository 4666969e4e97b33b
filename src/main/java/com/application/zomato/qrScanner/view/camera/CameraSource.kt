package com.application.zomato.qrScanner.view.camera

import android.content.Context
import android.graphics.ImageFormat
import android.hardware.Camera
import android.view.SurfaceHolder
import android.view.WindowManager
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.Frame
import java.io.IOException
import java.nio.ByteBuffer

/**
 * Runs the device camera and hands every preview frame to the detector on a worker thread. Focus
 * and flash modes are the Camera.Parameters names ("continuous-picture", "torch", "off" ...).
 */
@Suppress("DEPRECATION")
class CameraSource private constructor(private val context: Context, private val detector: Detector<*>) {

    private val lock = Any()
    private var camera: Camera? = null
    private var facing = 0
    private var rotation = 0
    private var requestedFps = 30f
    private var requestedPreviewWidth = 1024
    private var requestedPreviewHeight = 768
    private var focusMode: String? = null
    private var flashModeValue: String? = null
    var previewWidth = 0
        private set
    var previewHeight = 0
        private set
    private var processingThread: Thread? = null
    @Volatile
    private var active = false
    private var pendingFrame: ByteArray? = null

    val flashMode: String?
        get() = flashModeValue

    val cameraFacing: Int
        get() = facing

    class Builder(context: Context, detector: Detector<*>) {
        private val cameraSource = CameraSource(context, detector)

        fun setFacing(facing: Int): Builder = apply { cameraSource.facing = facing }

        fun setFocusMode(mode: String): Builder = apply { cameraSource.focusMode = mode }

        fun setFlashMode(mode: String): Builder = apply { cameraSource.flashModeValue = mode }

        fun setRequestedFps(fps: Float): Builder = apply { cameraSource.requestedFps = fps }

        fun setRequestedPreviewSize(width: Int, height: Int): Builder = apply {
            cameraSource.requestedPreviewWidth = width
            cameraSource.requestedPreviewHeight = height
        }

        fun build(): CameraSource = cameraSource
    }

    @Throws(IOException::class)
    fun start(surfaceHolder: SurfaceHolder): CameraSource {
        synchronized(lock) {
            if (camera != null) return this
            val newCamera = createCamera()
            try {
                newCamera.setPreviewDisplay(surfaceHolder)
                newCamera.startPreview()
            } catch (e: Exception) {
                newCamera.release()
                throw e
            }
            camera = newCamera
            active = true
            processingThread = Thread(::processFrames).also { it.start() }
        }
        return this
    }

    fun stop() {
        synchronized(lock) {
            active = false
            (lock as Object).notifyAll()
        }
        processingThread?.let {
            try {
                it.join()
            } catch (e: InterruptedException) {
            }
        }
        processingThread = null
        synchronized(lock) {
            camera?.let {
                it.stopPreview()
                it.setPreviewCallbackWithBuffer(null)
                try {
                    it.setPreviewDisplay(null)
                } catch (e: IOException) {
                }
                it.release()
            }
            camera = null
        }
    }

    fun release() {
        stop()
        detector.release()
    }

    fun setFlashMode(mode: String): Boolean {
        synchronized(lock) {
            val cam = camera
            if (cam != null) {
                val parameters = cam.parameters
                if (parameters.supportedFlashModes?.contains(mode) != true) return false
                parameters.flashMode = mode
                cam.parameters = parameters
            }
            flashModeValue = mode
            return true
        }
    }

    private fun createCamera(): Camera {
        val cameraId = (0 until Camera.getNumberOfCameras()).firstOrNull {
            val info = Camera.CameraInfo()
            Camera.getCameraInfo(it, info)
            info.facing == facing
        } ?: throw IOException("Could not find requested camera.")
        val cam = Camera.open(cameraId)
        val parameters = cam.parameters
        val size = parameters.supportedPreviewSizes.minByOrNull {
            Math.abs(it.width - requestedPreviewWidth) + Math.abs(it.height - requestedPreviewHeight)
        } ?: throw IOException("Could not find suitable preview size.")
        previewWidth = size.width
        previewHeight = size.height
        parameters.setPreviewSize(size.width, size.height)
        val fps = (requestedFps * 1000).toInt()
        parameters.supportedPreviewFpsRange?.minByOrNull {
            Math.abs(fps - it[Camera.Parameters.PREVIEW_FPS_MIN_INDEX]) + Math.abs(fps - it[Camera.Parameters.PREVIEW_FPS_MAX_INDEX])
        }?.let {
            parameters.setPreviewFpsRange(it[Camera.Parameters.PREVIEW_FPS_MIN_INDEX], it[Camera.Parameters.PREVIEW_FPS_MAX_INDEX])
        }
        parameters.previewFormat = ImageFormat.NV21
        setRotation(cam, parameters, cameraId)
        focusMode?.let { if (parameters.supportedFocusModes?.contains(it) == true) parameters.focusMode = it }
        flashModeValue?.let { if (parameters.supportedFlashModes?.contains(it) == true) parameters.flashMode = it }
        cam.parameters = parameters
        val bufferSize = size.width * size.height * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8 + 1
        cam.setPreviewCallbackWithBuffer { data, c ->
            synchronized(lock) {
                pendingFrame?.let { c.addCallbackBuffer(it) }
                pendingFrame = data
                (lock as Object).notifyAll()
            }
        }
        repeat(4) { cam.addCallbackBuffer(ByteArray(bufferSize)) }
        return cam
    }

    private fun setRotation(cam: Camera, parameters: Camera.Parameters, cameraId: Int) {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val degrees = windowManager.defaultDisplay.rotation * 90
        val info = Camera.CameraInfo()
        Camera.getCameraInfo(cameraId, info)
        val angle: Int
        val displayAngle: Int
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            angle = (info.orientation + degrees) % 360
            displayAngle = (360 - angle) % 360
        } else {
            angle = (info.orientation - degrees + 360) % 360
            displayAngle = angle
        }
        rotation = angle / 90
        cam.setDisplayOrientation(displayAngle)
        parameters.setRotation(angle)
    }

    private fun processFrames() {
        while (true) {
            val data: ByteArray
            synchronized(lock) {
                while (active && pendingFrame == null) {
                    try {
                        (lock as Object).wait()
                    } catch (e: InterruptedException) {
                        return
                    }
                }
                if (!active) return
                data = pendingFrame!!
                pendingFrame = null
            }
            try {
                val frame = Frame.Builder()
                    .setImageData(ByteBuffer.wrap(data), previewWidth, previewHeight, ImageFormat.NV21)
                    .setTimestampMillis(System.currentTimeMillis())
                    .setRotation(rotation)
                    .build()
                detector.receiveFrame(frame)
            } catch (t: Throwable) {
            } finally {
                synchronized(lock) { camera?.addCallbackBuffer(data) }
            }
        }
    }
}
