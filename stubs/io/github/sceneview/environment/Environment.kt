// Stand-in for SceneView's Environment (io.github.sceneview is not served by the registry): the scene's
// lighting environment. A plain stand-in for a renderer; the callers only clear it.
package io.github.sceneview.environment

class Environment
