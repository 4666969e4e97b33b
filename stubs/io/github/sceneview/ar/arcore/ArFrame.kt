// Stand-in for SceneView's ArFrame (io.github.sceneview is not served by the registry): one ARCore camera
// frame with its time.
package io.github.sceneview.ar.arcore

import com.google.ar.core.Camera
import io.github.sceneview.utils.FrameTime

class ArFrame(
    val camera: Camera,
    /** The frame's time. */
    val b: FrameTime,
)
