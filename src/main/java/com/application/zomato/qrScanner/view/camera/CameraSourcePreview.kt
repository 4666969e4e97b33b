/*
 * Shows a camera preview in a SurfaceView child and starts the camera source only when a start has
 * been requested and the surface exists. The surface callback sets surfaceAvailable and retries
 * the start, so a caller can set cameraSource and startRequested before or after the surface is
 * created. stop and release pass through to the source, and release also drops it so later start
 * attempts return early.
 */
package com.application.zomato.qrScanner.view.camera

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.ViewGroup
import com.application.zomato.qrScanner.view.GraphicOverlay
import java.io.IOException

/**
 * Holds the camera's SurfaceView; the camera source starts once a start is requested and the
 * surface exists. Other children (the view finder) are laid over it at full size.
 */
class CameraSourcePreview(context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs) {

    private val surfaceView = SurfaceView(context)
    var startRequested = false
    private var surfaceAvailable = false
    var cameraSource: CameraSource? = null
    var overlay: GraphicOverlay<*>? = null

    init {
        surfaceView.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                surfaceAvailable = true
                try {
                    startIfReady()
                } catch (e: IOException) {
                }
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                surfaceAvailable = false
            }
        })
        addView(surfaceView)
    }

    @Throws(IOException::class)
    fun startIfReady() {
        // With no source this returns early and leaves startRequested set, so a later call can
        // still start.
        val source = cameraSource ?: return
        if (startRequested && surfaceAvailable) {
            source.start(surfaceView.holder)
            overlay?.let {
                val portrait = resources.configuration.orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT
                val min = Math.min(source.previewWidth, source.previewHeight)
                val max = Math.max(source.previewWidth, source.previewHeight)
                // A 1280x720 preview in portrait gives setCameraInfo(720, 1280, facing), so the
                // overlay's width matches the view's short side.
                if (portrait) it.setCameraInfo(min, max, source.cameraFacing) else it.setCameraInfo(max, min, source.cameraFacing)
                it.clear()
            }
            // This is reached only after start returns; if start throws, the request stays pending
            // for the next surfaceCreated.
            startRequested = false
        }
    }

    fun stop() {
        cameraSource?.stop()
    }

    fun release() {
        cameraSource?.release()
        cameraSource = null
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        for (i in 0 until childCount) {
            // Every child fills the whole view, so the views after the preview are laid over it.
            getChildAt(i).layout(0, 0, right - left, bottom - top)
        }
    }
}
