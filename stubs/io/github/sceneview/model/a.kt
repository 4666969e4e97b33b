// Stand-in for SceneView's model loading under its shortened name (io.github.sceneview is not served by the
// registry): reads the glTF file and makes an asset of it with the stand-in asset loader.
package io.github.sceneview.model

import android.content.Context
import com.google.android.filament.gltfio.FilamentAsset
import io.github.sceneview.utils.ResourceLoader

object a {
    /** The asset read from [fileLocation] (a URL, a file path or an asset name); null when it cannot be read. */
    @JvmStatic
    suspend fun b(fileLocation: String, context: Context): FilamentAsset? =
        ResourceLoader.d(context, fileLocation) { buffer ->
            buffer?.let { io.github.sceneview.a.a().createAsset(it) }
        }
}
