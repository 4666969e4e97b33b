// Stand-in for SceneView's asset release under its shortened name (io.github.sceneview is not served by the
// registry).
package io.github.sceneview.model

import com.google.android.filament.gltfio.FilamentAsset

object c {
    /** Releases [asset]. */
    @JvmStatic
    fun a(asset: FilamentAsset) {
        io.github.sceneview.a.a().destroyAsset(asset)
    }
}
