// Stand-in for SceneView's scene lifecycle (io.github.sceneview is not served by the registry):
// it follows the lifecycle state that its owner hands it.
package io.github.sceneview

import androidx.lifecycle.Lifecycle

class SceneLifecycle {
    var currentState: Lifecycle.State = Lifecycle.State.INITIALIZED
        private set

    /** Moves the scene to [state]. */
    fun h(state: Lifecycle.State) {
        currentState = state
    }
}
