// Stand-in for SceneView's frame time (io.github.sceneview is not served by the registry).
package io.github.sceneview.utils

class FrameTime(
    /** The frame's time in nanoseconds. */
    val a: Long,
)
