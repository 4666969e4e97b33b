// Stand-in for Filament's EntityManager (com.google.android.filament is not served by the registry).
// A plain stand-in for a renderer: no entities exist, so destroying one does nothing.
package com.google.android.filament

class EntityManager {
    fun destroy(entity: Int) {
    }
}
