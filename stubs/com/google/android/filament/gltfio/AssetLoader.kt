// Stand-in for Filament's gltfio AssetLoader (com.google.android.filament is not served by the registry).
// A plain stand-in for a renderer: an asset keeps the glTF bytes it was given and renders nothing.
package com.google.android.filament.gltfio

import java.nio.ByteBuffer

class AssetLoader {
    /** An asset for the glTF data in [buffer]; null when there is no data. */
    fun createAsset(buffer: ByteBuffer): FilamentAsset? = if (buffer.hasRemaining()) FilamentAsset(buffer) else null

    fun destroyAsset(asset: FilamentAsset) {
    }
}
