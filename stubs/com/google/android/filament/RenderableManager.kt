// Stand-in for Filament's RenderableManager (com.google.android.filament is not served by the registry).
// A plain stand-in for a renderer: no entity ever gets a renderable component, as nothing is rendered.
package com.google.android.filament

class RenderableManager {
    fun hasComponent(entity: Int): Boolean = false
}
