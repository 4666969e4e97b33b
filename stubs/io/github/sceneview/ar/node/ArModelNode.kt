// Stand-in for SceneView's ArModelNode (io.github.sceneview is not served by the registry).
// A plain stand-in for a renderer and a device: it keeps its model, scale, rotation and placement state;
// with no AR session it can create no anchor, so placing it only clears its anchor.
package io.github.sceneview.ar.node

import android.view.MotionEvent
import com.google.android.filament.gltfio.FilamentInstance
import com.google.ar.core.Anchor
import com.google.ar.core.HitResult
import com.google.ar.core.Pose
import dev.romainguy.kotlin.math.Float3
import dev.romainguy.kotlin.math.Quaternion

open class ArModelNode {

    /** The model shown by the node. */
    var modelInstance: FilamentInstance? = null
        private set

    var scale: Float3 = Float3(1.0f)

    var quaternion: Quaternion = Quaternion()

    /** Short name of the scale, for writing. */
    var D: Float3
        get() = scale
        set(value) {
            scale = value
        }

    /** Short name of the scale, for reading. */
    val e: Float3
        get() = scale

    /** Short name of the rotation. */
    var C: Quaternion
        get() = quaternion
        set(value) {
            quaternion = value
        }

    /** The smallest scale that editing may give the node. */
    var l: Float = 0.1f

    /** The largest scale that editing may give the node. */
    var m: Float = 10.0f

    /** The anchor the node is attached to, if any. */
    var X: Anchor? = null

    /** The pose the node was placed at without an anchor, if any. */
    var n: Pose? = null

    /** The last hit result the node was placed from, if any. */
    var C0: HitResult? = null

    /** The frame time (nanoseconds) at which placement was last reset, if any. */
    var resetTimeNanos: Long? = null

    var onAnchorChanged: ((Anchor?) -> Unit)? = null

    var onHitResult: ((ArModelNode, HitResult) -> Unit)? = null

    var onTap: ((MotionEvent, Int?) -> Unit)? = null

    /** Sets the model; the centre and unit scaling only matter to a renderer, which this is not. */
    fun b0(instance: FilamentInstance?, autoAnimate: Boolean, scaleToUnits: Float?, centerOrigin: Float3?) {
        modelInstance = instance
    }

    /** The node's pose: its anchor's, else the one it was placed at. */
    fun f0(): Pose? = X?.pose ?: n

    /**
     * Anchors the node at [pose]. Anchors come from an AR session, which there is none of here, so the node
     * is left without an anchor; returns whether it was anchored.
     */
    fun d0(pose: Pose?): Boolean {
        if (X != null) {
            X = null
            onAnchorChanged?.invoke(null)
        }
        return false
    }
}
