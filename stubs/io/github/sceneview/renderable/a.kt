// Stand-in for SceneView's renderable set-up under its shortened name (io.github.sceneview is not served by
// the registry). A plain stand-in for a renderer: there is nothing to set up on a renderable.
package io.github.sceneview.renderable

object a {
    @JvmStatic
    fun a(renderable: Int) {
    }
}
