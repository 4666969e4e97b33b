package com.calvizo.calvizoCommonsKit.base.gms

import android.view.MotionEvent
import android.view.View
import com.facebook.GraphRequest
import com.google.android.exoplayer2.analytics.v
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler

/**
 * kind selects which cast of receiver and argument applies. A mismatched pairing fails with a
 * ClassCastException.
 */
class TypedCallbackWrapper(
    val kind: Int,
    val receiver: Any,
    val argument: Any
) : MapTouchWrapper.OnMapTouchListener, com.google.android.exoplayer2.util.i.a, com.google.android.gms.tasks.a, GraphRequest.d {
    override fun onMapTouch(event: MotionEvent?) {
        val mapView = receiver as CrystalMapView
        val listener = argument as MapTouchWrapper.OnMapTouchListener
        // The drag layer is made visible before the touch is passed on, so it is in place when the
        // wrapped listener runs.
        mapView.binding.flDragParent.visibility = View.VISIBLE
        listener.onMapTouch(event)
    }

    override fun e(task: Task<*>): Any {
        val handler = receiver as ConfigFetchHandler
        val headers = argument as Map<String, String>
        val taskReponse = handler.c(0L, task, headers)
        return taskReponse
    }

    /**
     * Kind 1 expects argument to be a com.google.android.exoplayer2.video.n. Every other kind
     * ignores argument.
     */
    override fun invoke(listener: Any?) {
        when (kind) {
            1 -> {
                val videoInfo = argument as com.google.android.exoplayer2.video.n
                (listener as v).t0()
                val value = videoInfo.a
                (listener as v).s0()
            }
            else -> {
                (listener as v).H()
            }
        }
    }
}
