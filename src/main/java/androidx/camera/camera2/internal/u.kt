package androidx.camera.camera2.internal

import android.content.Context
import android.content.Intent
import androidx.camera.core.CameraControl
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.internal.ImmutableZoomState
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.room.QueryInterceptorProgram
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.EnhancedIntentService
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.SelectSnippetPayload
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type31.V3ImageTextSnippetType31View
import com.zomato.ui.lib.organisms.snippets.radiobutton.type7.ZRadioButtonSnippetType7
import kotlin.jvm.internal.Ref

// Runs one of several captured actions with three values, chosen by kind.
class u(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?
) : Runnable {
    override fun run() {
        val defaultRatio = 1.0f
        when (kind) {
            0 -> {
                val camera2CameraImpl = target as Camera2CameraImpl
                val useCaseId = arg1 as String
                val sessionConfig = arg2 as SessionConfig
                camera2CameraImpl.q("Use case $useCaseId ACTIVE")

                val attachState = camera2CameraImpl.a_4
                var attachInfo = attachState.a[useCaseId] as androidx.camera.core.impl.b1.a?
                if (attachInfo == null) {
                    attachInfo = androidx.camera.core.impl.b1.a(sessionConfig)
                    attachState.a[useCaseId] = attachInfo
                }
                attachInfo.c = true

                camera2CameraImpl.a_4.d(useCaseId, sessionConfig)
                camera2CameraImpl.H()
            }
            1 -> {
                val zoomControl = target as q2
                val callback = arg1 as CallbackToFutureAdapter.Completer<Void>
                val zoomState = arg2 as androidx.camera.core.p1
                with(zoomControl) {
                    if (!f) {
                        val immutableZoomState = synchronized(c) {
                            c.d(defaultRatio)
                            ImmutableZoomState.d(c)
                        }
                        b(immutableZoomState)
                        callback.setException(CameraControl.OperationCanceledException("Camera is not active."))
                    } else {
                        b(zoomState)
                        e.e(zoomState.c(), callback)
                        a.t()
                    }
                }
            }
            2 -> {
                val queryDatabase = target as androidx.room.o
                val query = arg1 as androidx.sqlite.db.e
                val queryInterceptorProgram = arg2 as QueryInterceptorProgram
                query.b()
                // Always ends in a NullPointerException.
                throw NullPointerException()
            }
            3 -> {
                val service = target as EnhancedIntentService
                val sharedIntent = arg1 as Intent
                val task = arg2 as TaskCompletionSource<Void>
                EnhancedIntentService.b(service, sharedIntent, task)
            }
            4 -> {
                val sessionManager = target as SessionManager
                val traces = arg1 as Context
                val newSession = arg2 as PerfSession
                SessionManager.b(sessionManager, traces, newSession)
            }
            5 -> {
                val imageType2Data = target as ImageData
                val itemContainer = arg1 as V3ImageTextSnippetType31View
                val ratioImageView = arg2 as ZRoundedImageView
                val height = imageType2Data.height
                val itemHeight = if (height != null) {
                    ViewUtils2.scaleByDensity(height)
                } else {
                    (itemContainer.measuredWidth.toFloat() /
                            (imageType2Data.aspectRatio ?: defaultRatio)).toInt()
                }

                val layoutParams = ratioImageView.layoutParams
                layoutParams.height = itemHeight
                layoutParams.width = itemContainer.measuredWidth
                ViewUtils2.loadImageOrHide(ratioImageView, imageType2Data, null)
            }
            else -> {
                val snippet = target as ZRadioButtonSnippetType7
                val selectedPosition = arg1 as Ref.IntRef
                val deSelectedPosition = arg2 as Ref.IntRef
                if (snippet.recyclerView?.isComputingLayout == true) return

                val layoutManager = snippet.recyclerView?.layoutManager
                if (layoutManager is SpanLayoutConfigGridLayoutManager) {
                    layoutManager.smoothScrollToPosition(snippet.recyclerView, null, selectedPosition.element)
                }

                snippet.adapter?.notifyItemChanged(selectedPosition.element, SelectSnippetPayload(true))
                snippet.adapter?.notifyItemChanged(deSelectedPosition.element, SelectSnippetPayload(false))
            }
        }
    }
}
