// Stand-in for Filament's gltfio FilamentAsset (com.google.android.filament is not served by the registry).
// A plain stand-in for a renderer: it holds the glTF data it was made from and one instance with no entities.
package com.google.android.filament.gltfio

import java.nio.ByteBuffer

class FilamentAsset internal constructor(val buffer: ByteBuffer) {
    /** The asset's (only) instance. */
    val instance: FilamentInstance = FilamentInstance(this)
}
