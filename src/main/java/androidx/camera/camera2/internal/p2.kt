/*
 * Adapts one object to several callback interfaces, each reading the captured values b and c with
 * unchecked casts to the types that callback expects. Only invoke reads a, to choose which
 * listener method to call. An instance therefore works only for the interface it was built for,
 * and a call with mismatched b or c throws ClassCastException.
 */
package androidx.camera.camera2.internal

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.filament.View
import com.google.android.gms.tasks.Task
import io.github.sceneview.SceneView
import io.github.sceneview.node.ModelNode
import io.grpc.ManagedChannel
import io.grpc.MethodDescriptor

// One callback object serving several listener interfaces with two captured values, b and c.
class p2(@JvmField val a: Int, @JvmField val b: Any?, @JvmField val c: Any?) :
    CallbackToFutureAdapter.Resolver<Void>,
    com.google.android.datatransport.runtime.synchronization.a.a_2<Any?>,
    com.google.android.exoplayer2.util.ListenerSet.Event<com.google.android.exoplayer2.analytics.v>,
    com.google.android.gms.tasks.a<Any?, Any?>,
    View.OnPickCallback {

    override fun a(): Any? {
        val uploader = this.b as com.google.android.datatransport.runtime.scheduling.jobscheduling.h
        val droppedCounts = this.c as Map<*, *>
        // For each map entry, calls e on b's i with the entry's Int value as the count,
        // INVALID_PAYLOD as the reason and the String key; an empty map records nothing.
        for (entry in droppedCounts.entries) {
            uploader.i.e(
                (entry.value as Int).toInt(),
                LogEventDropped.Reason.INVALID_PAYLOD,
                entry.key as String?
            )
        }
        return null
    }

    override fun e(task: Task<Any?>): Any? {
        val datastore = this.b as com.google.firebase.firestore.remote.m
        val method = this.c as MethodDescriptor<Any?, Any?>
        // Reading task.result throws if the task failed, so failure propagates from here;
        // otherwise the channel's d output for the method and datastore.c_3 is wrapped by h.e as
        // the result.
        return com.google.android.gms.tasks.h.e((task.result as ManagedChannel).d(method, datastore.c_3))
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Void>): Any? {
        val zoomControl = this.b as q2
        val zoomState = this.c as androidx.camera.core.p1
        // The work runs later on the executor in b's field b rather than inline; the completer and
        // the state from c go into u so it can finish the future.
        zoomControl.b.execute(u(zoomControl, 1, completer, zoomState))
        return "setZoomRatio"
    }

    override fun invoke(listener: com.google.android.exoplayer2.analytics.v) {
        // Value 2 calls L on each analytics listener; every other value calls B.
        when (a) {
            2 -> listener.L()
            else -> listener.B()
        }
    }

    override fun onPick(pickResult: View.PickingQueryResult) {
        val sceneView = this.b as SceneView
        val onPickingCompleted = this.c as (ModelNode?, Int) -> Unit
        // renderable is the picked entity's Int id, matched against each ModelNode's W()
        // collection.
        val renderable = pickResult.renderable
        // The first model node that owns the picked renderable, or null.
        val modelNode = sceneView.allChildren
            .filterIsInstance<ModelNode>()
            .firstOrNull { it.W().contains(renderable) }
        // The callback runs even when nothing matched, receiving a null node along with the raw
        // id.
        onPickingCompleted.invoke(modelNode, renderable)
    }
}
