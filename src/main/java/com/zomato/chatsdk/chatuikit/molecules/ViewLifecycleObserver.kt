/*
 * Ties one view to an owner's lifecycle once the observer is added to a LifecycleOwner. Each event
 * is handled by branching on kind, which also fixes the type that target is cast to.
 */
package com.zomato.chatsdk.chatuikit.molecules

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.github.sceneview.SceneView

// kind 0 stops a CircularTimerView's callbacks on destroy; any other kind forwards the state to a SceneView's lifecycle.
class ViewLifecycleObserver(
    private val target: View,
    private val kind: Int,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                val timerView = target as CircularTimerView
                if (event == Lifecycle.Event.ON_DESTROY) {
                    timerView.removeCallbacks(timerView.tickRunnable)
                }
            }
            else -> {
                val sceneView = target as SceneView
                // Passes the event's target state, so ON_PAUSE, for example, gives STARTED.
                sceneView.lifecycle.h(event.targetState)
            }
        }
    }
}
