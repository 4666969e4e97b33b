// Stand-in for Filament's View (com.google.android.filament is not served by the registry).
// A plain stand-in for a renderer: it keeps its settings and renders nothing.
package com.google.android.filament

class View {
    /** Whether shadows are drawn in this view. */
    var isShadowingEnabled: Boolean = true
}
