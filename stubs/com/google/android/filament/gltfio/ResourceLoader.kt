// Stand-in for Filament's gltfio ResourceLoader (com.google.android.filament is not served by the registry).
// A plain stand-in for a renderer: there are no textures or buffers to upload.
package com.google.android.filament.gltfio

class ResourceLoader {
    fun loadResources(asset: FilamentAsset) {
    }
}
