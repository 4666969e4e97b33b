// Stand-in for SceneView's SceneView (io.github.sceneview is not served by the registry).
// A plain stand-in for a renderer: a view that keeps the scene settings and draws nothing.
package io.github.sceneview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import io.github.sceneview.environment.Environment

open class SceneView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /** The scene's lifecycle, driven by the owner of the view. */
    val lifecycle = SceneLifecycle()

    /** The Filament view of the scene. */
    val view = com.google.android.filament.View()

    /** The main light entity, if any. */
    var mainLight: Int? = null

    /** The lighting environment, if any. */
    var environment: Environment? = null

    /** Releases the scene: it ends its lifecycle. */
    open fun q() {
        lifecycle.h(androidx.lifecycle.Lifecycle.State.DESTROYED)
    }
}
