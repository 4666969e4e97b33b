// Stand-in for SceneView's ArSceneView (io.github.sceneview is not served by the registry).
// A plain stand-in for a renderer and a device: it opens no AR session, so there is never a frame and the
// session callbacks are never called; it keeps the settings it is given.
package io.github.sceneview.ar

import android.content.Context
import android.util.AttributeSet
import com.google.ar.core.Session
import io.github.sceneview.SceneView
import io.github.sceneview.ar.arcore.ArFrame
import io.github.sceneview.ar.arcore.LightEstimationMode
import io.github.sceneview.ar.scene.PlaneRenderer

open class ArSceneView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : SceneView(context, attrs, defStyleAttr) {

    /** The AR session; none is opened here. */
    var arSession: Session? = null
        private set

    /** The latest AR frame; there is none without a session. */
    var currentFrame: ArFrame? = null
        private set

    val planeRenderer = PlaneRenderer()

    var lightEstimationMode: LightEstimationMode = LightEstimationMode.DISABLED

    var depthEnabled: Boolean = false

    var isDepthOcclusionEnabled: Boolean = false

    /** Called on each AR frame. */
    var onArFrame: ((ArFrame) -> Unit)? = null

    /** Called when the AR session resumes. */
    var onArSessionResumed: ((Session) -> Unit)? = null

    /** Called when the AR session cannot resume. */
    var onARSessionNotAbleToResume: ((Exception) -> Unit)? = null

    override fun q() {
        arSession = null
        currentFrame = null
        super.q()
    }
}
