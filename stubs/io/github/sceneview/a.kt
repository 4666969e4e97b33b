// Stand-in for SceneView's shared Filament objects under their shortened name (io.github.sceneview is not
// served by the registry). A plain stand-in for a renderer.
package io.github.sceneview

import com.google.android.filament.EntityManager
import com.google.android.filament.RenderableManager
import com.google.android.filament.gltfio.AssetLoader
import com.google.android.filament.gltfio.ResourceLoader

object a {
    private val assetLoader = AssetLoader()
    private val renderableManager = RenderableManager()
    private val entityManager = EntityManager()
    private val resourceLoader = ResourceLoader()

    /** The glTF asset loader. */
    @JvmStatic
    fun a(): AssetLoader = assetLoader

    /** The renderable manager. */
    @JvmStatic
    fun d(): RenderableManager = renderableManager

    /** The entity manager. */
    @JvmStatic
    fun e(): EntityManager = entityManager

    /** The glTF resource loader. */
    @JvmStatic
    fun f(): ResourceLoader = resourceLoader
}
