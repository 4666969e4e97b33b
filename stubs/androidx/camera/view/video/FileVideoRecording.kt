// Stand-in: camera-view's older file-video API (OutputFileOptions, OutputFileResults, OnVideoSavedCallback and
// CameraController.startRecording/stopRecording with them), which no served camera-view version holds any more.
// It records through the served camera-video Recorder that CameraController.startRecording(FileOutputOptions, ...) drives.
package androidx.camera.view.video

import android.annotation.SuppressLint
import android.net.Uri
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.Recording
import androidx.camera.video.VideoRecordEvent
import androidx.camera.view.CameraController
import java.io.File
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.Executor

class OutputFileOptions private constructor(val file: File) {
    class Builder(private val file: File) {
        fun build() = OutputFileOptions(file)
    }

    companion object {
        @JvmStatic
        fun builder(file: File) = Builder(file)
    }
}

class OutputFileResults(val savedUri: Uri?)

interface OnVideoSavedCallback {
    fun onVideoSaved(outputFileResults: OutputFileResults)
    fun onError(message: String, cause: Throwable?)
}

private val activeRecordings: MutableMap<CameraController, Recording> = Collections.synchronizedMap(WeakHashMap())

/** Records video with sound into the options' file; the callback hears once, when the file is finalized. */
@SuppressLint("MissingPermission")
fun CameraController.startRecording(options: OutputFileOptions, executor: Executor, callback: OnVideoSavedCallback) {
    activeRecordings[this] = startRecording(FileOutputOptions.Builder(options.file).build(), AudioConfig.create(true), executor) { event ->
        if (event is VideoRecordEvent.Finalize) {
            activeRecordings.remove(this)
            if (event.hasError()) {
                callback.onError("Video recording failed with error ${event.error}", event.cause)
            } else {
                callback.onVideoSaved(OutputFileResults(event.outputResults.outputUri))
            }
        }
    }
}

/** Stops the recording that startRecording began; the file is then finalized and the callback called. */
fun CameraController.stopRecording() {
    activeRecordings.remove(this)?.stop()
}
