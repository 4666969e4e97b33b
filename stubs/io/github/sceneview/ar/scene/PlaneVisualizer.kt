// Stand-in for SceneView's plane visualizer (io.github.sceneview is not served by the registry).
// A plain stand-in for a renderer: it keeps its visibility flag and draws nothing.
package io.github.sceneview.ar.scene

class PlaneVisualizer {
    /** Whether the plane is shown. */
    var g: Boolean = false

    /** Brings the drawing up to date with [g]; nothing is drawn here. */
    fun b() {
    }
}
