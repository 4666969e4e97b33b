// Stand-in for SceneView's model instance helpers under their shortened name (io.github.sceneview is not
// served by the registry).
package io.github.sceneview.model

import com.google.android.filament.gltfio.FilamentAsset
import com.google.android.filament.gltfio.FilamentInstance

object b {
    /** The asset that [instance] belongs to. */
    @JvmStatic
    fun a(instance: FilamentInstance): FilamentAsset = instance.asset

    /** The entities of [instance] that can be rendered. */
    @JvmStatic
    fun b(instance: FilamentInstance): IntArray =
        instance.entities.filter { io.github.sceneview.a.d().hasComponent(it) }.toIntArray()
}
