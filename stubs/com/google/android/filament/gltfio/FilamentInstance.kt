// Stand-in for Filament's gltfio FilamentInstance (com.google.android.filament is not served by the registry).
// A plain stand-in for a renderer: an instance of an asset with no entities to draw.
package com.google.android.filament.gltfio

class FilamentInstance internal constructor(val asset: FilamentAsset) {
    /** The entities of this instance; the stand-in creates none. */
    val entities: IntArray = IntArray(0)
}
