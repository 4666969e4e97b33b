/*
 * Runs one of three deferred callbacks chosen by the integer passed last to the constructor, and
 * casts the four untyped fields to the types that branch needs. Kind 0 forwards capture progress
 * to a wrapped camera callback. Kind 1 scores a view path and its text with an on-device model and
 * records the predicted event. Any other kind forwards load data to a media source listener, along
 * with the dispatcher's window index and period id.
 */
package androidx.camera.camera2.internal.compat

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import com.facebook.appevents.ml.ModelManager
import com.google.android.exoplayer2.source.MediaSourceEventListener
import org.json.JSONObject
import java.util.Locale

/**
 * Runnable shared by several callers; [a_4] selects which action [run] performs.
 */
class l(
    @JvmField val b_4: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val a_4: Int,
) : Runnable {

  override fun run() {
    when (a_4) {
      0 -> {
        val callback = b_4 as CameraCaptureSessionCompat.CaptureCallbackExecutorWrapper
        val session = c as CameraCaptureSession
        val request = d as CaptureRequest
        val result = e as CaptureResult
        // The wrapped callback gets the same session, request and result objects, unchanged.
        callback.mWrappedCallback.onCaptureProgressed(session, request, result)
      }
      1 -> {
        val viewPathJson = b_4 as JSONObject
        val text = c as String
        val clickListener = d as com.facebook.appevents.suggestedevents.f
        val pathID = e as String
        // Skips the whole branch once the crash-shield handler has flagged this class as crashing.
        if (com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(com.facebook.appevents.suggestedevents.f::class.java)) return
        try {
          val applicationId = com.facebook.internal.y.m(com.facebook.g.a()).lowercase(Locale.getDefault())
          val dense = com.facebook.appevents.suggestedevents.a.a(applicationId, viewPathJson)
          val denseText = com.facebook.appevents.suggestedevents.a.c(text, clickListener.d_3, applicationId)
          // The model is only called when dense is non-null, but denseText has already been
          // computed by this point.
          if (dense == null) return
          val res = ModelManager.f(
              ModelManager.Task.MTML_APP_EVENT_PREDICTION, arrayOf(dense), arrayOf(denseText)) ?: return
          // Only the first prediction is used. It is stored under pathID even when it is "other";
          // the extra call below runs only for other labels.
          val event = res[0]
          com.facebook.appevents.suggestedevents.b.a(pathID, event)
          if (event != "other") {
            com.facebook.appevents.suggestedevents.f.a.c(event, text, dense)
          }
        } catch (ex: Exception) {
          // Ordinary exceptions end the branch silently.
          return
        } catch (ex: Throwable) {
          // Throwables that are not Exceptions get here and are reported to the crash-shield
          // handler against the class.
          com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(ex, com.facebook.appevents.suggestedevents.f::class.java)
        }
      }
      else -> {
        val listener = b_4 as MediaSourceEventListener.EventDispatcher
        val eventListener = c as MediaSourceEventListener
        val mediaLoadData = d as com.google.android.exoplayer2.source.n?
        val extraData = e as com.google.android.exoplayer2.source.r?
        eventListener.f(listener.windowIndex, listener.mediaPeriodId, mediaLoadData, extraData)
      }
    }
  }
}
