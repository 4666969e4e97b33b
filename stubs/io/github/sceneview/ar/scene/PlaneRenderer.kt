// Stand-in for SceneView's PlaneRenderer (io.github.sceneview is not served by the registry).
// A plain stand-in for a renderer: without an AR session no plane is found, so it has no visualizers.
package io.github.sceneview.ar.scene

import com.google.ar.core.Plane

class PlaneRenderer {

    enum class PlaneRendererMode {
        RENDER_ALL,
    }

    /** Whether planes are drawn. */
    var j: Boolean = true

    /** The visualizer of each plane found. */
    val b: MutableMap<Plane, PlaneVisualizer> = HashMap()

    var planeRendererMode: PlaneRendererMode = PlaneRendererMode.RENDER_ALL
}
