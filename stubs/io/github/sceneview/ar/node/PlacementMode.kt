// Stand-in for SceneView's PlacementMode (io.github.sceneview is not served by the registry).
package io.github.sceneview.ar.node

enum class PlacementMode {
    BEST_AVAILABLE,
}
