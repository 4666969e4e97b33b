// Stand-in for SceneView's LightEstimationMode (io.github.sceneview is not served by the registry).
package io.github.sceneview.ar.arcore

enum class LightEstimationMode {
    DISABLED,
}
